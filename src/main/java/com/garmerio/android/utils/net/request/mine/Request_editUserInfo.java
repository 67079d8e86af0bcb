/*
 * Holds the editable profile fields for userCenter/editUserInfo, from avatar and authentication
 * media to nickname, school and age. The class declares no constructor, so every field starts null
 * and the caller sets type and the fields to change.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 编辑用户信息
 */
public class Request_editUserInfo extends IRequestEntity {
    @RequestParam
    public String type;
    @RequestParam
    public String headPortrait;
    @RequestParam
    public String imageAuthentication;
    @RequestParam
    public String videoAuthentication;
    @RequestParam
    public String voiceAuthentication;
    @RequestParam
    public String nickName;
    @RequestParam
    public String personalSignature;
    @RequestParam
    public String profession;
    @RequestParam
    public String school;
    @RequestParam
    public String hobby;
    @RequestParam
    public String constellation;
    @RequestParam
    public String introduction;
    @RequestParam
    public String areaName;
    @RequestParam
    public String sex;
    /**
     * sex and age are Strings, so a value such as "18" is kept as text with no numeric check in
     * this class.
     */
    @RequestParam
    public String age;
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("userCenter/editUserInfo");
    }
}
