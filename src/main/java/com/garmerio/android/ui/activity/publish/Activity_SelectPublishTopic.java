/*
 * Two-tab topic picker. Both tabs are Fragment_Topic_Hot instances, built with true for the first
 * tab and false for the second, and share this activity as their selection listener. Picking a
 * topic in either tab returns it to the caller under "data" with RESULT_OK and closes the screen;
 * open starts it with request code 999.
 */
package com.garmerio.android.ui.activity.publish;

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
import com.garmerio.android.entity.dynamic.Entity_Topic;
import com.garmerio.android.entity.other.Entity_Tab;
import com.garmerio.android.ui.fragment.publish_dynamic.Fragment_Topic_Hot;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;

public class Activity_SelectPublishTopic extends BaseActivity implements OnToolBarListener, Fragment_Topic_Hot.OnTopicSelectListener {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    @BindView(R.id.stl_TopicTab)
    SlidingTabLayout stl_TopicTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab titles by position; index i names fragments[i], so the array must be at least as long as
     * the fragment list.
     */
    protected String[] titleArray = new String[]{"热门","最新"};
    protected ArrayList<Fragment> fragments;
    protected ArrayList<CustomTabEntity> titles;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_publish_dynamic_topic;
    }

    /**
     * The caller's onActivityResult must match request code 999.
     */
    public static void open(Activity activity){
        Intent intent = new Intent(activity,Activity_SelectPublishTopic.class);
        activity.startActivityForResult(intent,999);
    }

    /**
     * The right toolbar button has no action here.
     */
    @Override
    public void onRightEvent(View v, boolean isRight) {
    }

    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    @Override
    public void initData() {
        initFragment();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // true builds the first tab's list and false the second, matching the titleArray order.
        fragments.add(Fragment_Topic_Hot.getInstance(true));
        fragments.add(Fragment_Topic_Hot.getInstance(false));

        titles = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            ((Fragment_Topic_Hot)fragments.get(i)).setOnTopicSelectListener(this);
            Entity_Tab entity = new Entity_Tab(titleArray[i]);
            titles.add(entity);
        }
        // Tabs, pages and titles are tied together here, so the tab order follows the fragment
        // list order.
        stl_TopicTab.setViewPager(viewPager, titleArray, this, fragments);
    }

    /**
     * Both tabs end the same way: the topic goes back under "data" and the screen closes.
     */
    @Override
    public void onToppicSelect(boolean isHotList, Entity_Topic topic) {
        Intent intent = new Intent();
        intent.putExtra("data",topic);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
