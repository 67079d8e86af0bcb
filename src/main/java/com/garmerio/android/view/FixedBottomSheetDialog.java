/*
 * A BottomSheetDialog whose window fills the screen in both directions. On API 21 and later it
 * also drops the dim behind the dialog and makes the status bar translucent. These changes are
 * made after the superclass onCreate, and only when a window exists.
 */
package com.garmerio.android.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class FixedBottomSheetDialog extends BottomSheetDialog {

    public FixedBottomSheetDialog(Context context) {
        super(context);
    }

    public FixedBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The area behind the sheet is not dimmed.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // MATCH_PARENT in both directions makes the window cover the whole screen, not just
            // the sheet's content size.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
