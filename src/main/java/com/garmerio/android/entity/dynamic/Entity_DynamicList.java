/*
 * Holds one page of dynamic posts, adding a record list of Entity_DynamicDetail to whatever
 * Entity_PageInfo defines.
 */
package com.garmerio.android.entity.dynamic;

import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

/**
 * 功能描述：动态列表
 */
public class Entity_DynamicList extends Entity_PageInfo {


    private List<Entity_DynamicDetail> records;

    public List<Entity_DynamicDetail> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_DynamicDetail> records) {
        this.records = records;
    }
}
