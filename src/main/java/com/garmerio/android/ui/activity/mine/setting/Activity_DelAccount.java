/*
 * Settings screen for account deletion. It shows its layout, closes when the toolbar's left button
 * is pressed, and routes taps on tv_Commit to click.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

/**
 * 描述：设置-账号注销
 */
public class Activity_DelAccount extends BaseActivity implements OnToolBarListener{
    public static void open(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity,Activity_DelAccount.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_delaccount;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Registers this activity for toolbar events. Only onLeftEvent acts, finishing the screen.
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightEvent(View v, boolean isRightString) {

    }

    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @OnClick(R.id.tv_Commit)
    public void click(View v){
        switch (v.getId()){
            case R.id.tv_Commit:
                break;
        }
    }



}
