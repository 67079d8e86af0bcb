/*
 * Wraps a single data list of Entity_Rank_User rows; the list reference is stored and returned as
 * given.
 */
package com.garmerio.android.entity.live;

import java.util.List;

public class Entity_FansGroupRankList {

    private List<Entity_Rank_User> data;

    public List<Entity_Rank_User> getData() {
        return data;
    }

    public void setData(List<Entity_Rank_User> data) {
        this.data = data;
    }
}
