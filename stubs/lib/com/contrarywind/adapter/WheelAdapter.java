// Stand-in for WheelView (com.contrarywind.adapter.WheelAdapter), which Maven Central doesn't serve:
// the item source of a WheelView.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
