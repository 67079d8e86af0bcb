// Stand-in for RWidgetHelper (com.ruffian.library.widget), which Maven Central doesn't serve:
// a plain FrameLayout whose background (and text colours) come from the RWidgetHelper XML attributes.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RFrameLayout extends FrameLayout {

    private RBaseHelper<RFrameLayout> helper;

    public RFrameLayout(Context context) {
        this(context, null);
    }

    public RFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RBaseHelper<>(context, this, attrs);
    }

    public RBaseHelper<RFrameLayout> getHelper() {
        return helper;
    }
}
