/*
 * Lets the buyer set up an order for one skill of another user, then pay it from balance. The
 * skill arrives as an Intent extra. initData fills the header and the local totals, and bindEvent
 * fetches the owner's skill list and the usable and unusable coupon lists. Quantity, time, skill
 * and coupon choices update the views, and the texts of those views (tv_Num, tv_Time,
 * tv_TotalPrice, et_Msg) are the state read whenever a request is built. Committing creates a
 * formal order, whose result fills a pay popup; confirming there runs the balance payment, and on
 * success the order list opens and this screen closes.
 */
package com.garmerio.android.ui.activity.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.entity.Entity_Skill;
import com.garmerio.android.entity.dynamic.Entity_Coupon;
import com.garmerio.android.entity.dynamic.Entity_CouponMoney;
import com.garmerio.android.entity.order.Entity_CreateOrder;
import com.garmerio.android.ui.activity.mine.Activity_Order;
import com.garmerio.android.ui.popwindows.order.PopWinSelectSkill;
import com.garmerio.android.ui.popwindows.skill_detail.Pop_Coupon;
import com.garmerio.android.ui.popwindows.skill_detail.Pop_PayInfo;
import com.garmerio.android.ui.popwindows.skill_detail.Pop_SelectPayType;
import com.garmerio.android.utils.ArithmeticUtils;
import com.garmerio.android.utils.DateUtil;
import com.garmerio.android.utils.L;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.login.Request_myInfo;
import com.garmerio.android.utils.net.request.order.Request_balancepay;
import com.garmerio.android.utils.net.request.order.Request_orderInfoCouponList;
import com.garmerio.android.utils.net.request.order.Request_orderInfoFormalOrder;
import com.garmerio.android.utils.net.request.order.Request_orderInfoTempOrder;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the listener for its own toolbar, the skill popup and the pay popup, so every callback
 * from those lands back in this instance.
 */
public class Activity_ConfirmOrder
        extends BaseActivity
        implements OnToolBarListener, PopWinSelectSkill.OnSelectedListener, Pop_PayInfo.OnPayInfoListener {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.tv_Num)
    TextView tv_Num;
    @BindView(R.id.tv_BuyNum)
    TextView tv_BuyNum;
    @BindView(R.id.tv_NickName)
    TextView tv_NickName;
    @BindView(R.id.tv_Price)
    TextView tv_Price;
    @BindView(R.id.tv_SkillName)
    TextView tv_SkillName;
    @BindView(R.id.tv_AllMoney)
    TextView tv_AllMoney;
    @BindView(R.id.tv_Time)
    TextView tv_Time;
    @BindView(R.id.tv_Unit)
    TextView tv_Unit;
    @BindView(R.id.tv_TotalPrice)
    TextView tv_TotalPrice;
    @BindView(R.id.tv_coupon_info)
    TextView couponInfo;
    @BindView(R.id.iv_Head)
    RoundedImageView iv_Head;
    @BindView(R.id.et_Msg)
    EditText et_Msg;
    /**
     * Popups are created lazily and then reused; the skill and pay popups get their listener only
     * when they are created inside the network callbacks.
     */
    protected PopWinSelectSkill popWinSelectSkill;
    protected Pop_Coupon pop_coupon;
    protected Pop_SelectPayType pop_selectPayType;
    protected Pop_PayInfo pop_payInfo;
    /**
     * The skill being ordered; it is set from the Intent and later replaced by onSelect. Each
     * request method returns early while it is null.
     */
    Entity_Skill entitySkill;
    /**
     * Skills of the same owner, in server order; its indices match the names handed to the skill
     * popup.
     */
    List<Entity_Skill> skillList;
    /**
     * Coupons returned with the "1" flag, which are passed to the popup as usable; notCouponList
     * holds those returned with "0", passed as unusable.
     */
    List<Entity_Coupon> couponList;
    List<Entity_Coupon> notCouponList;
    /**
     * Coupon applied to this order, or null for none; it is read by the quantity buttons and by
     * formalOrderReq, and cleared whenever the skill changes.
     */
    private Entity_Coupon entityCoupon;

    /**
     * initData reads the skill back with getSerializableExtra under the same "entitySkill" key, so
     * the entity must travel as a Serializable extra.
     */
    public static void open(Context context, Entity_Skill entity) {
        Intent intent = new Intent(context, Activity_ConfirmOrder.class);
        intent.putExtra("entitySkill", entity);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void onLeftEvent(View leftView) {
        finish();
    }

    @Override
    public void onRightEvent(View rightView, boolean isRightText) {

    }

    @Override
    public void initData() {
        entitySkill = (Entity_Skill) getIntent().getSerializableExtra("entitySkill");

        tv_NickName.setText(entitySkill.getNickName());
        GlideUtil.setImgByUrl(iv_Head, entitySkill.getHeadPortrait());
        initSkillData();
    }

    /**
     * The price label is the price followed by the unit, e.g. price 80 and unit "/h" show "80/h";
     * totals are then recomputed for the new skill.
     */
    private void initSkillData() {
        tv_Price.setText(entitySkill.getPrice() + entitySkill.getUnit());
        tv_Unit.setText(entitySkill.getUnit());
        tv_SkillName.setText(entitySkill.getIndustryLeafName());
        initTotalPrice();
    }

    /**
     * Recomputes the undiscounted total from the current quantity text and writes it to both
     * tv_AllMoney and tv_TotalPrice. It also resets tv_Time to the current minute, so every
     * quantity change or skill switch replaces a time chosen in the picker.
     */
    private void initTotalPrice() {
        String num = tv_Num.getText().toString();

        // The price and the quantity text read from tv_Num go to ArithmeticUtils.mul with 2 as the
        // third argument, and the same result string is shown in both total views.
        String totalPrice = ArithmeticUtils.mul(entitySkill.getPrice(), num, 2);
        tv_AllMoney.setText(totalPrice);

        String time = DateUtil.TimeParse(new Date(), "yyyy-MM-dd HH:mm");
        tv_Time.setText(time);

        tv_TotalPrice.setText(totalPrice);
    }

    /**
     * Fires the three list requests once the views are bound; the coupon requests send the text of
     * tv_TotalPrice, so they carry whatever total initTotalPrice has written by then.
     */
    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);

        getSkillListReq();  //获取技能列表
        getCouponListReq();
        getNotCouponListReq();

    }

    /**
     * One handler serves all six clickable views and dispatches by id; the binding class wires
     * each of them to this method.
     */
    @OnClick({R.id.ll_SelectSkill, R.id.ll_SelectTime, R.id.ll_Coupon, R.id.tv_CommitOrder, R.id.tv_Jia, R.id.tv_Jian})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_SelectSkill:
                // A null skill list means the request has not succeeded yet, so a tap retries the
                // request instead of opening the popup.
                if (skillList == null) {
                    getSkillListReq();
                } else {
                    if (popWinSelectSkill == null) {
                        popWinSelectSkill = new PopWinSelectSkill(this);
                    }
                    popWinSelectSkill.show();
                }
                break;
            case R.id.ll_SelectTime:
                showTimePick();
                break;
            case R.id.ll_Coupon:
                if (couponList == null && notCouponList != null) {
                    getCouponListReq();
                    getNotCouponListReq();
                } else {
                    if (pop_coupon == null) {
                        pop_coupon = new Pop_Coupon(this);
                    }
                    pop_coupon.show();
                }
                break;
            // hand resets tv_AllMoney to the undiscounted product, so an applied coupon is sent
            // again to get the discounted amount for the new quantity.
            case R.id.tv_Jia:
                hand(true);
                if(entityCoupon != null)
                {
                    tempOrderReq(entityCoupon);
                }
                break;
            case R.id.tv_Jian:
                hand(false);
                if(entityCoupon != null)
                {
                    tempOrderReq(entityCoupon);
                }
                break;
            // Only an empty time blocks submission; any text in tv_Time, including the default
            // that initTotalPrice writes, is sent as the service time.
            case R.id.tv_CommitOrder:
                if (TextUtils.isEmpty(tv_Time.getText().toString())) {
                    Toa("请选择服务时间");
                } else {
                    formalOrderReq();
                }
                break;
        }
    }

    /**
     * Steps the quantity by one, with a floor of 1 on decrement. From 1, minus stays at 1 and plus
     * gives 2, so tv_Num shows "2" and tv_BuyNum shows the label followed by 2; the totals are
     * then recomputed.
     */
    public void hand(boolean add) {
        // tv_Num must hold a decimal integer, otherwise Integer.valueOf throws
        // NumberFormatException.
        int num = Integer.valueOf(tv_Num.getText().toString());
        if (add) {
            num = num + 1;

        } else {
            if (num >= 2) {
                num = num - 1;
            }
        }
        tv_Num.setText(num + "");
        tv_BuyNum.setText("数量:" + tv_Num.getText().toString());
        initTotalPrice();
    }

    /**
     * Shows a date-time wheel limited to the range from now to 1 January 2050 (Calendar months
     * count from 0). A selection is formatted with the same pattern as the default time and
     * written to tv_Time.
     */
    protected void showTimePick() {
        Calendar selectedDate = Calendar.getInstance(); // 可选范围从当前时间开始
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1);
        Date selestime = new Date();
        selectedDate.setTime(selestime);
        // The six type flags choose the wheel columns; the last is off, matching the pattern
        // "yyyy-MM-dd HH:mm", which has no seconds. The picker cannot be dismissed by tapping
        // outside it.
        TimePickerView build = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time2 = DateUtil.TimeParse(date, "yyyy-MM-dd HH:mm");
                tv_Time.setText(time2);
                L.d("aaaaa", "time2=" + time2);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "：", null, null)
                .setContentTextSize(15)
                .setGravity(Gravity.CENTER)
                .isCyclic(true)
                .setSubCalSize(14)
                .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCenterLabel(true)
                .setSubmitColor(Color.parseColor("#A697B9"))
                .setCancelColor(Color.parseColor("#A697B9"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setRangDate(selectedDate, endDate)
                .setLineSpacingMultiplier(2.0f)
                .build();
        // The wheel opens on the current moment, which is also the lower bound of its range.
        build.setDate(Calendar.getInstance());
        build.show();
    }

    /**
     * 获取技能列表
     */
    private void getSkillListReq() {
        // Requests are tied to the skill's owner, so nothing is sent without a skill.
        if (entitySkill == null) {
            return;
        }

        // Asks for the "skill" section of the owner's info, and the reply is mapped to an array of
        // skills.
        Request_myInfo params = new Request_myInfo(entitySkill.getUserId(), "skill");
        OkGoUtil.getInstance().sendRequest(Entity_Skill[].class, params, new OnNetResponseListener<Entity_Skill[]>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Skill[] data) {
                if (!isSucess || data == null) {
                    return;
                }
                // Names are collected in the same order as skillList, so the index the popup
                // passes to onSelect maps straight back to an entry here.
                skillList = Arrays.asList(data);
                if (skillList == null) {
                    return;
                }
                List<String> list = new ArrayList<>();
                for (int i = 0; i < skillList.size(); i++) {
                    list.add(skillList.get(i).getIndustryLeafName());
                }

                // The popup gets its listener only here, when it is created; a later reply just
                // replaces its names.
                if (popWinSelectSkill == null) {
                    popWinSelectSkill = new PopWinSelectSkill(Activity_ConfirmOrder.this);
                    popWinSelectSkill.setOnSelectedListener(Activity_ConfirmOrder.this);
                }
                popWinSelectSkill.setInitData(list);
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    /**
     * 获取优惠券列表
     */
    private void getCouponListReq() {
        if (entitySkill == null) {
            return;
        }
        // The "1" flag fetches the coupons the popup lists as usable. The amount sent is the text
        // of tv_TotalPrice, so the lists depend on the total at the moment of the call.
        Request_orderInfoCouponList params = new Request_orderInfoCouponList("1", tv_TotalPrice.getText().toString(), entitySkill.getUserId(), entitySkill.getId());
        OkGoUtil.getInstance().sendRequest(Entity_Coupon[].class, params, new OnNetResponseListener<Entity_Coupon[]>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Coupon[] data) {
                if (!isSucess || data == null) {
                    return;
                }
                couponList = Arrays.asList(data);
                if (couponList == null) {
                    return;
                }
                if (pop_coupon == null) {
                    pop_coupon = new Pop_Coupon(Activity_ConfirmOrder.this);
                }
                pop_coupon.initCanUseData(couponList);
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    private void getNotCouponListReq() {
        if (entitySkill == null) {
            return;
        }
        // Same request with the "0" flag, whose reply fills the popup's unusable list. The two
        // replies may arrive in either order, and whichever comes first creates the shared popup.
        Request_orderInfoCouponList params = new Request_orderInfoCouponList("0", tv_TotalPrice.getText().toString(), entitySkill.getUserId(), entitySkill.getId());
        OkGoUtil.getInstance().sendRequest(Entity_Coupon[].class, params, new OnNetResponseListener<Entity_Coupon[]>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Coupon[] data) {
                if (!isSucess || data == null) {
                    return;
                }
                notCouponList = Arrays.asList(data);
                if (notCouponList == null) {
                    return;
                }
                if (pop_coupon == null) {
                    pop_coupon = new Pop_Coupon(Activity_ConfirmOrder.this);
                }
                pop_coupon.initNotCanUseData(notCouponList);
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }


    /**
     * 计算使用优惠券后的支付金额
     */
    public void tempOrderReq(Entity_Coupon coupon) {
        // Public entry for applying a coupon, also used by the quantity buttons. A null coupon
        // removes the discount by clearing the label and restoring the local total.
        if (entitySkill == null) {
            return;
        }
        if (coupon == null) {
            couponInfo.setText("");
            initTotalPrice();
            return;
        }
        // The coupon is recorded before the request, so formalOrderReq uses it even if this price
        // calculation fails.
        entityCoupon = coupon;
        couponInfo.setText(entityCoupon.getCouponDesc());
        // Builds a temporary order from the same fields formalOrderReq sends, so the server prices
        // what would be submitted.
        Request_orderInfoTempOrder params = new Request_orderInfoTempOrder(tv_Num.getText().toString(), et_Msg.getText().toString(),
                entitySkill.getUserId(), entitySkill.getId(), tv_Time.getText().toString(), entitySkill.getUnit());
        params.setUserCouponId(coupon.getId());
        OkGoUtil.getInstance().sendRequest(Entity_CouponMoney.class, params, new OnNetResponseListener<Entity_CouponMoney>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_CouponMoney data) {
                if (!isSucess || data == null) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // Only tv_AllMoney takes the discounted amount; tv_TotalPrice keeps the
                // undiscounted total, which the coupon requests continue to send.
                tv_AllMoney.setText(data.getTempPayMoney());

            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    /**
     * 生成订单
     */
    private void formalOrderReq() {
        if (entitySkill == null) {
            return;
        }

        Request_orderInfoFormalOrder params = new Request_orderInfoFormalOrder(tv_Num.getText().toString(), et_Msg.getText().toString(),
                entitySkill.getUserId(), entitySkill.getId(), tv_Time.getText().toString(), entitySkill.getUnit());
        // Without an applied coupon the order goes out with no coupon id.
        if (entityCoupon != null) {
            params.setUserCouponId(entityCoupon.getId());
        }
        OkGoUtil.getInstance().sendRequest(Entity_CreateOrder.class, params, new OnNetResponseListener<Entity_CreateOrder>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_CreateOrder data) {
                // This branch shows the server's message, unlike the network-failure branch, which
                // shows fixed text.
                if (!isSucess || data == null) {
                    Toa(msg);
                    return;
                }
                // The pay popup is built once with this activity as its listener; each new order
                // replaces its contents before it is shown.
                if (pop_payInfo == null) {
                    pop_payInfo = new Pop_PayInfo(Activity_ConfirmOrder.this);
                    pop_payInfo.setOnPayInfoListener(Activity_ConfirmOrder.this);
                }
                pop_payInfo.initPayInfo(data);
                pop_payInfo.show();
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    /**
     * 余额支付
     */
    private void balancepayOrderReq(Entity_CreateOrder entity_createOrder) {
        if (entity_createOrder == null) {
            return;
        }
        // The payment is keyed by the trade number of the order returned from formalOrderReq, with
        // "buyer" as the second argument.
        Request_balancepay params = new Request_balancepay(entity_createOrder.getOutTradeNo(), "buyer");
        OkGoUtil.getInstance().sendRequest(Object.class, params, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                if (!isSucess) {
                    Toa(msg);
                    return;
                }
                // The popup is dismissed before navigating; opening the order list with true and
                // then finishing takes this screen off the back stack.
                pop_payInfo.dismiss();
                Activity_Order.open(Activity_ConfirmOrder.this, true);
                finish();

            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    @Override
    public void onSelect(PopWinSelectSkill pop, String str, int index) {
        // index comes from the popup's name list, which was built in skillList order, so it
        // selects the matching skill.
        entitySkill = skillList.get(index);
        // Coupon lists are requested per skill id, so the applied coupon is dropped and its label
        // cleared before the new skill's totals and lists load.
        entityCoupon=null;
        couponInfo.setText("");
        initSkillData();
        // Runs after initSkillData so the coupon requests carry the new skill's total.
        fetchCouponList();

    }

    private void fetchCouponList() {
        getCouponListReq();
        getNotCouponListReq();
    }

    /**
     * Pay-popup callback; it hands the created order to the balance payment.
     */
    @Override
    public void onPayOrder(Entity_CreateOrder entity_createOrder) {
        balancepayOrderReq(entity_createOrder);
    }
}
