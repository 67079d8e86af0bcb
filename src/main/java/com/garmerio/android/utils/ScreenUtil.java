// Dp/sp to px conversion, screen width and status-bar padding for immersive (translucent status bar) screens.
package com.garmerio.android.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class ScreenUtil {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp to px, rounded to the nearest pixel.
     */
    public static int sp2px(Context context, float spValue) {
        return (int) (sp2pxF(context, spValue) + 0.5f);
    }

    /**
     * sp to px without rounding.
     */
    public static float sp2pxF(Context context, float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Adds the status bar height to the view's top padding, so a header under a translucent status
     * bar keeps its content below it.
     */
    public static void AutoSteepProssByPadding(View view) {
        if (view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(view.getContext());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
