// One reward (gift) given to a dynamic, for its reward list.
package com.garmerio.android.entity.dynamic;

import com.garmerio.android.common.base.BaseModel;

/**
 * 打赏记录: who (BaseModel avatar fields, nickName, userMemberLevel), which gift, when.
 */
public class EntityReward extends BaseModel {

    private String userId;
    private String nickName;
    private String userMemberLevel;
    private String giftName;
    private String create_time;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserMemberLevel() {
        return userMemberLevel;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getCreate_time() {
        return create_time;
    }

}
