/*
 * Shows a single list of official messages with no paging. initData sets up the RecyclerView and
 * the adapter and turns off load more. bindEvent wires the toolbar, item clicks and the
 * pull-to-refresh listener, then triggers a refresh. Every refresh sends one request for page 1,
 * parses the reply as an array of messages, replaces the adapter's whole list with it, and then
 * closes the refresh as a success or a failure.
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.message.Adapter_OfficalMsgList;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.entity.Entity_Message.Entity_Msg;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.message.Request_messageOfficeNotice;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Activity_OfficeMessage extends BaseActivity implements OnToolBarListener, OnItemClickListener, OnPageUtilListener, OnRefreshListener {
  @BindView(R.id.my_tool_bar)
  MyToolBar myToolBar;
  @BindView(R.id.rv_MsgList)
  RecyclerView rv_MsgList;
  @BindView(R.id.mrv_MsgList)
  MySmartRefreshLayout mrv_MsgList;
  /**
   * Starts empty, and each successful refresh replaces its whole list through setNewData.
   */
  protected Adapter_OfficalMsgList adapterOfficalMsgList;

  public static void open(Context context) {
    Intent intent = new Intent(context, Activity_OfficeMessage.class);
    context.startActivity(intent);
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_officical_message;
  }

  @Override
  public void initData() {
    rv_MsgList.setLayoutManager(new LinearLayoutManager(this));
    adapterOfficalMsgList = new Adapter_OfficalMsgList(new ArrayList<>());
    rv_MsgList.setAdapter(adapterOfficalMsgList);
    // With load more off, only pull to refresh and the automatic refresh can start a request.
    mrv_MsgList.setEnableLoadMore(false);
  }

  @Override
  public void bindEvent() {
    super.bindEvent();
    myToolBar.setOnToolBarListener(this);
    adapterOfficalMsgList.setOnItemClickListener(this);
    // The activity itself handles refresh here, without a PageUtil, so onRefresh calls
    // messageSystemReq directly.
    mrv_MsgList.setOnRefreshListener(this);
    mrv_MsgList.autoRefresh();
  }

  @Override
  public void onLeftEvent(View v) {
    finish();
  }

  @Override
  public void onRightEvent(View v, boolean isRight) {

  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

  }

  private void messageSystemReq() {
    // The page argument is fixed at 1, and the reply is parsed as a plain Entity_Msg array rather
    // than a paged wrapper.
    OkGoUtil.getInstance().sendRequest(Entity_Msg[].class, new Request_messageOfficeNotice(1), new OnNetResponseListener<Entity_Msg[]>() {
      @Override
      public void onResponseSucess(boolean success, int code, String msg, Entity_Msg[] data) {
        if (success && data != null) {
          // Arrays.asList wraps the array in a fixed-size list backed by it, and the adapter
          // receives that list.
          List<Entity_Msg> list = Arrays.asList(data);

          adapterOfficalMsgList.setNewData(list);
        }
        // finishRefresh(true) runs even when success is false or data is null; in those cases the
        // previous list stays on screen.
        mrv_MsgList.finishRefresh(true);
      }

      @Override
      public void onResponseFail(int code, String msg) {
        Toa("获取数据失败");
        // A network failure shows a toast through Toa and marks the refresh as failed.
        mrv_MsgList.finishRefresh(false);
      }
    });
  }

  @Override
  public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int page_number) {
    messageSystemReq();
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    messageSystemReq();
  }
}
