/*
 * Shows the discovery screen: a five-column grid of category icons, one advertisement image and
 * two room entries, all filled from one index request keyed "merIndex". bindEvent sends the first
 * request after initData has created the empty adapter, and each pull-to-refresh repeats it. The
 * response replaces the grid data and stores the first advertisement item in entity_bannerItem,
 * which click later reads to decide where the image leads. Every response, good or failed, ends
 * the refresh animation.
 */
package com.garmerio.android.ui.fragment.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_FindType;
import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.common.util.Go2Utils;
import com.garmerio.android.entity.home.Entity_Banner;
import com.garmerio.android.entity.home.Entity_BannerItem;
import com.garmerio.android.ui.activity.WebActivity;
import com.garmerio.android.ui.activity.find.Activity_FindMore;
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo;
import com.garmerio.android.ui.activity.find.Activity_LiveRoomList;
import com.garmerio.android.ui.activity.find.Activity_TypeDetail;
import com.garmerio.android.ui.activity.find.Activity_VoiceRoomList;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.home.Request_getindexdata;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.MyRecyclerView;
import com.garmerio.android.view.RatioRoundImageView;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发现
 */

public class Fragment_Find extends BaseFragment implements OnItemClickListener, OnRefreshListener {
    @BindView(R.id.mrv_FindType)
    MyRecyclerView mrv_FindType;
    /**
     * Starts empty in initData and is replaced as a whole by the "icon" list of each successful
     * response.
     */
    protected Adapter_FindType adapterFindType;
    @BindView(R.id.iv_BottomImg)
    RatioRoundImageView iv_BottomImg;
    /**
     * First item of the latest "advertisement" list. It stays null until a response carries one,
     * and keeps its old value when a later response has none, so the image click then uses the
     * earlier target.
     */
    Entity_BannerItem entity_bannerItem;
    @BindView(R.id.smartRefreshLayout)
    MySmartRefreshLayout smartRefreshLayout;

    public static Fragment_Find getInstance() {
        return new Fragment_Find();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initData() {
        // Five icons per row.
        mrv_FindType.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapterFindType = new Adapter_FindType(new ArrayList<Entity_BannerItem>());
        mrv_FindType.setAdapter(adapterFindType);

        smartRefreshLayout.setOnRefreshListener(this);


    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        adapterFindType.setOnItemClickListener(this);

        // First load of the screen; later loads come only from onRefresh.
        getHomeIndexReq();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The last cell always opens the full category list, whatever its data. Every other cell
        // opens its own category by id and name: with 10 items, position 9 opens Activity_FindMore
        // and positions 0 to 8 open a detail page.
        if (position == adapterFindType.getItemCount() - 1) {
            Activity_FindMore.open(getContext());
        } else {
            Activity_TypeDetail.open(getContext(), adapterFindType.getItem(position).getId(), adapterFindType.getItem(position).getName());
        }
    }

    @OnClick({R.id.iv_BottomImg, R.id.ll_ChatRoom, R.id.ll_liveRoom})
    public void click(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ll_ChatRoom:
                Activity_VoiceRoomList.open(getActivity());
                break;
            case R.id.ll_liveRoom:
                Activity_LiveRoomList.open(getActivity(), true);
                break;
            case R.id.iv_BottomImg:
                // Before the first successful response there is no advertisement target, so the
                // tap is ignored.
                if (entity_bannerItem == null) {
                    return;
                }

                // "industry" opens a category with a fixed title, "html" opens the link value as a
                // web page with an empty title, and "personIndex" passes the link value to the
                // profile screen. Any other link type does nothing.
                switch (entity_bannerItem.getLinkType()) {
                    case "industry":
                        Activity_TypeDetail.open(getContext(), entity_bannerItem.getLinkValue(), "分类");
                        break;
                    case "html":
                        Bundle bundle = new Bundle();
                        bundle.putString("url", entity_bannerItem.getLinkValue());
                        bundle.putString("title", "");
                        Go2Utils.go(getContext(), WebActivity.class, bundle);
                        break;
                    case "personIndex":
                        Activity_GameUserInfo.open(getContext(), entity_bannerItem.getLinkValue());
                        break;
                }

                break;

        }


    }

    /**
     * 获取首页接口
     */
    private void getHomeIndexReq() {
        OkGoUtil.getInstance().sendRequest(Entity_Banner[].class, new Request_getindexdata("merIndex"), new OnNetResponseListener<Entity_Banner[]>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Banner[] data) {
                // Stops the pull-to-refresh spinner before the data is checked, so it also ends
                // when the response is unsuccessful or empty.
                smartRefreshLayout.finishRefresh();
                if (isSucess && data != null && data.length > 0) {
                    List<Entity_Banner> asList = Arrays.asList(data);
                    for (int i = 0; i < asList.size(); i++) {
                        Entity_Banner entity_banner = asList.get(i);
                        // Categories other than "icon" and "advertisement" are skipped; if a
                        // category appears twice, the later one wins.
                        switch (entity_banner.getCategory()) {
                            case "icon":
                                // A missing list keeps the icons already shown.
                                if (entity_banner.getList() != null) {
                                    adapterFindType.setNewData(entity_banner.getList());
                                }
                                break;
                            case "advertisement":
                                if (entity_banner.getList() != null && entity_banner.getList().size() > 0) {
                                    entity_bannerItem = entity_banner.getList().get(0);
                                    GlideUtil.setImgByUrl(iv_BottomImg, entity_bannerItem.getImgUrl());
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                // On failure the old grid and image stay in place.
                Toa("获取数据失败");
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getHomeIndexReq();
    }
}
