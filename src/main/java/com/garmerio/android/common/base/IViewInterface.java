package com.garmerio.android.common.base;

public interface IViewInterface {
    /**
     * @return 获取布局layout 的 id
     */
    int getLayoutId();

    /**
     * 初始化view
     */
    void initView();
}
