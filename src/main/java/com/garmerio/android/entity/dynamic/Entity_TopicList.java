/*
 * Holds one page of topics, adding a record list to whatever Entity_PageInfo defines; the list is
 * null until set.
 */
package com.garmerio.android.entity.dynamic;

import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

/**
 * 功能描述：话题列表
 */
public class Entity_TopicList extends Entity_PageInfo {

    private List<Entity_Topic> records;

    public List<Entity_Topic> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_Topic> records) {
        this.records = records;
    }
}
