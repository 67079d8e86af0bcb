/*
 * Lists official announcements page by page. initData sets the toolbar title and builds the
 * RecyclerView, an adapter with an empty view, and a PageUtil over the adapter, list and refresh
 * layout. bindEvent registers the listeners and starts an automatic refresh. Each load reaches
 * onPageLoadData, which requests the page PageUtil reports and returns the records and the
 * response to PageUtil. Tapping an item opens the detail screen with that item.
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
import com.garmerio.android.adapter.message.Adapter_OfficeNoticeMsgList;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.entity.Entity_Message.Entity_MsgList;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.message.Request_messageOfficeNotice;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;

/**
 * 官方公告列表
 */
public class Activity_OfficeNoticeMessage extends BaseActivity implements OnToolBarListener, OnItemClickListener, OnPageUtilListener {
  @BindView(R.id.my_tool_bar)
  MyToolBar myToolBar;
  @BindView(R.id.rv_MsgList)
  RecyclerView rv_MsgList;
  @BindView(R.id.mrv_MsgList)
  MySmartRefreshLayout mrv_MsgList;
  /**
   * Starts with an empty list, which PageUtil fills through setData.
   */
  protected Adapter_OfficeNoticeMsgList adapterSystemMsgList;

  public static void open(Context context) {
    Intent intent = new Intent(context, Activity_OfficeNoticeMessage.class);
    context.startActivity(intent);
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_system_message;
  }

  @Override
  public void initData() {
    rv_MsgList.setLayoutManager(new LinearLayoutManager(this));
    // The title is set in code rather than taken from the layout.
    myToolBar.setTitle("官方公告");
    adapterSystemMsgList = new Adapter_OfficeNoticeMsgList(new ArrayList<>());
    rv_MsgList.setAdapter(adapterSystemMsgList);
    adapterSystemMsgList.setEmptyView(R.layout.ll_empty_message);
    // Must be created here, because bindEvent registers this activity on pageUtil.
    pageUtil = new PageUtil(this, adapterSystemMsgList,rv_MsgList, mrv_MsgList);
  }

  @Override
  public void bindEvent() {
    super.bindEvent();
    myToolBar.setOnToolBarListener(this);
    adapterSystemMsgList.setOnItemClickListener(this);
    pageUtil.setOnPageUtilListener(this);
    // The refresh is triggered last, once every listener is in place.
    mrv_MsgList.autoRefresh();
  }

  @Override
  public void onLeftEvent(View v) {
    finish();
  }

  @Override
  public void onRightEvent(View v, boolean isRight) {

  }

  /**
   * Set in initData and read by bindEvent and the request callbacks.
   */
  PageUtil pageUtil;

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Passes the tapped adapter item itself; the detail screen reads it back from the "msg" intent
    // extra.
    Activity_OfficeNoticeMessageDetail.open(this, adapterSystemMsgList.getItem(position));
  }

  private void messageSystemReq() {
    // The page number comes from pageUtil.getPage() when the request is built.
    OkGoUtil.getInstance().sendRequest(Entity_MsgList.class, new Request_messageOfficeNotice(pageUtil.getPage()), new OnNetResponseListener<Entity_MsgList>() {
      @Override
      public void onResponseSucess(boolean success, int code, String msg, Entity_MsgList data) {
        if (success && data != null) {
          pageUtil.setData(data.getRecords(), data);
        } else if (data == null) {
          pageUtil.completeRefresh();
        } else {
          pageUtil.setData(data.getRecords(), data);
        }

      }

      @Override
      public void onResponseFail(int code, String msg) {
        // A network failure shows a toast through Toa and calls completeRefresh to close the
        // pending load.
        Toa("获取数据失败");
        pageUtil.completeRefresh();
      }
    });
  }

  @Override
  public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int page_number) {
    messageSystemReq();
  }
}
