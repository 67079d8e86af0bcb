/*
 * Keeps Entity_Decorate items in two separate lists, buyList and vipList, each behind a plain
 * getter and setter. Both lists are held by reference, and nothing stops one item from appearing
 * in both.
 */
package com.garmerio.android.entity.mine;

import java.util.List;

public class Entity_DecorateList {

    private List<Entity_Decorate> buyList;
    private List<Entity_Decorate> vipList;

    public List<Entity_Decorate> getBuyList() {
        return buyList;
    }

    public void setBuyList(List<Entity_Decorate> buyList) {
        this.buyList = buyList;
    }

    public List<Entity_Decorate> getVipList() {
        return vipList;
    }

    public void setVipList(List<Entity_Decorate> vipList) {
        this.vipList = vipList;
    }
}
