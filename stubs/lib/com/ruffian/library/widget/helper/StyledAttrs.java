// Stand-in for RWidgetHelper (com.ruffian.library.widget), which Maven Central doesn't serve:
// reads the widgets' XML attributes by name (declared in stubs/res/values/rwidget_attrs.xml), so
// the stand-in needs no R class of its own.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

final class StyledAttrs {

    private final Context context;
    private final TypedArray array;
    private final Map<String, Integer> index = new HashMap<>();

    private StyledAttrs(Context context, AttributeSet set, String[] names) {
        this.context = context;
        if (set == null) {
            array = null;
            return;
        }
        long[] pairs = new long[names.length];
        int n = 0;
        for (int i = 0; i < names.length; i++) {
            int id = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
            if (id != 0) pairs[n++] = ((long) id << 32) | i;
        }
        pairs = Arrays.copyOf(pairs, n);
        Arrays.sort(pairs);
        int[] ids = new int[n];
        for (int i = 0; i < n; i++) {
            ids[i] = (int) (pairs[i] >>> 32);
            index.put(names[(int) pairs[i]], i);
        }
        array = n == 0 ? null : context.obtainStyledAttributes(set, ids);
    }

    static StyledAttrs obtain(Context context, AttributeSet set, String... names) {
        return new StyledAttrs(context, set, names);
    }

    private int at(String name) {
        if (array == null) return -1;
        Integer i = index.get(name);
        return i != null && array.hasValue(i) ? i : -1;
    }

    boolean has(String name) {
        return at(name) >= 0;
    }

    int getColor(String name, int def) {
        int i = at(name);
        return i < 0 ? def : array.getColor(i, def);
    }

    float getDimension(String name, float def) {
        int i = at(name);
        return i < 0 ? def : array.getDimension(i, def);
    }

    int getDimensionPixelSize(String name, int def) {
        int i = at(name);
        return i < 0 ? def : array.getDimensionPixelSize(i, def);
    }

    int getInt(String name, int def) {
        int i = at(name);
        return i < 0 ? def : array.getInt(i, def);
    }

    boolean getBoolean(String name, boolean def) {
        int i = at(name);
        return i < 0 ? def : array.getBoolean(i, def);
    }

    /**
     * A color|reference value: an Integer colour, an int[] of gradient colours (array resource) or
     * a Drawable; null when the attribute is absent.
     */
    Object getPaint(String name) {
        int i = at(name);
        if (i < 0) return null;
        TypedValue v = array.peekValue(i);
        if (v != null && v.type >= TypedValue.TYPE_FIRST_COLOR_INT && v.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return v.data;
        }
        int res = array.getResourceId(i, 0);
        if (res != 0) {
            String type = context.getResources().getResourceTypeName(res);
            if ("array".equals(type)) return colorArray(res);
            if ("color".equals(type)) return array.getColor(i, 0);
        }
        Drawable d = array.getDrawable(i);
        return d;
    }

    /** The colours of an <array> (or <integer-array>) resource. */
    private int[] colorArray(int res) {
        TypedArray items = context.getResources().obtainTypedArray(res);
        int[] colors = new int[items.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = items.getColor(i, 0);
        }
        items.recycle();
        return colors;
    }

    void recycle() {
        if (array != null) array.recycle();
    }
}
