// The screens' common base. onCreate runs the template the subclasses rely on: statusInit() →
// setContentView(getContentViewId()) → ButterKnife.bind(this) → EventBus register when openEventBus() → initData()
// → bindEvent(). It also offers the helpers the screens call: Toa, the loading dialog, the onActivityResult
// listeners of the picker helpers and setBackType.
package com.garmerio.android.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garmerio.android.common.dialog.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Two presses of back within this time close a screen whose back type is set.
     */
    private static final long EXIT_INTERVAL = 2000;

    private LoadingDialog loadingDialog;
    private final List<OnActivityResultListener> onActivityResultListeners = new ArrayList<>();
    private boolean backType = false;
    private long lastBackPressedTime = 0;

    /**
     * @return 页面布局id
     */
    public abstract int getContentViewId();

    /**
     * 初始化数据，在布局绑定之后、bindEvent之前调用
     */
    public abstract void initData();

    /**
     * 绑定事件，在initData之后调用
     */
    public void bindEvent() {

    }

    /**
     * @return true 时注册EventBus（页面需声明@Subscribe方法），onDestroy时注销
     */
    protected boolean openEventBus() {
        return false;
    }

    /**
     * @return 状态栏文字是否为黑色
     */
    protected boolean statusBarTvColorIsBlack() {
        return true;
    }

    /**
     * 状态栏设置；全屏页面重写此方法
     */
    protected void statusInit() {
        if (statusBarTvColorIsBlack()) {
            // White bar with dark text; the content starts below the status bar.
            ImmersionBar.with(this)
                    .statusBarColorInt(Color.WHITE)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            // Pictures and videos run under a transparent bar with light text.
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusInit();
        setContentView(getContentViewId());
        // The binding is never unbound: several screens still use their views after
        // super.onDestroy().
        ButterKnife.bind(this);
        if (openEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        bindEvent();
    }

    public void Toa(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * The loading dialog has no text of its own; the message is shown as a toast with it.
     */
    public void showLoadingDialog(String msg) {
        showLoadingDialog();
        if (msg != null && msg.length() > 0) {
            Toa(msg);
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Registers a helper that wants this screen's activity results. A helper registered twice is
     * kept once.
     */
    public void setOnActivityResultListeners(OnActivityResultListener listener) {
        if (listener != null && !onActivityResultListeners.contains(listener)) {
            onActivityResultListeners.add(listener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A copy, so a listener may register another one while being called.
        for (OnActivityResultListener listener : new ArrayList<>(onActivityResultListeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * @param backType true: 再按一次退出（首页），back must be pressed twice within two seconds
     */
    public void setBackType(boolean backType) {
        this.backType = backType;
    }

    @Override
    public void onBackPressed() {
        if (backType) {
            long now = System.currentTimeMillis();
            if (now - lastBackPressedTime > EXIT_INTERVAL) {
                lastBackPressedTime = now;
                Toa("再按一次退出");
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        // Only what onCreate registered; screens that register themselves also unregister
        // themselves.
        if (openEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
