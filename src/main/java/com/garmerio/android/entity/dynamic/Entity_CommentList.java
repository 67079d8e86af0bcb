/*
 * Holds one page of comment items, adding a record list to whatever Entity_PageInfo defines; the
 * list is null until set.
 */
package com.garmerio.android.entity.dynamic;

import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

/**
 * 功能描述：评论列表
 */
public class Entity_CommentList extends Entity_PageInfo {
    private List<Entity_CommentItem> records;

    public List<Entity_CommentItem> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_CommentItem> records) {
        this.records = records;
    }
}
