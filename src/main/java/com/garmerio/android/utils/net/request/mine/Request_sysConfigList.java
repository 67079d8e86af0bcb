package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 系统配置列表信息
 */
public class Request_sysConfigList extends IRequestEntity {
    /**
     * There is no constructor, so type stays null until assigned, even though the listed key is
     * required.
     */
    @RequestParam
    public String type;// 必传字段 key（账户基本类型：1 账户充值类型：2  用户积极度：3 所属地区：4 所属产品：5 头像认证支付：6 资金账户明细：7 积分账户明细：8 技能标签：9 所属技能：10 价格计价方式：11 个性时间标签：12 个性地点标签：13 性别：14 额外技能：15 打赏：16 网红认证示例：17 网红认证审核不通过：18 摄影公告：19）

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("sysConfig/list");
    }
}
