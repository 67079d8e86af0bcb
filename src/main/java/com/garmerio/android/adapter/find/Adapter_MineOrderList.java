/*
 * Renders Entity_Order rows for an order list seen from either side of a trade. The isBuyer flag,
 * changed through setBuyer, decides whether the counterpart shown is the seller or the buyer and
 * whether the pay button may appear. convert fills the game icon, the nickname, the game name and
 * a line with reservation time, price and quantity. It shows a total and the pay button only for
 * certain statuses, then maps the status code to a Chinese label. The contact, pay and comment
 * views are registered as child click views, so the host screen handles those actions.
 */
package com.garmerio.android.adapter.find;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.mine.order.Entity_Order;
import com.garmerio.android.utils.ArithmeticUtils;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

/**
 * 我的订单列表适配器
 */
public class Adapter_MineOrderList extends BaseQuickAdapter<Entity_Order, BaseViewHolder> {

    protected Context context;
    /**
     * Defaults to true, so a newly created adapter shows the seller's details until
     * setBuyer(false) is called.
     */
    protected boolean isBuyer = true;


    public Adapter_MineOrderList(List<Entity_Order> data, Context context) {
        super(R.layout.adapter_order_list, data);
        this.context = context;
        // Taps on these three ids in any row reach the OnItemChildClickListener that the hosting
        // screen sets on this adapter.
        addChildClickViewIds(R.id.tv_Contact, R.id.tv_ToPay, R.id.tv_ToComment);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Order item) {
        int adapterPosition = helper.getAdapterPosition();//当前item的position

        String orderStatus = item.getOrderStatus();
        ImageView iv_HeadPic = helper.getView(R.id.iv_HeadPic);
        TextView tv_Contact = helper.getView(R.id.tv_Contact);

        ImageView iv_TyoeIcon = helper.getView(R.id.iv_TyoeIcon);
        GlideUtil.setImgByUrl(iv_TyoeIcon, item.getIndustryLeafPic());
        // With isBuyer true the row uses the seller's portrait and nickname; with false it uses
        // the buyer's.
        String Url = isBuyer ? item.getSellerHeadPortrait() : item.getBuyerHeadPortrait();
        GlideUtil.setImgByUrl(iv_HeadPic, Url);

        // Visibility follows the status. tv_ToPay shows only when the status is paying and isBuyer
        // is true, so paying with isBuyer false hides it. tv_Total shows only for toReceive, where
        // it holds price times quantity from ArithmeticUtils.mul at scale 2. The quantity itself
        // goes through mul with "1" at scale 0.
        BaseViewHolder holder = helper.setText(R.id.tv_NickName, (isBuyer ?
                item.getSellerNickName() : item.getBuyerNickName()) + "  >")
                .setText(R.id.tv_GameName, item.getIndustryLeafName())
                .setText(R.id.tv_Desc, item.getReserveTime() + "  " +
                        item.getSkillPrice() + item.getSkillUnit() +
                        " x" + ArithmeticUtils.mul(item.getSkillNum(), "1", 0))
                .setText(R.id.tv_Total, "toReceive".equals(orderStatus) ? "总计 " +
                        ArithmeticUtils.mul(item.getSkillPrice(), item.getSkillNum(), 2) : "")
                .setGone(R.id.tv_ToPay, !("paying".equals(orderStatus) && isBuyer))
                .setGone(R.id.tv_Total, !"toReceive".equals(orderStatus));
        iv_HeadPic.setVisibility(View.GONE);
        tv_Contact.setVisibility(View.GONE);
        /**
         * toReceive 待接单
         * toServer 待服务
         * going  服务中
         * sevaluate 待评价
         * completed 已完成
         * canceled 已取消
         * applyRefund 申请退款中
         * refundSucess 退款成功
         * afterSale 售后服务
         * paying 待付款
         */
        if (orderStatus == null) {
            // A null status gets an empty label and returns before the switch, because switching
            // on a null String throws NullPointerException.
            helper.setText(R.id.tv_OrderStatus, "");
            return;
        }
        // Matching is exact and case-sensitive. A code that matches no case leaves tv_OrderStatus
        // as it was, so a recycled row keeps the label of the order it showed before.
        switch (orderStatus) {
            case "toReceive":
                helper.setText(R.id.tv_OrderStatus, "待接单");
                break;
            case "paying":
                helper.setText(R.id.tv_OrderStatus, "待付款");
                break;
            case "toServer":
                helper.setText(R.id.tv_OrderStatus, "待服务");
                break;
            case "going":
                helper.setText(R.id.tv_OrderStatus, "服务中");
                break;
            case "sevaluate":
                helper.setText(R.id.tv_OrderStatus, "待评价");
                break;
            case "completed":
                helper.setText(R.id.tv_OrderStatus, "已完成");
                break;
            case "canceled":
                helper.setText(R.id.tv_OrderStatus, "已取消");
                break;
            case "applyRefund":
                helper.setText(R.id.tv_OrderStatus, "申请退款中");
                break;
            case "refundSucess":
                helper.setText(R.id.tv_OrderStatus, "退款成功");
                break;
            case "afterSale":
                helper.setText(R.id.tv_OrderStatus, "售后服务");
                break;
        }

    }

    public boolean isBuyer() {
        return isBuyer;
    }

    /**
     * Rows already on screen keep the old side until they are bound again, because isBuyer is read
     * only inside convert.
     */
    public void setBuyer(boolean buyer) {
        isBuyer = buyer;
    }
}
