// Stand-in for EasyFloat 1.3.x (com.lzf.easyfloat), which Maven Central doesn't serve: app-wide
// floating views. A float is a view laid over the content of the app's activity in front (added
// to its decor view, so no overlay window is needed); it moves to each activity that comes to the
// front, hides while the app is in the background, can be dragged, and stays until dismissed.
package com.lzf.easyfloat;

import android.content.Context;
import android.view.Gravity;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public class EasyFloat {

    /** Default tag of a float created without setTag. */
    public static final String DEFAULT_TAG = "default";

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Removes the float with this tag (calling its dismiss callback); nothing when there is none. */
    public static void dismissAppFloat(String tag) {
        FloatWindow.dismiss(tag == null ? DEFAULT_TAG : tag);
    }

    public static void dismissAppFloat() {
        dismissAppFloat(DEFAULT_TAG);
    }

    /** Whether a float with this tag exists and is shown. */
    public static boolean appFloatIsShow(String tag) {
        return FloatWindow.isShowing(tag == null ? DEFAULT_TAG : tag);
    }

    public static class Builder {
        final Context context;
        int layoutId;
        OnInvokeView invokeView;
        ShowPattern showPattern = ShowPattern.FOREGROUND;
        SidePattern sidePattern = SidePattern.DEFAULT;
        OnAppFloatAnimator animator;
        String tag = DEFAULT_TAG;
        boolean dragEnable = true;
        boolean hasEditText;
        int gravity = Gravity.TOP | Gravity.START;
        int offsetX;
        int offsetY;
        OnFloatCallbacks callbacks;

        Builder(Context context) {
            this.context = context;
        }

        /** The float's layout; invokeView is called with it once it is inflated. */
        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setLayout(int layoutId) {
            return setLayout(layoutId, null);
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setAppFloatAnimator(OnAppFloatAnimator animator) {
            this.animator = animator;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag == null ? DEFAULT_TAG : tag;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /** Floats here live in the activity's own window, so EditTexts in them get the keyboard anyway. */
        public Builder hasEditText(boolean hasEditText) {
            this.hasEditText = hasEditText;
            return this;
        }

        public Builder setGravity(int gravity) {
            return setGravity(gravity, 0, 0);
        }

        /** Where the float first shows, moved by offsetX/offsetY pixels. */
        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /**
         * Creates the float and shows it over the activity in front. createdResult(false, ...) when
         * a float with the same tag exists or there is no layout.
         */
        public void show() {
            FloatWindow.create(this);
        }
    }
}
