/*
 * Shows coupons in two swipeable tabs, one Fragment_Coupon per kind string, under a toolbar whose
 * left button closes the screen. initData builds the fragments and hands them, together with their
 * titles, to the tab layout, which links them to the view pager.
 */
package com.garmerio.android.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.entity.other.Entity_Tab;
import com.garmerio.android.ui.fragment.mine.coupon.Fragment_Coupon;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;

/**
 * 优惠券
 * */
public class Activity_Coupon extends BaseActivity implements OnToolBarListener {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.stl_TopicTab)
    SlidingTabLayout stl_TopicTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    protected ArrayList<Fragment> fragments;
    protected ArrayList<CustomTabEntity> titles;

    /**
     * The order must match the fragments list: index 0 labels the "exclusive" fragment and index 1
     * the "platform" one.
     */
    protected String[] titleArray = {"大神优惠券","平台优惠券"};

    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_Coupon.class);
        context.startActivity(intent);
    }
    @Override
    public int getContentViewId() {
        return R.layout.mine_coupon_layout;
    }
    @Override
    public void initData() {
        initFragment();
    }

    /**
     * 初始化碎片
     * */
    private void initFragment(){
        fragments = new ArrayList<>();
        fragments.add(Fragment_Coupon.getInstance("exclusive"));//大神优惠券
        fragments.add(Fragment_Coupon.getInstance("platform"));//平台优惠券

        titles = new ArrayList<>();
        // titleArray is indexed by fragment position, so adding a fragment without a matching
        // title would throw ArrayIndexOutOfBoundsException.
        for (int i=0;i<fragments.size();i++) {
            Entity_Tab tab=new Entity_Tab(titleArray[i]);
            titles.add(tab);
        }
        // The tab layout gets the pager, the title array and the fragment list together, pairing
        // each title with the fragment at the same index.
        stl_TopicTab.setViewPager(viewPager,titleArray,this,fragments);
        // Always opens on the first tab, the "exclusive" fragment.
        stl_TopicTab.setCurrentTab(0);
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

    /**
     * Right toolbar events are ignored on this screen.
     */
    @Override
    public void onRightEvent(View view, boolean rightIsImg) {

    }
}
