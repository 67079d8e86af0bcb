/*
 * Holds a message string and a list of Entity_UserCenter records as private fields.
 */
package com.garmerio.android.entity.live;

import com.garmerio.android.common.entity.Entity_UserCenter;

import java.util.List;

/**
 * 红包查看
 */
public class Entity_RedPacketView {
    private String message;

    private List<Entity_UserCenter> redpacketUserRecordList;
}
