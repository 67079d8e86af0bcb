/*
 * Shows the "recommend" community feed as a two-column grid that loads one page at a time.
 * initData creates the grid, the adapter and a PageUtil bound to the refresh layout. bindEvent
 * then registers for paging and row clicks, and loads page 1; there is no child-click handling
 * here. Each response hides the loading overlay, feeds PageUtil the rows or ends its refresh
 * state, and notifies the parent's onRefreshEndListener.
 */
package com.garmerio.android.ui.fragment.home.homeItem;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.home.Adapter_Recommend;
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

public class Fragment_Recommend extends Fragment_HomeRefresh implements OnItemClickListener,OnPageUtilListener {

    /**
     * Returns a new fragment on each call.
     */
    public static Fragment_Recommend getInstance(){

        return new Fragment_Recommend();
    }
    @BindView(R.id.rv_List)
    RecyclerView rv_List;
    @BindView(R.id.smartRefreshLayout)
    MySmartRefreshLayout smartRefreshLayout;
    /**
     * Stays null until initData; bindEvent and onItemClick rely on it.
     */
    protected Adapter_Recommend adapterRecommend;
    @BindView(R.id.ll_loading)
    FrameLayout ll_loading;
    PageUtil pageUtil;
    @Override
    public void initData() {
        // Two columns, so items fill rows in pairs: items 0 and 1 share the first row, and items 2
        // and 3 the second.
        rv_List.setLayoutManager(new GridLayoutManager(getContext(),2));

        adapterRecommend=new Adapter_Recommend(new ArrayList<>(),getContext());
        rv_List.setAdapter(adapterRecommend);
        // PageUtil gets the adapter, grid and refresh layout, so it can fill pages and stop the
        // refresh state.
        pageUtil=new PageUtil<Entity_UserCenter>(getContext(),adapterRecommend,rv_List,smartRefreshLayout);

    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        pageUtil.setOnPageUtilListener(this);
        adapterRecommend.setOnItemClickListener(this);
        getCommunityDataReq(1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the adapter passed in. adapterRecommend is the only adapter this
        // fragment registers with, so the dynamic branch reads the same item.
        Entity_UserCenter item = (Entity_UserCenter)adapter.getItem(position);

        // A show type of exactly 1 opens the dynamic screen; any other value opens the picture
        // detail screen with the user id and the item.
        if(item.getShowType()==1){
            Activity_Dynamic.open(getContext(),adapterRecommend.getItem(position).getId());//打开动态界面
        }else{
            Activity_GamePicDetail.open(getContext(),item.getUserId(),item);
        }
    }
    /**
     * 获取社区列表数据
     */
    private void getCommunityDataReq(final int page) {
        OkGoUtil.getInstance().sendRequest(Entity_RecommendUser.class, new Request_getCommunityData(page,"recommend"), new OnNetResponseListener<Entity_RecommendUser>() {
            @Override
            public void onResponseSucess(boolean isSucess, int errCode, String msg, Entity_RecommendUser data) {

                // The overlay is hidden first, on every success callback.
                ll_loading.setVisibility(View.GONE);
                if (isSucess && data!=null) {
                    // The flag is true only for page 1, so a refresh is marked as the first page
                    // and later pages are not.
                    pageUtil.setData(data.getRecords(),page==1);

                }else{
                    // A false success flag or null data still ends the refresh or load-more state.
                    pageUtil.completeRefresh();
                }

                if (onRefreshEndListener!=null){
                    onRefreshEndListener.onRefreshEnd();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
                ll_loading.setVisibility(View.GONE);
                pageUtil.completeRefresh();
                if (onRefreshEndListener!=null){
                    onRefreshEndListener.onRefreshEnd();
                }
            }
        });
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean b, int pageIndex) {
        // The boolean argument is unused; the page index alone picks the request.
        getCommunityDataReq(pageIndex);
    }

    @Override
    public void refreshData() {
        getCommunityDataReq(1);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recommend;
    }
}
