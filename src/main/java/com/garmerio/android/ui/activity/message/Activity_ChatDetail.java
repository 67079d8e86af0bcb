/*
 * Chat detail screen. open starts it with no extras, the activity loads a fixed layout, and it
 * wires the toolbar so that the left action closes the screen. Clicks on three views are routed to
 * click, where only the report entry opens another screen.
 */
package com.garmerio.android.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

/**
 * Description：聊天详情
 */
public class Activity_ChatDetail extends BaseActivity implements OnToolBarListener {
    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;

    /**
     * Starts the screen from the given Context with an explicit intent that carries no extras.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_ChatDetail.class);
        context.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Registers this activity as the toolbar listener, so the toolbar's left and right actions
        // reach onLeftEvent and onRightEvent.
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    @Override
    public void onRightEvent(View v, boolean isRight) {

    }

    /**
     * The click listeners for these three ids are attached by the generated binding class, and the
     * switch on the view id decides what each click does.
     */
    @OnClick({R.id.tv_ChatRecord, R.id.ll_Black, R.id.tv_JuBao})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_JuBao:
                Activity_Report.open(this);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat_detail;
    }

    @Override
    public void initData() {

    }
}
