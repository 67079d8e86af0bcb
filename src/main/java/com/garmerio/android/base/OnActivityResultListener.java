// Helpers that start an activity for a result (picture/video pickers) register on BaseActivity, which forwards
// every onActivityResult to them.
package com.garmerio.android.base;

import android.content.Intent;

public interface OnActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
