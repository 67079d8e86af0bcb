// One like of a dynamic, for its like list.
package com.garmerio.android.entity.dynamic;

import com.garmerio.android.common.base.BaseModel;

/**
 * 点赞记录
 */
public class Entity_ZanItem extends BaseModel {

    /**
     * No setters: these fields are filled only from outside, by reflection, and stay null when
     * absent.
     */
    private String userId;
    private String nickName;
    private String memberLevel;
    /**
     * A time kept as text; its format is not checked here.
     */
    private String create_time;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getCreate_time() {
        return create_time;
    }

}
