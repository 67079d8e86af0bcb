/*
 * Shows one order to the signed-in user, either as buyer or seller, and sends the order actions
 * the current status allows. initData takes the order, or just its id, from the Intent. bindEvent
 * fetches the full order, and the reply replaces entity_order before initOrder renders it.
 * initOrder also sets isBuyer, which decides which buttons show and who the chat partner is. Each
 * action request posts EventBusCode(105) on success, and most then close the screen; the comment
 * card is loaded for completed orders on resume and after the comment screen returns.
 */
package com.garmerio.android.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.entity.dynamic.Entity_CommentItem;
import com.garmerio.android.entity.mine.order.Entity_Order;
import com.garmerio.android.entity.order.Entity_CreateOrder;
import com.garmerio.android.ui.dialog.ServiceNoticeDialog;
import com.garmerio.android.ui.dialog.ServiceSucessDialog;
import com.garmerio.android.ui.im.IMManager;
import com.garmerio.android.ui.popwindows.skill_detail.Pop_PayInfo;
import com.garmerio.android.utils.ArithmeticUtils;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.Request_AgreeRefundOrder;
import com.garmerio.android.utils.net.request.mine.Request_cancelOrder;
import com.garmerio.android.utils.net.request.mine.Request_endOrder;
import com.garmerio.android.utils.net.request.mine.Request_orderCommentDetail;
import com.garmerio.android.utils.net.request.mine.Request_orderDetail;
import com.garmerio.android.utils.net.request.mine.Request_receiveOrder;
import com.garmerio.android.utils.net.request.mine.Request_rejectRefundOrder;
import com.garmerio.android.utils.net.request.mine.Request_startService;
import com.garmerio.android.utils.net.request.order.Request_balancepay;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class Activity_OrderDetail extends BaseActivity implements OnToolBarListener, Pop_PayInfo.OnPayInfoListener {

    @BindView(R.id.riv_SkillHead)
    RoundedImageView riv_SkillHead;

    @BindView(R.id.tv_NickName)
    TextView tv_NickName;

    @BindView(R.id.tv_SkillName)
    TextView tv_SkillName;

    @BindView(R.id.tv_Prive)
    TextView tv_Prive;

    @BindView(R.id.tv_OrderTime)
    TextView tv_OrderTime;

    @BindView(R.id.tv_OrderNo)
    TextView tv_OrderNo;

    @BindView(R.id.tv_OrderCreateTime)
    TextView tv_OrderCreateTime;

    @BindView(R.id.tv_Total)
    TextView tv_Total;

    @BindView(R.id.ll_action)
    LinearLayout ll_action;

    @BindView(R.id.tv_CancleOrder)
    TextView tv_CancleOrder;

    @BindView(R.id.tv_ToPay)
    TextView tv_ToPay;

    @BindView(R.id.tv_ToService)
    TextView tv_ToService;

    @BindView(R.id.tv_ToSureService)
    TextView tv_ToSureService;

    @BindView(R.id.toolbar)
    MyToolBar myToolBar;

    @BindView(R.id.tv_OrderStatus)
    TextView tv_OrderStatus;
    @BindView(R.id.tv_refund)
    TextView tv_Refund;

    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_HeadPic)
    ImageView iv_HeadPic;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.tv_coupon_money)
    TextView couponMoney;

    @BindView(R.id.tv_start_service)
    TextView startService;


    @BindView(R.id.comment_layout)
    CardView comment_layout;
    @BindView(R.id.et_Content)
    TextView et_Content;
    @BindView(R.id.tv_comment_time)
    TextView tv_comment_time;
    @BindView(R.id.rb_PayValue)
    RatingBar rb_PayValue;
    @BindView(R.id.tv_agree_refund)
    TextView agreeRefund;
    @BindView(R.id.tv_reject_refund)
    TextView rejectRefund;


    /**
     * Holds the order being shown and is shared by every request method, which all send its id. It
     * starts as the Intent's copy, or an id-only shell, and the detail reply replaces it
     * wholesale.
     */
    protected Entity_Order entity_order;
    private String id;
    /**
     * Created on the first successful end-service reply and reused for later ones; it is built
     * with this activity as both arguments.
     */
    protected ServiceSucessDialog serviceSucessDialog;

    protected ServiceNoticeDialog serviceNoticeDialog;

    /**
     * Built lazily on the first pay click; it is reused, so its listener is set only once.
     */
    protected Pop_PayInfo pop_payInfo;

    /**
     * Computed in initOrder by comparing the order's buyer id with the current user's uid. It
     * stays false until the detail reply has been rendered.
     */
    protected boolean isBuyer;

    /**
     * When true, initOrder leaves the action bar's visibility untouched, since it only ever sets
     * that bar visible.
     */
    private boolean fromMessageList; //这个参数特殊，数据又消息列表过来的

    /**
     * Opens the screen with a serialized order. The order must be Serializable, or the cast throws
     * before the Intent is sent.
     */
    public static void open(Context context, Entity_Order entity_order, boolean isBuyer) {
        Intent intent = new Intent(context, Activity_OrderDetail.class);
        intent.putExtra("entity_order", (Serializable) entity_order);
        intent.putExtra("isBuyer", isBuyer);
        context.startActivity(intent);
    }

    /**
     * Variant used from the message list: it sets the fromMessageList extra, which keeps initOrder
     * from showing the action bar.
     */
    public static void open(Context context, Entity_Order entity_order) {
        Intent intent = new Intent(context, Activity_OrderDetail.class);
        intent.putExtra("entity_order", (Serializable) entity_order);
        intent.putExtra("fromMessageList", true);
        context.startActivity(intent);
    }


    @Override
    public void initData() {
        fromMessageList = getIntent().getBooleanExtra("fromMessageList", false);
        entity_order = (Entity_Order) getIntent().getSerializableExtra("entity_order");
        id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            entity_order = new Entity_Order();
            entity_order.setId(id);
        }
    }

    @Override
    protected void onResume() {
        // The status checked here is whatever entity_order holds at that moment, which is the
        // Intent's copy until the detail reply replaces it. After commenting, the local status is
        // not "completed", so onActivityResult does the fetch instead.
        super.onResume();
        if (TextUtils.equals(entity_order.getOrderStatus(), "completed")) {
            orderCommentDetailReq();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_detail;
    }

    @OnClick({R.id.tv_CancleOrder, R.id.tv_ToPay, R.id.tv_ToService, R.id.tv_ToSureService, R.id.tv_refund, R.id.tv_comment,R.id.tv_start_chat,R.id.tv_start_service,R.id.tv_agree_refund,R.id.tv_reject_refund})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_CancleOrder:
                cancleorderReq();
                break;
            case R.id.tv_ToPay:
                //创建Pop
                if (entity_order != null) {
                    if (pop_payInfo == null) {
                        pop_payInfo = new Pop_PayInfo(this);
                        pop_payInfo.setOnPayInfoListener(this);
                    }
                    Entity_CreateOrder entity_CreateOrder = new Entity_CreateOrder();
                    entity_CreateOrder.setOutTradeNo(entity_order.getOutTradeNum());
                    // With a coupon the pop gets the balance deduction, as on the total line. The
                    // balance payment itself sends only the out-trade number.
                    entity_CreateOrder.setTotalMoney(entity_order.getUserCouponId() != 0 ? entity_order.getBalanceDeduction() : entity_order.getTotalPrice());
                    pop_payInfo.initPayInfo(entity_CreateOrder);
                    pop_payInfo.show();
                }
                break;
            case R.id.tv_ToService:
                receiveOrderReq();
                break;
            case R.id.tv_ToSureService:
                endOrderReq();
                break;
            case R.id.tv_refund:
                cancleorderReq();
                break;
            case R.id.tv_comment:
                // Request code 123 is what onActivityResult checks to refresh the comment area
                // when this screen returns RESULT_OK.
                Intent intent = new Intent(this, Activity_CommentOrder.class);
                intent.putExtra("entity_order", (Serializable) entity_order);
                startActivityForResult(intent, 123);
                break;
            case R.id.tv_start_chat:
                //开始聊天
                IMManager.startPrivateChat(this, isBuyer ? entity_order.getSellerId() : entity_order.getBuyerId(), isBuyer ? entity_order.getSellerNickName() : entity_order.getBuyerNickName(), entity_order.getSkillId());
                break;
            case R.id.tv_start_service:
                //开始服务
                startService();
                break;
            case R.id.tv_agree_refund:
                //同意退款
                agreeRefundOrderReq();
                break;
            case R.id.tv_reject_refund:
                //拒绝退款
                rejectRefundOrderReq();
                break;
        }
    }

    /**
     * Renders entity_order and resets which action buttons show. It runs after every successful
     * detail reply, so it resets the refund and refund-decision buttons to hidden before the
     * status switch shows them again.
     */
    private void initOrder() {
        if (entity_order != null) {
            // With a coupon (non-zero user coupon id), the coupon row is shown and the total line
            // shows the balance deduction instead of the total price. The pay pop repeats the same
            // choice.
            if (entity_order.getUserCouponId() != 0) {
                ll_coupon.setVisibility(View.VISIBLE);
                couponMoney.setText(entity_order.getCouponMoney());
                tv_Total.setText(entity_order.getBalanceDeduction());
            } else {
                tv_Total.setText(entity_order.getTotalPrice());
            }
            isBuyer = TextUtils.equals(entity_order.getBuyerId(), UserInstance.getInstance().getUid());
            String status = entity_order.getOrderStatus();
            GlideUtil.setImgByUrl(riv_SkillHead, entity_order.getIndustryLeafPic());
            //买家显示卖家的
            GlideUtil.setImgByUrl(iv_HeadPic, !isBuyer ? entity_order.getBuyerHeadPortrait() : entity_order.getSellerHeadPortrait());
            tv_NickName.setText((isBuyer ? entity_order.getSellerNickName() : entity_order.getBuyerNickName()) + "  >");
            tv_SkillName.setText(entity_order.getIndustryLeafName());
            tv_Prive.setText(entity_order.getSkillPrice() + entity_order.getSkillUnit() + " x" + ArithmeticUtils.mul(entity_order.getSkillNum(), "1", 0));
            // Rules for the fixed buttons. A buyer sees cancel and pay while "paying" and
            // confirm-service while "going". A seller sees accept only while "toReceive". For
            // example, a seller viewing a "paying" order sees none of them.
            tv_CancleOrder.setVisibility(isBuyer && "paying".equals(status) ? View.VISIBLE : View.GONE);
            tv_ToPay.setVisibility(isBuyer && "paying".equals(status) ? View.VISIBLE : View.GONE);
            tv_ToSureService.setVisibility(isBuyer && "going".equals(status) ? View.VISIBLE : View.GONE);
            tv_ToService.setVisibility(!isBuyer && "toReceive".equals(status) ? View.VISIBLE : View.GONE);
            tv_OrderTime.setText(entity_order.getReserveTime());
            tv_OrderNo.setText(entity_order.getOrderNum());
            tv_OrderCreateTime.setText(entity_order.getCreate_time());
            // The comment button is only for the buyer while the status is "sevaluate".
            tvComment.setVisibility("sevaluate".equals(status) && isBuyer ? View.VISIBLE : View.GONE);
            tv_Refund.setVisibility(View.GONE);
            rejectRefund.setVisibility(View.GONE);
            agreeRefund.setVisibility(View.GONE);
            // A null status clears the label. A status none of the cases list leaves the label as
            // the layout had it, with no extra buttons.
            if (status == null){
                tv_OrderStatus.setText("");
            }else {
                switch (status) {
                    case "paying":
                        tv_OrderStatus.setText("待付款");
                        break;
                    case "canceled":
                        tv_OrderStatus.setText("已取消");
                        break;
                    // While "toReceive", the buyer gets the refund button in the unselected state;
                    // while "toServer", it is shown selected. Both send the cancel request.
                    case "toReceive":
                        tv_OrderStatus.setText("待接单");
                        if (isBuyer) {
                            //买家显示
                            tv_Refund.setSelected(false);
                            tv_Refund.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "toServer":
                        tv_OrderStatus.setText("待服务");
                        if (isBuyer) {
                            //买家显示
                            tv_Refund.setSelected(true);
                            tv_Refund.setVisibility(View.VISIBLE);
                            startService.setVisibility(View.GONE);
                        } else {
                            startService.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "going":
                        if (isBuyer) {
                            tv_Refund.setVisibility(View.GONE);
                            startService.setVisibility(View.GONE);
                            tv_OrderStatus.setText("服务中");
                        }else {
                            tv_Refund.setVisibility(View.GONE);
                            startService.setVisibility(View.GONE);
                            tv_OrderStatus.setText("服务中");
                        }
                        break;
                    case "refundSucess":
                        tv_OrderStatus.setText("退款成功");
                        break;
                    case "sevaluate":
                        tv_OrderStatus.setText("待评价");
                        break;
                    case "afterSale":
                        tv_OrderStatus.setText("售后服务");
                        break;
                    case "completed":
                        tv_OrderStatus.setText("已完成");
                        break;
                    // During a refund request, only the seller gets the agree and reject buttons.
                    // Both are hidden above for every other status.
                    case "applyRefund":
                        tv_OrderStatus.setText("申请退款中");
                        if (!isBuyer) {
                            //卖家显示
                            rejectRefund.setVisibility(View.VISIBLE);
                            agreeRefund.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
            // There is no else branch: when opened from the message list, the bar keeps the
            // visibility it had from the layout.
            if (!fromMessageList)
            ll_action.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
        // The detail fetch starts once the toolbar listener is attached. Until it answers,
        // entity_order is only what the Intent carried.
        orderDetailReq();
    }

    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isRight) {
    }

    /**
     * On a successful reply with data, the server's order replaces the local one and the screen is
     * re-rendered. A reply without success or without data changes nothing and shows no message.
     */
    private void orderDetailReq() {
        Request_orderDetail request_orderDetail = new Request_orderDetail(entity_order.getId());
        OkGoUtil.getInstance().sendRequest(Entity_Order.class, request_orderDetail, new OnNetResponseListener<Entity_Order>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Order data) {
                if (isSucess && data != null) {
                    entity_order = data;
                    initOrder();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    private void orderCommentDetailReq() {
        // The touch listener consumes every touch, so the rating bar only displays the stored
        // score and cannot be changed by the user.
        rb_PayValue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        Request_orderCommentDetail request_orderDetail = new Request_orderCommentDetail(entity_order.getId());
        OkGoUtil.getInstance().sendRequest(Entity_CommentItem.class, request_orderDetail, new OnNetResponseListener<Entity_CommentItem>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_CommentItem data) {
                if (isSucess && data != null) {
                    comment_layout.setVisibility(View.VISIBLE);
                    et_Content.setText(data.getContent());
                    tv_comment_time.setText(data.getCreate_time());
                    // thumbNum arrives as a string and is parsed to a float. A value parseFloat
                    // cannot read throws here.
                    rb_PayValue.setRating(Float.parseFloat(data.getThumbNum()));
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    /**
     * Seller's start-service action. On success it broadcasts code 105 and closes; on a
     * server-side failure it shows the server's message and stays open.
     */
    private void startService() {
        Request_startService request = new Request_startService(entity_order.getId());
        OkGoUtil.getInstance().sendRequest(Object.class, request, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                if (isSucess) {
                    EventBus.getDefault().post(new EventBusCode(105));
                    finish();
                }else {
                    Toa(msg);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    private void cancleorderReq() {
        Request_cancelOrder request_cancelOrder = new Request_cancelOrder(entity_order.getId());
        OkGoUtil.getInstance().sendRequest(Object.class, request_cancelOrder, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                // If the server answers but reports failure, its message is shown and the screen
                // stays open.
                if (isSucess) {
                    EventBus.getDefault().post(new EventBusCode(105));
                    finish();
                } else {
                    Toa(msg);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    /**
     * Buyer's confirm-service action. Unlike the other actions, success does not close the screen:
     * after the broadcast it shows the success dialog, created once and reused.
     */
    private void endOrderReq() {
        Request_endOrder request_endOrder = new Request_endOrder(entity_order.getId());
        OkGoUtil.getInstance().sendRequest(Object.class, request_endOrder, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                if (isSucess) {
                    EventBus.getDefault().post(new EventBusCode(105));
                    if (serviceSucessDialog == null) {
                        serviceSucessDialog = new ServiceSucessDialog(Activity_OrderDetail.this, Activity_OrderDetail.this);
                    }
                    serviceSucessDialog.show();
                } else {
                    Toa(msg);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    private void receiveOrderReq() {
        Request_receiveOrder request_receiveOrder = new Request_receiveOrder(entity_order.getId());
        OkGoUtil.getInstance().sendRequest(Object.class, request_receiveOrder, new OnNetResponseListener<Object>() {
            // The server message is toasted whether or not the accept succeeded. On success, the
            // notice dialog is shown and its title is then set to the order's reserve time.
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                Toa(msg);
                if (isSucess) {
                    EventBus.getDefault().post(new EventBusCode(105));
                    if (serviceNoticeDialog == null) {
                        serviceNoticeDialog = new ServiceNoticeDialog(Activity_OrderDetail.this, Activity_OrderDetail.this);
                    }
                    serviceNoticeDialog.show();
                    serviceNoticeDialog.setTitle("请于 "+entity_order.getReserveTime()+" 提供服务");
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    /**
     * Seller rejects a refund. The server message is always toasted; only on success does it
     * broadcast and close.
     */
    private void rejectRefundOrderReq() {
        Request_rejectRefundOrder request_rejectRefundOrder = new Request_rejectRefundOrder(entity_order.getId());
        OkGoUtil.getInstance().sendRequest(Object.class, request_rejectRefundOrder, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                Toa(msg);
                if (isSucess) {
                    EventBus.getDefault().post(new EventBusCode(105));
                    finish();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }
    /**
     * Seller agrees to a refund. It is the same pattern as the reject request: the server message
     * is always toasted.
     */
    private void agreeRefundOrderReq() {
        Request_AgreeRefundOrder request_rejectRefundOrder = new Request_AgreeRefundOrder(entity_order.getId());
        OkGoUtil.getInstance().sendRequest(Object.class, request_rejectRefundOrder, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                Toa(msg);
                if (isSucess) {
                    // After agreeing to a refund, the screen closes.
                    EventBus.getDefault().post(new EventBusCode(105));
                    finish();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    @Override
    public void onPayOrder(Entity_CreateOrder entity_createOrder) {
        balancepayOrderReq(entity_createOrder);
    }

    /**
     * A null order from the pop is ignored. The request carries the out-trade number and the fixed
     * role string "buyer". pop_payInfo is non-null here because this path starts from the pop's
     * own listener, which is set only when the pop is created.
     */
    private void balancepayOrderReq(Entity_CreateOrder entity_createOrder) {
        if (entity_createOrder == null) return;
        Request_balancepay request_balancepay = new Request_balancepay(entity_createOrder.getOutTradeNo(), "buyer");
        OkGoUtil.getInstance().sendRequest(Object.class, request_balancepay, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                // On success, the pop is dismissed before the broadcast and finish. On a
                // server-side failure, the pop stays open with the server's message shown.
                if (isSucess) {
                    pop_payInfo.dismiss();
                    EventBus.getDefault().post(new EventBusCode(105));
                    finish();
                } else {
                    Toa(msg);
                }

            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from a submitted comment, the screen updates the label and hides the comment
        // button locally instead of refetching the order. It then loads the new comment into the
        // comment card.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            tv_OrderStatus.setText("已完成");
            tvComment.setVisibility(View.GONE);
            orderCommentDetailReq();
        }
    }
}
