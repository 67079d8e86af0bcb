/*
 * Shows one room-entry banner in a frame layout. The banner has the sender's avatar, the sender's
 * name and brief text, and a background image. setGift stores a GiftModel and fills the texts.
 * startAnimation then either runs a default slide or hands the inflated root to an
 * IEnterCustormAnim. In the default slide, initLayoutState fills the view when motion starts, and
 * the listener's dismiss is called when it ends. The showing, end, index and hide-mode flags are
 * only set through setters and resetGift, so callers drive them. Methods that read mGift need a
 * gift to have been stored first.
 */
package com.garmerio.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.binaryfork.spanny.Spanny;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.tools.ScreenUtils;
import com.garmerio.android.R;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.utils.GiftAnimationUtil;

/**
 * 进场动画
 */
public class EnterRoomAnimFrameLayout extends FrameLayout {
    /**
     * Used only by the log line in getIndex.
     */
    private static final String TAG = "GiftFrameLayout";
    /**
     * Starts at 1, but resetGift sets it to -1.
     */
    private int mIndex = 1;
    private boolean isShowing = false;
    private boolean isEnd = true;
    private boolean isHideMode = false;
    private LeftGiftAnimationStatusListener mGiftAnimationListener;
    private GiftModel mGift;
    private View rootView;
    private LayoutInflater mInflater;
    
    public EnterRoomAnimFrameLayout(Context context) {
        this(context, null);
    }
    
    public EnterRoomAnimFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private String bgUrl;
    
    public String getBgUrl() {
        return bgUrl;
    }
    
    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }
    
    private ConstraintLayout ll_bg;
    private ImageView imgBg;
    
    LinearLayout anim_rl;
    AvatarWidget anim_header;
    TextView anim_nickname;
    TextView anim_sign;
    
    private void initView() {
        // With a null parent, layout params on the XML root are not applied. addView then gives
        // the root default FrameLayout params.
        rootView = mInflater.inflate(R.layout.item_live_enter_room_anim, null);
        anim_rl = rootView.findViewById(R.id.infoRl);
        anim_header = rootView.findViewById(R.id.headIv);
        anim_nickname = rootView.findViewById(R.id.nickNameTv);
        anim_sign = rootView.findViewById(R.id.infoTv);
        ll_bg = (ConstraintLayout) rootView.findViewById(R.id.ll_bg);
        imgBg = (ImageView) rootView.findViewById(R.id.imgBg);
        addView(rootView);
    }
    
    public void firstHideLayout() {
        // A zero-duration animator sets alpha from 1 to 0 at once, so the view stays laid out but
        // cannot be seen.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        animator.setStartDelay(0);
        animator.setDuration(0);
        animator.start();
    }
    
    public void setHideMode(boolean hideMode) {
        isHideMode = hideMode;
    }
    
    public void setGiftViewEndVisibility(boolean hasEnd) {
        // GONE only when hide mode is on and the caller reports the end. In every other case the
        // view becomes INVISIBLE and keeps its layout space.
        if (isHideMode && hasEnd) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.INVISIBLE);
        }
        
    }
    
    public boolean setGift(GiftModel gift) {
        //刷新当前礼物信息

        if (gift == null) {
            // A null gift leaves the stored gift and both texts unchanged.
            return false;
        } else {
            mGift = gift;
            // An empty sender name or gift name keeps whatever text the view already showed.
            if (!TextUtils.isEmpty(gift.getSendUserName()))
                anim_nickname.setText(gift.getSendUserName());
            
            if (!TextUtils.isEmpty(gift.getGiftName()))
                anim_sign.setText(gift.getGiftName());
        }
        return true;
    }
    
    public GiftModel getGift() {
        return mGift;
    }
    
    private void dismissGiftLayout() {
        if (mGiftAnimationListener != null) {
            mGiftAnimationListener.dismiss(this);
        }
    }
    
    public void setIndex(int idx) {
        mIndex = idx;
    }
    
    public int getIndex() {
        Log.i(TAG, "index : " + mIndex);
        return mIndex;
    }
    
    public void setGiftAnimationListener(LeftGiftAnimationStatusListener listener) {
        mGiftAnimationListener = listener;
    }
    
    public boolean isShowing() {
        return isShowing;
    }
    
    public void setCurrentShowStatus(boolean currentStatus) {
        isShowing = currentStatus;
    }
    
    public boolean isEnd() {
        return isEnd;
    }
    
    public void CurrentEndStatus(boolean currentStatus) {
        isEnd = currentStatus;
    }
    
    public String getCurrentSendUserId() {
        return mGift != null ? mGift.getSendUserId() : null;
    }
    
    public String getCurrentGiftId() {
        return mGift != null ? mGift.getGiftId() : null;
    }
    
    public synchronized void setSendGiftTime(long sendGiftTime) {
        // This and the following three accessors dereference mGift directly. Before setGift, or
        // after resetGift, they throw NullPointerException.
        mGift.setSendGiftTime(sendGiftTime);
    }
    
    public long getSendGiftTime() {
        return mGift.getSendGiftTime();
    }
    
    public boolean isCurrentStart() {
        return mGift.isCurrentStart();
    }
    
    public void setCurrentStart(boolean status) {
        mGift.setCurrentStart(status);
    }
    
    public void clearHandler() {
        // With the listener gone, a later dismissGiftLayout reports nothing.
        mGiftAnimationListener = null;
        resetGift();
    }
    
    /**
     * Only clears state. Visibility, texts and images stay as they were.
     */
    public void resetGift() {
        mGift = null;
        mIndex = -1;
        isShowing = false;
        isEnd = true;
        isHideMode = false;
    }
    
    public void initLayoutState() {
        // Needs mGift to be set. It marks the view as showing and not ended before filling it.
        setVisibility(View.VISIBLE);
        isShowing = true;
        isEnd = false;
        
        anim_sign.setText(mGift.getGiftName());
        // Builds one styled text: the sender name in the first color, followed directly by the
        // brief in white. It replaces the plain name that setGift wrote into anim_nickname.
        Spanny spanny = new Spanny();
        //加入素色
        spanny.append(mGift.getSendUserName(), new ForegroundColorSpan(Color.parseColor("#f0fc3f")));
        //加上文字
        spanny.append(mGift.getBrief(), new ForegroundColorSpan(Color.parseColor("#ffffff")));
        anim_nickname.setText(spanny);
        
        // Uses the application context, so the Glide request is not bound to the hosting
        // Activity's lifecycle.
        anim_header.setAvatar(mGift.getSendUserPic(), getContext().getApplicationContext());
        // Decodes ARGB_8888 at the source's original size and caches both source and result on
        // disk.
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);
        Glide.with(getContext().getApplicationContext())
                .asBitmap()
                .apply(options)
                .load(mGift.getBgUrl())
                .into(imgBg);
    }
    
    public interface LeftGiftAnimationStatusListener {
        /**
         * Receives this view when the default entry slide finishes.
         */
        public void dismiss(EnterRoomAnimFrameLayout leftview);
    }
    
    private class GiftNumAnimaRunnable implements Runnable {
        @Override
        public void run() {
            // When run, reports dismissal the same way the end of the default entry slide does.
            dismissGiftLayout();
        }
    }
    
    /**
     * Stored by startAnimation. endAnmation uses its own argument instead of this field.
     */
    private IEnterCustormAnim anim;
    
    /**
     * 开始进场动画
     */
    public AnimatorSet startAnimation(IEnterCustormAnim anim) {
        this.anim = anim;
        if (anim == null) {
            // Default entry: GiftAnimationUtil builds an animator on this view from the screen
            // width to 0, with 1500 and a linear interpolator.
            ObjectAnimator translationX = GiftAnimationUtil.createFlyFromLtoR(this, ScreenUtils.getScreenWidth(getContext()),
                    0, 1500, new LinearInterpolator());
            translationX.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Fills the content at the moment the slide starts, so the texts and images
                    // are set before the view moves into sight.
                    initLayoutState();
                }
                
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // At the end of the slide the view notifies the listener.
                    dismissGiftLayout();
                }
            });
            
            return GiftAnimationUtil.startAnimation(translationX);
        } else {
            // The custom path does not call initLayoutState or dismissGiftLayout itself.
            return anim.startAnim(this, rootView);
        }
    }
    
    /**
     * 开始出场动画
     */
    public AnimatorSet endAnmation(IEnterCustormAnim anim) {
        if (anim == null) {
            // Default exit: from 0 to minus the screen width, passing 1500 and 1000 to
            // GiftAnimationUtil.
            ObjectAnimator translationX = GiftAnimationUtil.createFlyFromLtoR(this,
                    0,
                    -ScreenUtils.getScreenWidth(getContext()), 1500, 1000, new LinearInterpolator());
            translationX.addListener(new AnimatorListenerAdapter() {
                // Empty handler: the exit slide triggers no callback of its own.
                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
            return GiftAnimationUtil.startAnimation(translationX);
        } else {
            return anim.endAnim(this, rootView);
        }
    }
}
