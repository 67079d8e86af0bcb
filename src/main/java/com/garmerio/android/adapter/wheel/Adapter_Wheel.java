// A WheelView item source over a list of strings (declared by PopWinSelectXZ and PopWinSelectSkill).
package com.garmerio.android.adapter.wheel;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * Wheel position i shows list item i.
 */
public class Adapter_Wheel implements WheelAdapter<String> {

    protected List<String> data;

    public Adapter_Wheel(List<String> data) {
        this.data = data;
    }

    @Override
    public int getItemsCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public String getItem(int index) {
        if (data == null || index < 0 || index >= data.size()) {
            return "";
        }
        return data.get(index);
    }

    @Override
    public int indexOf(String o) {
        return data == null ? -1 : data.indexOf(o);
    }
}
