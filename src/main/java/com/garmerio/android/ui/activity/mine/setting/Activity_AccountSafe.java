/*
 * Shows the account and security screen. It fills in the certification status and the saved login
 * phone number, then sends each row's click to the matching settings screen. BaseActivity drives
 * the setup through getContentViewId, initData and bindEvent. Activity_AccountSafe_ViewBinding
 * puts the views into the fields and routes the row clicks to click.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.SPUtils;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.ui.activity.login.Activity_SelectForgetPwd_GetCode;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

public class Activity_AccountSafe extends BaseActivity implements OnToolBarListener {

    @BindView(R.id.tv_MyTel)
    TextView tv_MyTel;
    @BindView(R.id.tv_AuthResult)
    TextView tv_AuthResult;

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    /**
     * Starts this screen from any Context, with no extras.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_AccountSafe.class);
        context.startActivity(intent);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_accountsafe;
    }

    @Override
    public void initData() {
        // The success text is shown only when the cached user info has isAuthCertificate equal to
        // "0". Any other value, including null, shows the prompt to go and certify.
        tv_AuthResult.setText(TextUtils.equals(UserInstance.getInstance().readUserInfo().getIsAuthCertificate(), "0") ? "认证成功" : "去认证");
        // The number is read from the "login" preferences under "loginTel". Activity_AuthNewTel
        // writes the trimmed new number to that same key after a successful change.
        tv_MyTel.setText(SPUtils.getInstance("login").getString("loginTel"));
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
    public void onRightEvent(View view, boolean is) {
    }

    /**
     * The layout must contain every listed id, or binding fails when the screen opens. The
     * change-password row reuses the forgot-password code screen, passing true as its second
     * argument.
     */
    @OnClick({R.id.tv_SafeCenter, R.id.ll_PersonAuth, R.id.tv_BindAccount, R.id.tv_UpdataPwd
            , R.id.ll_ChangeTel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_SafeCenter:
                Activity_SafeCenter.open(this);
                break;
            case R.id.ll_PersonAuth:
                Activity_ApplyPersonAuth.open(this);
                break;
            case R.id.tv_BindAccount:
                Activity_BindAccount.open(this);
                break;
            case R.id.tv_UpdataPwd:
                Activity_SelectForgetPwd_GetCode.open(this, true);
                break;
            case R.id.ll_ChangeTel:
                Activity_AuthOldTel.open(this);
                break;
        }
    }
}
