/*
 * Runs the sign-up screen. It collects a phone number, an SMS code and a password, and click()
 * checks them before registerReq() submits all three. tv_GetCode calls sendSMS2Req(); a successful
 * send starts a once-per-second handler countdown that keeps the button disabled for about a
 * minute. The agreement box must be ticked before registering, and its links open WebActivity with
 * URLs built from server paths. A successful registration opens Activity_Login and closes this
 * screen, so the user then signs in there.
 */
package com.garmerio.android.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.util.Go2Utils;
import com.garmerio.android.ui.activity.WebActivity;
import com.garmerio.android.utils.AppUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.login.Request_register;
import com.garmerio.android.utils.net.request.login.Request_sendSMS2;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.OnToolBarListener;

public class Activity_Register extends BaseActivity implements OnToolBarListener {
    @BindView(R.id.et_Account)
    EditText et_Account;
    @BindView(R.id.et_Code)
    EditText et_Code;
    @BindView(R.id.et_Pwd)
    EditText et_Pwd;
    @BindView(R.id.tv_GetCode)
    TextView tv_GetCode;
    @BindView(R.id.tv_IfAgree)
    TextView tv_IfAgree;
    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tv_privacy_policy;

    public static void open(Activity context) {
        context.startActivity(new Intent(context, Activity_Register.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
        super.bindEvent();
    }


    @Override
    public void onRightEvent(View v, boolean isTextBtn) {

    }

    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    /**
     * Branches on the view id; an id with no matching case does nothing.
     */
    @OnClick({R.id.tv_GetCode, R.id.tv_user_agreement, R.id.tv_privacy_policy, R.id.tv_IfAgree, R.id.tv_ToRegister, R.id.tv_QQLogin})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_GetCode:
                // Only an empty number is rejected; no length check runs before the code is
                // requested.
                String phone = et_Account.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toa("请输入手机号");
                    return;
                }
                sendSMS2Req(phone);
                break;
            case R.id.tv_user_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("url", INetUtil.getRequestUrl("/sysAgreement/getAgreementHtml?type=userAgreement"));
                bundle.putString("title", "用户协议");
                Go2Utils.go(this, WebActivity.class, bundle);
                break;
            case R.id.tv_privacy_policy:
                Bundle b = new Bundle();
                b.putString("url", INetUtil.getRequestUrl("/sysAgreement/getAgreementHtml?type=ys"));
                b.putString("title", "隐私政策");
                Go2Utils.go(this, WebActivity.class, b);
                break;
            case R.id.tv_IfAgree:
                // Toggling the agreement box also closes the soft keyboard.
                tv_IfAgree.setSelected(!tv_IfAgree.isSelected());
                AppUtil.hideSofeInputMethod(this, et_Pwd);
                break;
            case R.id.tv_ToRegister:
                // Checks run in order: phone, code, password, then agreement. The first failure
                // shows its own prompt and stops the registration.
                String account = et_Account.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    Toa("请输入手机号");
                    return;
                }
                String code = et_Code.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    Toa("请输入验证码");
                    return;
                }
                String pwd = et_Pwd.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    Toa("请输入密码");
                    return;
                }
                if (!tv_IfAgree.isSelected()) {
                    Toa("请阅读并勾选《用户协议》和《隐私政策》");
                    return;
                }
                AppUtil.hideSofeInputMethod(this, et_Pwd);
                registerReq(account, code, pwd);
                break;
        }
    }

    private void sendSMS2Req(String phone) {
        showLoadingDialog();
        OkGoUtil.getInstance().sendRequest(Object.class, new Request_sendSMS2(phone), new OnNetResponseListener<Object>() {


            @Override
            public void onResponseSucess(boolean isSucess, int code, String info, Object object) {
                Toa(info);
                hideLoadingDialog();
                if (isSucess) {
                    // Pending ticks are removed before the first one is posted, so only one
                    // countdown chain runs.
                    handler.removeMessages(100);
                    handler.sendEmptyMessageDelayed(100, 1000);
                    tv_GetCode.setEnabled(false);
                }
            }

            @Override
            public void onResponseFail(int code, String info) {
                // Shows the info text passed to the failure callback; the other requests in these
                // screens show a fixed toast instead.
                Toa(info);
                hideLoadingDialog();
            }

        });
    }

    /**
     * Seconds left before tv_GetCode is enabled again.
     */
    private int delayTime = 60;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Tick 100: while delayTime is above 0, each call lowers it and posts itself again one
            // second later. From 60 that takes 60 ticks, and the 61st resets the value to 60 and
            // enables the button. The button text never changes here.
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

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before the activity is destroyed, so none run against its
        // views.
        handler.removeMessages(100);
        super.onDestroy();
    }

    private void registerReq(String account, String code, String pwd) {
        showLoadingDialog();
        // Sends account, password and code in that order, using the three-argument form of
        // Request_register.
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class, new Request_register(account, pwd, code), new OnNetResponseListener<Entity_UserCenter>() {

            @Override
            public void onResponseSucess(boolean isSucess, int code, String info, Entity_UserCenter userCenterEntity) {
                Toa(info);
                hideLoadingDialog();
                // On success the info text has already been shown, and the user goes to the login
                // screen; the returned entity is not used.
                if (isSucess) {
                    Activity_Login.open(Activity_Register.this);
                    finish();
                }
            }

            @Override
            public void onResponseFail(int code, String info) {
                Toa("获取数据失败");
                hideLoadingDialog();
            }

        });
    }
}
