/*
 * Screen with three switches for message notice, vibrate and voice, each backed by its own boolean
 * preference. bindEvent loads the stored values into the switches, and each tap writes that
 * switch's new state back under its key.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.util.SPUtils;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

public class Activity_MsgSetting extends BaseActivity implements OnToolBarListener {
    @BindView(R.id.switch_button)
    Switch switchButton;
    @BindView(R.id.switch_button2)
    Switch switchButton2;
    @BindView(R.id.switch_button3)
    Switch switchButton3;

    @BindView(R.id.mytoolbar)
    MyToolBar myToolBar;

    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_MsgSetting.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }


    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
        // Each key defaults to true, so before anything is saved all three switches start checked.
        boolean notice = SPUtils.getBoolean("message_notice", true);
        boolean vibrate = SPUtils.getBoolean("message_vibrate", true);
        boolean voice = SPUtils.getBoolean("message_voice", true);
        switchButton.setChecked(notice);
        switchButton2.setChecked(vibrate);
        switchButton3.setChecked(voice);
    }

    @OnClick({R.id.switch_button, R.id.switch_button2, R.id.switch_button3})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.switch_button:
                SPUtils.setBoolean("message_notice", switchButton.isChecked());
                break;
            case R.id.switch_button2:
                SPUtils.setBoolean("message_vibrate", switchButton2.isChecked());
                break;
            case R.id.switch_button3:
                SPUtils.setBoolean("message_voice", switchButton3.isChecked());
                break;
        }
    }

    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    @Override
    public void onRightEvent(View v, boolean isRight) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_msgsetting;
    }
}
