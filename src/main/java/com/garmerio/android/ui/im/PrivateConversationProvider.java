// The app's conversation-list row of a private chat, which names the peer from the local user table when the IM
// cache lacks them.
package com.garmerio.android.ui.im;

import android.net.Uri;
import android.text.TextUtils;

import com.garmerio.android.common.dao.UserDaoManager;
import com.garmerio.android.common.entity.Entity_UserCenter;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

/**
 * The IM cache (filled by IMManager.refreshUserInfo) comes first; then the profile IMManager
 * stored in the local table, as ConversationActivity does for its title.
 */
@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class PrivateConversationProvider extends io.rong.imkit.widget.provider.PrivateConversationProvider {

    @Override
    public String getTitle(String targetId) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(targetId);
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return info.getName();
        }
        Entity_UserCenter user = findUser(targetId);
        if (user != null && !TextUtils.isEmpty(user.getNickName())) {
            return user.getNickName();
        }
        return targetId;
    }

    @Override
    public Uri getPortraitUri(String targetId) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(targetId);
        if (info != null && info.getPortraitUri() != null) {
            return info.getPortraitUri();
        }
        Entity_UserCenter user = findUser(targetId);
        if (user != null && !TextUtils.isEmpty(user.getHeadPortrait())) {
            return Uri.parse(user.getHeadPortrait());
        }
        return null;
    }

    private Entity_UserCenter findUser(String targetId) {
        return TextUtils.isEmpty(targetId) ? null : UserDaoManager.INSTANCE.findById(targetId);
    }
}
