/*
 * Shows a pull-to-refresh, paged list fetched with Request_getUserFansList through
 * Adapter_MineFansList. initData builds the adapter and PageUtil. bindEvent then attaches the
 * click and page listeners and starts an automatic refresh, so bindEvent must run after initData.
 * PageUtil requests each page through onPageLoadData, and fansListReq returns the records to it.
 * Tapping a row opens Activity_GameUserInfo for that row's user id.
 */
package com.garmerio.android.ui.fragment.mine.fans;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_MineFansList;
import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.userinfo.fans.Entity_FanList;
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.focusUser.Request_getUserFansList;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;

public class Fragment_Fans extends BaseFragment implements OnItemClickListener, OnPageUtilListener {
    @BindView(R.id.mrv_TypeList)
    MySmartRefreshLayout mrv_TypeList;
    @BindView(R.id.rv_TypeList)
    RecyclerView rv_TypeList;
    Adapter_MineFansList mAdapter;
    PageUtil pageUtil;

    public static Fragment_Fans getInstance() {
        Fragment_Fans fans = new Fragment_Fans();
        return fans;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragement_fans_layout;
    }

    @Override
    public void initData() {
        rv_TypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new Adapter_MineFansList(new ArrayList<>(), getContext());
        rv_TypeList.setAdapter(mAdapter);
        pageUtil = new PageUtil<>(getContext(), mAdapter, rv_TypeList, mrv_TypeList);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        mAdapter.setOnItemClickListener(this);
        pageUtil.setOnPageUtilListener(this);
        mrv_TypeList.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on resume only when rows are already shown; the first load comes from
        // autoRefresh in bindEvent. The null check covers mAdapter not yet being assigned by
        // initData.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            fansListReq(1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the profile by the item's user id, where Fragment_Actions uses the author id.
        Activity_GameUserInfo.open(getContext(), mAdapter.getItem(position).getUserId());
    }

    private void fansListReq(int page) {
        OkGoUtil.getInstance().sendRequest(Entity_FanList.class, new Request_getUserFansList(page), new OnNetResponseListener<Entity_FanList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_FanList data) {
                if (isSucess && data != null) {
                    // page == 1 is passed as the flag, true only for the first page. A failed or
                    // null response only calls completeRefresh and leaves the list data as is.
                    pageUtil.setData(data.getRecords(), page == 1);
                } else {
                    pageUtil.completeRefresh();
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
        // Uses the page number PageUtil supplies, so fansListReq(1) from onResume and normal
        // paging share one path.
        fansListReq(page);
    }

}
