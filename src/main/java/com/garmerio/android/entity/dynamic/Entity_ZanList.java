/*
 * Holds one page of zan items, adding a record list to whatever Entity_PageInfo defines; the list
 * is null until set.
 */
package com.garmerio.android.entity.dynamic;

import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

/**
 * 功能描述：点赞列表
 */
public class Entity_ZanList extends Entity_PageInfo {
    private List<Entity_ZanItem> records;

    public List<Entity_ZanItem> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_ZanItem> records) {
        this.records = records;
    }
}
