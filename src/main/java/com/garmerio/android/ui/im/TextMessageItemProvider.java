// The app's text-message row, which draws the bubble with the chat-bubble decoration (装扮 "message_bubble") of the
// message's sender.
package com.garmerio.android.ui.im;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garmerio.android.common.dao.UserDaoManager;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.util.NinePatchBuilder;
import com.garmerio.android.utils.BitmapUtil;
import com.garmerio.android.utils.UserInstance;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Replaces the SDK's text provider. Sent messages use the current user's bubble, received ones the
 * bubble of the sender as cached in the local user table; without one the default bubble stays.
 */
@ProviderTag(messageContent = TextMessage.class, showSummaryWithName = false)
public class TextMessageItemProvider extends io.rong.imkit.widget.provider.TextMessageItemProvider {

    @Override
    public void bindView(final View v, int position, TextMessage content, UIMessage message) {
        super.bindView(v, position, content, message);
        String bubbleUrl = getBubbleUrl(message);
        // The row may be reused for another message before the image arrives, so the message id is
        // kept on the view and checked on arrival.
        final int messageId = message.getMessageId();
        v.setTag(messageId);
        if (TextUtils.isEmpty(bubbleUrl)) {
            return;
        }
        Glide.with(v.getContext())
                .asBitmap()
                .load(bubbleUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (!Integer.valueOf(messageId).equals(v.getTag())) {
                            return;
                        }
                        // Same stretch rule as the bubble preview in the decoration shop: one
                        // centred stretch line per axis keeps the corners fixed.
                        Bitmap bitmap = BitmapUtil.getBackground(resource);
                        int left = v.getPaddingLeft();
                        int top = v.getPaddingTop();
                        int right = v.getPaddingRight();
                        int bottom = v.getPaddingBottom();
                        v.setBackground(new NinePatchBuilder(v.getResources(), bitmap)
                                .addXCenteredRegion(1)
                                .addYCenteredRegion(1)
                                .build());
                        v.setPadding(left, top, right, bottom);
                    }

                    @Override
                    public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
                    }
                });
    }

    private String getBubbleUrl(UIMessage message) {
        Entity_UserCenter sender;
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            sender = UserInstance.getInstance().readUserInfo();
        } else {
            String senderId = message.getSenderUserId();
            sender = TextUtils.isEmpty(senderId) ? null : UserDaoManager.INSTANCE.findById(senderId);
        }
        return sender == null ? null : sender.getMessage_bubble();
    }
}
