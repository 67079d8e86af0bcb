// Stand-in for EasyFloat 1.3.x (com.lzf.easyfloat), which Maven Central doesn't serve: what
// happens to a float.
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface OnFloatCallbacks {

    /** After show(): whether the float was created (false with a reason, e.g. its tag is in use). */
    void createdResult(boolean isCreated, String msg, View view);

    /** The float is visible again (the app came back to the foreground). */
    void show(View view);

    /** The float was hidden (the app went to the background). */
    void hide(View view);

    /** The float was removed. */
    void dismiss();

    void touchEvent(View view, MotionEvent event);

    void drag(View view, MotionEvent event);

    void dragEnd(View view);
}
