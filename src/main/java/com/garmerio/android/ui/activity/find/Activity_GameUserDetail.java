/*
 * Shows one user's skill detail page. open puts a user ID and a skill ID into the intent, and
 * initData reads them back, adds five star icons, builds one comment tab and requests the user's
 * basic profile. bindEvent hooks up the toolbar and app bar and requests the skill detail. The two
 * network callbacks store entityUserCenter and entity_skill, and the share, follow, chat and order
 * handlers return early until the object they need has arrived. Follow changes go through a
 * FocusUtil whose onFocus callback updates the cached profile and the button label.
 */
package com.garmerio.android.ui.activity.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.entity.Entity_Skill;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.entity.other.Entity_ShareInfo;
import com.garmerio.android.entity.other.Entity_Tab;
import com.garmerio.android.ui.dialog.CommonShareDialog;
import com.garmerio.android.ui.fragment.find.userdetail_skill.Fragment_User_Comment;
import com.garmerio.android.ui.fragment.find.userdetail_skill.OnGameNumListener;
import com.garmerio.android.ui.im.IMManager;
import com.garmerio.android.utils.ScreenUtil;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.login.Request_myInfo;
import com.garmerio.android.utils.net.request.mine.focusUser.FocusUtil;
import com.garmerio.android.utils.net.request.skill.Request_userSkillDetail;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 用户详情 - 技能详情
 */
public class Activity_GameUserDetail extends BaseActivity implements OnToolBarListener, AppBarLayout.OnOffsetChangedListener, OnGameNumListener, FocusUtil.OnFocusListener {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    @BindView(R.id.stl_UserTab)
    SlidingTabLayout stl_UserTab;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Paired index by index with titleArray: initFragment loops over fragments.size() and reads
     * titleArray[i], so adding a fragment without a matching title throws
     * ArrayIndexOutOfBoundsException.
     */
    protected ArrayList<Fragment> fragments;

    //标题参数
    protected String[] titleArray = {"评论"};
    protected ArrayList<CustomTabEntity> titles;

    @BindView(R.id.ll_StarNum)
    LinearLayout ll_StarNum;
    @BindView(R.id.abl_Root)
    AppBarLayout abl_Root;
    @BindView(R.id.ll_Steep)
    LinearLayout ll_Steep;
    @BindView(R.id.ll_Boot)
    LinearLayout ll_Boot;

    /*
     * 游戏技能信息
     * */
    @BindView(R.id.riv_GameBg)
    RoundedImageView riv_GameBg;
    @BindView(R.id.tv_GameName)
    TextView tv_GameName;
    @BindView(R.id.tv_Degree)
    TextView tv_Degree;
    @BindView(R.id.tv_StarNum)
    TextView tv_StarNum;
    @BindView(R.id.tv_OrderNum)
    TextView tv_OrderNum;
    @BindView(R.id.tv_Price)
    TextView tv_Price;
    @BindView(R.id.tv_NickName)
    TextView tv_NickName;
    @BindView(R.id.tv_Address)
    TextView tv_Address;
    @BindView(R.id.tv_ViewNum)
    TextView tv_ViewNum;
    @BindView(R.id.tv_GameTime)
    TextView tv_GameTime;
    @BindView(R.id.tv_GamePlace)
    TextView tv_GamePlace;
    @BindView(R.id.tv_GamePosition)
    TextView tv_GamePosition;
    @BindView(R.id.tv_GameSign)
    TextView tv_GameSign;
    @BindView(R.id.tv_introductionDesc)
    TextView tv_introductionDesc;

    @BindView(R.id.tv_AddAttation)
    TextView tv_AddAttation;

    @BindView(R.id.avatarWidget)
    AvatarWidget avatarWidget;

    /**
     * Profile from getCenterInfoReq, null until that request succeeds; until then sharing and the
     * follow button do nothing, and afterwards its isFocus flag chooses between a follow and a
     * cancel request.
     */
    protected Entity_UserCenter entityUserCenter;
    /**
     * Scroll distance in pixels past which the toolbar shows its title. initData seeds it from
     * ll_Boot's x position, and onOffsetChanged replaces it with ll_Boot's top while it is still
     * 0.
     */
    int paddingTop;

    /**
     * Created on the first follow click and reused after that, with this activity as its listener.
     */
    FocusUtil focusUtil;

    String userId;//用户ID
    String skillId;//技能ID

    /**
     * Starts the page. Both extras are read back under the same keys in initData, so renaming a
     * key means changing both places.
     */
    public static void open(Context context, String userId, String skillId) {
        Intent in = new Intent(context, Activity_GameUserDetail.class);
        in.putExtra("userId", userId);
        in.putExtra("skillId", skillId);
        context.startActivity(in);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_gameuser_detail;
    }


    @Override
    public void initData() {
        // Both IDs are passed on to the requests and to the comment fragment without checks, and
        // either is null if the intent lacks that extra.
        userId = getIntent().getStringExtra("userId");
        skillId = getIntent().getStringExtra("skillId");

        ScreenUtil.AutoSteepProssByPadding(ll_Steep);

        // A 4 dp gap converted to pixels and used as the right margin of each star.
        int marginLeft = ScreenUtil.dip2px(this, 4.0F);
        // Always adds five identical star icons, whatever the data says.
        for (int i = 0; i < 5; i++) {
            ImageView img = new ImageView(this);
            img.setImageResource(R.mipmap.ic_user_star);
            LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linParams.setMargins(0, 0, marginLeft, 0);
            img.setLayoutParams(linParams);
            ll_StarNum.addView(img);
        }

        // Must run after skillId is read, because the comment fragment is created with it.
        initFragment();
        getCenterInfoReq();
        paddingTop = (int) ll_Boot.getX();
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // The comment list is scoped to the skill, not to the user.
        Fragment_User_Comment commentFragment = Fragment_User_Comment.getInstance(skillId);
        fragments.add(commentFragment);
        titles = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            Entity_Tab tabEntity = new Entity_Tab(titleArray[i]);
            titles.add(tabEntity);
        }

        // The tab labels come from titleArray itself, which is passed here directly.
        stl_UserTab.setViewPager(viewPager, titleArray, this, fragments);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
        abl_Root.addOnOffsetChangedListener(this);
        // The skill detail request is sent here, without the loading dialog that getCenterInfoReq
        // shows.
        getSkillDetailReq();
    }


    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    @Override
    public void onRightEvent(View v, boolean isSelect) {
        // Sharing is ignored until the profile has loaded, because the share URL comes from
        // entityUserCenter.
        if (entityUserCenter == null) return;
        Entity_ShareInfo entityShareInfo = new Entity_ShareInfo("user_skill");
        entityShareInfo.setUrl(entityUserCenter.getShareUrl());

        CommonShareDialog.Companion.newInstance(entityShareInfo).show(getSupportFragmentManager());
    }

    @OnClick({R.id.tv_AddAttation, R.id.ll_UserInfo, R.id.avatarWidget, R.id.tv_ToChat, R.id.tv_ToOrder})
    public void click(View v) {
        switch (v.getId()) {
            // No break: a click on the user info row falls through to the avatar case and opens
            // the same user info page.
            case R.id.ll_UserInfo://用户信息

            case R.id.avatarWidget://头像
                Activity_GameUserInfo.open(this, userId);
                break;
            case R.id.tv_AddAttation://添加关注
                // FocusUtil is built before the null check below, so a click made before the
                // profile loads still creates it but sends no request.
                if (focusUtil == null){
                    focusUtil = new FocusUtil(this);
                    focusUtil.setOnFocusListener(this);
                }
                if (entityUserCenter == null)return;
                // If the user is not yet followed, a follow request is sent, otherwise a cancel
                // request; the label changes only later, in onFocus.
                if (!entityUserCenter.isFocus()){//关注
                    focusUtil.focusUserReq(userId);
                }else{
                    focusUtil.cancelFocusReq(userId);
                }
                break;

            case R.id.tv_ToChat://私聊
                // Chat and ordering wait for the skill detail. Chat uses the owner's user ID,
                // nickname and skill ID from entity_skill, not the intent's userId.
                if (entity_skill == null)return;
                IMManager.startPrivateChat(this, entity_skill.getUserId(), entity_skill.getNickName(), entity_skill.getId());
                break;
            case R.id.tv_ToOrder://下单
                if (entity_skill == null)return;
                Activity_ConfirmOrder.open(this,entity_skill);
                break;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Takes ll_Boot's top as the threshold once layout gives it a positive value, but only
        // while no nonzero threshold is set.
        if (paddingTop == 0 && ll_Boot.getTop() > 0) {
            paddingTop = ll_Boot.getTop();
        }

        // verticalOffset is 0 when the app bar is fully expanded and goes negative as it
        // collapses, so Math.abs gives the distance scrolled. With paddingTop at 300, an offset of
        // -320 shows the titled state, while -200 leaves the toolbar as it was.
        if (verticalOffset == 0) {
            myToolBar.setTitle("");
            myToolBar.setSelected(false);
        } else {
            if (paddingTop > 0) {
                if (Math.abs(verticalOffset) > paddingTop) {
                    myToolBar.setTitle("游戏昵称");
                    myToolBar.setSelected(true);
                }
            } else {
                // With no threshold known yet, any scroll at all switches the toolbar to the
                // titled, selected state.
                myToolBar.setTitle("昵称");
                myToolBar.setSelected(true);
            }

        }

    }


    /**
     * The OnGameNumListener counts are ignored on this page.
     */
    @Override
    public void onCommentNum(int num) {

    }

    @Override
    public void onDynamicNum(int num) {

    }

    /**
     * Loads the "basic" profile of userId behind a loading dialog, which both callbacks hide.
     */
    private void getCenterInfoReq() {
        showLoadingDialog();
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class, new Request_myInfo(userId, "basic"), new OnNetResponseListener<Entity_UserCenter>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_UserCenter data) {
                hideLoadingDialog();
                // A response without success or without data only hides the dialog, so
                // entityUserCenter stays null.
                if (isSucess && data != null) {
                    entityUserCenter = data;
                    tv_AddAttation.setText(entityUserCenter.isFocus() ? "已关注" : "+关注");
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                hideLoadingDialog();
                Toa("获取数据失败");
            }
        });

    }

    Entity_Skill entity_skill;
    private void getSkillDetailReq() {
        // Fills the header views from the skill. On failure only a toast is shown, and
        // entity_skill stays null.
        OkGoUtil.getInstance().sendRequest(Entity_Skill.class, new Request_userSkillDetail(skillId), new OnNetResponseListener<Entity_Skill>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Skill data) {
                if (isSucess && data != null) {

                    entity_skill = data;

                    GlideUtil.setImgByUrl(riv_GameBg, data.getImgUrl());

                    avatarWidget.setUser(data);

                    tv_GameName.setText(data.getIndustryLeafName());
                    tv_Degree.setText(data.getLevelDesc());
                    // For example, an orderNum of 12 renders as "接单12次".
                    tv_OrderNum.setText("接单" + data.getOrderNum() + "次");
                    // The price and the unit are joined with no separator.
                    tv_Price.setText(data.getPrice() + data.getUnit());

                    tv_NickName.setText(data.getNickName());
                    tv_Address.setText(data.getAreaName());

                    tv_GameTime.setText("时间:    " + data.getTimeDesc());
                    tv_GamePlace.setText("可接单大区:    " + data.getLocationDesc());
                    tv_GamePosition.setText("擅长位置：    " + data.getPositionDesc());

                    tv_GameSign.setText(data.getPersonalSignature());

                    tv_introductionDesc.setText(data.getIntroductionDesc());
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    /**
     * Called by FocusUtil after a follow change. It records the new state on the cached profile,
     * posts EventBus codes 104 and 102 for other screens, then relabels the button from that
     * state.
     */
    @Override
    public void onFocus(FocusUtil focusUtil, String userId,boolean isFocus) {

        entityUserCenter.setFocus(isFocus);

        EventBus.getDefault().post(new EventBusCode(104));
        EventBus.getDefault().post(new EventBusCode(102));
        tv_AddAttation.setText(entityUserCenter.isFocus() ? "已关注" : "+关注");

    }

}
