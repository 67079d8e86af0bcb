/*
 * Holds route paths as constants, each with two segments: a group (mine or pay) and then a screen
 * name.
 */
package com.garmerio.android.config;

public class Module {

    public static final String VIPCenter = "/mine/VipCenter";     //vip中心
    public static final String VIPTypeList = "/mine/VIPTypeList";     //vip类型

    /**
     * All three decoration routes share the mine group with the VIP routes.
     */
    public static final String DecorateTypeList = "/mine/DecorateTypeList";     //装饰列表
    public static final String DecorateTypeDetail = "/mine/DecorateTypeDetail";     //装饰内容详情
    public static final String DecorateMy = "/mine/DecorateMy"; //我的装饰


    public static final String ChooseBankList = "/pay/ChooseBankList";          //选择充值银行列表

}
