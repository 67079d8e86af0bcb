/*
 * Carries two separate Entity_UserCenter lists, attentList and recommendUserList, without a paging
 * base class; each setter stores the given reference as is.
 */
package com.garmerio.android.entity.home;

import com.garmerio.android.common.entity.Entity_UserCenter;

import java.util.List;

public class Entity_Attention_And_Recommend {
    private List<Entity_UserCenter> attentList;

    public List<Entity_UserCenter> getAttentList() {
        return attentList;
    }

    public void setAttentList(List<Entity_UserCenter> attentList) {
        this.attentList = attentList;
    }

    public List<Entity_UserCenter> getRecommendUserList() {
        return recommendUserList;
    }

    public void setRecommendUserList(List<Entity_UserCenter> recommendUserList) {
        this.recommendUserList = recommendUserList;
    }

    /**
     * Declared after its accessors but is an ordinary field; it stays null until
     * setRecommendUserList is called.
     */
    private List<Entity_UserCenter> recommendUserList;
}
