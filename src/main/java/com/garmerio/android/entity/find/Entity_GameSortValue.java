// One filter group of a category's sort/filter popup.
package com.garmerio.android.entity.find;

import java.util.List;

/**
 * 筛选项: name, code (the request field it fills: positionDesc, locationDesc, levelDesc, labelDesc, areaName, price), value (the
 * choices) and selectpos (chosen index; -1 none).
 */
public class Entity_GameSortValue {

    private String name;
    private String code;
    private List<String> value;
    private int selectpos = -1;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<String> getValue() {
        return value;
    }

    public int getSelectpos() {
        return selectpos;
    }

    public void setSelectpos(int selectpos) {
        this.selectpos = selectpos;
    }

}
