// Stand-in for RWidgetHelper (com.ruffian.library.widget), which Maven Central doesn't serve:
// a plain LinearLayout whose background (and text colours) come from the RWidgetHelper XML attributes.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RLinearLayout extends LinearLayout {

    private RBaseHelper<RLinearLayout> helper;

    public RLinearLayout(Context context) {
        this(context, null);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RBaseHelper<>(context, this, attrs);
    }

    public RBaseHelper<RLinearLayout> getHelper() {
        return helper;
    }
}
