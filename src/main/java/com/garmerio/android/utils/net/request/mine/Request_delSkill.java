/*
 * Removes a skill through /userSkill/del, identified by userSkillId.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 删除技能
 */
public class Request_delSkill extends IRequestEntity {
    @RequestParam
    public String userSkillId;

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("/userSkill/del");
    }

    /**
     * The parameter is named skillId but is stored in the field userSkillId.
     */
    public Request_delSkill(String skillId) {
        this.userSkillId = skillId;
    }
}
