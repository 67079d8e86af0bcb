// Stand-in for RWidgetHelper (com.ruffian.library.widget), which Maven Central doesn't serve:
// a plain edit text whose background (and text colours) come from the RWidgetHelper XML attributes.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class REditText extends EditText {

    private RTextViewHelper helper;

    public REditText(Context context) {
        this(context, null);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        helper = new RTextViewHelper(context, this, attrs);
    }

    public RTextViewHelper getHelper() {
        return helper;
    }
}
