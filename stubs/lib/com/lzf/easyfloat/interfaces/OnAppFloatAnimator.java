// Stand-in for EasyFloat 1.3.x (com.lzf.easyfloat), which Maven Central doesn't serve: the
// animations a float plays when it appears and when it is dismissed (null for none).
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;

public interface OnAppFloatAnimator {
    Animator enterAnim(View view);

    Animator exitAnim(View view);
}
