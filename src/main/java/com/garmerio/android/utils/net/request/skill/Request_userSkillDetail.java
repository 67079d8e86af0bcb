/*
 * Request entity that sends one userSkillId parameter to the userSkill/detail path to fetch a
 * skill's details.
 */
package com.garmerio.android.utils.net.request.skill;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_userSkillDetail extends IRequestEntity {
    @Override
    public String getRequestUrl()
    {
        return INetUtil.getRequestUrl("userSkill/detail");
    }
    @RequestParam
    public String userSkillId;
    /**
     * The id is the only parameter, set here.
     */
    public Request_userSkillDetail(String userSkillId){
        this.userSkillId=userSkillId;
    }
}
