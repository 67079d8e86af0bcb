/*
 * Handles the second step of changing the bound phone number. It receives the old number and its
 * code from the launching screen, sends an SMS code to the new number, then submits the old
 * number, old code, new number and new code together. A main-thread Handler runs a 60-second
 * cooldown that keeps the get-code button disabled. On success it caches the returned user info
 * and the trimmed new number, then opens MainActivity and closes itself.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.SPUtils;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.login.Request_changeMobile;
import com.garmerio.android.utils.net.request.login.Request_sendSMS2;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

public class Activity_AuthNewTel extends BaseActivity implements OnToolBarListener {
    @BindView(R.id.et_Account)
    EditText et_Account;

    @BindView(R.id.tv_GetCode)
    TextView tv_GetCode;

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    @BindView(R.id.et_Code)
    EditText et_Code;

    /**
     * Both extras are read back in initData and passed unchanged to Request_changeMobile, null
     * included.
     */
    public static void open(Activity context, String oldTel, String oldTelCode) {
        Intent intent = new Intent(context, Activity_AuthNewTel.class);
        intent.putExtra("oldTel", oldTel);
        intent.putExtra("oldTelCode", oldTelCode);
        context.startActivity(intent);
    }


    /**
     * Seconds left in the cooldown. It sits at 60 while idle and is reset to 60 when a countdown
     * ends.
     */
    private int delayTime = 60;
    /**
     * Message 100 is one tick. While delayTime is above 0, the tick decrements it, keeps the
     * button disabled and schedules the next tick 1 s later. For example, starting at 60, the
     * ticks bring it to 0 over about 60 s, and the tick at about 61 s resets it and re-enables the
     * button. Only the enabled state changes; the button text is left alone.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                if (delayTime > 0) {
                    delayTime--;
                    tv_GetCode.setEnabled(false);
                    handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    // Resetting here gives the next successful send a full 60-second run.
                    delayTime = 60;
                    tv_GetCode.setEnabled(true);
                }
            }
        }
    };
    private String oldTel;
    private String oldTelCode;

    @Override
    public void initData() {
        // The extras are read here because the commit request needs them. They are not shown on
        // screen.
        oldTel = getIntent().getStringExtra("oldTel");
        oldTelCode = getIntent().getStringExtra("oldTelCode");
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_updata_newtel;
    }

    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean is) {
    }

    @OnClick({R.id.tv_GetCode, R.id.tv_Commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_GetCode:
                // Only emptiness is checked before the SMS request; the number's format is not.
                String tel = et_Account.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    Toa("请输入手机号");
                    return;
                }
                sendSMS2Req(tel);
                break;
            case R.id.tv_Commit:
                // Commit sends whatever the two fields hold. Any rejection comes back as the
                // server's msg, which is toasted.
                registerReq();
                break;
        }

    }

    private void sendSMS2Req(String tel) {
        showLoadingDialog();
        OkGoUtil.getInstance().sendRequest(Object.class, new Request_sendSMS2(tel), new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                Toa(msg);
                hideLoadingDialog();
                if (isSucess) {
                    // Clearing queued ticks first keeps a single countdown running. A second chain
                    // would decrement twice per second.
                    handler.removeMessages(100);
                    handler.sendEmptyMessageDelayed(100, 1000);
                    // The button is disabled at once instead of waiting for the first tick one
                    // second later.
                    tv_GetCode.setEnabled(false);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
                hideLoadingDialog();

            }
        });
    }


    private void registerReq() {
        String tel = et_Account.getText().toString();
        String code = et_Code.getText().toString();
        showLoadingDialog();
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class, new Request_changeMobile(oldTel, oldTelCode, tel, code),
                new OnNetResponseListener<Entity_UserCenter>() {
                    @Override
                    public void onResponseSucess(boolean isSucess, int code, String msg, Entity_UserCenter data) {
                        Toa(msg);
                        hideLoadingDialog();
                        if (isSucess) {
                            // A success reply with null data skips the cache update but still goes
                            // on to MainActivity.
                            if (data != null) {
                                // Activity_AccountSafe reads this "loginTel" value to show the
                                // bound number.
                                SPUtils.getInstance("login").put("loginTel", tel.trim());
                                UserInstance.getInstance().saveUserInfo(data);

                            }
                            MainActivity.open(Activity_AuthNewTel.this);
                            finish();
                        }
                    }

                    @Override
                    public void onResponseFail(int code, String msg) {
                        Toa("获取数据失败");
                        hideLoadingDialog();

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Drops all pending ticks so no message reaches this activity's views after it is
        // destroyed. This runs before super.onDestroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
