/*
 * Changes a bitmap's stated density on screens of density 2 or less and returns the same object.
 */
package com.garmerio.android.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ScreenUtils;

public class BitmapUtil {

    public static Bitmap getBackground(Bitmap bmp) {
        float density = ScreenUtils.getScreenDensity();
        if (density <= 2) {
            // Density 2 at 320 dpi, for example, sets 640.
            bmp.setDensity((int) (ScreenUtils.getScreenDensityDpi() * density));
        }
        return bmp;
    }

}
