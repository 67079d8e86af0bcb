/*
 * Holds one page of reward records, adding a record list to whatever Entity_PageInfo defines; the
 * list is null until set.
 */
package com.garmerio.android.entity.dynamic;

import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

/**
 * 功能描述：打赏列表
 */
public class Entity_RewardList extends Entity_PageInfo {


    private List<EntityReward> records;

    public List<EntityReward> getRecords() {
        return records;
    }

    public void setRecords(List<EntityReward> records) {
        this.records = records;
    }
}
