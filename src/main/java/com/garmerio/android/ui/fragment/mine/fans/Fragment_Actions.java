/*
 * Shows a pull-to-refresh, paged list fetched with Request_getUserFocusList, using
 * Adapter_MineFansList with an empty-state layout. All list setup happens in onViewCreated, which
 * also registers the page listener and starts an automatic refresh. PageUtil then calls
 * onPageLoadData with each page number, and fansListReq loads that page and hands the records
 * back. The list reloads from page 1 on resume when it already has items, and on an EventBusCode
 * with code 104. Tapping a row opens Activity_GameUserInfo for that row's author id.
 */
package com.garmerio.android.ui.fragment.mine.fans;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_MineFansList;
import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.userinfo.fans.Entity_FanList;
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.focusUser.Request_getUserFocusList;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class Fragment_Actions extends BaseFragment implements OnItemClickListener, OnPageUtilListener {
    @BindView(R.id.et_Search)
    EditText et_Search;
    @BindView(R.id.mrv_TypeList)
    MySmartRefreshLayout mrv_TypeList;
    @BindView(R.id.rv_TypeList)
    RecyclerView rv_TypeList;

    public static Fragment_Actions getInstance() {
        Fragment_Actions focus = new Fragment_Actions();
        return focus;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragement_fans_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when rows are already shown, so the first load is left to autoRefresh. For
        // example, returning with 8 rows fetches page 1 again, while an empty list is not
        // refetched here.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            fansListReq(1);
        }
    }

    Adapter_MineFansList mAdapter;
    PageUtil pageUtil;

    @Override

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup lives here rather than in initData, so it relies on the bound views being set once
        // super.onViewCreated returns.
        rv_TypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new Adapter_MineFansList(new ArrayList<>(), getContext());
        rv_TypeList.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.ll_empty_atten_list);
        pageUtil = new PageUtil<>(getContext(), mAdapter, rv_TypeList, mrv_TypeList);
        mAdapter.setOnItemClickListener(this);
        pageUtil.setOnPageUtilListener(this);
        mrv_TypeList.autoRefresh();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the profile by the item's author id, not its user id.
        Activity_GameUserInfo.open(getContext(), mAdapter.getItem(position).getAuthorId());
    }

    private void fansListReq(int page) {
        OkGoUtil.getInstance().sendRequest(Entity_FanList.class, new Request_getUserFocusList(page), new OnNetResponseListener<Entity_FanList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_FanList data) {
                if (isSucess && data != null) {
                    // Both branches pass page == 1 as the flag. A failed or null response hands
                    // PageUtil null records rather than only ending the refresh.
                    pageUtil.setData(data.getRecords(), page == 1);
                } else {
                    pageUtil.setData(null, page == 1);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                ToastUtils.show("获取数据失败");
                pageUtil.completeRefresh();
            }
        });
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int page) {
        fansListReq(page);
    }

    @Override
    protected boolean openEventBus() {
        return true;
    }

    @Subscribe
    public void eventBus(EventBusCode eventBusCode) {
        // Null events and every code other than 104 are ignored; 104 triggers the same automatic
        // refresh used for the first load.
        if (null != eventBusCode) {
            switch (eventBusCode.getCode()) {
                case 104:
                    mrv_TypeList.autoRefresh();
                    break;
            }
        }
    }
}
