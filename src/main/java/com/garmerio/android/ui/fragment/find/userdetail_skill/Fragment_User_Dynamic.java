/*
 * Shows a paged list of community posts with pull-to-refresh and reports their total to an
 * optional OnGameNumListener. initData reads skillId, builds the adapter over a new empty list and
 * creates PageUtil. bindEvent then registers the click and paging listeners and loads the first
 * page, so it depends on those objects already existing. Later pages arrive through
 * onPageLoadData, and refreshData uses the same pageCommunityInfoReq path. Tapping an item opens
 * either a dynamic screen or a picture detail screen, depending on its showType.
 */
package com.garmerio.android.ui.fragment.find.userdetail_skill;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_UserDynamic;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.dynamic.Entity_DynamicDetail;
import com.garmerio.android.entity.dynamic.Entity_DynamicList;
import com.garmerio.android.ui.activity.dynamic.Activity_Dynamic;
import com.garmerio.android.ui.activity.find.Activity_GamePicDetail;
import com.garmerio.android.ui.fragment.home.homeItem.Fragment_HomeRefresh;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.skill.Request_pageCommunityInfo;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;

public class Fragment_User_Dynamic extends Fragment_HomeRefresh implements OnItemClickListener, OnPageUtilListener {
    @BindView(R.id.smartRefreshLayout)
    MySmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_UserDynamic)
    RecyclerView rv_UserDynamic;
    protected Adapter_UserDynamic adapterUserDynamic;
    PageUtil pageUtil;
    String skillId;

    /**
     * Stores skillId in the arguments under "skillId", which initData reads back.
     */
    public static Fragment_User_Dynamic getInstance(String skillId){
        Bundle bundle=new Bundle();
        bundle.putString("skillId",skillId);
        Fragment_User_Dynamic dynamic=new Fragment_User_Dynamic();
        dynamic.setArguments(bundle);
        return dynamic;
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_dynamic;
    }

    @Override
    public void initData() {
        skillId = getArguments().getString("skillId");
        rv_UserDynamic.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterUserDynamic = new Adapter_UserDynamic(new ArrayList<>(),getContext());
        rv_UserDynamic.setAdapter(adapterUserDynamic);
        pageUtil=new PageUtil(getContext(), adapterUserDynamic, rv_UserDynamic, smartRefreshLayout);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Item taps reach onItemClick only after this registration.
        adapterUserDynamic.setOnItemClickListener(this);
        pageUtil.setOnPageUtilListener(this);
        pageCommunityInfoReq(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Entity_DynamicDetail item= (Entity_DynamicDetail) adapter.getItem(position);
        // showType 1 opens Activity_Dynamic with the poster's user id. Any other value builds an
        // Entity_UserCenter from the item's id, user id and nickname and passes it to
        // Activity_GamePicDetail.
        if(item.getShowType()==1){
            Activity_Dynamic.open(getContext(),item.getUserId());
        }else{
            Entity_UserCenter entity=new Entity_UserCenter();
            entity.setId(item.getId());
            entity.setUserId(item.getUserId());
            entity.setNickName(item.getNickName());
            Activity_GamePicDetail.open(getContext(), entity.getUserId(),entity);
        }

    }
    /**
     * The page number comes from pageUtil.getPage(), not from a parameter, so PageUtil's current
     * page decides what is fetched; isRefresh is only forwarded to pageUtil.setData along with the
     * records.
     */
    private void pageCommunityInfoReq(boolean isRefresh) {
        OkGoUtil.getInstance().sendRequest(Entity_DynamicList.class, new Request_pageCommunityInfo(pageUtil.getPage()), new OnNetResponseListener<Entity_DynamicList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_DynamicList data) {
                if (isSucess && data != null) {
                    pageUtil.setData(data.getRecords(),isRefresh);
                    // Reports the response's total count, not the number of records on this page.
                    if (onGameNumListener!=null)onGameNumListener.onDynamicNum(data.getTotal());
                }else {
                    pageUtil.completeRefresh();
                }
            }
            @Override
            public void onResponseFail(int code, String msg) {
                ToastUtils.show("获取数据失败");
                // Unlike the comment list, a failed request here also calls completeRefresh, as
                // the unsuccessful-response branch does.
                pageUtil.completeRefresh();
            }
        });
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int page) {
        // The page argument is ignored, because pageCommunityInfoReq reads the page from PageUtil
        // itself.
        pageCommunityInfoReq(isRefresh);
    }

    private OnGameNumListener onGameNumListener;

    public void setOnGameNumListener(OnGameNumListener onGameNumListener) {
        this.onGameNumListener = onGameNumListener;
    }

    @Override
    public void refreshData() {
        // The refresh hook reuses the same request with isRefresh set to true.
        pageCommunityInfoReq(true);
    }
}
