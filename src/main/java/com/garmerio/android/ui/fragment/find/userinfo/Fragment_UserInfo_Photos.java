/*
 * Shows a user's album as a three-column photo grid with paging and a bus-driven reload. initData
 * reads uid and builds the grid, adapter and pageUtil, and bindEvent then attaches the listeners
 * and asks for page 1. getPhotosReq is the one loading path, reached from bindEvent,
 * onPageLoadData and the event with code 100. Its callbacks either hand records to pageUtil or end
 * its refresh. A tap opens a post or a picture detail screen according to the item's showType.
 */
package com.garmerio.android.ui.fragment.find.userinfo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.Adapter_UserPhotos;
import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.dynamic.Entity_DynamicDetail;
import com.garmerio.android.entity.dynamic.Entity_DynamicList;
import com.garmerio.android.ui.activity.dynamic.Activity_Dynamic;
import com.garmerio.android.ui.activity.find.Activity_GamePicDetail;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.login.Request_myInfo;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_UserInfo_Photos extends BaseFragment implements OnItemClickListener, OnPageUtilListener {
    @BindView(R.id.rv_UserPhotos)
    RecyclerView rv_UserPhotos;
    @BindView(R.id.smartRefreshLayout)
    MySmartRefreshLayout smartRefreshLayout;
    private String uid;
    protected Adapter_UserPhotos adapterPic;
    PageUtil pageUtil;

    /**
     * Puts uid under the "uid" key that initData reads; a fragment built any other way has no
     * arguments, and initData fails on getArguments().
     */
    public static Fragment_UserInfo_Photos getInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        Fragment_UserInfo_Photos fragment = new Fragment_UserInfo_Photos();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean openEventBus() {
        return true;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_userinfo_photos;
    }

    @Override
    public void initData() {
        this.uid = getArguments().getString("uid");
        rv_UserPhotos.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapterPic = new Adapter_UserPhotos(new ArrayList<>());
        rv_UserPhotos.setAdapter(adapterPic);
        adapterPic.setEmptyView(R.layout.ll_empty_picture);
        pageUtil = new PageUtil(getContext(), adapterPic, rv_UserPhotos, smartRefreshLayout);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        adapterPic.setOnItemClickListener(this);
        pageUtil.setOnPageUtilListener(this);
        getPhotosReq(1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Entity_DynamicDetail entity = adapterPic.getItem(position);
        if (entity.getShowType() == 1) {
            Activity_Dynamic.open(getContext(), entity.getId());
        } else {
            Entity_UserCenter user = new Entity_UserCenter();
            user.setId(entity.getId());
            user.setUserId(entity.getUserId());
            user.setNickName(entity.getNickName());
            Activity_GamePicDetail.open(getContext(), user.getUserId(), user);
        }
    }

    /**
     * Requests page number page of the "album" section for uid. A true success flag with a body
     * gives pageUtil the records plus the whole response. A false flag, a null body or a network
     * failure only ends the refresh, and the failure also shows a toast.
     */
    private void getPhotosReq(int page) {
        OkGoUtil.getInstance().sendRequest(
                Entity_DynamicList.class,
                new Request_myInfo(uid, "album", page),
                new OnNetResponseListener<Entity_DynamicList>() {
                    @Override
                    public void onResponseSucess(boolean sucess, int code, String msg, Entity_DynamicList data) {
                        if (sucess && data != null) {
                            pageUtil.setData(data.getRecords(), data);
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
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int pageIndex) {
        getPhotosReq(pageIndex);
    }

    /**
     * Runs on the main thread. A null event is ignored, code 100 reloads from page 1, and any
     * other code does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusCode busCode) {
        if (busCode == null) {
            return;
        }
        switch (busCode.getCode()) {
            case 100:
                getPhotosReq(1);
                break;
        }
    }
}
