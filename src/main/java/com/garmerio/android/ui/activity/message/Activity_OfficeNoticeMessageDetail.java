/*
 * Shows one official announcement. open puts the message into the intent under "msg". initData
 * reads it back and shows its content as the title and its description as the body. The toolbar's
 * left action closes the screen.
 */
package com.garmerio.android.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.entity.Entity_Message.Entity_Msg;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

/**
 * 系统消息详情
 */
public class Activity_OfficeNoticeMessageDetail extends BaseActivity implements OnToolBarListener {
  @BindView(R.id.my_tool_bar)
  MyToolBar myToolBar;
  Entity_Msg msg;
  @BindView(R.id.tv_MsgTitle)
  TextView tv_MsgTitle;
  @BindView(R.id.tv_message_content)
  TextView tvMessageContent;

  public static void open(Context context, Entity_Msg entity) {
    Intent intent = new Intent(context, Activity_OfficeNoticeMessageDetail.class);
    // The extra key must match the one initData reads back.
    intent.putExtra("msg", entity);
    context.startActivity(intent);
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_system_message_detail;
  }

  @Override
  public void initData() {
    // Relies on the "msg" extra that open supplies; without it msg is null and the setText calls
    // below fail.
    msg = (Entity_Msg) getIntent().getSerializableExtra("msg");
    // The content field fills the title view, and the description fills the body view.
    tv_MsgTitle.setText(msg.getContent());
    tvMessageContent.setText(msg.getDescription());
  }

  @Override
  public void bindEvent() {
    super.bindEvent();
    myToolBar.setOnToolBarListener(this);
  }

  @Override
  public void onLeftEvent(View v) {
    finish();
  }

  @Override
  public void onRightEvent(View v, boolean isRight) {

  }

}
