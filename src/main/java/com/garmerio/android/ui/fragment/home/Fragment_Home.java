/*
 * Builds the home screen: a banner carousel, a horizontal advertisement strip, a row of up to
 * three advertisement pictures, and a pager of six feed pages with a scrolling title indicator.
 * initData creates the pages and the indicator, then bindEvent wires the listeners and sends the
 * "appindex" index request. The request's categories are handed out to the banner, the strip and
 * the picture row. A pull-to-refresh, or bus code 107, reloads both the current page and the index
 * data. The spinner is stopped by the index response or by a page calling onRefreshEnd, whichever
 * comes first, and banner taps open a screen chosen by link type.
 */
package com.garmerio.android.ui.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.garmerio.android.R;
import com.garmerio.android.adapter.home.Adapter_HomeCenter;
import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.common.util.Go2Utils;
import com.garmerio.android.entity.home.Entity_Banner;
import com.garmerio.android.entity.home.Entity_BannerItem;
import com.garmerio.android.entity.other.Entity_Tab;
import com.garmerio.android.ui.activity.WebActivity;
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo;
import com.garmerio.android.ui.activity.find.Activity_TypeDetail;
import com.garmerio.android.ui.activity.login.Activity_Login;
import com.garmerio.android.ui.activity.publish.Activity_PublishDynamic;
import com.garmerio.android.ui.fragment.home.homeItem.Fragment_Attention;
import com.garmerio.android.ui.fragment.home.homeItem.Fragment_CaiYi;
import com.garmerio.android.ui.fragment.home.homeItem.Fragment_FaceValue;
import com.garmerio.android.ui.fragment.home.homeItem.Fragment_HomeRefresh;
import com.garmerio.android.ui.fragment.home.homeItem.Fragment_King;
import com.garmerio.android.ui.fragment.home.homeItem.Fragment_Nearly;
import com.garmerio.android.ui.fragment.home.homeItem.Fragment_Recommend;
import com.garmerio.android.utils.ScreenUtil;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.glide.MyXBannerAdapter;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.home.Request_getindexdata;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.ScaleTransitionPagerTitleView;
import com.garmerio.android.view.refreshView.AppHeadRefresh;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class Fragment_Home extends BaseFragment implements OnToolBarListener, XBanner.OnItemClickListener, OnRefreshListener, Fragment_HomeRefresh.OnRefreshEndListener {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.rv_Center)
    RecyclerView rv_Center;
    @BindView(R.id.mySmartRefreshLayout)
    MySmartRefreshLayout mySmartRefreshLayout;
    @BindView(R.id.publish_dynamic_layout)
    RelativeLayout publish_dynamic_layout;
    Adapter_HomeCenter adapterHomeCenter;
    /**
     * Tab titles in page order, so index i must name fragments.get(i). The indicator takes its tab
     * count from this array while the pager takes it from fragments, so the two lengths must stay
     * equal.
     */
    protected String[] titleArray = {"附近", "关注", "推荐", "王者荣耀", "颜值", "才艺"};
    protected ArrayList<Fragment> fragments;
    protected ArrayList<CustomTabEntity> titles;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.ll_AdvPic)
    LinearLayout ll_AdvPic;
    @BindView(R.id.iv_Pic1)
    RoundedImageView iv_Pic1;
    @BindView(R.id.iv_Pic2)
    RoundedImageView iv_Pic2;
    @BindView(R.id.iv_Pic3)
    RoundedImageView iv_Pic3;

    /**
     * True only after a response that succeeded and carried data. It is cleared again at the start
     * of every response and on failure.
     */
    private boolean headerInit = false;


    public static Fragment_Home getInstance() {
        return new Fragment_Home();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        // Pages and indicator are built before bindEvent sends the first request.
        initFragment();

        // The advertisement strip scrolls sideways; its adapter is set only when a response
        // arrives.
        rv_Center.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

    }

    @Override
    protected boolean openEventBus() {
        return true;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
        xbanner.setOnItemClickListener(this);
        mySmartRefreshLayout.setOnRefreshListener(this);
        // A custom header replaces the layout's default pull indicator.
        mySmartRefreshLayout.setRefreshHeader(new AppHeadRefresh(getContext()));

        getHomeIndexReq();
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(Fragment_Nearly.getInstance());
        fragments.add(Fragment_Attention.getInstance());
        fragments.add(Fragment_Recommend.getInstance());
        fragments.add(Fragment_King.getInstance());
        fragments.add(Fragment_FaceValue.getInstance());
        fragments.add(Fragment_CaiYi.getInstance());

        // A limit equal to the page count keeps all six pages alive while swiping, so their loaded
        // feeds are not discarded and rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size());
        titles = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            Entity_Tab mTabEntity = new Entity_Tab(titleArray[i]);
            titles.add(mTabEntity);
            // Every page must extend Fragment_HomeRefresh, or this cast throws. The listener lets
            // a page stop this fragment's spinner when its own reload finishes.
            Fragment_HomeRefresh fragment = (Fragment_HomeRefresh) fragments.get(i);
            fragment.setOnRefreshEndListener(this);
        }
        // getItem hands back the instances built above instead of creating new ones, so the
        // listeners set in the loop belong to the pages the pager shows.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, the six titles keep their natural widths and scroll sideways
        // instead of being squeezed to fit the screen.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                // Normal and selected colours are the same, so colour never marks the selected
                // tab; only the title view's own transition and the line indicator below do.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setText(titleArray[index]);
                // Tapping a title moves the pager to that page. ViewPagerHelper.bind below works
                // the other way, moving the indicator as the pager is swiped.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line spans the width of the title text rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(ScreenUtil.dip2px(getContext(), 8));
                indicator.setLineHeight(ScreenUtil.dip2px(getContext(), 8));
                indicator.setYOffset(ScreenUtil.dip2px(getContext(), 14));
                indicator.setColors(Color.parseColor("#00A0E9"));
                return indicator;
            }

        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);

    }

    @OnClick(R.id.publish_dynamic_layout)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.publish_dynamic_layout:
                // Publishing needs a signed-in user; otherwise the login screen opens instead.
                if (UserInstance.getInstance().isOnline()) {
                    Activity_PublishDynamic.open(getContext());
                } else {
                    Activity_Login.open(getContext());
                }
                break;

        }
    }

    @Override
    public void onLeftEvent(View view) {

    }

    @Override
    public void onRightEvent(View view, boolean isRight) {

    }

    /**
     * 获取首页接口
     */
    private void getHomeIndexReq() {
        OkGoUtil.getInstance().sendRequest(Entity_Banner[].class, new Request_getindexdata("appindex"), new OnNetResponseListener<Entity_Banner[]>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Banner[] data) {
                // Reset first, so a response that fails or carries no data leaves it false.
                headerInit = false;
                mySmartRefreshLayout.finishRefresh();
                if (isSucess && data != null && data.length > 0) {
                    headerInit = true;
                    // Marks whether the first "advertisement" category has already gone to the
                    // strip, which decides where every later one goes.
                    boolean isInt = false;
                    List<Entity_Banner> asList = Arrays.asList(data);
                    for (int i = 0; i < asList.size(); i++) {
                        Entity_Banner entity_banner = asList.get(i);
                        switch (entity_banner.getCategory()) {
                            case "banner":
                                // Each "banner" category sets the image loader and replaces the
                                // carousel data.
                                xbanner.loadImage(new MyXBannerAdapter());
                                xbanner.setBannerData(entity_banner.getList());
                                break;
                            case "advertisement":
                                // The first advertisement category fills the horizontal strip and
                                // each later one fills the picture row. With three such
                                // categories, the third overwrites what the second drew.
                                if (!isInt) {
                                    isInt = true;
                                    adapterHomeCenter = new Adapter_HomeCenter(entity_banner.getList());
                                    rv_Center.setAdapter(adapterHomeCenter);
                                } else {
                                    List<Entity_BannerItem> list = entity_banner.getList();
                                    // An empty or missing list hides the whole picture row.
                                    if (list == null || list.size() <= 0) {
                                        ll_AdvPic.setVisibility(View.GONE);
                                    } else {
                                        ll_AdvPic.setVisibility(View.VISIBLE);
                                        int size = list.size();
                                        // Unused slots become INVISIBLE rather than GONE, so the
                                        // row keeps its layout: with two items, iv_Pic3 is hidden
                                        // but still takes its space.
                                        iv_Pic1.setVisibility(size > 0 ? View.VISIBLE : View.INVISIBLE);
                                        iv_Pic2.setVisibility(size > 1 ? View.VISIBLE : View.INVISIBLE);
                                        iv_Pic3.setVisibility(size > 2 ? View.VISIBLE : View.INVISIBLE);
                                        // Only the first three items have a slot; with five items,
                                        // the switch skips items 3 and 4.
                                        for (int i1 = 0; i1 < size; i1++) {
                                            switch (i1) {
                                                case 0:
                                                    GlideUtil.setImgByUrl(iv_Pic1, list.get(i1).getImgUrl());
                                                    break;
                                                case 1:
                                                    GlideUtil.setImgByUrl(iv_Pic2, list.get(i1).getImgUrl());
                                                    break;
                                                case 2:
                                                    GlideUtil.setImgByUrl(iv_Pic3, list.get(i1).getImgUrl());
                                                    break;
                                            }
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                // The banner and advertisements already shown stay as they were.
                Toa("获取数据失败");
                mySmartRefreshLayout.finishRefresh();
                headerInit = false;
            }
        });
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        // The carousel's models come from the "banner" category list given to setBannerData, so
        // this cast matches that data.
        Entity_BannerItem item = (Entity_BannerItem) model;

        // Link handling matches the discovery screen's image: "industry" opens a category, "html"
        // opens a web page, "personIndex" opens a profile, and any other type does nothing.
        switch (item.getLinkType()) {
            case "industry":
                Activity_TypeDetail.open(getContext(), item.getLinkValue(), "分类");
                break;
            case "html":
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getLinkValue());
                bundle.putString("title", "");
                Go2Utils.go(getContext(), WebActivity.class, bundle);
                break;
            case "personIndex":
                Activity_GameUserInfo.open(getContext(), item.getLinkValue());
                break;
        }
    }

    /**
     * Only the visible page reloads, and the other pages keep their data; the index request runs
     * alongside it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((Fragment_HomeRefresh) fragments.get(viewPager.getCurrentItem())).refreshData();
        getHomeIndexReq();
    }

    @Override
    public void onRefreshEnd() {
        // A page calls this when its reload ends. The index response also calls finishRefresh, so
        // whichever finishes first ends the spinner.
        mySmartRefreshLayout.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusCode busCode) {
        // Bus code 107 runs the same reload as a pull, on the main thread because views are
        // touched. Null events and other codes are ignored.
        if (busCode != null) {
            switch (busCode.getCode()) {
                case 107:
                    onRefresh(mySmartRefreshLayout);
                    break;
            }
        }
    }
}
