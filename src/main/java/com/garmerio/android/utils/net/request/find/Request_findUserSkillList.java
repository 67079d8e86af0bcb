/*
 * Paged, filterable query for user skill entries. The constructor sets the required industry leaf
 * id and the page number. Every other RequestParam filter starts unset, and callers assign those
 * public fields directly.
 */
package com.garmerio.android.utils.net.request.find;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_findUserSkillList extends IRequestEntity {

    @RequestParam
    public String industryLeafId;
    @RequestParam
    public String levelDesc; //等级的结束id
    @RequestParam
    public int _current; //当前页 是第几页
    @RequestParam
    public String locationDesc;//通过男女那个确定，其他人地区不能选择
    @RequestParam
    public String labelDesc; // 标签
    @RequestParam
    public String price;
    @RequestParam
    public String areaName;
    @RequestParam
    public String positionDesc; //按照距离如何排序传1
    @RequestParam
    public String sortNum; //按照距离 1为就近，2 为最远
    @RequestParam
    public String sex;

    //请求地址
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("userSkill/pageData");
    }

    /**
     * Only these two values are set here. Each String filter stays null until assigned, while
     * _current is a primitive int and so always holds a value.
     */
    public Request_findUserSkillList(String industryLeafId,  int _current) {
        this.industryLeafId = industryLeafId;
        this._current = _current;
    }
}
