// Stand-in for EasyFloat 1.3.x (com.lzf.easyfloat), which Maven Central doesn't serve: called with
// the float's inflated layout so the caller can set it up.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
