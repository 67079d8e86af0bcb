// Stand-in for the missing com.garmerio.android.entity.live.Entity_Channel: a voice-room channel (group).
package com.garmerio.android.entity.live;

/**
 * 语音房分组
 */
public class Entity_Channel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
