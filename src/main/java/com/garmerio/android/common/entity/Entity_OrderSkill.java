// The chat page's recommendation bar (/messageSystem/recommend): type "common" (nothing to show), "userSkill" (the
// peer's skill) or "order" (the latest order between the two, with its status).
package com.garmerio.android.common.entity;

import java.io.Serializable;

public class Entity_OrderSkill implements Serializable {

    private String type;
    private Entity_Skill data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Entity_Skill getData() {
        return data;
    }

    public void setData(Entity_Skill data) {
        this.data = data;
    }
}
