/*
 * Shows the settings screen. On setup it measures the external cache directory and displays its
 * size, and its click handler sends each settings row to a sub-screen, shows a clear-cache dialog,
 * or logs out. Confirming the dialog calls open(), which empties the cache directory and shows the
 * new size. Logout sends a server request and, without waiting for the result, clears the local
 * user and IM session, posts an event and goes to the login screen. The views and the click method
 * are wired by the companion binding, which needs the layout ids named below.
 */
package com.garmerio.android.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.common.util.Go2Utils;
import com.garmerio.android.ui.activity.login.Activity_Login;
import com.garmerio.android.ui.activity.mine.setting.Activity_AccountSafe;
import com.garmerio.android.ui.activity.mine.setting.Activity_BlackList;
import com.garmerio.android.ui.activity.mine.setting.Activity_MsgSetting;
import com.garmerio.android.ui.activity.mine.setting.Activity_PlaySetting;
import com.garmerio.android.ui.activity.mine.setting.Activity_PrivacySetting;
import com.garmerio.android.ui.im.IMManager;
import com.garmerio.android.ui.universe.live.dialog.ClearCacheDialog;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.login.Request_logout;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 */
public class Activity_Setting extends BaseActivity implements OnToolBarListener, ClearCacheDialog.OnClickListener {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;

    /**
     * Created once in initData() with this screen as its listener, so the clear-cache row reuses
     * one dialog.
     */
    ClearCacheDialog clearCacheDialog;

    /**
     * Static entry point; the intent carries no extras, so the screen reads none.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_Setting.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        clearCacheDialog = new ClearCacheDialog(this);
        clearCacheDialog.setOnClickListener(this);
        // getLength sums the directory's contents in bytes, and formatFileSize turns that into a
        // short locale-aware string such as a kB or MB value.
        long length = FileUtils.getLength(getExternalCacheDir());
        tv_cache_size.setText(Formatter.formatFileSize(this, length));
        initFragment();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Registered after the base class's own binding, so the toolbar's left-button event
        // reaches onLeftEvent, which closes the screen.
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public void onLeftEvent(View leftView) {
        finish();
    }

    @OnClick({R.id.tv_Logout, R.id.rl_Account, R.id.rl_PlaySetting, R.id.rl_BlackList, R.id.rl_MsgSetting,
            R.id.rl_PrivacySetting, R.id.rl_clearCache})
    public void click(View view) {
        // Each id listed in @OnClick has a case that ends in break, so a tap runs exactly one
        // action.
        switch (view.getId()) {
            case R.id.rl_BlackList:
                Activity_BlackList.open(this);
                break;

            case R.id.rl_PlaySetting:
                Activity_PlaySetting.open(this);
                break;

            case R.id.rl_Account:
                //账号与安全
                Activity_AccountSafe.open(this);
                break;

            case R.id.rl_MsgSetting:
                //通知设置
                Activity_MsgSetting.open(this);
                break;

            case R.id.rl_PrivacySetting:
                //隐私设置
                Activity_PrivacySetting.open(this);
                break;

            case R.id.tv_Logout:  //注销
                logoutReq();
                break;
            case R.id.rl_clearCache:
                clearCacheDialog.show();
                break;
        }
    }

    /**
     * The request is only sent here; both callbacks are empty, so the local logout below runs at
     * once whatever the server answers.
     */
    private void logoutReq() {
        OkGoUtil.getInstance().sendRequest(Object.class, new Request_logout(), new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean sucess, int code, String msgError, Object responseBean) {

            }

            @Override
            public void onResponseFail(int code, String msgError) {

            }
        });
        // Local user state and the IM session are cleared before the event is posted, so
        // subscribers see the user already logged out.
        UserInstance.getInstance().logout();
        IMManager.loginOut();
        //发送登出事件
        EventBus.getDefault().post(new EventBusCode(100));
        Go2Utils.goFirst(getApplicationContext(), Activity_Login.class);
    }

    @Override
    public void notOpen() {

    }

    @Override
    public void open() {
        // Deletes the contents but keeps the directory, then measures again instead of assuming
        // zero, so files that could not be deleted still count in the label.
        FileUtils.deleteAllInDir(getExternalCacheDir());
        tv_cache_size.setText(Formatter.formatFileSize(this, FileUtils.getLength(getExternalCacheDir())));
    }

    private void initFragment() {

    }

    /**
     * 返回布局 ID
     */
    @Override
    public int getContentViewId() {
        // The layout must contain every id that Activity_Setting_ViewBinding looks up, or binding
        // throws.
        return R.layout.mine_setting_layout;
    }

    @Override
    public void onRightEvent(View rightView, boolean fastClick) {

    }
}
