// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.plugin.ImagePlugin), which Maven Central doesn't serve: the "+"
// panel's 图片 entry. It asks Android for a picture (ACTION_GET_CONTENT) and sends it as an ImageMessage; the IM
// service link uploads the picture before the message goes out.
package io.rong.imkit.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class ImagePlugin implements IPluginModule {
    static final int REQUEST_IMAGE = 0x2301;

    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_gallery);
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        currentFragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
        extension.hideMoreActionLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                && targetId != null) {
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, new ImageMessage(data.getData())), null, null, null);
        }
    }
}
