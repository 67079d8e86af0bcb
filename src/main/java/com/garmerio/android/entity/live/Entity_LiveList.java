/*
 * Adds a liveRoomType list of Entity_Live_Type to Entity_PageInfo; it is null until
 * setLiveRoomType stores a list reference.
 */
package com.garmerio.android.entity.live;

import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

public class Entity_LiveList extends Entity_PageInfo {
    private List<Entity_Live_Type> liveRoomType;

    public List<Entity_Live_Type> getLiveRoomType() {
        return liveRoomType;
    }

    public void setLiveRoomType(List<Entity_Live_Type> liveRoomType) {
        this.liveRoomType = liveRoomType;
    }
}
