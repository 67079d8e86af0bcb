// The common PopupWindow of the pop-ups; its users only call PopupWindow API on it.
package com.garmerio.android.base;

import android.view.View;
import android.widget.PopupWindow;

public class BasePopwindow extends PopupWindow {

    public BasePopwindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
