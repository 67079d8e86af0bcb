/*
 * Member screen that shows the signed-in user's nickname and head picture. initData reads the user
 * info from the UserInstance singleton and passes the picture URL to GlideUtil, which loads it
 * into the rounded image. The toolbar's left button closes the screen, and its right button opens
 * the help screen.
 */
package com.garmerio.android.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

/**
 * 会员
 */
public class Activity_Member extends BaseActivity implements OnToolBarListener {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.tv_NickName)
    TextView tv_NickName;
    @BindView(R.id.riv_Head)
    RoundedImageView riv_Head;

    public static void open(Context context) {
        context.startActivity(new Intent(context, Activity_Member.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.mine_member_layout;
    }

    @Override
    public void initData() {
        // readUserInfo is called separately for each value, so the nickname and the picture URL
        // come from two separate reads of the user info.
        tv_NickName.setText(UserInstance.getInstance().readUserInfo().getNickName());
        GlideUtil.setImgByUrl(riv_Head, UserInstance.getInstance().readUserInfo().getHeadPortrait());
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
    public void onRightEvent(View v, boolean isDoubleClick) {
        Activity_Help.open(this);
    }
}
