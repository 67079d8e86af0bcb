// Soft-keyboard height detector. An invisible, full-height PopupWindow (width 0) that resizes with the keyboard;
// the difference between the tallest visible frame seen and the current one is the keyboard height, reported on
// every change.
package com.garmerio.android.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Order of use: construct it, set the listener, call init, and call onDestroy when done. Heights
 * are reported from onGlobalLayout.
 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity mActivity;
    private final View rootView;
    private HeightListener listener;
    /**
     * The lowest frame bottom seen so far, taken as the bottom with no keyboard. It starts at 0
     * and only grows.
     */
    private int heightMax;
    /**
     * Starts at -1, which no computed height equals, so the first layout is always reported, even
     * a height of 0.
     */
    private int lastHeight = -1;

    public HeightProvider(Activity activity) {
        super(activity);
        this.mActivity = activity;

        rootView = new LinearLayout(activity);
        // Zero width keeps the popup from covering anything, and full height lets its visible
        // frame follow the screen.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(rootView);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(0));

        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // ADJUST_RESIZE together with INPUT_METHOD_NEEDED makes this window resize when the
        // keyboard opens. That resize is what changes the visible frame read in onGlobalLayout.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /**
     * Shows the (invisible) window once the activity's window is attached.
     */
    public HeightProvider init() {
        if (!isShowing()) {
            final View view = mActivity.getWindow().getDecorView();
            // showAtLocation needs an attached window token. The call is posted to the decor view
            // and the conditions are checked again inside, so a finishing activity or an already
            // shown window is skipped.
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (!isShowing() && view.getWindowToken() != null && !mActivity.isFinishing()) {
                        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                    }
                }
            });
        }
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        if (rect.bottom > heightMax) {
            heightMax = rect.bottom;
        }
        // Example: with the keyboard closed the bottom is 2200, so heightMax becomes 2200 and the
        // height is 0. With the keyboard open the bottom is 1400, giving 800. When it closes again
        // the bottom returns to 2200, giving 0.
        int keyboardHeight = heightMax - rect.bottom;
        // Only changes reach the listener, so repeated layouts with the same frame stay silent.
        if (keyboardHeight != lastHeight) {
            lastHeight = keyboardHeight;
            if (listener != null) {
                listener.onHeightChanged(keyboardHeight);
            }
        }
    }

    /**
     * Stops listening and closes the window; call when the host goes away.
     */
    public void onDestroy() {
        // The listener is cleared first, so nothing is reported while the window is being torn
        // down.
        listener = null;
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (isShowing()) {
            dismiss();
        }
    }

    public interface HeightListener {
        void onHeightChanged(int height);
    }
}
