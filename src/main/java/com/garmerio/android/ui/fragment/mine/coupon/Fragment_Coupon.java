/*
 * Shows the user's coupons of one type as a pull-to-refresh, paged RecyclerView list backed by
 * Adapter_MineCouponList. initData builds the adapter and a PageUtil around the list and refresh
 * layout. bindEvent then registers this fragment as the page listener and starts an automatic
 * refresh. Each page load PageUtil asks for arrives in onPageLoadData, which sends
 * Request_couponMylist and hands the result back to PageUtil. Tapping a child view in any row
 * opens Activity_FindMore.
 */
package com.garmerio.android.ui.fragment.mine.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_MineCouponList;
import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.userinfo.coupon.Entity_CouponList;
import com.garmerio.android.ui.activity.find.Activity_FindMore;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.Request_couponMylist;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;

public class Fragment_Coupon extends BaseFragment implements OnItemClickListener, OnPageUtilListener, OnItemChildClickListener {
    @BindView(R.id.mrv_TypeList)
    MySmartRefreshLayout mrv_TypeList;
    @BindView(R.id.rv_TypeList)
    RecyclerView rv_TypeList;
    Adapter_MineCouponList mAdapter;
    PageUtil pageUtil;

    private String type;

    /**
     * Stores type under the key "type" in the arguments Bundle, which initData reads back with
     * getArguments(), so the fragment is expected to be created here.
     */
    public static Fragment_Coupon getInstance(String type) {
        Fragment_Coupon coupon = new Fragment_Coupon();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        coupon.setArguments(bundle);
        return coupon;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragement_coupon_layout;
    }

    @Override
    public void initData() {
        type = getArguments().getString("type");
        rv_TypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new Adapter_MineCouponList(new ArrayList<>(), getContext());
        rv_TypeList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        pageUtil = new PageUtil<>(getContext(), mAdapter, rv_TypeList, mrv_TypeList);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        pageUtil.setOnPageUtilListener(this);
        // autoRefresh starts the first load. It comes after setOnPageUtilListener so the page
        // callback has a listener, and it relies on initData having already assigned pageUtil.
        mrv_TypeList.autoRefresh();
    }

    private void couponMylistReq() {
        // The page number comes from pageUtil.getPage(), not from the page argument of
        // onPageLoadData, so PageUtil's own counter decides which page is fetched.
        Request_couponMylist request = new Request_couponMylist(type, pageUtil.getPage());
        OkGoUtil.getInstance().sendRequest(Entity_CouponList.class, request, new OnNetResponseListener<Entity_CouponList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_CouponList data) {
                if (isSucess && data != null) {
                    // Passes the whole response object as the second argument alongside its
                    // records.
                    pageUtil.setData(data.getRecords(), data);
                } else {
                    // An unsuccessful or null response only calls completeRefresh and does not
                    // touch the adapter data.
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
        couponMylistReq();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is ignored: every child click, on any row, opens the same screen.
        Activity_FindMore.open(getContext());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
