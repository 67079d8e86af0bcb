/*
 * Opening page that shows an animated wave and Login and Register buttons. If the user is already
 * online, initData connects to RongIM with the stored token, then goes straight to MainActivity
 * and finishes this page. Otherwise the page stays open, and the buttons open the login or
 * register screens. The wave animation follows the lifecycle: it starts on resume, pauses on pause
 * and stops on destroy.
 */
package com.garmerio.android.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.view.toolbar.OnToolBarListener;
import com.garmerio.android.view.wave.WaveView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class Activity_OpenPage extends BaseActivity implements OnToolBarListener {
    /**
     * Static entry point that starts this page from the given activity without extras.
     */
    public static void open(Activity activity){
        activity.startActivity(new Intent(activity,Activity_OpenPage.class));
    }

    @BindView(R.id.waveView)
    WaveView waveView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_openpage;
    }

    @Override
    public void initData() {
        // Navigation does not wait for the connection: the callbacks below do nothing, and
        // MainActivity opens right after connect is called, whatever its outcome.
        if (UserInstance.getInstance().isOnline()){
            //连接融云服务器，
            RongIM.connect(UserInstance.getInstance().readUserInfo().getRongyunToken(), new RongIMClient.ConnectCallbackEx() {
                @Override
                public void OnDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                }

                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }

                @Override
                public void onTokenIncorrect() {

                }
            });


            //直接进入主页
            MainActivity.open(this);
            // Finishing removes this page from the back stack, so Back from the main screen does
            // not return here.
            finish();
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

    }

    @Override
    protected void onPause() {
        super.onPause();
        waveView.pauseAni();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after creation, so the animation
        // restarts each time the page comes back after onPause stopped it.
        waveView.startAni();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        waveView.stopAni();
    }

    @OnClick({R.id.tv_Login, R.id.tv_Register})
    public void click(View view) {
        // Only the two ids listed in @OnClick reach here; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.tv_Login:
                //登录
                Activity_Login.open(this);
                break;
            case R.id.tv_Register:
                Activity_Register.open(this);
                break;
        }
    }

    @Override
    public void onLeftEvent(View view) {
        // The toolbar's left button just closes this page.
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isFastDoubleClick) {
    }
}
