/*
 * Screen where the user chooses to recover a password by email or by phone; it then opens the
 * code-entry screen with that choice as a boolean flag. The toolbar's left button closes this
 * screen, and its right button does nothing.
 */
package com.garmerio.android.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

public class Activity_SelectForgetPwd extends BaseActivity implements OnToolBarListener {

    /**
     * Starts this screen from any activity; no extras are passed.
     */
    public static void open(Activity activity) {
        Intent intent = new Intent(activity, Activity_SelectForgetPwd.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_forgetpwd;
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Registered after the base class's own event setup so that toolbar presses reach
        // onLeftEvent and onRightEvent.
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean check) {
    }

    @OnClick({R.id.tv_ForgetByEmail, R.id.tv_ForgetByTel})
    public void click(View view) {
        // The email option passes isTel=false and the phone option passes isTel=true; clicks from
        // any other ID are ignored.
        switch (view.getId()) {
            case R.id.tv_ForgetByEmail:
                Activity_SelectForgetPwd_GetCode.open(this, false);
                break;
            case R.id.tv_ForgetByTel:
                Activity_SelectForgetPwd_GetCode.open(this, true);
                break;
            default:
                break;
        }
    }
}
