/*
 * Shows voice rooms in tabs, one tab per room type returned by the server. initData requests the
 * room types. On success the response fills titleArray and fragments in the same order and sets a
 * FragmentStatePagerAdapter on the pager. Only after that does it build the tab indicator, whose
 * adapter reads titleArray. Tapping a tab moves the pager, and ViewPagerHelper makes the indicator
 * follow the pager. Permission results are forwarded to the fragment on the current page.
 */
package com.garmerio.android.ui.activity.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.entity.live.Entity_LiveList;
import com.garmerio.android.entity.live.Entity_Live_Type;
import com.garmerio.android.ui.fragment.find.liveroom.Fragment_VoiceRoom;
import com.garmerio.android.utils.ScreenUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.live.Request_LiveRoomType;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.ScaleTransitionPagerTitleView;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class Activity_VoiceRoomList extends BaseActivity implements OnToolBarListener {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Starts the screen with no extras; everything it shows is fetched in initData.
     */
    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, Activity_VoiceRoomList.class));
    }


    @Override
    public void initData() {

        getBannerList();

    }

    private void initMagicIndicator() {
        // With adjust mode off, tabs keep their own widths instead of sharing the width evenly, so
        // the strip can scroll when the titles are wider than the screen.
        CommonNavigator commonNavigator = new CommonNavigator(getApplication());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads titleArray, so this adapter must be built only after the success path of
                // getBannerList has filled it.
                return titleArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Normal and selected colors are the same, so the selected tab shows only through
                // the title view's own transition and the line indicator.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setText(titleArray[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title's listener keeps its own tab position.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the line to the title text. The radius, height and
                // offset are given in dp and converted to pixels for the current screen.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(ScreenUtil.dip2px(getApplicationContext(), 8));
                indicator.setLineHeight(ScreenUtil.dip2px(getApplicationContext(), 8));
                indicator.setYOffset(ScreenUtil.dip2px(getApplicationContext(), 14));
                indicator.setColors(Color.parseColor("#00A0E9"));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Links pager scrolling and page changes to the indicator so the two stay in step.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
    }


    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    @Override
    public void onRightEvent(View v, boolean isRight) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_liveroom;
    }

    /**
     * titleArray and fragments are filled in one loop, one entry per room type, so title i belongs
     * to page i; both stay null until the first response with a result.
     */
    protected String[] titleArray;
    protected ArrayList<CustomTabEntity> titles;
    protected ArrayList<Fragment> fragments;

    private void getBannerList() {
        Request_LiveRoomType request_bannerList = new Request_LiveRoomType();
        request_bannerList.setRoomType(1);
        OkGoUtil.getInstance().sendRequest(Entity_LiveList.class, request_bannerList,
                new OnNetResponseListener<Entity_LiveList>() {
                    @Override
                    public void onResponseSucess(boolean isSucess, int code, String msg, Entity_LiveList result) {
                        // When result is null nothing is built, and the pager and indicator are
                        // left without adapters.
                        if (result != null) {
                            List<Entity_Live_Type> list = result.getLiveRoomType();
                            titleArray = new String[list.size()];
                            fragments = new ArrayList<Fragment>();
                            for (int i = 0; i < list.size(); i++) {
                                // linkValue becomes the tab title and linkKey the fragment
                                // argument; for example, the third room type yields titleArray[2]
                                // and fragments.get(2).
                                titleArray[i] = list.get(i).getLinkValue();
                                fragments.add(Fragment_VoiceRoom.getInstance(list.get(i).getLinkKey()));
                            }
                            // Returns the fragment instances built in the loop by position.
                            // getCount follows fragments, and the same loop fills titleArray, so
                            // the page count equals the tab count.
                            viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                                @Override
                                public Fragment getItem(int position) {
                                    return fragments.get(position);
                                }

                                @Override
                                public int getCount() {
                                    return fragments.size();
                                }
                            });
                            // Called only after titleArray is filled, since getCount and
                            // getTitleView read it.
                            initMagicIndicator();
                        }
                    }

                    @Override
                    public void onResponseFail(int code, String msg) {

                    }
                }
        );

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Skipped before the room types load. Otherwise, on top of the super call, only the
        // fragment on the visible page receives the result.
        if (fragments != null) {
            fragments.get(viewPager.getCurrentItem()).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
