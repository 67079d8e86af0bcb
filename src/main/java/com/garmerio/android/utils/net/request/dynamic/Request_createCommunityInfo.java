/*
 * Publishing request with no constructor: every field starts null and is sent only if assigned.
 * lat and lng travel as strings, not numbers.
 */
package com.garmerio.android.utils.net.request.dynamic;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_createCommunityInfo extends IRequestEntity {
    @RequestParam
    public String title; //	标题
    @RequestParam
    public String img;    //	封面图(发布单个图文时需要传)
    @RequestParam
    public String address;  //	地址(发布图文时需要传)
    @RequestParam
    public String lat;
    @RequestParam
    public String lng;
    /**
     * Kept as a String, so putParams sends it as text rather than an Integer.
     */
    @RequestParam
    public String showType;// 	显示类型 0-全部可见，1-关注可见，2-隐身
    @RequestParam
    public String content;  //	内容
    @RequestParam
    public String topicInfoId; //	专题id
    @RequestParam
    public String communityInfoId; //id

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("communityInfo/createCommunityInfo");
    }
}
