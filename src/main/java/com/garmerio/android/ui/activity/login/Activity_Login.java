/*
 * Runs the phone-number sign-in screen, which offers password or SMS-code login through one text
 * field; the selected state of tv_toggle_login holds which mode is active. click() handles every
 * tapped view. It checks the input, then calls sendSMS2Req() to request a code or loginReq() to
 * sign in, and the agreement links open WebActivity with a URL built from a server path. A
 * successful SMS request starts the handler's once-per-second countdown on delayTime, which keeps
 * the code button disabled until it ends. A successful login saves the phone number in the "login"
 * preferences, which initData() reads on the next visit, then moves on to MainActivity.
 */
package com.garmerio.android.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.text.MD5Util;

import com.luck.picture.lib.tools.SPUtils;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.App;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.util.Go2Utils;
import com.garmerio.android.ui.activity.MainActivity;
import com.garmerio.android.ui.activity.WebActivity;
import com.garmerio.android.ui.im.IMManager;
import com.garmerio.android.utils.AppUtil;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.login.Request_login;
import com.garmerio.android.utils.net.request.login.Request_register;
import com.garmerio.android.utils.net.request.login.Request_sendSMS2;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.OnToolBarListener;

public class Activity_Login extends BaseActivity implements OnToolBarListener {

    @BindView(R.id.et_Account)
    EditText et_Account;
    @BindView(R.id.et_Pwd)
    EditText et_Pwd;
    @BindView(R.id.tv_user_agreement)
    TextView userAgreement;
    @BindView(R.id.tv_private_agreement)
    TextView privateAgreement;
    @BindView(R.id.tv_IfAgree)
    TextView tv_IfAgree;
    @BindView(R.id.tv_very_code)
    TextView tv_very_code;
    @BindView(R.id.tv_ForgetPwd)
    TextView tv_ForgetPwd;
    @BindView(R.id.tv_toggle_login)
    TextView tv_toggle_login;
    @BindView(R.id.img_input_type)
    ImageView img_input_type;

    /**
     * Entry point that Activity_Register uses after a successful sign-up.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, Activity_Login.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // Prefills the phone number of the last successful login. A saved number only exists after
        // a login that passed the agreement check in click(), so the agreement box is pre-ticked
        // to match.
        String loginTel = SPUtils.getInstance("login").getString("loginTel", "");
        if (!TextUtils.isEmpty(loginTel)) {
            et_Account.setText(loginTel);
            tv_IfAgree.setSelected(true);
        }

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
     * One handler serves all listed views and branches on the view id. Each id must also be wired
     * in Activity_Login_ViewBinding, or its taps never reach this method.
     */
    @OnClick({R.id.tv_very_code, R.id.tv_user_agreement, R.id.tv_private_agreement, R.id.tv_IfAgree, R.id.tv_ForgetPwd, R.id.tv_ToRegister, R.id.tv_ToLogin, R.id.tv_toggle_login})
    public void click(View view) {
        switch (view.getId()) {
            // Selected means SMS-code mode. The second field is cleared because its contents
            // change meaning. Its input type switches between plain text for codes and masked text
            // for passwords.
            case R.id.tv_toggle_login:
                et_Pwd.setText("");
                tv_toggle_login.setSelected(!tv_toggle_login.isSelected());
                if (tv_toggle_login.isSelected()) {
                    et_Pwd.setHint("请输入验证码");
                    tv_toggle_login.setText("密码登陆");
                    tv_ForgetPwd.setVisibility(View.GONE);
                    tv_very_code.setVisibility(View.VISIBLE);
                    img_input_type.setImageResource(R.mipmap.ic_register_code);
                    tv_very_code.setEnabled(true);
                    et_Pwd.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    et_Pwd.setHint("请输入密码");
                    tv_toggle_login.setText("验证码登陆");
                    tv_ForgetPwd.setVisibility(View.VISIBLE);
                    tv_very_code.setVisibility(View.GONE);
                    img_input_type.setImageResource(R.mipmap.ic_password);
                    // Disables the code button, which is hidden in password mode. Switching back
                    // to code mode re-enables it even while a countdown is running, but the next
                    // handler tick disables it again.
                    tv_very_code.setEnabled(false);
                    et_Pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.tv_user_agreement:
                Bundle bundle = new Bundle();
                // Each agreement link passes WebActivity a Bundle holding a full URL, built from a
                // server path, and a page title.
                bundle.putString("url", INetUtil.getRequestUrl("/sysAgreement/getAgreementHtml?type=userAgreement"));
                bundle.putString("title", "用户协议");
                Go2Utils.go(this, WebActivity.class, bundle);
                break;
            case R.id.tv_private_agreement:
                Bundle b = new Bundle();
                b.putString("url", INetUtil.getRequestUrl("/sysAgreement/getAgreementHtml?type=ys"));
                b.putString("title", "隐私政策");
                Go2Utils.go(this, WebActivity.class, b);
                break;
            case R.id.tv_IfAgree:
                tv_IfAgree.setSelected(!tv_IfAgree.isSelected());
                break;
            case R.id.tv_very_code: //验证码
                String phone = et_Account.getText().toString();
                // Requesting a code needs exactly 11 characters after trimming: "13800138000"
                // passes, while the 10-character "1380013800" shows the prompt. The login branch
                // below only checks for an empty field.
                if (TextUtils.isEmpty(phone) || phone.trim().length() != 11) {
                    Toa("请输入手机号");
                    return;
                }
                sendSMS2Req(phone);
                break;
            case R.id.tv_ToLogin:
                String account = et_Account.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    Toa("请输入手机号");
                    return;
                }
                String pwd = et_Pwd.getText().toString();
                // When the second field is empty, the prompt matches the current mode: code or
                // password.
                if (TextUtils.isEmpty(pwd)) {
                    if (tv_toggle_login.isSelected()) {
                        Toa("请输入验证码");
                    } else {
                        Toa("请输入密码");
                    }
                    return;
                }
                // The agreement box is checked last, only after both fields are filled.
                if (!tv_IfAgree.isSelected()) {
                    Toa("请阅读并勾选《用户协议》和《隐私政策》");
                    return;
                }
                AppUtil.hideSofeInputMethod(Activity_Login.this, et_Pwd);
                // The third argument is true in password mode, because the toggle is selected only
                // in code mode.
                loginReq(account, pwd, !tv_toggle_login.isSelected());
                break;
            case R.id.tv_ToRegister:
                Activity_Register.open(this);
                break;
            case R.id.tv_ForgetPwd:
                Activity_SelectForgetPwd_GetCode.open(this, true);
                break;
        }

    }

    /**
     * Clears the network cache before sending. In code mode the entered code becomes the second
     * argument of Request_register. In password mode Request_login is used instead and receives
     * the digest from MD5Util.md5Encode, so the plain password is not sent in that mode.
     */
    private void loginReq(String account, String pwd, boolean isPadLogin) {
        showLoadingDialog("正在登陆中...");
        OkGoUtil.getInstance().deleteCache();
        IRequestEntity requestEntity = new Request_register(account, pwd);
        if (isPadLogin) {
            requestEntity = new Request_login(account, MD5Util.md5Encode(pwd));
        }
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class, requestEntity, new OnNetResponseListener<Entity_UserCenter>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String info, Entity_UserCenter userCenterEntity) {
                hideLoadingDialog();
                // If the request succeeds but the entity is null, the dialog is hidden and the
                // user stays on this screen with no message.
                if (isSucess) {
                    if (userCenterEntity != null) {
                        // Runs in this order: set the IM identity, save the phone for initData(),
                        // set up a database keyed by the user id, store the user info, then open
                        // MainActivity and close this screen.
                        IMManager.setCurrentUser(userCenterEntity.getRongyunId(), userCenterEntity.getNickName(), userCenterEntity.getHeadPortrait());
                        SPUtils.getInstance("login").put("loginTel", et_Account.getText().toString());
                        App.instance.setUpDatabase(userCenterEntity.getUserId());
                        UserInstance.getInstance().saveUserInfo(userCenterEntity, true);
                        Go2Utils.goFirst(Activity_Login.this, MainActivity.class);
                        finish();
                    }
                } else {
                    Toa(info);
                }
            }

            @Override
            public void onResponseFail(int code, String info) {
                // A transport-level failure shows a fixed toast; the info text is not displayed.
                Toa("登录失败");
                hideLoadingDialog();
            }
        });
    }

    /**
     * Seconds left in the resend countdown; reset to 60 when it reaches 0.
     */
    private int delayTime = 60;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 100 is one countdown tick. While delayTime is above 0, each tick lowers it,
            // shows the new value and posts itself again one second later. Starting from 60, the
            // label counts 59 down to 0. The 61st tick, about 61 seconds after sending, restores
            // the label and re-enables the button.
            if (msg.what == 100) {
                if (delayTime > 0) {
                    delayTime--;
                    tv_very_code.setText("" + delayTime);
                    tv_very_code.setEnabled(false);
                    handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    delayTime = 60;
                    tv_very_code.setText("验证码");
                    tv_very_code.setEnabled(true);
                }
            }
        }
    };

    private void sendSMS2Req(String phone) {
        showLoadingDialog();
        OkGoUtil.getInstance().sendRequest(Object.class, new Request_sendSMS2(phone), new OnNetResponseListener<Object>() {


            @Override
            public void onResponseSucess(boolean isSucess, int code, String info, Object object) {
                Toa(info);
                hideLoadingDialog();
                if (isSucess) {
                    // Removing pending ticks first stops a repeated successful request from
                    // running two countdown chains at once. delayTime is not reset here, so the
                    // countdown continues from its current value.
                    handler.removeMessages(100);
                    handler.sendEmptyMessageDelayed(100, 1000);
                    tv_very_code.setEnabled(false);
                }
            }

            @Override
            public void onResponseFail(int code, String info) {
                Toa("获取数据失败");
                hideLoadingDialog();
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending tick so the handler cannot touch views after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
