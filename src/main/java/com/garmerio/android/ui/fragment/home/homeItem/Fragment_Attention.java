/*
 * Shows the home page's followed-users list as a paged vertical RecyclerView whose header holds a
 * horizontal strip of recommended users. bindEvent builds both adapters and the header once, hands
 * the vertical adapter to a new PageUtil, then requests recommendations and the first page of
 * followed users. PageUtil asks for later pages of the followed list through onPageLoadData.
 * Recommendations are paged separately through the page field: getRecommendReq advances it only
 * after a non-empty reply, and refresh, focus changes and onResume reset it to 1. Every network
 * callback hides the loading overlay and tells onRefreshEndListener, if set, that loading has
 * ended.
 */
package com.garmerio.android.ui.fragment.home.homeItem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.home.Adapter_AttentionHorizontal;
import com.garmerio.android.adapter.home.Adapter_AttentionVertical_New;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.entity.home.Entity_Attention;
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.home.Request_getAttentionUserList;
import com.garmerio.android.utils.net.request.home.Request_getRecommendUserList;
import com.garmerio.android.utils.net.request.mine.focusUser.FocusUtil;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description: 关注模块
 */
public class Fragment_Attention extends Fragment_HomeRefresh implements OnItemChildClickListener,
        FocusUtil.OnFocusListener, View.OnClickListener, OnPageUtilListener {

    @BindView(R.id.rv_attention)
    RecyclerView rv_attention;
    @BindView(R.id.smartRefreshLayout)
    MySmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_loading)
    FrameLayout ll_loading;


    /**
     * Created again on every bindEvent call, always wrapping the same vertical adapter.
     */
    private PageUtil pageUtil;
    /**
     * Also serves as the "already built" flag in bindEvent: while it is null, the header and both
     * adapters have not been created.
     */
    Adapter_AttentionVertical_New adapterAttentionVertical;
    RecyclerView rv_User;
    Adapter_AttentionHorizontal adapterAttentionHorizontal;
    FocusUtil focusUtil;
    TextView tv_Change;
    /**
     * Next recommendation page to request. It starts at 1, so after a non-empty reply to page 1,
     * tapping tv_Change asks for page 2.
     */
    int page = 1;
    /**
     * Backing list of the horizontal adapter. It is refilled in place with clear and addAll so the
     * adapter keeps the same list object.
     */
    private List<Entity_UserCenter> recommendUsers = new ArrayList<>();
    /**
     * Backing list of the vertical adapter; PageUtil fills it from getAttentionList replies.
     */
    private List<Entity_UserCenter> attentionUsers = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_attention_new;
    }

    public static Fragment_Attention getInstance() {
        return new Fragment_Attention();
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Builds the views only once, so a repeated bindEvent does not inflate a second header or
        // replace the adapters.
        if (adapterAttentionVertical == null) {
            // Inflated without a parent because it is attached below as the vertical adapter's
            // header, not added to a layout directly.
            LinearLayout headerView = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.fragment_attention_vertical_header, null, false);
            rv_User = headerView.findViewById(R.id.rv_User);
            tv_Change = headerView.findViewById(R.id.tv_Change);
            // Taps go to onClick, which asks for the next recommendation page without resetting
            // page.
            tv_Change.setOnClickListener(this);
            rv_User.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapterAttentionHorizontal = new Adapter_AttentionHorizontal(recommendUsers);
            rv_User.setAdapter(adapterAttentionHorizontal);
            adapterAttentionHorizontal.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Activity_GameUserInfo.open(getContext(), adapterAttentionHorizontal.getItem(position).getUserId());
                }
            });
            // Follow and dismiss buttons inside the strip's items are handled by onItemChildClick.
            adapterAttentionHorizontal.setOnItemChildClickListener(this);

            rv_attention.setLayoutManager(new LinearLayoutManager(getContext()));
            adapterAttentionVertical = new Adapter_AttentionVertical_New(attentionUsers, getContext());
            adapterAttentionVertical.addHeaderView(headerView);
            rv_attention.setAdapter(adapterAttentionVertical);
            adapterAttentionVertical.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Activity_GameUserInfo.open(getContext(), adapterAttentionVertical.getItem(position).getUserId());
                }
            });
        }

        // Must come after the adapter block, since PageUtil needs the vertical adapter, and before
        // the first getAttentionList reply, whose callback calls pageUtil.setData.
        pageUtil = new PageUtil<Entity_UserCenter>(getContext(), adapterAttentionVertical, rv_attention, smartRefreshLayout);
        pageUtil.setOnPageUtilListener(this);


        getRecommendReq();
        getAttentionList(1);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Follow button: FocusUtil is created on the first tap and keeps this fragment as its
            // listener, so onFocus reloads the strip after each follow request.
            case R.id.tv_AttentionUser:
                Entity_UserCenter user = adapterAttentionHorizontal.getItem(position);
                if (focusUtil == null) {
                    focusUtil = new FocusUtil(getContext());
                    focusUtil.setOnFocusListener(this);
                }
                focusUtil.focusUserReq(user.getUserId());
                break;
            case R.id.tv_ClearUser:
                // Dismiss only removes the item from the local strip; no request is sent.
                adapterAttentionHorizontal.remove(position);
                break;
        }
    }

    @Override
    public void onFocus(FocusUtil util, String userId, boolean isFocusOn) {
        // Resets to 1 so the reloaded strip starts from the first recommendation page.
        page = 1;
        getRecommendReq();  //更新推荐
    }

    @Override
    public void refreshData() {
        page = 1;
        getRecommendReq();
        getAttentionList(1);
    }

    /**
     * Treats tv_Change the same way onClick does, asking for the next recommendation page.
     */
    public void click(View v){
        switch (v.getId()){
            case R.id.tv_Change:
                getRecommendReq();
                break;
        }
    }

    private void getRecommendReq(){
        // Captures the page at send time, so a non-empty reply sets page to the requested page
        // plus one. For example, a request sent with page 3 sets page to 4, even if page changed
        // while the request was in flight.
        final int requestPage = page;
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter[].class, new Request_getRecommendUserList(requestPage + ""), new OnNetResponseListener<Entity_UserCenter[]>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_UserCenter[] data) {
                ll_loading.setVisibility(View.GONE);
                // When the success flag is false or data is null, the strip stays unchanged and no
                // message is shown.
                if (isSucess && data != null) {
                    List<Entity_UserCenter> userCenters = Arrays.asList(data);
                    // An empty array keeps the current strip and leaves page as it is, so the next
                    // tap asks for the same page again.
                    if (userCenters.size() > 0) {
                        page = requestPage + 1;
                        recommendUsers.clear();
                        recommendUsers.addAll(userCenters);
                        adapterAttentionHorizontal.notifyDataSetChanged();
                    }else {
                       Toa("没有更多数据");
                    }
                }
                // Runs on every success path, whether or not data arrived, so a pull-to-refresh in
                // the host always ends.
                if(onRefreshEndListener!=null){
                    onRefreshEndListener.onRefreshEnd();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
                ll_loading.setVisibility(View.GONE);
                if(onRefreshEndListener!=null){
                    onRefreshEndListener.onRefreshEnd();
                }
            }
        });
    }
    /**
     * The parameter shadows the page field. Inside the callback, page means the requested
     * followed-list page, not the recommendation counter.
     */
    private void getAttentionList(int page){
        OkGoUtil.getInstance().sendRequest(Entity_Attention.class, new Request_getAttentionUserList(page+""), new OnNetResponseListener<Entity_Attention>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Attention data) {
                // The success flag is not checked here. Null data reaches setData as null records,
                // and the second argument is true only for page 1.
                ll_loading.setVisibility(View.GONE);
                //赋值
                pageUtil.setData(data==null ? null : data.getRecords(),page==1);
                if(onRefreshEndListener!=null){
                    onRefreshEndListener.onRefreshEnd();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
                ll_loading.setVisibility(View.GONE);

                if(onRefreshEndListener!=null){
                    onRefreshEndListener.onRefreshEnd();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // In the code shown, only tv_Change registers this fragment as its click listener, so any
        // call here requests the next recommendation page.
        getRecommendReq();
    }

    @Override
    public void onPageLoadData(PageUtil util, boolean refresh, int page) {
        // The refresh flag is ignored. getAttentionList decides from page == 1 whether the reply
        // counts as the first page.
        getAttentionList(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the recommendation strip at page 1. The followed list is not
        // reloaded here.
        page=1;
        getRecommendReq();
    }
}
