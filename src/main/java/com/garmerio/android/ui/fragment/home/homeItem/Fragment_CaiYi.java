/*
 * Shows the "talent" community feed as a paged vertical list and opens a detail screen when an
 * item or one of its buttons is tapped. bindEvent relies on initData having run first, because it
 * uses the adapter and the PageUtil that initData creates. bindEvent then wires the listeners and
 * loads page 1. PageUtil asks for further pages through onPageLoadData, and refreshData starts
 * again from page 1. Every response path hides the loading overlay, settles PageUtil and signals
 * onRefreshEndListener if one is set.
 */
package com.garmerio.android.ui.fragment.home.homeItem;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.home.Adapter_Nearly;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.entity.home.Entity_RecommendUser;
import com.garmerio.android.ui.activity.dynamic.Activity_Dynamic;
import com.garmerio.android.ui.activity.find.Activity_GamePicDetail;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.home.Request_getCommunityData;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;

public class Fragment_CaiYi extends Fragment_HomeRefresh implements OnItemClickListener, OnPageUtilListener, OnItemChildClickListener {
    @BindView(R.id.smartRefreshLayout)
    MySmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_List)
    RecyclerView rv_List;
    @BindView(R.id.ll_loading)
    FrameLayout ll_loading;
    /**
     * Built in initData around adapterNearly, the list and the refresh layout; it drives paging
     * through onPageLoadData.
     */
    PageUtil pageUtil;
    Adapter_Nearly adapterNearly;
    @Override
    public int getContentViewId() {
        return R.layout.fragment_nearly;
    }
    public static Fragment_CaiYi getInstance() {
        return new Fragment_CaiYi();
    }

    @Override
    public void initData() {
        rv_List.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list; all records arrive later through pageUtil.setData.
        adapterNearly = new Adapter_Nearly(new ArrayList<>(), getContext(), true);
        rv_List.setAdapter(adapterNearly);
        // A change duration of zero makes item updates apply without RecyclerView's default
        // cross-fade, so refreshed rows do not flicker.
        rv_List.getItemAnimator().setChangeDuration(0);
        pageUtil = new PageUtil(getContext(), adapterNearly, rv_List, smartRefreshLayout);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        pageUtil.setOnPageUtilListener(this);
        adapterNearly.setOnItemClickListener(this);
        adapterNearly.setOnItemChildClickListener(this);
        getCommunityDataReq(1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Entity_UserCenter center = adapterNearly.getItem(position);
        // showType 1 marks a dynamic post, opened by its own id. Any other value opens the picture
        // detail by user id and passes the whole entity.
        boolean isDynamic = center.getShowType() == 1;
        if (isDynamic) {
            Activity_Dynamic.open(getContext(), center.getId());
        } else {
            Activity_GamePicDetail.open(getContext(), center.getUserId(), center);
        }
    }

    private void getCommunityDataReq(int page) {
        // Uses the same request class as the appearance feed; only the "talent" category key
        // differs.
        OkGoUtil.getInstance().sendRequest(Entity_RecommendUser.class, new Request_getCommunityData(page, "talent"), new OnNetResponseListener<Entity_RecommendUser>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_RecommendUser data) {
                ll_loading.setVisibility(View.GONE);
                // When the success flag is false or data is null, completeRefresh is called
                // instead of setData, so no records reach PageUtil but the refresh state still
                // ends.
                if (isSucess && data != null) {
                    // Here page is this method's parameter, so only a page-1 reply is marked as
                    // the first page.
                    pageUtil.setData(data.getRecords(), page == 1);
                } else {
                    pageUtil.completeRefresh();
                }
                if (onRefreshEndListener != null) {
                    onRefreshEndListener.onRefreshEnd();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
                ll_loading.setVisibility(View.GONE);
                // Ends the refresh state after a failure so the spinner does not stay visible.
                pageUtil.completeRefresh();
                if (onRefreshEndListener != null) {
                    onRefreshEndListener.onRefreshEnd();
                }
            }
        });
    }

    @Override
    public void onPageLoadData(PageUtil util, boolean refresh, int page) {
        // The refresh flag is not used; the page number alone decides how the reply is applied.
        getCommunityDataReq(page);
    }

    @Override
    public void refreshData() {
        getCommunityDataReq(1);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only two child views get flags. A tap on any other registered child opens the same
        // screen with both flags false.
        boolean isReward = view.getId() == R.id.ll_reward;
        boolean isComment = view.getId() == R.id.ll_comment;
        Entity_UserCenter center = adapterNearly.getItem(position);
        // Uses the same showType rule as onItemClick, and also passes which button was tapped.
        boolean isDynamic = center.getShowType() == 1;
        if (isDynamic) {
            Activity_Dynamic.open(getContext(), center.getId(), isReward, isComment);
        } else {
            Activity_GamePicDetail.open(getContext(), center.getUserId(), center, isReward, isComment);
        }
    }
}
