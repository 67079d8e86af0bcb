/*
 * Paged skill-comment request: userSkillId is sent when non-null, and _current is always sent,
 * both under their field names.
 */
package com.garmerio.android.utils.net.request.dynamic;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 技能评论列表
 */
public class Request_skill_pageComment extends IRequestEntity {
    /**
     * @param userSkillId 技能Id
     * @param _current 页码
     */
    public Request_skill_pageComment(String userSkillId, int _current) {
        this.userSkillId = userSkillId;
        this._current = _current;
    }

    @RequestParam
    public  String userSkillId;// 	技能id (查询用)
    @RequestParam
    public  int _current;///当前页(查询用)

    /**
     * Resolves to the root URL plus "/userSkill/pageComment" and uses the inherited post type.
     */
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("userSkill/pageComment");
    }
}
