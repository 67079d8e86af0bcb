package com.garmerio.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzf.easyfloat.EasyFloat;
import com.lzy.okgo.OkGo;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.base.MyApplication;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.common.util.Go2Utils;
import com.garmerio.android.common.variable.Variables;
import com.garmerio.android.im.event.MessageEvent;
import com.garmerio.android.ui.activity.login.Activity_Login;
import com.garmerio.android.ui.fragment.home.Fragment_Find;
import com.garmerio.android.ui.fragment.home.Fragment_Home;
import com.garmerio.android.ui.fragment.home.Fragment_Message;
import com.garmerio.android.ui.fragment.home.Fragment_Mine;
import com.garmerio.android.ui.im.IMManager;
import com.garmerio.android.utils.UserInstance;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements OnTabSelectListener {
    protected ArrayList<Fragment> fragments;
    
    /**
     * Both icon arrays are indexed by tab position. They must keep the same order and length,
     * four, as titleArray and fragments.
     */
    protected int[] iconTrue = {R.mipmap.ic_home_true, R.mipmap.ic_find_true, R.mipmap.ic_message_true, R.mipmap.ic_mine_true};
    protected int[] iconFalse = {R.mipmap.ic_home_false, R.mipmap.ic_find_false, R.mipmap.ic_message_false, R.mipmap.ic_mine_false};
    
    protected String[] titleArray = {"首页", "发现", "消息", "我的"};
    
    private List<String> mData;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    TextView unReadMessageCount;
    
    public static void open(Activity context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
    
    @Override
    protected boolean openEventBus() {
        return true;
    }
    
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    
    @Override
    public void initData() {
        viewPager = findViewById(R.id.view_pager);
        setBackType(true);
        initFragment();
    }
    
    @Override
    public void bindEvent() {
        super.bindEvent();
    }
    
    private void initFragment() {
        
        // Reset on entry so that a later code-99 event can run the logout again.
        Variables.isLogout = false;
        
        mData = Arrays.asList(titleArray);
        
        fragments = new ArrayList<>();
        fragments.add(Fragment_Home.getInstance());
        fragments.add(Fragment_Find.getInstance());
        fragments.add(Fragment_Message.getInstance());
        fragments.add(Fragment_Mine.getInstance());
        
        // With four pages, a limit of 3 keeps every page alive beside the current one.
        viewPager.setOffscreenPageLimit(3);
        
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
            
            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        
        initMagicIndicator();
        
        connectIMService();
    }
    
    
    private void initMagicIndicator() {
        magicIndicator = findViewById(R.id.indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }
            
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                
                View layoutView = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null);
                
                // Index 2 is the message tab. Keep its badge view and fill it straight away,
                // because setUnReadMessage does nothing until this reference exists.
                if (index == 2) {
                    unReadMessageCount = layoutView.findViewById(R.id.tv_unread_message_count);
                    setUnReadMessage();
                }
                
                ImageView titleImg = layoutView.findViewById(R.id.title_img);
                TextView titleText = layoutView.findViewById(R.id.title_text);
                
                // Placeholder only; onSelected and onDeselected replace it with the entry for this
                // index from iconTrue or iconFalse.
                titleImg.setImageResource(R.mipmap.ic_launcher);
                titleText.setText(mData.get(index));
                
                commonPagerTitleView.setContentView(layoutView);
                
                
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleImg.setImageResource(iconTrue[index]);
                        titleText.setTextColor(getResources().getColor(R.color.color_00A0E9));
                    }
                    
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleImg.setImageResource(iconFalse[index]);
                        titleText.setTextColor(getResources().getColor(R.color.color_BFBFBF));
                    }
                    
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    
                    }
                    
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false switches pages without the scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return commonPagerTitleView;
            }
            
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // null means no indicator is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scrolling and selection to the indicator, which drives the
        // onSelected and onDeselected calls above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
    
    
    /**
     * Code 99 forces a logout. Steps: cancel all OkGo requests, clear the user, leave IM, then go
     * to the login screen. The isLogout flag makes repeated 99 events run this only once until
     * initFragment resets it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusCode busCode) {
        if (busCode != null) {
            switch (busCode.getCode()) {
                case 99: {
                    if (Variables.isLogout) {
                        return;
                    }
                    Variables.isLogout = true;
                    OkGo.getInstance().cancelAll();
                    UserInstance.getInstance().logout();
                    IMManager.loginOut();
                    
                    Go2Utils.goFirst(MyApplication.instance, Activity_Login.class);
                    break;
                }
            }
        }
    }
    
    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }
    
    @Override
    public void onTabSelect(int position) {
        // Position 3 is the "我的" tab. An online user triggers event 102; otherwise the login
        // screen opens.
        if (position == 3) {
            if (UserInstance.getInstance().isOnline()) {
                EventBus.getDefault().post(new EventBusCode(102));
            } else {
                Activity_Login.open(MainActivity.this);
            }
        }
    }
    
    @Override
    public void onTabReselect(int position) {
    
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
    
    @Override
    protected void onDestroy() {
        // Close the live-room and audio-room floating windows before the activity goes away.
        EasyFloat.dismissAppFloat("liveRoom");
        EasyFloat.dismissAppFloat("audioRoom");
        super.onDestroy();
    }
    
    
    private void connectIMService() {
        Entity_UserCenter userInfo = UserInstance.getInstance().readUserInfo();
        // Without stored user info no IM connection is made. All connect outcomes are ignored.
        if (userInfo != null) {
            RongIM.connect(userInfo.getRongyunToken(), new RongIMClient.ConnectCallbackEx() {
                @Override
                public void OnDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                    //消息数据库打开
                }
                
                @Override
                public void onSuccess(String s) {
                
                }
                
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    //连接Im服务器失败
                }
                
                @Override
                public void onTokenIncorrect() {
                    //Token不正确
                }
            });
        }
    }
    
    /**
     * Only "im_message" refreshes the badge; other types are ignored. getType() must not be null,
     * since a switch on a null String throws NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case "im_message": {
                setUnReadMessage();
                break;
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        setUnReadMessage();
    }
    
    private void setUnReadMessage() {
        // Calls made before the message tab's title view is built return here.
        if (unReadMessageCount == null) {
            return;
        }
        // Only private conversations are counted.
        RongIM.getInstance().getUnreadCount(new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE}, true, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (integer > 0) {
                    // Counts above 99 are capped for display: 5 shows "5", 150 shows "99+".
                    unReadMessageCount.setText(integer > 99 ? "99+" : String.valueOf(integer));
                    unReadMessageCount.setVisibility(View.VISIBLE);
                } else {
                    unReadMessageCount.setText("");
                    unReadMessageCount.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            
            }
        });
    }
}
