/*
 * Shows the follow list and the fans list as two tabs, and the toolbar title follows the selected
 * page. open passes a start position in the intent. initFragment builds both fragments, links them
 * to the tab layout, jumps to that position and sets the title. The toolbar's right button opens
 * the chat-room search, and the left button closes the screen.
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
import com.garmerio.android.ui.activity.find.Activity_SearchChatRoom;
import com.garmerio.android.ui.fragment.mine.fans.Fragment_Actions;
import com.garmerio.android.ui.fragment.mine.fans.Fragment_Fans;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;

/**
 * 粉丝 关注
 * */
public class Activity_Fans extends BaseActivity implements OnToolBarListener,ViewPager.OnPageChangeListener {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.stl_TopicTab)
    SlidingTabLayout stl_TopicTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    protected ArrayList<Fragment> fragments;
    protected ArrayList<CustomTabEntity> titles;

    /**
     * Index 0 labels the follow fragment and index 1 the fans fragment; onPageSelected uses the
     * same two labels for the title.
     */
    protected String[] titleArray = {"关注","粉丝"};

    /**
     * position picks the starting tab: 0 for follows, 1 for fans.
     */
    public static void open(Context context,int position) {
        Intent intent = new Intent(context, Activity_Fans.class);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }
    @Override
    public int getContentViewId() {
        return R.layout.mine_fans_layout;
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
        fragments.add(Fragment_Actions.getInstance());//关注
        fragments.add(Fragment_Fans.getInstance());//粉丝

        titles = new ArrayList<>();
        for (int i=0;i<fragments.size();i++) {
            Entity_Tab tab=new Entity_Tab(titleArray[i]);
            titles.add(tab);
        }
        // A limit equal to the fragment count keeps both pages alive, so neither is destroyed
        // while the other is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        stl_TopicTab.setViewPager(viewPager,titleArray,this,fragments);

        //选中传入的位置，默认关注
        int position= getIntent().getIntExtra("position",0);
        // A missing extra defaults to 0, the follow tab.
        stl_TopicTab.setCurrentTab(position);
        // Called directly with the pager's current item so the title matches the starting page
        // without waiting for a swipe; for example, position 1 sets "粉丝".
        onPageSelected(viewPager.getCurrentItem());
    }
    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
        // This listener keeps the title in step with later page changes.
        viewPager.addOnPageChangeListener(this);
    }
    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean rightIsImg) {
        //打开搜索页面
        Activity_SearchChatRoom.open(this);
    }
    @Override
    public void onPageSelected(int i) {
        // Page 0 shows "关注", and any other index shows "粉丝".
        myToolBar.setTitle(i == 0?"关注":"粉丝");
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }
    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
