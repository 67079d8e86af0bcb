/*
 * Entry screen for making a report, with three tappable rows that each open a separate reason
 * screen. The toolbar's left button closes it, and the right button does nothing.
 */
package com.garmerio.android.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.ui.activity.message.report.Activity_ReportReasonOne;
import com.garmerio.android.ui.activity.message.report.Activity_ReportReasonThree;
import com.garmerio.android.ui.activity.message.report.Activity_ReportReasonTwo;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

/**
 * 举报
 */

public class Activity_Report extends BaseActivity implements OnToolBarListener {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    @Override
    public int getContentViewId() {
        // Layout that must contain tv_UserInfo, ll_ChatInfo and tv_Skill, because the click
        // binding requires all three.
        return R.layout.activity_chat_report;
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_Report.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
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
    public void onRightEvent(View v, boolean isRightText) {

    }

    /**
     * One handler for all three views, chosen by view id: tv_UserInfo opens ReasonOne, ll_ChatInfo
     * opens ReasonTwo, and tv_Skill opens ReasonThree.
     */
    @OnClick({R.id.ll_ChatInfo, R.id.tv_UserInfo, R.id.tv_Skill})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_UserInfo:
                Activity_ReportReasonOne.open(this);
                break;
            case R.id.ll_ChatInfo:
                Activity_ReportReasonTwo.open(this);
                break;
            case R.id.tv_Skill:
                Activity_ReportReasonThree.open(this);
                break;

        }
    }
}
