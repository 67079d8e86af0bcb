// Stand-in for RWidgetHelper (com.ruffian.library.widget), which Maven Central doesn't serve:
// the background helper plus per-state text colours (text_color_normal/pressed/selected/checked/unable).
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RTextViewHelper extends RBaseHelper<TextView> {

    private static final int[][] STATE_SETS = {
            {},
            {android.R.attr.state_pressed, android.R.attr.state_enabled},
            {android.R.attr.state_selected, android.R.attr.state_enabled},
            {android.R.attr.state_checked, android.R.attr.state_enabled},
            {-android.R.attr.state_enabled},
    };

    public RTextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
        String[] names = new String[STATES.length];
        for (int i = 0; i < STATES.length; i++) names[i] = "text_color_" + STATES[i];
        StyledAttrs a = StyledAttrs.obtain(context, attrs, names);
        if (!a.has(names[0]) && !a.has(names[1]) && !a.has(names[2]) && !a.has(names[3]) && !a.has(names[4])) {
            a.recycle();
            return;
        }
        int normal = a.getColor(names[0], view.getCurrentTextColor());
        List<int[]> states = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = STATES.length - 1; i >= 1; i--) {
            if (a.has(names[i])) {
                states.add(STATE_SETS[i]);
                colors.add(a.getColor(names[i], normal));
            }
        }
        states.add(STATE_SETS[0]);
        colors.add(normal);
        a.recycle();
        int[] c = new int[colors.size()];
        for (int i = 0; i < c.length; i++) c[i] = colors.get(i);
        view.setTextColor(new ColorStateList(states.toArray(new int[0][]), c));
    }
}
