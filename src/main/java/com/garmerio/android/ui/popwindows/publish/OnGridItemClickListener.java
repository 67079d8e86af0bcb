/*
 * Callback interface for grid item clicks that carries one boolean flag.
 */
package com.garmerio.android.ui.popwindows.publish;

public interface OnGridItemClickListener{
    void onGridItemClick(boolean isStar);
}
