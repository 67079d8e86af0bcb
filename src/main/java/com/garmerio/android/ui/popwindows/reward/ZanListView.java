/*
 * Shows a paged list loaded with Request_selectThumbList for one communityInfoId, with paging and
 * pull-to-refresh handled by PageUtil. The view requests page 1 as soon as it is built. PageUtil's
 * load callbacks come back through onPageLoadData, and refresh() asks for page 1 again. Each
 * successful response goes to PageUtil, and its total is reported through
 * OnZanClickListener.onZanNum.
 */
package com.garmerio.android.ui.popwindows.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.Adapter_Dynamic_Zan;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.dynamic.Entity_ZanList;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_selectThumbList;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;

//点赞列表控件
public class ZanListView extends FrameLayout implements OnPageUtilListener {

    public static final int Click_Reward = 0;
    protected View rootView;
    private RecyclerView rv_ZanList;
    private MySmartRefreshLayout smartRefreshLayout;
    protected Adapter_Dynamic_Zan adapterDynamicZan;
    protected OnZanClickListener onZanClickListener;
    /**
     * Only the first constructor sets this; the other two still send the first request, with
     * communityInfoId null.
     */
    protected String communityInfoId;
    PageUtil pageUtil;

    /**
     * communityInfoId is set before initView because initView sends the first request with it.
     */
    public ZanListView(@NonNull Context context, String communityInfoId) {
        super(context);
        this.communityInfoId = communityInfoId;
        initView();
    }


    public ZanListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZanListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.zanlistview, null);
        addView(rootView);
        rv_ZanList = rootView.findViewById(R.id.rv_ZanList);
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        rv_ZanList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterDynamicZan = new Adapter_Dynamic_Zan(new ArrayList<>());
        rv_ZanList.setAdapter(adapterDynamicZan);
        // The listener is registered before the first request so that later refresh and load-more
        // callbacks reach onPageLoadData.
        pageUtil = new PageUtil(getContext(), adapterDynamicZan, rv_ZanList, smartRefreshLayout);
        pageUtil.setOnPageUtilListener(this);
        // Loads page 1 immediately, before any OnZanClickListener can be set, so the first count
        // may go unreported.
        selectThumbListReq(1);
    }

    public void setOnZanClickListener(OnZanClickListener onZanClickListener) {
        this.onZanClickListener = onZanClickListener;
    }

    /**
     * onZanNum receives the server's total from each successful load, not the size of one page.
     */
    public interface OnZanClickListener {
        void onZanSekect(ZanListView rewardView, int position);

        void onZanNum(ZanListView rewardView, int num);
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int page) {
        // A refresh always restarts at page 1, whatever page PageUtil passes.
        if (isRefresh) {
            selectThumbListReq(1);
        } else {
            selectThumbListReq(page);
        }
    }

    public void refresh() {
        selectThumbListReq(1);
    }

    //获取点赞列表
    private void selectThumbListReq(int page) {
        Request_selectThumbList request_selectThumbList = new Request_selectThumbList(communityInfoId, page);
        OkGoUtil.getInstance().sendRequest(Entity_ZanList.class, request_selectThumbList, new OnNetResponseListener<Entity_ZanList>() {
            @Override
            public void onResponseSucess(boolean sucess, int code, String msg, Entity_ZanList data) {
                // A false success flag or null data leaves the list untouched, ends the refresh and
                // skips the count callback.
                if (!sucess || data == null) {
                    pageUtil.completeRefresh();
                }
                if (sucess) {
                    if (data != null) {
                        // The page's records go to PageUtil together with the whole response.
                        pageUtil.setData(data.getRecords(), data);
                        if (onZanClickListener != null) {
                            onZanClickListener.onZanNum(ZanListView.this, data.getTotal());
                        }
                    }
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                // A transport failure only shows a toast; completeRefresh is not called on this
                // path.
                ToastUtils.show("获取数据失败");
            }
        });
    }
}
