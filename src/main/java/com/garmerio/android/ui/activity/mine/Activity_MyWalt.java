/*
 * Shows one wallet balance and a paged list of its transactions for one currency key, "money",
 * "coin" or "integral", passed as the "type" extra. open starts the plain view. openInCome also
 * passes a "money" total and sets isInCome, which changes the toolbar title, the balance getter
 * and the payType sent with the list request, and adds a right toolbar action. initData reads the
 * extras, builds the list and PageUtil, then requests the user info and page 1. PageUtil later
 * asks for further pages through onPageLoadData.
 */
package com.garmerio.android.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.adapter.mine.MyWaltAdapter;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.entity.mine.order.Entity_Transaction_List;
import com.garmerio.android.utils.L;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.login.Request_getUserCenterInfo;
import com.garmerio.android.utils.net.request.mine.Request_transactionlist;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class Activity_MyWalt extends BaseActivity implements OnToolBarListener, OnPageUtilListener {
    @BindView(R.id.tv_balance)
    TextView tv_balance;

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.smartRefreshLayout)
    MySmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared by the RecyclerView and PageUtil; it starts empty and is filled only through
     * pageUtil.setData in the list callback.
     */
    MyWaltAdapter adapter;
    /**
     * Created in initData; both list callbacks push their result through it, so it must exist
     * before any response arrives.
     */
    private PageUtil pageUtil;


    /**
     * @param context
     * @param type    类型 海星 鱼乐币 海螺
     */
    public static void open(Context context, String type) {
        Intent intent = new Intent(context, Activity_MyWalt.class);
        // initData reads this key back. Only the three keys handled by its switch set a title and
        // a balance; any other value leaves both as the layout has them.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private String type;
    /**
     * Income total, set only by openInCome; it is null when the screen was opened through open,
     * and it is forwarded unchanged to Activity_MyInCome.
     */
    private String money;
    private boolean isInCome;//是否是收入界面

    /**
     * @param context
     * @param type    类型 海星 鱼乐币 海螺
     * @param money   总收入 字段
     */
    public static void openInCome(Context context, String type, String money) {
        Intent intent = new Intent(context, Activity_MyWalt.class);
        intent.putExtra("type", type);
        intent.putExtra("money", money);
        // open never puts this extra, so initData falls back to the default false and the screen
        // shows plain balances.
        intent.putExtra("isInCome", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The extras are read once here; type, money and isInCome then stay fixed for the life of
        // the activity.
        isInCome = getIntent().getBooleanExtra("isInCome", false);
        type = getIntent().getStringExtra("type");
        money = getIntent().getStringExtra("money");
        myToolBar.setOnToolBarListener(this);
        if (isInCome) {
            // The right toolbar label is set only in income mode; a tap on it reaches
            // onRightEvent, which opens Activity_MyInCome.
            myToolBar.setTvRight("提现");
        }

        // Picks the title from the key and the mode. For example, "coin" gives "海星" normally and
        // "魅力值明细" in income mode. There is no default branch.
        switch (type) {
            case "money":
                myToolBar.setTitle(isInCome?"鱼乐币明细":"鱼乐币");
                break;
            case "coin":
                myToolBar.setTitle(isInCome?"魅力值明细":"海星");
                break;
            case "integral":
                myToolBar.setTitle(isInCome?"星动值明细":"海螺");

                break;
        }

        // The list starts empty; rows arrive only when PageUtil receives records.
        adapter = new MyWaltAdapter(R.layout.item_transation_record, new ArrayList());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        pageUtil = new PageUtil(this, adapter, recyclerView, smartRefreshLayout);
        // Registering the listener lets PageUtil's refresh and load-more requests come back
        // through onPageLoadData.
        pageUtil.setOnPageUtilListener(this);

        initFragment();

        getMyUserInfoReq();
        // Page 1 with isShot true replaces the list content instead of appending to it.
        fetchTransactionList(1, true);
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
        // Forwards the same type and money that openInCome supplied to this screen.
        Activity_MyInCome.open(this,type,money);
    }

    @OnClick(R.id.tv_Incharge)
    public void click(View view) {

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
                            // The user info is saved before the event is posted, so a subscriber
                            // that reads UserInstance on this event already sees the new data.
                            UserInstance.getInstance().saveUserInfo(data);
                            EventBus.getDefault().post(new EventBusCode(103));

                            // Uses the same keys as the title switch. Income mode reads the
                            // getters ending in 1; for example, "integral" with isInCome true
                            // shows getCurrentIntegral1(), and otherwise getCurrentIntegral().
                            switch (type) {
                                case "money":
                                    tv_balance.setText(isInCome? data.getCurrentMoney1():data.getCurrentMoney());
                                    break;
                                case "coin":
                                    tv_balance.setText(isInCome? data.getCurrentCoin1():data.getCurrentCoin());
                                    break;
                                case "integral":
                                    tv_balance.setText(isInCome? data.getCurrentIntegral1():data.getCurrentIntegral());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onResponseFail(int code, String msg) {
                        // On failure the balance keeps its previous text; nothing is retried.
                        Toa("获取数据失败");
                    }
                });
    }


    /**
     * @param page   页面
     * @param isShot 是否覆盖原先的数据
     *               <p>
     *               获取交易明细
     */
    private void fetchTransactionList(int page, boolean isShot) {
        Request_transactionlist request = new Request_transactionlist(UserInstance.getInstance().getUid());
        // The currency key becomes the moneyType. payType is 1 in income mode and 0 otherwise, so
        // the two modes fetch different record sets for the same currency.
        request.setMoneyType(type);
        request.set_current(page);
        request.setPayType(isInCome?1:0);
        OkGoUtil.getInstance().sendRequest(Entity_Transaction_List.class, request
                , new OnNetResponseListener<Entity_Transaction_List>() {
                    @Override
                    public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Transaction_List t) {
                        // If isSucess is false, nothing changes: the list and the PageUtil state
                        // stay as they were. Only onResponseFail reports an error state to
                        // PageUtil.
                        if (isSucess)
                            pageUtil.setData(t.getRecords(), isShot);
                    }

                    @Override
                    public void onResponseFail(int code, String msg) {
                        Toa("获取数据失败");
                        // Lets PageUtil leave its loading state for this page after the failure.
                        pageUtil.setErrorState();
                    }
                });
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int page) {
        // The refresh flag becomes isShot, so a refresh replaces the list with page 1's records,
        // while a load-more appends the next page.
        fetchTransactionList(page, isRefresh);
    }

    private void initFragment() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_walt;
    }
}
