// Stand-in for RWidgetHelper (com.ruffian.library.widget), which Maven Central doesn't serve:
// gives a view the background its XML attributes describe (solid colour, gradient or drawable per
// state, rounded corners, border), switching with the view's pressed/selected/enabled state.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Attributes (all optional): corner_radius, corner_radius_top_left/top_right/bottom_left/
 * bottom_right, background_normal/pressed/selected/checked/unable (colour, colour array or drawable),
 * gradient_orientation, border_width_normal/pressed/selected/checked/unable,
 * border_color_normal/pressed/selected/checked/unable. A state with nothing of its own uses normal's.
 */
public class RBaseHelper<T extends View> {

    static final String[] STATES = {"normal", "pressed", "selected", "checked", "unable"};
    private static final int[][] STATE_SETS = {
            {},
            {android.R.attr.state_pressed, android.R.attr.state_enabled},
            {android.R.attr.state_selected, android.R.attr.state_enabled},
            {android.R.attr.state_checked, android.R.attr.state_enabled},
            {-android.R.attr.state_enabled},
    };

    protected final Context mContext;
    protected final T mView;

    private final Object[] backgrounds = new Object[STATES.length];
    private final int[] borderWidths = new int[STATES.length];
    private final Integer[] borderColors = new Integer[STATES.length];
    private float cornerRadius = -1;
    private float cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight;
    private GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
    private boolean used;

    public RBaseHelper(Context context, T view, AttributeSet attrs) {
        mContext = context;
        mView = view;
        String[] names = new String[STATES.length * 3 + 6];
        int k = 0;
        for (String s : STATES) {
            names[k++] = "background_" + s;
            names[k++] = "border_width_" + s;
            names[k++] = "border_color_" + s;
        }
        names[k++] = "corner_radius";
        names[k++] = "corner_radius_top_left";
        names[k++] = "corner_radius_top_right";
        names[k++] = "corner_radius_bottom_left";
        names[k++] = "corner_radius_bottom_right";
        names[k] = "gradient_orientation";
        StyledAttrs a = StyledAttrs.obtain(context, attrs, names);
        for (int i = 0; i < STATES.length; i++) {
            String s = STATES[i];
            backgrounds[i] = a.getPaint("background_" + s);
            borderWidths[i] = a.getDimensionPixelSize("border_width_" + s, -1);
            borderColors[i] = a.has("border_color_" + s) ? a.getColor("border_color_" + s, 0) : null;
            used |= backgrounds[i] != null || borderWidths[i] >= 0 || borderColors[i] != null;
        }
        cornerRadius = a.getDimension("corner_radius", -1);
        cornerTopLeft = a.getDimension("corner_radius_top_left", 0);
        cornerTopRight = a.getDimension("corner_radius_top_right", 0);
        cornerBottomLeft = a.getDimension("corner_radius_bottom_left", 0);
        cornerBottomRight = a.getDimension("corner_radius_bottom_right", 0);
        int orientation = a.getInt("gradient_orientation", -1);
        if (orientation >= 0 && orientation < GradientDrawable.Orientation.values().length) {
            gradientOrientation = GradientDrawable.Orientation.values()[orientation];
        }
        a.recycle();
        if (used) applyBackground();
    }

    /** Replaces the background shown in the normal state (and in states that have none of their own). */
    public void setBackgroundDrawableNormal(Drawable drawable) {
        backgrounds[0] = drawable;
        used = true;
        applyBackground();
    }

    private void applyBackground() {
        StateListDrawable list = new StateListDrawable();
        for (int i = STATES.length - 1; i >= 1; i--) {
            if (backgrounds[i] != null || borderWidths[i] >= 0 || borderColors[i] != null) {
                list.addState(STATE_SETS[i], make(i));
            }
        }
        list.addState(STATE_SETS[0], make(0));
        mView.setBackground(list);
    }

    private Drawable make(int state) {
        Object bg = backgrounds[state] != null ? backgrounds[state] : backgrounds[0];
        if (bg instanceof Drawable) {
            Drawable.ConstantState cs = ((Drawable) bg).getConstantState();
            return cs != null ? cs.newDrawable(mContext.getResources()).mutate() : (Drawable) bg;
        }
        GradientDrawable d = new GradientDrawable();
        if (bg instanceof int[] && ((int[]) bg).length >= 2) {
            d.setOrientation(gradientOrientation);
            d.setColors((int[]) bg);
        } else if (bg instanceof int[] && ((int[]) bg).length == 1) {
            d.setColor(((int[]) bg)[0]);
        } else if (bg instanceof Integer) {
            d.setColor((Integer) bg);
        } else {
            d.setColor(0);
        }
        if (cornerRadius >= 0) {
            d.setCornerRadius(cornerRadius);
        } else {
            d.setCornerRadii(new float[]{cornerTopLeft, cornerTopLeft, cornerTopRight, cornerTopRight,
                    cornerBottomRight, cornerBottomRight, cornerBottomLeft, cornerBottomLeft});
        }
        int width = borderWidths[state] >= 0 ? borderWidths[state] : borderWidths[0];
        Integer color = borderColors[state] != null ? borderColors[state] : borderColors[0];
        if (width > 0 && color != null) d.setStroke(width, color);
        return d;
    }
}
