/*
 * Holds one page of message records, adding a record list to whatever Entity_PageInfo defines.
 */
package com.garmerio.android.entity.Entity_Message;

import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

/**
 * 功能描述：消息列表
 */
public class Entity_MsgList extends Entity_PageInfo {


    /**
     * Protected rather than private, so subclasses can reach the list directly.
     */
    protected List<Entity_Msg> records;

    public List<Entity_Msg> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_Msg> records) {
        this.records = records;
    }
}
