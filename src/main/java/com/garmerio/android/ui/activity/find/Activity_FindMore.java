/*
 * Shows a vertical list of game types loaded from the server. initData gives the RecyclerView a
 * layout manager and an adapter over an empty list. bindEvent then attaches the toolbar and
 * item-click listeners and starts the request, which uses the adapter and so relies on initData
 * having run first. A successful, non-empty response replaces the adapter's data, and the loading
 * dialog shown before the request is hidden on both the success and failure paths.
 */
package com.garmerio.android.ui.activity.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_FindMoreType;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.entity.find.Enttiiy_GameType;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.find.Request_sysIndustryList;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 更多的排序类型界面
 */
public class Activity_FindMore extends BaseActivity implements OnToolBarListener, OnItemClickListener {

    @BindView(R.id.tool_bar)
    MyToolBar myToolBar;

    @BindView(R.id.rv_FindTypeMore)
    RecyclerView rv_FindTypeMore;

    protected Adapter_FindMoreType adapterFindMoreType;


    /**
     * Opens this screen from any Context; no extras are put on the Intent.
     */
    public static void open(Context mContext) {
        Intent intent = new Intent(mContext, Activity_FindMore.class);
        mContext.startActivity(intent);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_findmore;
    }

    @Override
    public void initData() {
        rv_FindTypeMore.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the RecyclerView already has an adapter while the request
        // is in flight.
        adapterFindMoreType = new Adapter_FindMoreType(new ArrayList<>(), this);
        rv_FindTypeMore.setAdapter(adapterFindMoreType);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
        adapterFindMoreType.setOnItemClickListener(this);
        // Sent only after both listeners are set, so items delivered later are clickable.
        getRightSortReq();
    }

    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    @Override
    public void onRightEvent(View v, boolean isRightIconExist) {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    /**
     * 获取排行右侧列表
     */
    private void getRightSortReq() {
        showLoadingDialog();
        OkGoUtil.getInstance().sendRequest(Enttiiy_GameType[].class, new Request_sysIndustryList(), new OnNetResponseListener<Enttiiy_GameType[]>() {
            @Override
            public void onResponseSucess(boolean issuccess, int code, String msg, Enttiiy_GameType[] response) {
                // A false flag, a null array or a zero-length array leaves the current list
                // unchanged, which is empty on first load, but the dialog is still hidden below.
                if (issuccess && response != null && response.length > 0) {
                    // Arrays.asList wraps the response array in a fixed-size list rather than
                    // copying it.
                    List<Enttiiy_GameType> gameTypeEntities = Arrays.asList(response);
                    adapterFindMoreType.setNewData(gameTypeEntities);
                }
                hideLoadingDialog();
            }

            @Override
            public void onResponseFail(int code, String message) {
                // Failure shows a toast and keeps whatever list is already displayed.
                Toa("获取数据失败");
                hideLoadingDialog();
            }
        });
    }
}
