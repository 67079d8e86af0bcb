/*
 * Recharge screen: a "type" extra picks the currency labels and the option list to request, the
 * options fill a two-column grid and the user's balance is fetched alongside. The user picks one
 * option, or focuses the custom amount field, and a payment channel. Commit then runs a two-step
 * order: the first request creates an order from the chosen option's id, and its outTradeNo plus
 * the channel go into a second request, with one loading dialog spanning both. The adapter's index
 * is the shared selection state: grid taps set it, focusing the price field resets it to -1, and
 * commit checks it against the loaded list.
 */
package com.garmerio.android.ui.universe.pay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.Adapter_RechargeData;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.entity.order.Entity_Create_Order;
import com.garmerio.android.entity.order.Entity_RechargeList;
import com.garmerio.android.entity.order.Entity_Recharge_Option;
import com.garmerio.android.entity.other.PayResult;
import com.garmerio.android.utils.AppUtil;
import com.garmerio.android.utils.L;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.login.Request_getUserCenterInfo;
import com.garmerio.android.utils.net.request.order.Request_Create_Preview_Recharge_Order;
import com.garmerio.android.utils.net.request.order.Request_Create_Recharge_Order;
import com.garmerio.android.utils.net.request.order.Request_RechargeOption;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *
 *         充值
 */

public class Activity_Incharge extends BaseActivity implements OnToolBarListener, OnItemClickListener {


    public static final String RSA2_PRIVATE = "";
    public static final String RSA_PRIVATE = "";
    public static final String TARGET_ID = "";
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    protected Adapter_RechargeData   adapter_rechargeData;
    @BindView(R.id.myToolBar)
    MyToolBar                        myToolBar;
    @BindView(R.id.tv_AliPay)
    TextView                         tv_AliPay;
    @BindView(R.id.tv_WXPay)
    TextView                         tv_WXPay;
    @BindView(R.id.rv_RechargeList)
    RecyclerView                     rv_RechargeList;
    @BindView(R.id.ll_RechargeP)
    LinearLayout                     ll_RechargeP;
    @BindView(R.id.et_Price)
    EditText                         et_Price;
    @BindView(R.id.tvRechargeTitle)
    TextView                         tvRechargeTitle;
    @BindView(R.id.tvRecharge)
    TextView                         tvRecharge;
    /**
     * Handed to the adapter in initData, so options appended here appear after
     * notifyDataSetChanged; it starts empty until the option request returns.
     */
    List<Entity_Recharge_Option>     datas = new ArrayList<>();
    @BindView(R.id.tv_total_money)
    TextView                         tv_total_money;
    /**
     * Expected to be "money", "coin" or "integral"; it picks the labels, is sent as the recharge
     * type and is passed to the adapter.
     */
    private String type;


    /**
     * The caller must pass a non-null type, because initData switches on it and a switch on a null
     * String throws NullPointerException.
     */
    public static void open(Context context, String type) {
        Intent intent = new Intent(context, Activity_Incharge.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        // Alipay starts selected, so a commit without touching the channel buttons sends "ALIPAY"
        // in the second order step.
        tv_AliPay.setSelected(true);
        rv_RechargeList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter_rechargeData = new Adapter_RechargeData(datas);
        adapter_rechargeData.setType(type);
        // The first option is preselected before any data exists; until the list loads, commit's
        // bounds check rejects index 0 against an empty list.
        adapter_rechargeData.setIndex(0);
        adapter_rechargeData.setOnItemClickListener(this);
        rv_RechargeList.setAdapter(adapter_rechargeData);
        // Both requests run asynchronously, so the labels below are set before either one answers.
        fetchReChargeOptions();
        getMyUserInfoReq();
        // Any other value leaves the layout's default texts.
        switch (type) {
            case "money":
                tvRecharge.setText("鱼乐币");
                tvRechargeTitle.setText("请选择充值鱼乐币");
                break;
            case "coin":
                tvRecharge.setText("钻石");
                tvRechargeTitle.setText("请选择充值钻石");
                break;
            case "integral":
                tvRecharge.setText("星钻");
                tvRechargeTitle.setText("请选择充值星钻");
                break;
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
        // Focusing the custom amount row highlights it and resets the grid selection to -1, so
        // commit shows the choose-amount toast until a grid option is tapped again.
        et_Price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ll_RechargeP.setSelected(hasFocus);
                if (hasFocus) {
                    adapter_rechargeData.setIndex(-1);
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_incharge;
    }

    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isRight) {
    }

    /**
     * The two channel buttons act as an exclusive pair; their selected state is only read later,
     * in createPreviewReChargeOrder.
     */
    @OnClick({R.id.commit, R.id.tv_AliPay, R.id.tv_WXPay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // getItem is only called when index points at a loaded option.
                int index = adapter_rechargeData.getIndex();
                // With four options loaded, both -1 (price field focused) and 4 stop here with the
                // prompt.
                if (index < 0 || index >= datas.size()) {
                    Toa("请选择充值金额");
                    break;
                }
                createReChargeOrder(adapter_rechargeData.getItem(index).getId());
                break;
            case R.id.tv_AliPay:
                tv_AliPay.setSelected(true);
                tv_WXPay.setSelected(false);
                break;
            case R.id.tv_WXPay:
                tv_AliPay.setSelected(false);
                tv_WXPay.setSelected(true);
                break;
        }
    }

    /**
     * Clearing focus fires the focus listener with false, which only unhighlights the row and
     * leaves the index alone, so the position set first survives.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        adapter_rechargeData.setIndex(position);
        ll_RechargeP.setSelected(false);
        et_Price.clearFocus();
        AppUtil.hideSofeInputMethod(this, et_Price);
    }

    private void fetchReChargeOptions() {
        Request_RechargeOption requestRechargeOption = new Request_RechargeOption();
        requestRechargeOption.setRechargeType(type);
        OkGoUtil.getInstance().sendRequest(Entity_Recharge_Option[].class, requestRechargeOption, new OnNetResponseListener<Entity_Recharge_Option[]>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Recharge_Option[] data) {

            }

            @Override
            public void onResponseFail(int code, String msg) {

            }
        });
        // The grid is filled from this response's records, appended to datas; a repeated call
        // would append the same options again, and initData calls this once.
        OkGoUtil.getInstance().sendRequest(Entity_RechargeList.class, requestRechargeOption, new OnNetResponseListener<Entity_RechargeList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_RechargeList data) {
                if (isSucess) {
                    datas.addAll(data.getRecords());
                    adapter_rechargeData.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    /**
     * First order step; the loading dialog opened here stays up through the second step and is
     * closed on every failure path. A reply with isSucess false closes it without any message.
     */
    private void createReChargeOrder(String id) {
        showLoadingDialog();
        Request_Create_Recharge_Order create_recharge_order = new Request_Create_Recharge_Order(id);
        OkGoUtil.getInstance().sendRequest(Entity_Create_Order.class, create_recharge_order, new OnNetResponseListener<Entity_Create_Order>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Create_Order data) {
                if (isSucess) {
                    // The dialog is left open on purpose; the next step closes it.
                    createPreviewReChargeOrder(data.getOutTradeNo());
                } else {
                    hideLoadingDialog();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                hideLoadingDialog();
                Toa(msg);
            }
        });
    }

    private void createPreviewReChargeOrder(String outTradeNo) {
        // The second step sends the outTradeNo from the first step together with the chosen
        // channel: "MICROPAYMENT" for WeChat, as the recharge page sends it, else "ALIPAY".
        Request_Create_Preview_Recharge_Order recharge_order = new Request_Create_Preview_Recharge_Order(outTradeNo, tv_WXPay.isSelected() ? "MICROPAYMENT" : "ALIPAY");
        OkGoUtil.getInstance().sendRequest(Entity_Create_Order.class, recharge_order, new OnNetResponseListener<Entity_Create_Order>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Create_Order data) {
                // Either outcome of the second step ends the flow: the dialog closes and the
                // server's message is shown.
                hideLoadingDialog();
                Toa(msg);
            }

            @Override
            public void onResponseFail(int code, String msg) {
                hideLoadingDialog();
                Toa(msg);
            }
        });
    }

    /**
     * 获取我的个人中心信息
     */
    private void getMyUserInfoReq() {
        L.e("aaaaa", "uid=" + UserInstance.getInstance().getUid());
        // Fetches the current uid's profile, caches it in UserInstance, posts event code 103 for
        // other subscribers and shows the current money; a null body is ignored.
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class, new Request_getUserCenterInfo(UserInstance.getInstance().getUid()), new OnNetResponseListener<Entity_UserCenter>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_UserCenter data) {
                if (isSucess && data != null) {
                    UserInstance.getInstance().saveUserInfo(data);
                    EventBus.getDefault().post(new EventBusCode(103));
                    //更新用户的总财富
                    tv_total_money.setText(data.getCurrentMoney());
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }


    /**
     * payV2 returns only after the Alipay payment flow ends, and its result map is wrapped in
     * PayResult to read the status.
     */
    private void pay(String order) {
        Map<String, String> map = new PayTask(Activity_Incharge.this).payV2(order, true);
        PayResult payResult = new PayResult(map);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // On success the balance is fetched again so the shown total and cached user info
            // reflect the recharge.
            getMyUserInfoReq();
        }
    }
}
