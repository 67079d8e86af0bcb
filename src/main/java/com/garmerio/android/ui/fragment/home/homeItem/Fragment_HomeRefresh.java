/*
 * Base for the home tab fragments: each subclass implements refreshData, and a host may register a
 * listener that subclasses call when a load finishes.
 */
package com.garmerio.android.ui.fragment.home.homeItem;

import com.garmerio.android.base.BaseFragment;

/**
 * @description: 首页的 一些共用刷新界面
 */
public abstract class Fragment_HomeRefresh extends BaseFragment {
    /**
     * Stays null until a host sets it, so subclasses check for null before calling onRefreshEnd.
     */
    protected OnRefreshEndListener onRefreshEndListener;

    public abstract void refreshData();

    public void setOnRefreshEndListener(OnRefreshEndListener onRefreshEndListener) {
        this.onRefreshEndListener = onRefreshEndListener;
    }

    public interface OnRefreshEndListener {
        void onRefreshEnd();
    }
}
