package com.garmerio.android.entity.live;

/**
 * 红包领取 response 实体类
 */
public class Entity_RedPacketWrap {
}
