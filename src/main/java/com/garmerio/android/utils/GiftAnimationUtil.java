// Builds the horizontal fly-in / fly-out animators of the gift and room-entry banners and starts them.
package com.garmerio.android.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

public class GiftAnimationUtil {

    /**
     * translationX from start to end over duration ms.
     */
    public static ObjectAnimator createFlyFromLtoR(View target, float start, float end, int duration,
                                                   TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", start, end);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Same as above, beginning after startDelay ms.
     */
    public static ObjectAnimator createFlyFromLtoR(View target, float start, float end, int duration,
                                                   int startDelay, TimeInterpolator interpolator) {
        ObjectAnimator animator = createFlyFromLtoR(target, start, end, duration, interpolator);
        animator.setStartDelay(startDelay);
        return animator;
    }

    /**
     * Plays the animators one after another and returns the running set.
     */
    public static AnimatorSet startAnimation(ObjectAnimator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animators);
        animatorSet.start();
        return animatorSet;
    }
}
