/*
 * Shows a paged list of interaction messages. initData builds the RecyclerView, the adapter, the
 * empty view and a PageUtil that ties the adapter to the list and the refresh layout. bindEvent
 * registers the listeners and then starts an automatic refresh. Each load reaches onPageLoadData,
 * which requests the page PageUtil reports and hands the records and the whole response back to
 * PageUtil, or only calls completeRefresh when no data came back. Tapping an item opens a picture
 * detail or a dynamic screen, chosen by the message's source type and type strings.
 */
package com.garmerio.android.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.message.Adapter_HuDongMsgList;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.entity.Entity_Message.Entity_Msg;
import com.garmerio.android.entity.Entity_Message.Entity_MsgList;
import com.garmerio.android.ui.activity.dynamic.Activity_Dynamic;
import com.garmerio.android.ui.activity.find.Activity_GamePicDetail;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.message.Request_messageInteractionList;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;

public class Activity_HuDongMessage extends BaseActivity implements OnToolBarListener, OnItemClickListener, OnPageUtilListener {
  @BindView(R.id.my_tool_bar)
  MyToolBar myToolBar;
  @BindView(R.id.rv_MsgList)
  RecyclerView rv_MsgList;
  @BindView(R.id.mrv_MsgList)
  MySmartRefreshLayout mrv_MsgList;
  /**
   * Starts with an empty list, and its contents arrive only through pageUtil.setData.
   */
  protected Adapter_HuDongMsgList adapterHuDongMsgList;

  public static void open(Context context) {
    Intent intent = new Intent(context, Activity_HuDongMessage.class);
    context.startActivity(intent);
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_hudong_message;
  }

  @Override
  public void initData() {
    rv_MsgList.setLayoutManager(new LinearLayoutManager(this));
    adapterHuDongMsgList = new Adapter_HuDongMsgList(new ArrayList<>());
    adapterHuDongMsgList.setOnItemClickListener(this);
    rv_MsgList.setAdapter(adapterHuDongMsgList);
    // The empty message layout is shown whenever the adapter holds no items.
    adapterHuDongMsgList.setEmptyView(R.layout.ll_empty_message);
    // PageUtil is given the adapter, the list and the refresh layout; it must exist before
    // bindEvent, which registers this activity on it.
    pageUtil = new PageUtil(this, adapterHuDongMsgList,rv_MsgList, mrv_MsgList);
  }

  @Override
  public void bindEvent() {
    super.bindEvent();
    myToolBar.setOnToolBarListener(this);
    adapterHuDongMsgList.setOnItemClickListener(this);
    pageUtil.setOnPageUtilListener(this);
    // The refresh is started last, after every listener is attached, so the first load's result
    // has somewhere to go.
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
   * Created in initData and read later by bindEvent and the request callbacks.
   */
  PageUtil pageUtil;

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The cast assumes every adapter item is an Entity_Msg.
    Entity_Msg entity = (Entity_Msg) adapter.getItem(position);
    // Only items with source type "interactiverinfo" navigate. "community_2_gift_receive" opens
    // the picture detail for the current uid with a user record whose id is the source id,
    // "community_1_gift_receive" opens the dynamic screen for the source id, and any other type
    // does nothing.
    if (TextUtils.equals(entity.getSourceType(), "interactiverinfo")) {
      if (TextUtils.equals(entity.getType(), "community_2_gift_receive")) {
        com.garmerio.android.common.entity.Entity_UserCenter userInfo = new Entity_UserCenter();
        userInfo.setId(entity.getSourceId());
        Activity_GamePicDetail.open(this, UserInstance.getInstance().getUid(), userInfo);
      } else if (TextUtils.equals(entity.getType(), "community_1_gift_receive")) {
        Activity_Dynamic.open(this, entity.getSourceId());
      }
    }
  }

  private void messageSystemReq() {
    // The page sent is whatever pageUtil.getPage() returns at the moment the request is built.
    OkGoUtil.getInstance().sendRequest(Entity_MsgList.class, new Request_messageInteractionList(pageUtil.getPage()), new OnNetResponseListener<Entity_MsgList>() {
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
        // A network failure shows a toast through Toa and calls completeRefresh, so PageUtil's
        // pending load is closed out.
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
