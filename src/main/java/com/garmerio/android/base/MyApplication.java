// The app's Application. It extends common.App (skin, ARouter, the per-user Room database) so that both
// App.instance and MyApplication.instance are set, and it starts what the code leaves waiting for it: the OkGo
// client of OkGoUtil and the IM client of IMManager, and registers the ARouter pages of config.Module.
package com.garmerio.android.base;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmerio.android.common.App;
import com.garmerio.android.config.Module;
import com.garmerio.android.ui.fragment.mine.decorate.DecorateDetailFragment;
import com.garmerio.android.ui.fragment.mine.decorate.DecorateMyFragment;
import com.garmerio.android.ui.fragment.mine.decorate.DecorateTypeListFragment;
import com.garmerio.android.ui.fragment.mine.vipcenter.VipCenterFragment;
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
        // The fragment pages that Go2Utils.goModule opens by path in ModuleActivity.
        ARouter.getInstance().addRouteGroup(atlas -> {
            atlas.put(Module.VIPCenter, fragment(VipCenterFragment.class, Module.VIPCenter));
            atlas.put(Module.DecorateMy, fragment(DecorateMyFragment.class, Module.DecorateMy));
            atlas.put(Module.DecorateTypeList, fragment(DecorateTypeListFragment.class, Module.DecorateTypeList));
            atlas.put(Module.DecorateTypeDetail, fragment(DecorateDetailFragment.class, Module.DecorateTypeDetail));
        });
    }

    private static RouteMeta fragment(Class<?> page, String path) {
        return RouteMeta.build(RouteType.FRAGMENT, page, path, "mine", -1, Integer.MIN_VALUE);
    }
}
