// The clicks of MyToolBar's left (back) and right items.
package com.garmerio.android.view.toolbar;

import android.view.View;

public interface OnToolBarListener {

    void onLeftEvent(View v);

    /**
     * @param isRight true when the right icon was clicked, false for the right text
     */
    void onRightEvent(View v, boolean isRight);
}
