// A live-room category tab.
package com.garmerio.android.entity.live;

/**
 * 直播间分类: linkKey (type sent to the list request), linkValue (tab title).
 */
public class Entity_Live_Type {

    private String linkKey;
    private String linkValue;

    public String getLinkKey() {
        return linkKey;
    }

    public String getLinkValue() {
        return linkValue;
    }

}
