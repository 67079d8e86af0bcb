/*
 * Settings screen for linking a QQ or WEIXIN account. A tap on either row calls bind with a type
 * code. bind asks the Umeng share API for that platform's user info and, on completion, relabels
 * the matching row and marks it selected. The error and cancel callbacks leave the rows unchanged,
 * and the returned info map is neither used nor stored.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.Map;

/**
 * 设置-绑定账号
 * Activity_BindAccount
 */
public class Activity_BindAccount extends BaseActivity implements OnToolBarListener{

    public static void open(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity,Activity_BindAccount.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bindaccount;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Only onLeftEvent acts on toolbar events, and it closes the screen.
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
    @BindView(R.id.tv_BindQQ)
    TextView tv_BindQQ;
    @BindView(R.id.tv_BindWX)
    TextView tv_BindWX;
    @OnClick({R.id.tv_BindQQ,R.id.tv_BindWX})
    public void click(View v){
        switch (v.getId()){
            case R.id.tv_BindQQ:
                bind(2);
                break;
            case R.id.tv_BindWX:
                bind(1);
                break;
        }
    }


    private void bind(int type){
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        // Only 1 selects WEIXIN. Every other value, including 2, selects QQ.
        SHARE_MEDIA share_media = (type == 1) ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ;
        umShareAPI.getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The platform reported by the callback, not the type argument, picks the row.
                // WEIXIN maps to tv_BindWX, and any other platform maps to tv_BindQQ.
                if(share_media == SHARE_MEDIA.WEIXIN) {
                    tv_BindWX.setText("取消绑定");
                    tv_BindWX.setSelected(true);
                }else {
                    tv_BindQQ.setText("取消绑定");
                    tv_BindQQ.setSelected(true);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }
}
