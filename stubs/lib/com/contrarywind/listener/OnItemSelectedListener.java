// Stand-in for WheelView (com.contrarywind.listener.OnItemSelectedListener), which Maven Central
// doesn't serve: told the item index a wheel settles on after the user scrolls it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
