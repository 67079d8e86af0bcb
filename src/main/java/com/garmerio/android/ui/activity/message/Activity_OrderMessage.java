/*
 * Shows a paged list of order messages loaded from the server and opens the order detail screen
 * for a tapped message. initData builds the RecyclerView, an adapter with an empty view, and a
 * PageUtil that ties together the adapter, the list and the refresh layout. bindEvent registers
 * the toolbar, item and paging listeners and then starts a refresh. The paging callback
 * onPageLoadData sends one request for the page PageUtil currently holds. The reply's records go
 * back into PageUtil, or the refresh is ended when there is nothing to show.
 */
package com.garmerio.android.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.message.Adapter_OrderMsgList;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.entity.Entity_Message.Entity_Msg;
import com.garmerio.android.entity.Entity_Message.Entity_MsgList;
import com.garmerio.android.entity.mine.order.Entity_Order;
import com.garmerio.android.ui.activity.mine.Activity_OrderDetail;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.message.Request_messageOrder;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;

public class Activity_OrderMessage extends BaseActivity implements OnToolBarListener, OnItemClickListener, OnPageUtilListener {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.mrv_MsgList)
    MySmartRefreshLayout mrv_MsgList;
    @BindView(R.id.rv_MsgList)
    RecyclerView rv_MsgList;

    /**
     * Starts with an empty list; rows arrive only through pageUtil.setData in the response
     * handler.
     */
    protected Adapter_OrderMsgList adapterSystemMsgList;
    /**
     * Created in initData, so bindEvent must run after initData or setOnPageUtilListener would hit
     * a null field.
     */
    PageUtil pageUtil;


    @Override
    public int getContentViewId() {
        return R.layout.activity_order_message;
    }
    /**
     * 跳转
     *
     * @param context
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_OrderMessage.class);
        context.startActivity(intent);
    }

    /**
     * 初始化
     */
    @Override
    public void initData() {
        myToolBar.setTitle("订单消息");
        rv_MsgList.setLayoutManager(new LinearLayoutManager(this));
        adapterSystemMsgList = new Adapter_OrderMsgList(new ArrayList<Entity_Msg>());
        rv_MsgList.setAdapter(adapterSystemMsgList);
        // Layout shown while the adapter holds no rows, for example when the first page comes back
        // with no records.
        adapterSystemMsgList.setEmptyView(R.layout.ll_empty_message);
        // Built after the adapter is attached to the list, so PageUtil receives a list that
        // already has its adapter.
        pageUtil = new PageUtil(this, adapterSystemMsgList, rv_MsgList, mrv_MsgList);
    }
    /**
     * 绑定事件
     */
    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
        adapterSystemMsgList.setOnItemClickListener(this);
        pageUtil.setOnPageUtilListener(this);
        // Runs last so the paging listener set just above is in place when the first load starts.
        mrv_MsgList.autoRefresh();
    }
    /**
     * 左侧按钮点击事件
     * @param v
     */
    @Override
    public void onLeftEvent(View v) {
        finish();
    }
    /**
     * 右侧按钮点击事件
     * @param v
     */
    @Override
    public void onRightEvent(View v, boolean isRightText) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the message's sourceId is used; it becomes the id of a new Entity_Order handed to
        // the detail screen.
        Entity_Msg entity_msg = (Entity_Msg) adapter.getItem(position);
        Entity_Order entity_order = new Entity_Order();
        entity_order.setId(entity_msg.getSourceId());
        Activity_OrderDetail.open(Activity_OrderMessage.this, entity_order,false);
    }
    /**
     * Requests the page number PageUtil holds at call time, so paging state lives entirely in
     * PageUtil.
     */
    private void messageSystemReq() {
        OkGoUtil.getInstance().sendRequest(Entity_MsgList.class, new Request_messageOrder(pageUtil.getPage()), new OnNetResponseListener<Entity_MsgList>() {
            @Override
            public void onResponseSucess(boolean success, int tag, String msg, Entity_MsgList entity_myfouns) {
                // Any non-null body is handed to PageUtil, whether or not success is true; only a
                // null body ends the refresh without data.
                if (success && entity_myfouns != null) {
                    pageUtil.setData(entity_myfouns.getRecords(), entity_myfouns);
                } else if (entity_myfouns != null) {
                    pageUtil.setData(entity_myfouns.getRecords(), entity_myfouns);
                } else {
                    pageUtil.completeRefresh();
                }
            }

            @Override
            public void onResponseFail(int tag, String msg) {
                // completeRefresh follows the toast so the refresh indicator stops even though no
                // data arrived.
                Toa("获取数据失败");
                pageUtil.completeRefresh();
            }
        });

    }

    /**
     * isRefresh and page are not used here; messageSystemReq reads the page from pageUtil instead.
     */
    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int page) {
        messageSystemReq();
    }
}
