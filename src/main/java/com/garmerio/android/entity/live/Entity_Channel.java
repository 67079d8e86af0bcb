// A voice-room channel (group).
package com.garmerio.android.entity.live;

/**
 * 语音房分组
 */
public class Entity_Channel {

    /**
     * Neither field has a setter, so both stay null unless filled by reflection.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
