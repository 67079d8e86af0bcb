/*
 * Shows a picture post's detail screen, keeping only the post id from the launch intent and
 * turning its buttons into navigation. The detail button opens Activity_Dynamic for the same id.
 * The like, comment and reward buttons open a DynamicActionFragment with modes 2, 1 and 0. The
 * toolbar's left button closes the screen and its right button does nothing.
 */
package com.garmerio.android.ui.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.ui.dialog.DynamicActionFragment;
import com.garmerio.android.ui.popwindows.reward.Pop_Dynamic;
import com.garmerio.android.ui.popwindows.reward.Pop_Reward;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

public class Activity_DynamicPicDetail extends BaseActivity implements OnToolBarListener {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    protected Pop_Dynamic pop_dynamic;
    protected Pop_Reward pop_reward;

    /**
     * Set once in initData from the "communityInfoId" extra; if the extra is absent it is null and
     * is passed on unchanged.
     */
    protected String communityInfoId;

    /**
     * Callers supply the id that every button below reuses.
     */
    public static void open(Context context, String communityInfoId) {
        Intent intent = new Intent(context, Activity_DynamicPicDetail.class);
        intent.putExtra("communityInfoId", communityInfoId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        communityInfoId = getIntent().getStringExtra("communityInfoId");
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dynamic_picdetail;
    }

    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    @Override
    public void onRightEvent(View v, boolean showUnDo) {

    }

    /**
     * All four buttons share this dispatcher. Each case passes communityInfoId, so all of them act
     * on the same post.
     */
    @OnClick({R.id.tv_PicZan, R.id.tv_PicComment, R.id.tv_PicReward, R.id.tv_ToDynamicDetail})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_ToDynamicDetail:
                Activity_Dynamic.open(this, communityInfoId);
                break;
            case R.id.tv_PicZan:
                // The mode number is the only difference between the three sheet launches; the tag
                // is the same for each.
                DynamicActionFragment.Companion.newInstance(communityInfoId, 2).show(getSupportFragmentManager(), "DynamicActionFragment");
                break;
            case R.id.tv_PicComment:
                DynamicActionFragment.Companion.newInstance(communityInfoId, 1).show(getSupportFragmentManager(), "DynamicActionFragment");
                break;
            case R.id.tv_PicReward:
                DynamicActionFragment.Companion.newInstance(communityInfoId, 0).show(getSupportFragmentManager(), "DynamicActionFragment");
                break;
        }
    }

    @Override
    protected boolean statusBarTvColorIsBlack() {
        return false;
    }
}
