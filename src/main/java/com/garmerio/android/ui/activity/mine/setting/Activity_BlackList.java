/*
 * Shows the user's block list in a paged, pull-to-refresh RecyclerView and lets the user remove an
 * entry. PageUtil drives paging: it calls onPageLoadData with a page number, fetchBlackList
 * requests that page, and the reply goes back through pageUtil.setData. A child-view tap on a row
 * sends Request_delBlack for that row's user id, and a successful removal reloads from page 0.
 * initData must build the adapter and PageUtil before the first fetch, because the callbacks use
 * both.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.mine.Adapter_BlackList;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.net.BaseResponseString;
import com.garmerio.android.entity.mine.Entity_BlackUser;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.Request_blackList;
import com.garmerio.android.utils.net.request.mine.Request_delBlack;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单
 */
public class Activity_BlackList extends BaseActivity implements OnToolBarListener, OnPageUtilListener, OnItemChildClickListener {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.rv_BlackList)
    RecyclerView rv_BlackList;
    @BindView(R.id.smartRefreshLayout)
    MySmartRefreshLayout smartRefreshLayout;
    PageUtil pageUtil;

    public static void open(Context mActivity) {
        mActivity.startActivity(new Intent(mActivity, Activity_BlackList.class));
    }
    /**
     * Passed to Adapter_BlackList as its data. This class never modifies it directly.
     */
    List<Entity_UserCenter> list = new ArrayList<>();
    protected Adapter_BlackList adapterBlackList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void initData() {
        rv_BlackList.setLayoutManager(new LinearLayoutManager(this));
        rv_BlackList.setAdapter(adapterBlackList = new Adapter_BlackList(list));
        pageUtil = new PageUtil(this, adapterBlackList, rv_BlackList, smartRefreshLayout);
        pageUtil.setOnPageUtilListener(this);
        adapterBlackList.setOnItemChildClickListener(this);

        // The first load requests page 0 directly instead of waiting for PageUtil to ask.
        fetchBlackList(0);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public void onRightEvent(View v, boolean isRightString) {

    }

    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    /**
     * The request is asynchronous. The listener captures page, so each reply is applied with the
     * page number that was requested.
     */
    public void fetchBlackList(int page) {
        OkGoUtil.getInstance().sendRequest(Entity_BlackUser.class,
                new Request_blackList(page), new OnNetResponseListener<Entity_BlackUser>() {
                    @Override
                    public void onResponseSucess(boolean isSucess, int code, String msg, Entity_BlackUser data) {
                        if (isSucess) {
                            adapterBlackList.notifyDataSetChanged();
                            // Page 0 (first load and after a removal) and page 1 are passed as a
                            // refresh. Any later page number goes in with false.
                            pageUtil.setData(data.getRecords(), page <= 1 ? true : false);
                        } else {
                            // A reply with isSucess false hands PageUtil null with false. A
                            // transport failure does the same.
                            pageUtil.setData(null, false);
                        }
                    }

                    @Override
                    public void onResponseFail(int code, String msg) {
                        pageUtil.setData(null, false);
                    }
                });
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int page) {
        // isRefresh is ignored. Only the page number decides how fetchBlackList applies the reply.
        fetchBlackList(page);
    }

    /*
           移出黑名单
       */
    private void setBlack(String userId) {
        // If the server declines or the transport fails, the list stays as it is and no message is
        // shown.
        OkGoUtil.getInstance().sendRequest(BaseResponseString.class, new Request_delBlack(userId), new OnNetResponseListener<BaseResponseString>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, BaseResponseString data) {
                if (isSucess) {
                    // A removal triggers a fresh page-0 load instead of deleting the row locally,
                    // so after each removal the list shows what the server returns.
                    fetchBlackList(0);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click on a row removes that user at once, with no confirmation. The position
        // is resolved to the adapter item at tap time.
        setBlack(adapterBlackList.getItem(position).getBackUserId());
    }
}
