/*
 * Shows a fixed layout with a toolbar whose left action closes the screen. It loads no data, and
 * the right toolbar action does nothing.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

public class Activity_PrivacyPolicy extends BaseActivity implements OnToolBarListener {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;


    /**
     * Starts this screen from the given context with no extras, because the screen reads none.
     */
    public static void open(Context activity) {
        Intent intent = new Intent(activity, Activity_PrivacyPolicy.class);
        activity.startActivity(intent);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_privacypolicy;
    }


    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
        // Runs the base class setup first, then registers for toolbar events so onLeftEvent can
        // finish the screen.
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
}
