/*
 * Opens a chat room screen with four tabs, each a Fragment_ChatRoom created from its index, shown
 * in a ViewPager that a SlidingTabLayout drives. initData builds the fragments and tab entries;
 * the toolbar's left button closes the screen and its right button opens chat room search.
 */
package com.garmerio.android.ui.activity.find;

import android.app.Activity;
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
import com.garmerio.android.ui.fragment.find.chatroom.Fragment_ChatRoom;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;

public class Activity_ChatRoom extends BaseActivity implements OnToolBarListener {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    @BindView(R.id.stl_TopicTab)
    SlidingTabLayout stl_TopicTab;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Indexed by fragment position, so it needs at least as many entries as there are fragments or
     * the title loop throws ArrayIndexOutOfBoundsException.
     */
    protected String[] titleArray = new String[]{"热门", "FM", "情感", "收藏"};

    protected ArrayList<Fragment> fragments;
    protected ArrayList<CustomTabEntity> titles;

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, Activity_ChatRoom.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chatroom;
    }

    @Override
    public void initData() {
        initFragment();
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // The index passed to getInstance matches the tab position, 0 to 3, in the same order as
        // titleArray.
        fragments.add(Fragment_ChatRoom.getInstance(0));
        fragments.add(Fragment_ChatRoom.getInstance(1));
        fragments.add(Fragment_ChatRoom.getInstance(2));
        fragments.add(Fragment_ChatRoom.getInstance(3));

        titles = new ArrayList<>();
        // Builds one Entity_Tab per fragment, in the same order as titleArray.
        for (int i = 0; i < fragments.size(); i++) {
            Entity_Tab entity_tab = new Entity_Tab(titleArray[i]);
            titles.add(entity_tab);
        }

        // The tab strip receives the plain title array and the fragment list, which line up by
        // index, together with this activity.
        stl_TopicTab.setViewPager(viewPager, titleArray, this, fragments);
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
    public void onRightEvent(View view, boolean hasFunction) {
        // The right toolbar button always opens search, whatever hasFunction says.
        Activity_SearchChatRoom.open(this);
    }
}
