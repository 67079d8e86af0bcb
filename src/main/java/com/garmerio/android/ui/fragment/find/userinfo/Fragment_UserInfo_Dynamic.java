/*
 * Shows one user's community posts as a paged list with an empty view and pull-to-refresh, and
 * reloads it when an EventBus event with code 107 arrives. getInstance stores the uid and initData
 * reads it and sets up the adapter and PageUtil. bindEvent then registers the item, child and
 * paging listeners and loads page 1. Every load goes through getDyanmicReq, which treats page 1 as
 * a refresh. Item and child clicks open a dynamic screen or a picture detail screen by showType,
 * and child clicks also say whether the reward or comment area was tapped.
 */
package com.garmerio.android.ui.fragment.find.userinfo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.user_info.Adapter_UserInfo_Dynamic;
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

public class Fragment_UserInfo_Dynamic extends BaseFragment implements OnItemClickListener, OnPageUtilListener , OnItemChildClickListener {
    @BindView(R.id.smartRefreshLayout)
    MySmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_UserDynamic)
    RecyclerView rv_UserDynamic;
    protected Adapter_UserInfo_Dynamic adapterUserDynamic;
    PageUtil pageUtil;
    private String uid;
    /**
     * The uid is stored under "uid", the key that initData reads.
     */
    public static Fragment_UserInfo_Dynamic getInstance(String uid){
        Bundle bundle=new Bundle();
        bundle.putString("uid",uid);
        Fragment_UserInfo_Dynamic dynamic=new Fragment_UserInfo_Dynamic();
        dynamic.setArguments(bundle);
        return dynamic;
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_dynamic;
    }

    @Override
    public void initData() {
        uid = getArguments().getString("uid");
        rv_UserDynamic.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterUserDynamic = new Adapter_UserInfo_Dynamic(new ArrayList<>(),getContext());
        rv_UserDynamic.setAdapter(adapterUserDynamic);
        // A change duration of 0 removes the crossfade the default item animator plays when an
        // item changes, so updated items redraw without a fade.
        rv_UserDynamic.getItemAnimator().setChangeDuration(0);
        // The adapter shows this layout while its data list is empty.
        adapterUserDynamic.setEmptyView(R.layout.ll_empty_dynamic);
        pageUtil=new PageUtil(getContext(), adapterUserDynamic, rv_UserDynamic, smartRefreshLayout);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        adapterUserDynamic.setOnItemClickListener(this);
        adapterUserDynamic.setOnItemChildClickListener(this);
        pageUtil.setOnPageUtilListener(this);
        // First load; it relies on pageUtil, which initData creates.
        getDyanmicReq(1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Entity_DynamicDetail item= (Entity_DynamicDetail) adapter.getItem(position);
        if(item.getShowType()==1){
            // In this branch the post's own id is passed, while the picture branch passes the user
            // id.
            Activity_Dynamic.open(getContext(),adapterUserDynamic.getItem(position).getId());
        }else{
            Entity_UserCenter entity=new Entity_UserCenter();
            entity.setId(item.getId());
            entity.setUserId(item.getUserId());
            entity.setNickName(item.getNickName());
            Activity_GamePicDetail.open(getContext(), item.getUserId(),entity);
        }

    }


    private void getDyanmicReq(int page) {
        // Fetches through Request_myInfo with the uid, the fixed string "community" and the page
        // number.
        OkGoUtil.getInstance().sendRequest(Entity_DynamicList.class, new Request_myInfo(uid, "community", page), new OnNetResponseListener<Entity_DynamicList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_DynamicList data) {
                if (isSucess && data != null) {
                    // page == 1 serves as the refresh flag: page 1 gives true and page 3 gives
                    // false, so only first-page loads are flagged as a refresh.
                    pageUtil.setData(data.getRecords(),page == 1);
                }else {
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
        // isRefresh is ignored, because getDyanmicReq derives it from the page.
        getDyanmicReq(page);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // At most one of the two flags can be true; a tap on any other child view sends both as
        // false.
        boolean isReward = view.getId()==R.id.ll_reward;
        boolean isComment = view.getId() == R.id.ll_comment;
        Entity_DynamicDetail item= (Entity_DynamicDetail) adapter.getItem(position);
        if(item.getShowType()==1){
            Activity_Dynamic.open(getContext(),adapterUserDynamic.getItem(position).getId(),isReward,isComment);
        }else{
            Entity_UserCenter entity=new Entity_UserCenter();
            entity.setId(item.getId());
            entity.setUserId(item.getUserId());
            entity.setNickName(item.getNickName());
            Activity_GamePicDetail.open(getContext(), item.getUserId(),entity,isReward,isComment);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the reload and the PageUtil
     * callbacks that follow start from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusCode code){
        // Null events are ignored, and only code 107 triggers a reload from page 1; every other
        // code does nothing.
        if(code==null)return;
        if(code.getCode()==107){
            getDyanmicReq(1);
        }
    }
    @Override
    protected boolean openEventBus() {
        return true;
    }
}
