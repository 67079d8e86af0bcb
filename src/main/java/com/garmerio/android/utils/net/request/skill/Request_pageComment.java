/*
 * Request entity for one page of comments on a user skill. It sends userSkillId and the page
 * number _current to the userSkill/pageComment path.
 */
package com.garmerio.android.utils.net.request.skill;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_pageComment extends IRequestEntity  {
    @Override
    public String getRequestUrl()
    {
        return INetUtil.getRequestUrl("userSkill/pageComment");
    }
    /**
     * The page number is passed through unchanged, with no range check.
     */
    public Request_pageComment(String userSkillId,int _current){
        this.userSkillId=userSkillId;
        this._current=_current;
    }
    /**
     *技能ID
     */
    @RequestParam
    public String userSkillId;
    /**
     *页码
     */
    @RequestParam
    public int _current;

}
