/*
 * Shows a screen whose toolbar left action closes it and whose ll_DelAccount row opens
 * Activity_DelAccount. initData and the right toolbar action do nothing.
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

public class Activity_SafeCenter extends BaseActivity implements OnToolBarListener {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;


    /**
     * Starts this screen from the calling activity with no extras.
     */
    public static void open(Activity activity) {
        Intent intent = new Intent(activity, Activity_SafeCenter.class);
        activity.startActivity(intent);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_safecenter;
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
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isRight) {

    }

    @OnClick({R.id.ll_DelAccount})
    public void click(View view){
        // Only ll_DelAccount is bound to this method, so the switch has one case and any other id
        // does nothing. This activity is the context for the next screen.
        switch (view.getId()){
            case R.id.ll_DelAccount:
                Activity_DelAccount.open(Activity_SafeCenter.this);
                break;
        }
    }
}
