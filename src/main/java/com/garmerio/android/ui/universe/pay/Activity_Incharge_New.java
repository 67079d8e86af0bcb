/*
 * Hosts FragmentRecharge in the container of the activity_incharge layout, passing the "type"
 * extra on as the fragment's argument. The toolbar's left button closes the screen and its right
 * button opens the wallet screen with the same type. The container id comes from the imported QMUI
 * R, while the toolbar and layout ids are qualified with the app's own R.
 */
package com.garmerio.android.ui.universe.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.ui.activity.mine.Activity_MyWalt;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

public class Activity_Incharge_New extends BaseActivity implements OnToolBarListener {

    @BindView(com.garmerio.android.R.id.myToolBar)
    MyToolBar myToolBar;
    private String type;

    public static void open(Context context, String type) {
        Intent intent = new Intent(context, Activity_Incharge_New.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        myToolBar.setOnToolBarListener(this);

        FragmentRecharge fragmentRecharge = new FragmentRecharge();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragmentRecharge.setArguments(bundle);

        // After recreation the fragment manager restores the old fragment into the container, so
        // adding only when it is empty avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragmentRecharge)
                    .commitAllowingStateLoss();
        }


    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public int getContentViewId() {
        return com.garmerio.android.R.layout.activity_incharge;
    }

    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isRight) {
        Activity_MyWalt.open(this, type);
    }
}
