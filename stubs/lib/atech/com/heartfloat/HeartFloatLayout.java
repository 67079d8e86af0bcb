// Stand-in for HeartFloat (atech.com.heartfloat.HeartFloatLayout), a like-animation view that no
// registry serves. launchHeart() adds one image (picked at random from setResources) at the bottom
// centre, scales it in over the scale duration, then floats it up along a random sideways drift with
// the float interpolator over the float duration, fading out, and removes it.
package atech.com.heartfloat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class HeartFloatLayout extends FrameLayout {
    private final Random random = new Random();
    private int[] resources = new int[0];
    private Interpolator floatInterpolator = new LinearInterpolator();
    private int scaleDuration = 300;
    private int floatDuration = 2500;

    public HeartFloatLayout(Context context) {
        this(context, null);
    }

    public HeartFloatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartFloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
    }

    /** Drawable resources a heart is picked from. */
    public void setResources(int[] resources) {
        this.resources = resources == null ? new int[0] : resources.clone();
    }

    public void setFloatSpeed(Interpolator interpolator) {
        this.floatInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setScaleDuration(int scaleDuration) {
        this.scaleDuration = Math.max(0, scaleDuration);
    }

    public void setFloatDuration(int floatDuration) {
        this.floatDuration = Math.max(0, floatDuration);
    }

    public void launchHeart() {
        if (resources.length == 0) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(resources[random.nextInt(resources.length)]);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        AnimatorSet scaleIn = new AnimatorSet();
        scaleIn.playTogether(
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 0.2f, 1f));
        scaleIn.setDuration(scaleDuration);
        scaleIn.setInterpolator(new DecelerateInterpolator());

        float rise = -Math.max(getHeight(), 1) * 0.9f;
        float drift = (random.nextFloat() - 0.5f) * Math.max(getWidth(), 1) * 0.8f;
        AnimatorSet floatUp = new AnimatorSet();
        floatUp.playTogether(
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0f, rise),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_X, 0f, drift),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f));
        floatUp.setDuration(floatDuration);
        floatUp.setInterpolator(floatInterpolator);

        AnimatorSet all = new AnimatorSet();
        all.playSequentially(scaleIn, floatUp);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        all.start();
    }
}
