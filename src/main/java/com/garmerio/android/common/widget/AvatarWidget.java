// A round avatar with the user's worn head-portrait box (头像框) drawn over it. Its two images are built in code; the
// box, when there is one, frames an avatar shrunk to leave room for it.
package com.garmerio.android.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garmerio.android.common.base.BaseModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class AvatarWidget extends FrameLayout {

    /**
     * Share of the widget's size taken by the box's border on each side.
     */
    private static final float BOX_INSET = 0.15f;

    private RoundedImageView avatarView;
    private ImageView boxView;
    private boolean hasBox = false;

    public AvatarWidget(Context context) {
        this(context, null);
    }

    public AvatarWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        avatarView = new RoundedImageView(context);
        avatarView.setOval(true);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        boxView = new ImageView(context);
        boxView.setScaleType(ImageView.ScaleType.FIT_XY);
        boxView.setVisibility(View.GONE);
        addView(boxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the user's avatar and, when the user wears one, the head-portrait box (the decoration
     * map wins over the plain field, as in BaseModel).
     */
    public void setUser(BaseModel user) {
        if (user == null) {
            return;
        }
        setAvatar(user.getHeadPortrait());
        String box = user.getHead_portrait_box();
        if (TextUtils.isEmpty(box)) {
            box = user.getHeadPortraitBox();
        }
        setBox(box);
    }

    public void setAvatar(String url) {
        setAvatar(url, getContext());
    }

    /**
     * @param context the context Glide loads with (the application context outlives the screen)
     */
    public void setAvatar(String url, Context context) {
        Glide.with(context).load(url).into(avatarView);
    }

    /**
     * Shows a local picture (an empty mic seat) without any box.
     */
    public void setImageResource(int resId) {
        Glide.with(getContext()).clear(avatarView);
        avatarView.setImageResource(resId);
        setBox(null);
    }

    private void setBox(String url) {
        hasBox = !TextUtils.isEmpty(url);
        if (hasBox) {
            boxView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(url).into(boxView);
        } else {
            Glide.with(getContext()).clear(boxView);
            boxView.setVisibility(View.GONE);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (hasBox) {
            // The avatar sits inside the box's opening.
            int insetX = (int) ((right - left) * BOX_INSET);
            int insetY = (int) ((bottom - top) * BOX_INSET);
            avatarView.layout(insetX, insetY, right - left - insetX, bottom - top - insetY);
        }
    }
}
