// Stand-in for RWidgetHelper (com.ruffian.library.widget), which Maven Central doesn't serve:
// the XML attributes of RImageView (is_circle, corner_radius*, border_width, border_color).
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.util.AttributeSet;

public final class RImageViewAttrs {

    public final boolean isCircle;
    public final float[] radii;
    public final int borderWidth;
    public final int borderColor;

    public RImageViewAttrs(Context context, AttributeSet attrs) {
        StyledAttrs a = StyledAttrs.obtain(context, attrs, "is_circle", "corner_radius",
                "corner_radius_top_left", "corner_radius_top_right", "corner_radius_bottom_left",
                "corner_radius_bottom_right", "border_width", "border_color");
        isCircle = a.getBoolean("is_circle", false);
        float all = a.getDimension("corner_radius", -1);
        float tl = all >= 0 ? all : a.getDimension("corner_radius_top_left", 0);
        float tr = all >= 0 ? all : a.getDimension("corner_radius_top_right", 0);
        float bl = all >= 0 ? all : a.getDimension("corner_radius_bottom_left", 0);
        float br = all >= 0 ? all : a.getDimension("corner_radius_bottom_right", 0);
        radii = new float[]{tl, tl, tr, tr, br, br, bl, bl};
        borderWidth = a.getDimensionPixelSize("border_width", 0);
        borderColor = a.getColor("border_color", 0);
        a.recycle();
    }
}
