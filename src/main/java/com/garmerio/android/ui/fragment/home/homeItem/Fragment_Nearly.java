/*
 * Shows the "nearby" community feed as a vertical list that loads one page at a time, with the
 * same flow as the glory feed. initData creates the list, the adapter and a PageUtil bound to the
 * refresh layout. bindEvent registers this fragment for paging and clicks, then loads page 1. Each
 * response passes rows, or a refresh-complete call, to PageUtil, tells the parent's
 * onRefreshEndListener that loading ended, and hides the loading overlay. Row and child taps open
 * the dynamic or game picture screen according to the item's show type.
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

public class Fragment_Nearly extends Fragment_HomeRefresh implements OnItemClickListener, OnPageUtilListener, OnItemChildClickListener {

    /**
     * Returns a new fragment on each call; nothing is cached.
     */
    public static Fragment_Nearly getInstance() {

        return new Fragment_Nearly();
    }

    @BindView(R.id.rv_List)
    RecyclerView rv_List;
    @BindView(R.id.ll_loading)
    FrameLayout ll_loading;
    @BindView(R.id.smartRefreshLayout)
    MySmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initData; bindEvent and the response callbacks use these fields, so they need
     * initData to have run first.
     */
    Adapter_Nearly adapterNearly;
    PageUtil pageUtil;

    @Override
    public void initData() {
        rv_List.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter's third argument is false here, where Fragment_King passes true.
        adapterNearly = new Adapter_Nearly(new ArrayList<>(), getContext(), false);
        rv_List.setAdapter(adapterNearly);
        // The animator belongs to the RecyclerView, so setting the zero change duration after
        // setAdapter works as well as before; it stops updated rows from cross-fading.
        rv_List.getItemAnimator().setChangeDuration(0);
        pageUtil = new PageUtil<Entity_UserCenter>(getContext(), adapterNearly, rv_List, smartRefreshLayout);

    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        pageUtil.setOnPageUtilListener(this);
        adapterNearly.setOnItemClickListener(this);
        adapterNearly.setOnItemChildClickListener(this);
        // The first page is requested only after every listener is in place.
        getCommunityDataReq(1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Entity_UserCenter item = adapterNearly.getItem(position);
        // A show type of 1 opens the dynamic screen by item id; every other value opens the
        // picture detail screen with the user id and the item.
        boolean isDynamics = item.getShowType() == 1;//是否是动态

        if (isDynamics)
            Activity_Dynamic.open(getContext(), item.getId());//打开动态界面
        else
            Activity_GamePicDetail.open(getContext(), item.getUserId(), item); //游戏画面详情

    }

    /**
     * 获取社区列表数据
     */
    private void getCommunityDataReq(final int page) {
        OkGoUtil.getInstance().sendRequest(Entity_RecommendUser.class, new Request_getCommunityData(page, "nearby"), new OnNetResponseListener<Entity_RecommendUser>() {
            @Override
            public void onResponseSucess(boolean isSucess, int errCode, String msg, Entity_RecommendUser data) {
                if (isSucess && data != null) {
                    // Only page 1 passes true for the flag, so a refresh is told apart from
                    // loading page 2 or later.
                    pageUtil.setData(data.getRecords(), page == 1);

                } else {
                    // Covers a false success flag as well as null data, so the refresh or
                    // load-more state still ends.
                    pageUtil.completeRefresh();
                }
                if (onRefreshEndListener != null) {
                    onRefreshEndListener.onRefreshEnd();
                }
                // On success the overlay is hidden only after the end listener has run; the
                // failure path hides it first.
                ll_loading.setVisibility(View.GONE);

            }

            @Override
            public void onResponseFail(int code, String msg) {
                // A failure shows a short message, then does the same cleanup as a reply without
                // data.
                Toa("获取数据失败");
                ll_loading.setVisibility(View.GONE);
                pageUtil.completeRefresh();
                if (onRefreshEndListener != null) {
                    onRefreshEndListener.onRefreshEnd();
                }
            }
        });
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean b, int pageIndex) {
        // The boolean argument is ignored; the request uses only the page index.
        getCommunityDataReq(pageIndex);
    }

    @Override
    public void refreshData() {
        getCommunityDataReq(1);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_nearly;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A view has one id, so at most one flag is true; any other child view opens the screen
        // with both flags false.
        boolean jump_Reward = view.getId() == R.id.ll_reward;//跳到打赏界面
        boolean jump_Comment = view.getId() == R.id.ll_comment;//跳到评论界面

        Entity_UserCenter item = adapterNearly.getItem(position);
        boolean isDynamics = item.getShowType() == 1;//是否是动态

        if (isDynamics)
            Activity_Dynamic.open(getContext(), item.getId(), jump_Reward, jump_Comment);//打开动态界面
        else
            Activity_GamePicDetail.open(getContext(), item.getUserId(), item, jump_Reward, jump_Comment); //游戏画面详情
    }
}
