/*
 * Collects an account (a phone number or an email address, chosen by the isTel extra) and a
 * verification code, then hands both to the new-password screen. A Handler drives a countdown that
 * keeps the get-code button disabled. In phone mode the countdown starts only after the SMS
 * request reports success; in email mode it starts directly on click. The activity subscribes to
 * EventBus and finishes when an event with code 101 arrives, which the new-password screen posts
 * after a successful change, so both screens close together.
 */
package com.garmerio.android.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.login.Request_sendSMS2;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import org.greenrobot.eventbus.Subscribe;

public class Activity_SelectForgetPwd_GetCode extends BaseActivity implements OnToolBarListener {

    /**
     * isTel is read back in initData; when the extra is missing it defaults to false, which
     * selects email mode.
     */
    public static void open(Activity activity, boolean isTel) {
        Intent intent = new Intent(activity, Activity_SelectForgetPwd_GetCode.class);
        intent.putExtra("isTel", isTel);
        activity.startActivity(intent);
    }

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.tv_GetCode)
    TextView tv_GetCode;
    @BindView(R.id.et_Email)
    EditText et_Email;
    @BindView(R.id.et_EmailCode)
    EditText et_EmailCode;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_forgetpwd_getcode;
    }

    protected boolean isTel;

    @Override
    public void initData() {
        isTel = getIntent().getBooleanExtra("isTel", false);
        // The same field holds either kind of account, so its hint and keyboard follow the mode: a
        // phone keypad when isTel is true, email-address text otherwise.
        et_Email.setHint(isTel ? "请输入你绑定的手机号" : "请输入你绑定的邮箱");
        et_Email.setInputType(isTel ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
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
    public void onRightEvent(View view, boolean check) {
        // The toolbar's right button submits. The account is checked for emptiness first, then the
        // code; nothing is sent to the server here, and both values are passed on unchanged.
        String account = et_Email.getText().toString();
        if (TextUtils.isEmpty(account)) {
            Toa("请输入你" + (isTel ? "绑定的手机号" : "绑定的邮箱"));
            return;
        }
        String code = et_EmailCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toa("请输入验证码");
            return;
        }
        Activity_SelectForgetPwd_SetPwd.open(this, isTel, account, code);
    }

    /**
     * Seconds left on the countdown. Every run counts from 60; the handler resets it after one.
     */
    private int delayTime = 60;

    @OnClick({R.id.tv_GetCode})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_GetCode:
                if (!isTel) {
                    // Removing any pending message 100 first keeps a repeated click from starting
                    // a second countdown chain, which would make the count tick twice per second.
                    handler.removeMessages(100);
                    handler.sendEmptyMessageDelayed(100, 1000);
                    tv_GetCode.setEnabled(false);
                } else {
                    String phone = et_Email.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        Toa("请输入手机号");
                        return;
                    }
                    sendSMS2Req(phone);
                }
                break;
            default:
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message 100 decrements delayTime and reposts itself one second later. Starting
            // from 60, the chain runs 61 messages: 60 decrements, then one that resets the count
            // to 60 and re-enables the button, about 61 seconds after the click.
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

    private void sendSMS2Req(String phone) {
        // The SMS response is parsed as a plain Object, and only isSucess and message are read;
        // the server's message is shown whether or not the request succeeded.
        OkGoUtil.getInstance().sendRequest(Object.class, new Request_sendSMS2(phone), new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String message, Object entity) {
                Toa(message);
                if (isSucess) {
                    handler.removeMessages(100);
                    handler.sendEmptyMessageDelayed(100, 1000);
                    tv_GetCode.setEnabled(false);
                }
            }

            @Override
            public void onResponseFail(int errorCode, String errorMsg) {
                // A transport failure shows a fixed message and leaves the button enabled, so the
                // user can retry.
                Toa("获取数据失败");
            }
        });
    }

    @Override
    protected boolean openEventBus() {
        return true;
    }

    @Subscribe
    public void eventBus(EventBusCode code) {
        // Code 101 is posted by Activity_SelectForgetPwd_SetPwd after a successful password
        // change.
        if (code.getCode() == 101) finish();
    }

    @Override
    protected void onDestroy() {
        // Dropping all pending messages stops the countdown from touching tv_GetCode after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
