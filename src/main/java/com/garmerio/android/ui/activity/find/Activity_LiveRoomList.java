/*
 * Shows live rooms in a swipeable pager with one page per room type fetched from the server, plus
 * a scrollable tab strip. initData reads the launch flag, may retitle the toolbar, and starts the
 * request. A non-null response fills titleArray and fragments together, installs the pager
 * adapter, and only then builds the indicator, whose adapter reads titleArray. Until that response
 * arrives, the pager has no adapter and the indicator has no navigator. The toolbar's left button
 * finishes the activity.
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
import com.garmerio.android.ui.fragment.find.liveroom.Fragment_LiveRoom;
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

public class Activity_LiveRoomList extends BaseActivity implements OnToolBarListener {

  @BindView(R.id.myToolBar) MyToolBar myToolBar;
  @BindView(R.id.indicator) MagicIndicator indicator;
  @BindView(R.id.viewPager) ViewPager viewPager;
  /**
   * Tab labels, index-aligned with fragments. The field is null until the room-type response is
   * handled, so initMagicIndicator must run after that.
   */
  protected String[] titleArray;
  protected ArrayList<CustomTabEntity> titles;
  protected ArrayList<Fragment> fragments;
  /**
   * Launch flag read from the "isLiveRoom" extra. Its only effect is on the toolbar title.
   */
  boolean isLiveRoom = false;

  /**
   * Starts without the extra, so initData reads isLiveRoom as false.
   */
  public static void open(Activity activity) {
    activity.startActivity(new Intent(activity, Activity_LiveRoomList.class));
  }

  public static void open(Activity activity, boolean isLiveRoom) {
    Intent intent = new Intent(activity, Activity_LiveRoomList.class);
    intent.putExtra("isLiveRoom", isLiveRoom);
    activity.startActivity(intent);
  }

  @Override
  public void initData() {
    // A missing extra defaults to false, which matches open(Activity).
    isLiveRoom = getIntent().getBooleanExtra("isLiveRoom", false);
    if (isLiveRoom) {
      myToolBar.setTitle("直播间");
    }
    getBannerList();
  }

  /**
   * Builds the tab strip from titleArray. With adjust mode off, tabs keep their own width and the
   * strip scrolls instead of squeezing them to fit. ViewPagerHelper.bind then keeps the indicator
   * in step with swipes.
   */
  private void initMagicIndicator() {
    CommonNavigator commonNavigator = new CommonNavigator(getApplication());
    commonNavigator.setAdjustMode(false);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // Reads titleArray when called. The count matches the page count because the same loop
        // fills titleArray and fragments.
        return titleArray.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int i) {
        SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);

        simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        // Normal and selected colors are the same, so color alone does not mark the selected tab.
        simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black));
        simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
        simplePagerTitleView.setTextSize(18);
        simplePagerTitleView.setText(titleArray[i]);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // i is captured as final, so each title switches to its own page.
            viewPager.setCurrentItem(i);
          }
        });
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The line width follows the title text width. The dp values are converted to pixels: 8
        // for radius and height, and 14 for the vertical offset.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setRoundRadius(ScreenUtil.dip2px(getApplicationContext(), 8));
        indicator.setLineHeight(ScreenUtil.dip2px(getApplicationContext(), 8));
        indicator.setYOffset(ScreenUtil.dip2px(getApplicationContext(), 14));
        indicator.setColors(Color.parseColor("#00A0E9"));
        return indicator;
      }
    });
    indicator.setNavigator(commonNavigator);
    ViewPagerHelper.bind(indicator, viewPager);
  }

  @Override public int getContentViewId() {
    return R.layout.activity_liveroom;
  }

  @Override public void bindEvent() {
    super.bindEvent();
    // Registers this activity as the toolbar listener, so onLeftEvent receives the left-button
    // tap.
    myToolBar.setOnToolBarListener(this);
  }

  @Override public void onRightEvent(View v, boolean isText) {

  }

  @Override public void onLeftEvent(View v) {
    finish();
  }

  /**
   * Fetches the room-type list and builds one pager page and one tab per type.
   */
  private void getBannerList() {
    OkGoUtil.getInstance()
        .sendRequest(Entity_LiveList.class, new Request_LiveRoomType(),
            new OnNetResponseListener<Entity_LiveList>() {
              @Override public void onResponseSucess(boolean b, int code, String errorInfo, Entity_LiveList response) {
                if (response != null) {
                  List<Entity_Live_Type> typeList = response.getLiveRoomType();
                  // The array is sized to the type list, so an empty list gives zero tabs and an
                  // empty pager. For example, three types give titleArray of length 3 and
                  // fragments at indexes 0 to 2.
                  titleArray = new String[typeList.size()];
                  fragments = new ArrayList<>();
                  for (int i = 0; i < typeList.size(); i++) {
                    titleArray[i] = typeList.get(i).getLinkValue();
                    // The tab label comes from the type's link value, and its fragment is created
                    // from the type's link key.
                    fragments.add(Fragment_LiveRoom.getInstance(typeList.get(i).getLinkKey()));
                  }

                  // The adapter only returns fragments from the prebuilt list, so the page count
                  // is fixed when the response arrives.
                  viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                    @Override public Fragment getItem(int i) {
                      return fragments.get(i);
                    }

                    @Override public int getCount() {
                      return fragments.size();
                    }
                  });
                  // The offscreen limit equals the page count, so pages stay alive once created.
                  // With three types the limit is 3, and no page is destroyed while swiping.
                  viewPager.setOffscreenPageLimit(fragments.size());
                  initMagicIndicator();
                }
              }

              @Override public void onResponseFail(int errorCode, String errorInfo) {

              }
            });
  }
}
