/*
 * Extends Entity_PageInfo with a records list of Entity_Skill items; the list is stored and
 * returned as given, without copying.
 */
package com.garmerio.android.entity.find;

import com.garmerio.android.common.entity.Entity_Skill;
import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

public class Entity_SkillList extends Entity_PageInfo {
    private List<Entity_Skill> records;

    public List<Entity_Skill> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_Skill> records) {
        this.records = records;
    }
}
