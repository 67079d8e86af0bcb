// Stand-in for AutoFlowLayout (com.example.library), which Maven Central doesn't serve: the items
// of an AutoFlowLayout and the view of each.
package com.example.library;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class FlowAdapter<T> {

    private final List<T> list;

    public FlowAdapter(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
    }

    public int getCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    /** A new view for the item at position. */
    public abstract View getView(int position);
}
