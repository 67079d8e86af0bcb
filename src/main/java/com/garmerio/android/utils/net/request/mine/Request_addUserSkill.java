/*
 * Collects the fields of a user skill for userSkill/add, including descriptions, a proof image, an
 * area, a product ID, a pricing unit and a price. The class declares no constructor, so every
 * field starts null and the caller assigns the public fields directly.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 增加用户技能
 */
public class Request_addUserSkill extends IRequestEntity {
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("userSkill/add");
    }

    @RequestParam
    public String id;
    @RequestParam
    public String levelDesc;  //  等级描述
    @RequestParam
    public String voiceDesc;  //  录音描述
    @RequestParam
    public String imgUrl;  //  资质证明
    @RequestParam
    public String positionDesc;  //  喜欢的位置描述
    @RequestParam
    public String timeDesc;  //  喜欢的时间描述
    @RequestParam
    public String locationDesc;  //  喜欢的地点描述
    @RequestParam
    public String areaName;  //  所在地区
    @RequestParam
    public String labelDesc;  //  描述
    @RequestParam
    public String introductionDesc;  //  介绍
    @RequestParam
    public String industryLeafId;  //  产品ID
    @RequestParam
    public String unit;  //  计价方式
    /**
     * price is held as a String, not a number, so this class does no numeric parsing or range
     * check on it.
     */
    @RequestParam
    public String price;  //  价格
}
