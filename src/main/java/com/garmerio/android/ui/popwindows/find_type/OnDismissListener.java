/*
 * A callback through which a popup reports its own dismissal, passing itself as the target.
 */
package com.garmerio.android.ui.popwindows.find_type;

public interface OnDismissListener {
    void onDismiss(Object target);
}
