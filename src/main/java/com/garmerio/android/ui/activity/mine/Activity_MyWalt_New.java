/*
 * Wallet home screen that shows three balances and three income totals from one user-center
 * request, with a recharge row and an income-details row for each currency. onResume sends the
 * request again each time the screen returns to the foreground, saves the result in UserInstance
 * and fills all six TextViews. Each tap maps a row to one currency key, "money", "coin" or
 * "integral". A recharge row opens Activity_Incharge_New with that key; an income row opens
 * Activity_MyWalt in income mode.
 */
package com.garmerio.android.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.ui.universe.pay.Activity_Incharge_New;
import com.garmerio.android.utils.L;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.login.Request_getUserCenterInfo;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的—钱包
 */
public class Activity_MyWalt_New extends BaseActivity implements OnToolBarListener, OnPageUtilListener {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    @BindView(R.id.recharge_yule_coin)
    LinearLayout rechargeYuleCoin;//充值鱼乐币
    @BindView(R.id.recharge_diamond_coin)
    LinearLayout rechargeDiamondCoin;
    @BindView(R.id.recharge_star_diamond)
    LinearLayout rechargeStarDiamondCoin;

    /**
     * The three balance TextViews are filled from getCurrentMoney, getCurrentCoin and
     * getCurrentIntegral.
     */
    @BindView(R.id.tv_diamond_balance)
    TextView diamondBalance;
    @BindView(R.id.tv_star_diamond_balance)
    TextView starDiamondBalance;
    @BindView(R.id.tv_yule_balance)
    TextView yuleBalance;

    /**
     * The three income TextViews are filled from the getters ending in 1, and their shown text is
     * also the money value passed when an income row is tapped.
     */
    @BindView(R.id.tv_yule_balance_income)
    TextView yuleBalanceInCome;
    @BindView(R.id.tv_yule_charm_income)
    TextView charmIncome;
    @BindView(R.id.tv_yule_star_diamond_income)
    TextView starDiamondIncome;

    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_MyWalt_New.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData re-reads the balances every time this screen
        // becomes visible again, for example after returning from a recharge screen.
        getMyUserInfoReq();
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isRight) {

    }

    @OnClick({R.id.recharge_yule_coin, R.id.recharge_diamond_coin, R.id.recharge_star_diamond,
            R.id.ll_yule_income, R.id.ll_charm_income, R.id.ll_star_move_income})
    public void click(View view) {
        // Dispatches on the tapped view's id. The keys sent here are the same ones that
        // Activity_MyWalt and its request switch on.
        switch (view.getId()) {
            case R.id.recharge_yule_coin:
                Activity_Incharge_New.open(this, "money");
                break;
            case R.id.recharge_diamond_coin:
                Activity_Incharge_New.open(this, "coin");
                break;
            case R.id.recharge_star_diamond:
                Activity_Incharge_New.open(this, "integral");
                break;
            case R.id.ll_yule_income:
                // Passes the text currently displayed, so a tap made before the first response has
                // arrived sends whatever text the layout holds at that moment.
                Activity_MyWalt.openInCome(this, "money", yuleBalanceInCome.getText().toString());
                break;
            case R.id.ll_charm_income:
                Activity_MyWalt.openInCome(this, "coin", charmIncome.getText().toString());
                break;
            case R.id.ll_star_move_income:
                Activity_MyWalt.openInCome(this, "integral", starDiamondIncome.getText().toString());

                break;
        }
    }

    /**
     * 获取我的信息
     */
    private void getMyUserInfoReq() {
        L.e("aaaaa", "uid=" + UserInstance.getInstance().getUid());
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class, new Request_getUserCenterInfo(UserInstance.getInstance().getUid()),
                new OnNetResponseListener<Entity_UserCenter>() {
                    @Override
                    public void onResponseSucess(boolean isSucess, int code, String msg, Entity_UserCenter data) {
                        if (isSucess && data != null) {
                            //刷新数据
                            UserInstance.getInstance().saveUserInfo(data);
                            // The user info is saved before the event is posted, so a subscriber
                            // that reads UserInstance on this event sees the new data.
                            EventBus.getDefault().post(new EventBusCode(103));

                            // Each currency fills one balance TextView from the plain getter and
                            // one income TextView from the getter ending in 1.
                            yuleBalance.setText(data.getCurrentMoney());
                            diamondBalance.setText(data.getCurrentCoin());
                            starDiamondBalance.setText(data.getCurrentIntegral());
                            yuleBalanceInCome.setText(data.getCurrentMoney1());
                            charmIncome.setText(data.getCurrentCoin1());
                            starDiamondIncome.setText(data.getCurrentIntegral1());

                        }
                    }

                    @Override
                    public void onResponseFail(int code, String msg) {
                        // On failure all six TextViews keep their previous values; the next
                        // onResume tries again.
                        Toa("获取数据失败");
                    }
                });
    }


    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int page) {
    }



    @Override
    public int getContentViewId() {
        return R.layout.activity_my_walt_new;
    }
}
