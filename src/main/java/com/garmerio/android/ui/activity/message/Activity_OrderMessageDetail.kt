/*
 * Shows the details of the order that a message points to. open() puts the message in the intent
 * under "data", and initData reads it back before it calls fetchOrderDetail, which needs msg to be
 * set. The order is requested by the message's sourceId through OkGoUtil, and a successful
 * response with data goes to setData, which fills the views. The status code picks the status
 * label.
 */
package com.garmerio.android.ui.activity.message

import android.content.Context
import android.content.Intent
import android.view.View
import com.garmerio.android.R
import com.garmerio.android.base.BaseActivity
import com.garmerio.android.entity.Entity_Message.Entity_Msg
import com.garmerio.android.entity.mine.order.Entity_Order
import com.garmerio.android.utils.glide.GlideUtil
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.base.IRequestEntity
import com.garmerio.android.utils.net.request.mine.Request_orderDetail
import com.garmerio.android.utils.net.response.OnNetResponseListener
import com.garmerio.android.view.toolbar.MyToolBar
import com.garmerio.android.view.toolbar.OnToolBarListener
import kotlinx.android.synthetic.main.activity_order_message_detail.*

/**
 * 订单消息详情
 */
class Activity_OrderMessageDetail : BaseActivity(), OnToolBarListener{
    // Selects which party's nickname setData shows; it can be read from outside the class but only
    // set inside it.
    var isBuyer = false
        private set
    private var msg:Entity_Msg?=null
    protected var entity_order: Entity_Order? = null
    override fun initData() {
        // The "data" extra must hold an Entity_Msg, because the non-null cast throws when it is
        // missing or null.
        msg = intent.getSerializableExtra("data") as Entity_Msg
        fetchOrderDetail()
    }

    private fun fetchOrderDetail() {
        // sourceId is used as the order identifier for the detail request.
        val plan: IRequestEntity = Request_orderDetail(msg!!.sourceId)
        OkGoUtil.getInstance().sendRequest(Entity_Order::class.java, plan, object : OnNetResponseListener<Entity_Order?> {
            override fun onResponseSucess(isSucess: Boolean, code: Int, msg: String?, data: Entity_Order?) {
                // The views change only when the request succeeds and returns data; a successful
                // call with null data leaves the screen as it is.
                if (isSucess && data != null) {
                    setData(data)
                }
            }

            override fun onResponseFail(code: Int, msg: String?) {
                // Any transport failure gives the same fixed message, whatever the code or msg.
                Toa("获取数据失败")
            }
        });
    }

    private fun setData(data: Entity_Order) {
        tv_order_date.text = data.skillPrice
        // This joins unit and count with a literal "x", so a unit "A" and count 3 become "Ax3".
        tv_order_unit.text = "${data.skillUnit}x${data.skillNum}"
        tv_total_price.text = data.totalPrice
        tv_order_id.text = data.orderNum
        tv_service_time.text = data.reserveTime
        tv_order_create_time.text = data.create_time
        // Shows the other party: the seller when isBuyer is true, otherwise the buyer.
        tv_user_nickname.text = if (isBuyer) data.sellerNickName else data.buyerNickName
        GlideUtil.setImgByUrl(order_pic,data.industryLeafPic)
        // A status that matches no branch leaves the label as the layout defines it. Only the
        // first two branches set the selected state and visibility; the rest change only the text.
        when (data.orderStatus) {
            "toReceive" -> {
                tv_order_status.text = "待接单"
                tv_order_status.isSelected = false
                tv_order_status.visibility = View.VISIBLE
            }
            "toServer" -> {
                tv_order_status.text = "待服务"
                tv_order_status.isSelected = true
                tv_order_status.visibility = View.VISIBLE
            }
            "sevaluate" -> tv_order_status.text = "待评价"
            "applyRefund" -> tv_order_status.text = "申请退款中"
            "refundSucess" -> tv_order_status.text = "退款成功"
            "completed" -> tv_order_status.text = "已完成"
            "canceled" -> tv_order_status.text = "已取消"
            "paying" -> tv_order_status.text = "待付款"
        }
    }

    override fun bindEvent() {
        super.bindEvent()
        val myToolBar = findViewById<MyToolBar>(R.id.myToolBar)
        myToolBar.setOnToolBarListener(this)
    }

    override fun onLeftEvent(view: View) {
        finish()
    }

    override fun onRightEvent(view: View, isRight: Boolean) {
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_order_message_detail
    }

    companion object {
        @JvmStatic
        fun open(context: Context, msg : Entity_Msg?){
            val intent = Intent(context,Activity_OrderMessageDetail::class.java)
            // The key has to match the one initData reads.
            intent.putExtra("data",msg)
            context.startActivity(intent)
        }
    }
}
