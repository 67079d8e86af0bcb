// The app's Application. It extends common.App (skin, ARouter, the per-user Room database) so that both
// App.instance and MyApplication.instance are set, and it starts what the code leaves waiting for it: the OkGo
// client of OkGoUtil and the IM client of IMManager.
package com.garmerio.android.base;

import com.garmerio.android.common.App;
import com.garmerio.android.ui.im.IMManager;
import com.garmerio.android.utils.net.OkGoUtil;

public class MyApplication extends App {

    public static MyApplication instance;

    @Override
    public void onCreate() {
        // Set before App.onCreate, which already reads SharedPreferences through SPUtils.
        instance = this;
        super.onCreate();
        // 网络请求初始化，必须在第一个请求之前
        OkGoUtil.initOkGo(this);
        // 融云IM初始化
        IMManager.init(this);
    }
}
