/*
 * Hosts the skill fragment for the current user under a toolbar whose left button closes the
 * screen. initData builds the fragment from the stored uid and the "edit" extra. That extra is
 * false unless the two-argument open passes true. The fragment is added to the container only when
 * none is there yet.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.ui.fragment.find.userinfo.Fragment_UserInfo_Skill;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

public class Activity_EditMySkill extends BaseActivity implements OnToolBarListener {
    public static void open(Context context) {
        context.startActivity(new Intent(context, Activity_EditMySkill.class));
    }

    @BindView(com.garmerio.android.R.id.myToolBar)
    MyToolBar myToolBar;

    @Override
    public int getContentViewId() {
        return com.garmerio.android.R.layout.activity_edit_myskill;
    }

    @Override
    public void initData() {
        Fragment_UserInfo_Skill fragment=
                Fragment_UserInfo_Skill.getInstance(UserInstance.getInstance().getUid(),getIntent().getBooleanExtra("edit",false));
        // R here is the imported library resource class, so container's id comes from it. The null
        // check stops a second fragment from being added when the manager has already restored one
        // after the activity is recreated.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            // commitAllowingStateLoss does not throw if state was already saved, but the add can
            // then be lost.
            getSupportFragmentManager().beginTransaction().add(R.id.container,fragment
                    ).commitAllowingStateLoss();
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public void onLeftEvent(View leftView) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isRightStr) {
    }
    /**
     * Passes isEdit under the "edit" key that initData reads.
     */
    public static void open(Context context, boolean isEdit) {
        Intent intent=new Intent(context, Activity_EditMySkill.class);
        intent.putExtra("edit",isEdit);
        context.startActivity(intent);
    }
}
