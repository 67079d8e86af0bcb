/*
 * Lets the user enter a new password twice and submit it. The eye control switches both fields
 * between masked and plain text together. The commit control checks both entries and, if they
 * match, sends a change-password request for the phone number stored at login. The reply's message
 * is shown, and a successful reply also posts an EventBusCode(101) event and closes the screen.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.SPUtils;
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

public class Activity_UpdataPwd extends BaseActivity implements OnToolBarListener {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    @BindView(R.id.tv_Eye)
    TextView tv_Eye;

    @BindView(R.id.et_NewPwd)
    EditText et_NewPwd;
    @BindView(R.id.et_RePwd)
    EditText et_RePwd;


    public static void open(Context activity) {
        Intent intent = new Intent(activity, Activity_UpdataPwd.class);
        activity.startActivity(intent);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_updatapwd;
    }


    @Override
    public void initData() {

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
    public void onRightEvent(View view, boolean isRight) {

    }

    @OnClick({R.id.tv_Eye, R.id.tv_commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_Eye:
                // The selected state is flipped first so the check below sees the new state: the
                // first tap shows the text, and the second masks it again.
                tv_Eye.setSelected(!tv_Eye.isSelected());
                if (tv_Eye.isSelected()) {
                    //如果选中，显示密码
                    et_NewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_RePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_NewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_RePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_commit:
                // The checks run in order and stop at the first failure, each with its own prompt:
                // empty new password, empty repeat, then mismatch. For example, "abc" and "abd"
                // are both non-empty but differ, so only the mismatch prompt appears and no
                // request is sent.
                String newPwd = et_NewPwd.getText().toString();
                if (TextUtils.isEmpty(newPwd)) {
                    Toa("请输入密码");
                    return;
                }
                String newPwd2 = et_RePwd.getText().toString();
                if (TextUtils.isEmpty(newPwd2)) {
                    Toa("请再次输入密码");
                    return;
                }
                // equals compares exactly, so entries that differ only in case or trailing spaces
                // count as different.
                if (!newPwd2.equals(newPwd)) {
                    Toa("两次输入的密码不一致，请重新输入");
                    return;
                }
                changepassWordReq(newPwd);
                break;
        }
    }

    private void changepassWordReq(String newPwd) {
        // The phone number comes from the "login" preferences store under "loginTel"; the request
        // is built from it, the new password and a fixed "1".
        String loginTel = SPUtils.getInstance("login").getString("loginTel");
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class, new Request_changepassWord(loginTel, newPwd, "1"), new OnNetResponseListener<Entity_UserCenter>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_UserCenter usc_data) {
                // The server message is shown for both failed and successful replies; only success
                // also notifies subscribers and closes the screen.
                Toa(msg);
                if (isSucess) {
                    EventBus.getDefault().post(new EventBusCode(101));
                    finish();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                // A transport failure shows a fixed message instead of the server's, and the
                // screen stays open so the user can retry.
                Toa("获取数据失败");
            }
        });
    }

}
