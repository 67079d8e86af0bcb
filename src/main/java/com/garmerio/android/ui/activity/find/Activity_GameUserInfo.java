/*
 * Shows a user's profile, for the user id passed to open(): a header banner of pictures and video,
 * nickname, signature, fan count, VIP level, an optional voice clip, and a four-tab pager of
 * fragments. initData reads the id, decides whether it is the signed-in user's own profile,
 * toggles the edit versus chat and follow buttons, and builds the pager and its indicator.
 * bindEvent then shows a loading dialog and calls getBaseDataReq. That response fills
 * entityUserCenter, which the share, live-room, follow and banner handlers read later. The toolbar
 * title follows the app bar's collapse offset. EventBus code 102 reloads the data, and each follow
 * change posts code 106.
 */
package com.garmerio.android.ui.activity.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.stx.xhb.xbanner.MyXBanner;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.common.util.Go2Utils;
import com.garmerio.android.entity.find.Entity_Banner;
import com.garmerio.android.entity.other.Entity_ShareInfo;
import com.garmerio.android.entity.other.Entity_Tab;
import com.garmerio.android.im.event.MessageEvent;
import com.garmerio.android.im.utils.EventBusUtils;
import com.garmerio.android.ui.activity.dynamic.Activity_DynamicPicVideo;
import com.garmerio.android.ui.activity.mine.edit_user_info.Activity_EditMyGameData;
import com.garmerio.android.ui.dialog.CommonShareDialog;
import com.garmerio.android.ui.fragment.find.userinfo.Fragment_UserInfo_Data;
import com.garmerio.android.ui.fragment.find.userinfo.Fragment_UserInfo_Dynamic;
import com.garmerio.android.ui.fragment.find.userinfo.Fragment_UserInfo_Photos;
import com.garmerio.android.ui.fragment.find.userinfo.Fragment_UserInfo_Skill;
import com.garmerio.android.ui.universe.live.LiveRoomActivity;
import com.garmerio.android.ui.universe.live.LiveVoiceRoomActivity;
import com.garmerio.android.utils.ScreenUtil;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.glide.MyXBannerAdapter;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.login.Request_getUserCenterInfo;
import com.garmerio.android.utils.net.request.login.Request_myInfo;
import com.garmerio.android.utils.net.request.mine.focusUser.FocusUtil;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.ScaleTransitionPagerTitleView;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Besides being the screen, the activity serves as the listener for the toolbar, the app bar
 * offset, follow results and banner taps. bindEvent and the follow branch of click register it in
 * those roles.
 */
public class Activity_GameUserInfo extends BaseActivity implements OnToolBarListener, AppBarLayout.OnOffsetChangedListener, FocusUtil.OnFocusListener, MyXBanner.OnItemClickListener {
    @BindView(R.id.abl_Root)
    AppBarLayout abl_Root;
    @BindView(R.id.img_living_gif)
    ImageView imgLivingGif;
    @BindView(R.id.img_user_voice)
    ImageView userVoice;
    @BindView(R.id.tv_voice_length)
    TextView voiceLength;
    @BindView(R.id.ll_ls_living)
    LinearLayout ll_ls_living;
    @BindView(R.id.ll_Boot)
    LinearLayout ll_Boot;
    @BindView(R.id.tv_EditMyInfo)
    TextView tv_EditMyInfo;
    @BindView(R.id.tv_ToChat)
    TextView tv_ToChat;
    @BindView(R.id.tv_AddAttation)
    TextView tv_AddAttation;
    @BindView(R.id.tv_NickNmae)
    TextView tv_NickNmae;
    @BindView(R.id.tv_UserInfo)
    TextView tv_UserInfo;
    @BindView(R.id.tv_FanNum)
    TextView tv_FanNum;
    @BindView(com.garmerio.android.im.R.id.img_level)
    ImageView vipLevel;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.xbanner)
    MyXBanner xbanner;

    @BindView(R.id.svga_player)
    SVGAImageView svgaPlayer;


    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    /**
     * Tab titles in pager order; initFragment indexes this array by fragment position, so it needs
     * at least as many entries as there are fragments.
     */
    protected String[] titleArray = new String[]{
            "资料",
            "动态",
            "相册",
            "技能"};

    /**
     * Order matters: getBaseDataReq casts element 0 to Fragment_UserInfo_Data to hand it the
     * loaded entity.
     */
    protected ArrayList<Fragment> fragments;
    protected ArrayList<CustomTabEntity> titles;
    /**
     * Read from the intent extra "userId"; it can be null if the activity was started without
     * open().
     */
    String userId;
    protected boolean isMyUserInfo;
    FocusUtil focusUtil;

    /**
     * Created in initData, reset and given the voice URL on each successful response, and released
     * in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set when playback starts; the completion listener stops it and restores the static icon.
     */
    private AnimationDrawable animationDrawable;

    public static void open(Context context, String userId) {
        Intent intent = new Intent(context, Activity_GameUserInfo.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        this.userId = getIntent().getStringExtra("userId");
        // TextUtils.equals also returns true when both ids are null.
        this.isMyUserInfo = TextUtils.equals(userId, UserInstance.getInstance().getUid());
        tv_EditMyInfo.setVisibility(isMyUserInfo ? View.VISIBLE : View.GONE);
        tv_ToChat.setVisibility(isMyUserInfo ? View.GONE : View.VISIBLE);
        tv_AddAttation.setVisibility(isMyUserInfo ? View.GONE : View.VISIBLE);
        // Gives the banner the loader it uses for the items that setBannerData supplies later.
        xbanner.loadImage(new MyXBannerAdapter());
        mediaPlayer = new MediaPlayer();
        // Must run before any response arrives, because the response handler reads
        // fragments.get(0).
        initFragment();
        // Only a starting value; onOffsetChanged replaces it with ll_Boot's top once it is still 0
        // and the layout reports a positive top.
        paddingTop = (int) ll_Boot.getX();

        Glide.with(this).asGif().load(R.mipmap.gif_is_living).into(imgLivingGif);

        svgaParser = new SVGAParser(this);
        try {
            svgaParser.parse(new URL("http://assets.example/gift/38880.svga"), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {

                }

                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void initFragment() {
        // The limit equals the tab count (4), so every tab fragment stays alive once created, not
        // just the neighbours of the visible page.
        viewPager.setOffscreenPageLimit(titleArray.length);
        fragments = new ArrayList<>();
        fragments.add(Fragment_UserInfo_Data.getInstance(userId));
        fragments.add(Fragment_UserInfo_Dynamic.getInstance(userId));
        fragments.add(Fragment_UserInfo_Photos.getInstance(userId));
        fragments.add(Fragment_UserInfo_Skill.getInstance(userId));

        titles = new ArrayList<>();
        // Bounded by the fragment count, so a title array shorter than the fragment list would
        // throw here.
        for (int i = 0; i < fragments.size(); i++) {
            Entity_Tab entityTab = new Entity_Tab(titleArray[i]);
            titles.add(entityTab);
        }

        // getItem returns the pre-built instances, so the pager never creates fragments itself and
        // each position always maps to the same object.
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
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getApplication());
        // With adjust mode off, tabs keep their natural width rather than being stretched to fill
        // the indicator.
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
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black));
                // The normal and selected colours are the same, so the selected tab is not marked
                // by text colour.
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black));

                simplePagerTitleView.setTextSize(18f);
                simplePagerTitleView.setText(titleArray[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below keeps the
                        // indicator in step when the user swipes.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the line is as wide as the title text. A height and corner
                // radius of 8dp each make the ends fully rounded.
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

    @Override
    public void bindEvent() {
        super.bindEvent();

        xbanner.setOnItemClickListener(this);
        myToolBar.setOnToolBarListener(this);
        abl_Root.addOnOffsetChangedListener(this);
        // The dialog is hidden in both the success and failure callbacks of getBaseDataReq.
        showLoadingDialog();
        getBaseDataReq();
    }

    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isRight) {
        // The share URL comes from the profile response, so taps before it arrives are ignored.
        if (entityUserCenter == null) {
            return;
        }
        Entity_ShareInfo shareInfo = new Entity_ShareInfo("GAME_USER_INFO");
        shareInfo.setUrl(entityUserCenter.getShareUrl());
        shareInfo.setUserId(userId);
        CommonShareDialog.Companion.newInstance(shareInfo).show(getSupportFragmentManager());
    }

    @OnClick({R.id.ll_ls_living, R.id.tv_EditMyInfo, R.id.tv_ToChat, R.id.tv_AddAttation, R.id.img_user_voice})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_user_voice:
                // Taps during playback are ignored rather than restarting the clip.
                if (mediaPlayer.isPlaying()) return;
                mediaPlayer.start();
                // A fresh animation is built on each play and kept in the field so the completion
                // listener can stop it.
                animationDrawable = animVoice();
                userVoice.setImageDrawable(animationDrawable);
                break;
            case R.id.ll_ls_living:
                // Sends a close message on the event bus before the room screen is opened.
                EventBusUtils.sendMessage(new MessageEvent("activity_close_message"));
                // Uses the loaded profile for the room id and type.
                String roomId = entityUserCenter.getRoomId();
                Bundle bundle = new Bundle();
                bundle.putString("room_Id", roomId);
                // Room type 1 opens the voice room; any other value opens the video live room.
                if (entityUserCenter.getRoomType() == 1) {
                    Go2Utils.go(this, LiveVoiceRoomActivity.class, bundle);
                } else {
                    Go2Utils.go(this, LiveRoomActivity.class, bundle);
                }
                break;
            case R.id.tv_EditMyInfo:
                Activity_EditMyGameData.open(this);
                break;
            case R.id.tv_ToChat:
                // The chat title is whatever nickname the header is showing at tap time.
                RongIM.getInstance().startPrivateChat(this, userId, tv_NickNmae.getText().toString());
                break;
            case R.id.tv_AddAttation:
                // Following needs the current follow state from the profile, so taps before
                // loading are ignored.
                if (entityUserCenter == null)
                    return;
                // The helper is created once and reused; its result comes back through onFocus.
                if (focusUtil == null) {
                    focusUtil = new FocusUtil(this);
                    focusUtil.setOnFocusListener(this);
                }
                if (!entityUserCenter.isFocus()) {
                    //请求关注
                    focusUtil.focusUserReq(userId);
                } else {
                    //取消关注
                    focusUtil.cancelFocusReq(userId);
                }
                break;
        }
    }

    /**
     * Three frames of 300 ms each, looping, give a 900 ms cycle that runs until onCompletion stops
     * it.
     */
    private AnimationDrawable animVoice() {

        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.icon_user_voice_state_1, null), 300);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.icon_user_voice_state_2, null), 300);
        animationDrawable.addFrame(getResources().getDrawable(R.mipmap.icon_user_voice_state_3, null), 300);
        animationDrawable.setOneShot(false);
        // Already started when returned, so the caller only has to attach it to the view.
        animationDrawable.start();
        return animationDrawable;
    }

    int paddingTop;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Lazily captures the header's top edge the first time layout gives a positive value.
        if (paddingTop == 0 && ll_Boot.getTop() > 0)
            paddingTop = ll_Boot.getTop();
        // An offset of 0 means the app bar is fully expanded. Offsets turn negative as it
        // collapses.
        if (verticalOffset == 0) {
            myToolBar.setTitle("");
            myToolBar.setSelected(false);
        } else {
            if (paddingTop > 0) {
                // Example: with paddingTop 400, an offset of -450 gives 450 > 400 and shows the
                // title, while -300 leaves the title as it was.
                if (Math.abs(verticalOffset) > paddingTop) {
                    myToolBar.setTitle("游戏昵称");
                    myToolBar.setSelected(true);
                }
            } else {
                myToolBar.setTitle("昵称");
                myToolBar.setSelected(true);
            }
        }
    }

    /**
     * Null until the first successful response; several handlers check for that before using it.
     */
    protected Entity_UserCenter entityUserCenter;

    private void getBaseDataReq() {
        IRequestEntity requestEntity;
        // Your own profile uses the user-center request; anyone else's uses Request_myInfo with
        // "basic".
        if (TextUtils.equals(UserInstance.getInstance().getUid(), userId)) {
            requestEntity = new Request_getUserCenterInfo(UserInstance.getInstance().getUid());
        } else {
            requestEntity = new Request_myInfo(userId, "basic");
        }
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class, requestEntity, new OnNetResponseListener<Entity_UserCenter>() {
            @Override
            public void onResponseSucess(boolean isSucess, int resultCode, String msg, Entity_UserCenter entity) {
                hideLoadingDialog();
                // On a failed flag or a null entity, only the loading dialog is hidden and the
                // screen stays unfilled.
                if (isSucess && entity != null) {
                    entityUserCenter = entity;
                    if (!TextUtils.isEmpty(entityUserCenter.getVoiceAuthentication())) {
                        try {
                            // The reset lets a reload, such as the one triggered by event 102,
                            // reuse the same player for a new source.
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(entityUserCenter.getVoiceAuthentication());
                            // Preparation is asynchronous, so the voice button and its length only
                            // appear once onPrepared runs.
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    userVoice.setVisibility(View.VISIBLE);
                                    voiceLength.setVisibility(View.VISIBLE);
                                    // getDuration is in milliseconds, and integer division gives
                                    // whole seconds: 7500 ms shows as "7".
                                    voiceLength.setText(mediaPlayer.getDuration() / 1000 + "");
                                }
                            });
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    animationDrawable.stop();
                                    userVoice.setImageResource(R.mipmap.icon_user_voice);
                                }
                            });

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Only the data tab receives the entity directly; the other tabs were given
                    // just the user id.
                    Fragment_UserInfo_Data fragmentUserInfo_data = (Fragment_UserInfo_Data) fragments.get(0);
                    fragmentUserInfo_data.setData(entity);
                    tv_NickNmae.setText(entity.getNickName());
                    tv_UserInfo.setText(entity.getPersonalSignature());
                    GlideUtil.setVipLevel(vipLevel, entityUserCenter.getMemberLevel());
                    tv_FanNum.setText("粉丝" + entity.getFansCount());
                    // Repeats initData's hiding of the follow button, since this block sets the
                    // button's label below.
                    if (TextUtils.equals(UserInstance.getInstance().getUid(), userId)) {
                        tv_AddAttation.setVisibility(View.GONE);
                    }

                    // The label reflects the server's follow state; onFocus updates it after each
                    // toggle.
                    tv_AddAttation.setText(entityUserCenter.isFocus() ? "已关注" : "+关注");

                    // The live-room entry is shown when getIsLiving returns 0 and hidden for any
                    // other value.
                    ll_ls_living.setVisibility(entityUserCenter.getIsLiving() == 0 ? View.VISIBLE : View.GONE);

                    // Banner items go in the order avatar, authentication image, authentication
                    // video. Empty values are skipped, so the list can hold zero to three items.
                    List<Entity_Banner> arn = new ArrayList<>();
                    String headPortrait = entityUserCenter.getHeadPortrait();
                    if (!TextUtils.isEmpty(headPortrait)) {
                        Entity_Banner pic = new Entity_Banner(headPortrait);
                        pic.setVideo(false);
                        arn.add(pic);
                    }
                    String imageAuthentication = entityUserCenter.getImageAuthentication();
                    if (!TextUtils.isEmpty(imageAuthentication)) {
                        Entity_Banner pic = new Entity_Banner(imageAuthentication);
                        pic.setVideo(false);
                        arn.add(pic);
                    }
                    String videoAuthentication = entityUserCenter.getVideoAuthentication();
                    if (!TextUtils.isEmpty(videoAuthentication)) {
                        Entity_Banner video = new Entity_Banner(videoAuthentication);
                        // Only the video entry is flagged as video, so the banner can treat it
                        // apart from the pictures.
                        video.setVideo(true);
                        arn.add(video);
                    }
                    xbanner.setBannerData(arn);
                }
            }

            @Override
            public void onResponseFail(int resultCode, String msg) {
                hideLoadingDialog();
                // On failure, the user sees a toast and any previously loaded data stays on
                // screen.
                Toa("获取数据失败");
            }
        });
    }

    @Subscribe
    public void eventBus(EventBusCode eventBusCode) {
        if (eventBusCode == null)
            return;
        // Code 102 triggers a full reload of the profile; other codes are ignored here.
        if (eventBusCode.getCode() == 102) {
            getBaseDataReq();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_gameuser_info;
    }

    @Override
    protected boolean openEventBus() {
        // Returning true turns on the base activity's EventBus option, which the @Subscribe
        // handler above relies on to receive events.
        return true;
    }

    @Override
    public void onFocus(FocusUtil click, String userID, boolean isFocus) {
        // Caches the new follow state locally so the next tap sends the opposite request. Code 106
        // then broadcasts it to other subscribers.
        entityUserCenter.setFocus(isFocus);
        EventBus.getDefault().post(new EventBusCode(106, isFocus));
        tv_AddAttation.setText(entityUserCenter.isFocus() ? "已关注" : "+关注");
    }

    @Override
    public void onItemClick(MyXBanner banner, Object model, View view, int position) {
        // Passes the whole profile and the tapped index, which follows the avatar, image, video
        // order built in getBaseDataReq.
        Activity_DynamicPicVideo.open(this, entityUserCenter, position);
    }

    private SVGAParser svgaParser;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources; it must not be used after this.
        mediaPlayer.release();
    }
}
