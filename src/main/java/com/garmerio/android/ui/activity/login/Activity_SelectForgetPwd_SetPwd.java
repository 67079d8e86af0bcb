/*
 * Final step of password recovery. It reads the account, verification code and mode flag from the
 * Intent, asks for the new password twice, and sends the account, password and code to the server.
 * On success it posts EventBusCode 101 so the code-entry screen finishes too, then finishes
 * itself. A toggle switches both password fields between masked and plain text.
 */
package com.garmerio.android.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.login.Request_changepassWord;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import org.greenrobot.eventbus.EventBus;

public class Activity_SelectForgetPwd_SetPwd extends BaseActivity implements OnToolBarListener {

    /**
     * All three extras are read back in initData; the previous screen passes account and code only
     * after checking that both are non-empty.
     */
    public static void open(Activity activity, boolean isTel, String account, String code) {
        Intent intent = new Intent(activity, Activity_SelectForgetPwd_SetPwd.class);
        intent.putExtra("isTel", isTel);
        intent.putExtra("account", account);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_forgetpwd_setpwd;
    }

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.et_NewPwd)
    EditText et_NewPwd;
    @BindView(R.id.et_RePwd)
    EditText et_RePwd;
    @BindView(R.id.tv_Eye)
    TextView tv_Eye;

    protected boolean isTel;
    protected String account;
    protected String code;

    @Override
    public void initData() {
        isTel = getIntent().getBooleanExtra("isTel", false);
        // Missing string extras come back as null.
        account = getIntent().getStringExtra("account");
        code = getIntent().getStringExtra("code");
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
        // Checks run in order: the new password must be non-empty, then the confirmation must be
        // non-empty, then the two must match exactly under String.equals, so case and spaces
        // count. The first failure shows a toast and stops.
        String newPwd = et_NewPwd.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            Toa("请输入密码");
            return;
        }
        String rePwd = et_RePwd.getText().toString();
        if (TextUtils.isEmpty(rePwd)) {
            Toa("请再次输入密码");
            return;
        }
        if (!rePwd.equals(newPwd)) {
            Toa("两次输入的密码不一致，请重新输入");
            return;
        }
        changepassWordReq(account,newPwd,code);
    }

    private void changepassWordReq(String account,String pwd,String code) {
        // The response is parsed into Entity_UserCenter, but only isSucess and message are read.
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class, new Request_changepassWord(account, pwd, code,"1"),
                new OnNetResponseListener<Entity_UserCenter>() {
                    @Override
                    public void onResponseSucess(boolean isSucess, int code, String message, Entity_UserCenter entity) {
                        Toa(message);
                        if (isSucess) {
                            // Posting before finish lets the code-entry activity, still on the
                            // back stack, close itself through its 101 subscriber.
                            EventBus.getDefault().post(new EventBusCode(101));
                            finish();
                        }
                    }

                    @Override
                    public void onResponseFail(int errorCode, String errorMsg) {
                        // On a transport failure this screen stays open, keeping the entered
                        // passwords so the user can resend.
                        Toa("获取数据失败");
                    }
                });
    }


    @OnClick({R.id.tv_Eye})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_Eye:
                // tv_Eye's selected state is the visibility flag: each click flips it, selected
                // shows plain text in both fields, and unselected masks them again.
                tv_Eye.setSelected(!tv_Eye.isSelected());
                if (tv_Eye.isSelected()) {
                    et_NewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_RePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_NewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_RePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            default:
                break;
        }
    }
}
