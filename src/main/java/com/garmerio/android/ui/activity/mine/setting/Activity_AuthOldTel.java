/*
 * First step of changing the account's phone number. It shows the number saved at login, requests
 * an SMS code for it, and checks the code with the server before opening the new-number screen
 * with the number and the code. Taps reach click, which checks the inputs and starts either
 * sendSMS2Req or verifyCode. Both show a loading dialog, and their callbacks hide it. A successful
 * send starts a once-per-second Handler countdown that keeps tv_GetCode disabled; the callback and
 * the handler share delayTime. onDestroy clears any pending ticks.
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
import com.garmerio.android.utils.net.request.login.Request_register;
import com.garmerio.android.utils.net.request.login.Request_sendSMS2;
import com.garmerio.android.utils.net.request.login.Request_veryCode;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

/**
 * 修改手机号
 * 原手机号验证
 */
public class Activity_AuthOldTel extends BaseActivity implements OnToolBarListener {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    /**
     * Declared as TextView, and the binding looks it up with that type. bindEvent fills it from
     * stored preferences.
     */
    @BindView(R.id.et_Account)
    TextView et_Account;
    @BindView(R.id.et_Code)
    EditText et_Code;
    @BindView(R.id.tv_GetCode)
    TextView tv_GetCode;

    public static void open(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, Activity_AuthOldTel.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_updataoldtel;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
        // Reads the "loginTel" entry of the "login" preference store, so the field starts with the
        // number saved at login.
        et_Account.setText(SPUtils.getInstance("login").getString("loginTel"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        SPUtils.getInstance("login").getString("loginTel");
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

    /**
     * One handler serves both views and chooses its branch by view id. Any other id falls to
     * default and does nothing.
     */
    @OnClick({R.id.tv_GetCode, R.id.tv_next})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                String phone = et_Account.getText().toString();
                String code = et_Code.getText().toString();
                // Each empty field shows its own prompt and stops before any request is sent. The
                // number's format is not checked here.
                if (TextUtils.isEmpty(phone)) {
                    Toa("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Toa("请输入验证码");
                    return;
                }
                verifyCode(phone, code);
                break;
            case R.id.tv_GetCode:
                String phone1 = et_Account.getText().toString();
                if (TextUtils.isEmpty(phone1)) {
                    Toa("请输入手机号");
                    return;
                }

                sendSMS2Req(phone1);
                break;
            default:
                break;
        }
    }


    /*
        验证码  validationCode
     */
    private void verifyCode(final String phone, final String code) {
        showLoadingDialog();
        OkGoUtil.getInstance().sendRequest(Object.class, new Request_veryCode(phone, code), new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int resultCode, String msg, Object data) {
                // The server's message is shown whatever the outcome. Only success opens the next
                // screen, and this one is not finished.
                Toa(msg);
                hideLoadingDialog();
                if (isSucess) {
                    Activity_AuthNewTel.open(Activity_AuthOldTel.this, phone, code + "");
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                // A transport failure shows a fixed message instead of the server's.
                Toa("获取数据失败");
                hideLoadingDialog();

            }
        });
    }

    /**
     * Seconds left before tv_GetCode is enabled again. Every countdown starts from 60; the handler
     * resets it there.
     */
    private int delayTime = 60;

    /*
       短信验证      sendSMS
       Request_sendSMS2
    */
    private void sendSMS2Req(String phone) {
        showLoadingDialog();
        OkGoUtil.getInstance().sendRequest(Object.class, new Request_sendSMS2(phone), new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                Toa(msg);
                hideLoadingDialog();
                if (isSucess) {
                    // Removing pending ticks first keeps a single countdown chain. A second chain
                    // running in parallel would lower delayTime twice per second.
                    handler.removeMessages(100);
                    handler.sendEmptyMessageDelayed(100, 1000);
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

    /**
     * Each tick with delayTime above zero decrements it and posts itself one second later. The
     * tick that finds zero resets the count and enables the view. Starting from 60, that is 60
     * decrements plus one final tick, so the button returns about 61 seconds after a successful
     * send. Handler() with no Looper binds to the thread that creates the activity, which is the
     * main thread, so ticks may touch views.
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
                    delayTime = 60;
                    tv_GetCode.setEnabled(true);

                }
            }
        }
    };

    /*
       注册     register
       Request_register
    */
    private void registerReq(String phone, String code, String password) {
        showLoadingDialog();
        // Request_register takes the password before the code, which differs from this method's
        // parameter order. On success, any returned user data is saved, and MainActivity opens
        // even when data is null.
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class, new Request_register(phone, password, code), new OnNetResponseListener<Entity_UserCenter>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_UserCenter data) {
                Toa(msg);
                hideLoadingDialog();
                if (isSucess) {
                    if (data != null) {
                        UserInstance.getInstance().saveUserInfo(data);
                    }
                    MainActivity.open(Activity_AuthOldTel.this);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when a result for request code 123 comes back with RESULT_OK.
        // Any other result leaves it open.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK)
            finish();
    }

    @Override
    protected void onDestroy() {
        // Clearing queued messages stops the countdown from touching tv_GetCode after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
