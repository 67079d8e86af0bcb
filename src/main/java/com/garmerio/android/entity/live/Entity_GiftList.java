/*
 * Groups three independent lists of Entity_Gift: giftList, fansGroupGiftList and giftBagList. Each
 * has its own getter and setter storing the reference directly, and none is initialised, so each
 * reads null until set.
 */
package com.garmerio.android.entity.live;

import com.garmerio.android.entity.dynamic.Entity_Gift;

import java.util.List;

public class Entity_GiftList {
    private List<Entity_Gift> giftList;//礼物列表
    private List<Entity_Gift> fansGroupGiftList;//守护愿望清单
    private List<Entity_Gift> giftBagList;//我的礼物包

    /**
     * Returns the stored list itself, so callers share it and can modify it.
     */
    public List<Entity_Gift> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<Entity_Gift> giftList) {
        this.giftList = giftList;
    }

    public List<Entity_Gift> getFansGroupGiftList() {
        return fansGroupGiftList;
    }

    public void setFansGroupGiftList(List<Entity_Gift> fansGroupGiftList) {
        this.fansGroupGiftList = fansGroupGiftList;
    }

    public List<Entity_Gift> getGiftBagList() {
        return giftBagList;
    }

    public void setGiftBagList(List<Entity_Gift> giftBagList) {
        this.giftBagList = giftBagList;
    }
}
