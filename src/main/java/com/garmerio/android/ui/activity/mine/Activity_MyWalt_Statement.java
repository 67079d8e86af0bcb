/*
 * Lists the current user's transactions filtered by an expenditure type passed as the "type"
 * extra, paging them through PageUtil into a MyWaltAdapter list. onCreate reads the extra and
 * wires the list and PageUtil. initData requests the user info and page 1, and later pages come
 * through onPageLoadData. Unlike Activity_MyWalt it shows no balance: the user-info response is
 * only saved and announced on EventBus.
 */
package com.garmerio.android.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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

/**
 * 柜 鱼乐币--费用流水账单
 */
public class Activity_MyWalt_Statement extends BaseActivity implements OnToolBarListener, OnPageUtilListener  {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.smartRefreshLayout)
    MySmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared by the RecyclerView and PageUtil; rows are added only through pageUtil.setData.
     */
    MyWaltAdapter adapter;
    private PageUtil pageUtil;


    /**
     * @param context
     * @param expenditureType 费用类型
     */
    public static void open(Context context, String expenditureType) {
        // The expenditure type travels under the key "type", which onCreate reads back.
        Intent intent = new Intent(context, Activity_MyWalt_Statement.class);
        intent.putExtra("type", expenditureType);
        context.startActivity(intent);
    }

    /**
     * Read once in onCreate and sent unchanged with every list request; it is null when the extra
     * was not supplied.
     */
    private String type;//费用类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list setup follows super.onCreate, so the bound views are used only after the base
        // class has run.
        type=  getIntent().getStringExtra("type");

        adapter = new MyWaltAdapter(R.layout.item_transation_record, new ArrayList());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        pageUtil = new PageUtil(this, adapter, recyclerView, smartRefreshLayout);
        // Registering the listener routes PageUtil's refresh and load-more requests to
        // onPageLoadData.
        pageUtil.setOnPageUtilListener(this);
    }

    @Override
    public void initData() {
        initFragment();

        getMyUserInfoReq();
        // Page 1 with isShot true replaces the list content instead of appending.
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
                            // The data is only stored and announced; this screen has no view that
                            // shows it. Saving first means subscribers to the event read the new
                            // data.
                            UserInstance.getInstance().saveUserInfo(data);
                            EventBus.getDefault().post(new EventBusCode(103));
                        }
                    }

                    @Override
                    public void onResponseFail(int code, String msg) {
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
        // Only the uid, the page and the expenditure type are set. No moneyType or payType is
        // sent, so the filter here differs from the one in Activity_MyWalt.
        Request_transactionlist request = new Request_transactionlist(UserInstance.getInstance().getUid());
        request.set_current(page);
        request.setExpenditureType(type);
        OkGoUtil.getInstance().sendRequest(Entity_Transaction_List.class, request
                , new OnNetResponseListener<Entity_Transaction_List>() {
                    @Override
                    public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Transaction_List t) {
                        // If isSucess is false, nothing changes: no error state is reported, and
                        // the list stays as it was.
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
        // The refresh flag becomes isShot, so a refresh replaces the rows with page 1, while a
        // load-more appends the requested page.
        fetchTransactionList(page, isRefresh);
    }

    private void initFragment() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_walt_statement;
    }
}
