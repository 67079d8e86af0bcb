/*
 * Shows the current user's profile page and sends taps on its entries to other screens. On each
 * onResume, and on EventBus events with code 102 or 104, it requests user-center data for the
 * stored uid. A good reply sets the order badge, is saved through UserInstance, is announced as
 * code 103, and is then drawn by initUserInfo from the saved copy. click switches on the tapped
 * view's id to open activities, web pages or a dialog, and the room entries read their room id
 * from that same saved data.
 */
package com.garmerio.android.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.common.util.Go2Utils;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.ui.activity.WebActivity;
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo;
import com.garmerio.android.ui.activity.mine.Activity_Coupon;
import com.garmerio.android.ui.activity.mine.Activity_Fans;
import com.garmerio.android.ui.activity.mine.Activity_Help;
import com.garmerio.android.ui.activity.mine.Activity_MyWalt_New;
import com.garmerio.android.ui.activity.mine.Activity_Order;
import com.garmerio.android.ui.activity.mine.Activity_Setting;
import com.garmerio.android.ui.activity.mine.Activity_Visitor;
import com.garmerio.android.ui.activity.mine.setting.Activity_ApplyGodAuth;
import com.garmerio.android.ui.fragment.CustomServerFragment;
import com.garmerio.android.ui.fragment.mine.decorate.DecorateActivity;
import com.garmerio.android.ui.universe.live.LiveRoomActivity;
import com.garmerio.android.ui.universe.live.LiveVoiceRoomActivity;
import com.garmerio.android.utils.L;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.login.Request_getUserCenterInfo;
import com.garmerio.android.utils.net.response.OnNetResponseListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心页面
 **/

public class Fragment_Mine extends BaseFragment {
    public static Fragment_Mine getInstance() {
        return new Fragment_Mine();
    }

    @BindView(R.id.tv_NickNmae)
    TextView tv_NickNmae;
    @BindView(R.id.tv_UserId)
    TextView tv_UserId;
    @BindView(R.id.tv_AttentionNum)
    TextView tv_AttentionNum;
    @BindView(R.id.tv_FanNum)
    TextView tv_FanNum;
    /**
     * Some field names differ from their ids (viewCount is tv_view_count, ll_voice_room is
     * click_voice_room); binding goes by the id in the annotation.
     */
    @BindView(R.id.tv_view_count)
    TextView viewCount;
    @BindView(R.id.img_vip_level)
    ImageView vipLevel;
    @BindView(R.id.ll_decorate)
    LinearLayout ll_decorate;
    @BindView(R.id.tv_unread_message_count)
    TextView tv_unread_message_count;
    @BindView(R.id.tv_visitor_count)
    TextView visitorCount;
    @BindView(R.id.riv_UserHead)
    AvatarWidget riv_UserHead;

    @BindView(R.id.click_voice_room)
    LinearLayout ll_voice_room;
    @BindView(R.id.click_live_room)
    LinearLayout click_live_room;

    /**
     * Each id listed here gets a listener that calls click; a switch case whose id is missing from
     * this list would never run.
     */
    @OnClick({
            R.id.click_actions, R.id.click_fans, R.id.click_visitor,
            R.id.click_history, R.id.click_order, R.id.click_coupon, R.id.click_custom_server,
            R.id.click_game, R.id.riv_UserHead, R.id.click_anchor_center, R.id.click_member,
            R.id.click_setting, R.id.ll_UserInfo, R.id.ll_GodAuth, R.id.ll_Help, R.id.ll_Walt, R.id.click_voice_room, R.id.ll_decorate,R.id.click_live_room
    })
    public void click(View view) {
        // One Bundle per tap, filled only by the cases that pass extras; ll_decorate hands it over
        // empty.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // click_actions and click_fans open the same screen and differ only by the int 0 or 1;
            // click_visitor and click_history do the same with the strings "1" and "0".
            case R.id.click_actions:
                Activity_Fans.open(getContext(), 0);
                break;
            case R.id.click_fans://粉丝
                Activity_Fans.open(getContext(), 1);
                break;
            case R.id.click_visitor:
                Activity_Visitor.open(getContext(), "1");
                break;
            case R.id.click_history:
                Activity_Visitor.open(getContext(), "0");
                break;
            case R.id.click_order://订单
                Activity_Order.open(getContext());
                break;
            case R.id.click_coupon:
                Activity_Coupon.open(getContext());
                break;
            case R.id.click_custom_server:
                // The dialog goes into the host activity's fragment manager under the tag
                // custom_server, so getActivity() must not be null here.
                CustomServerFragment.Companion.newInstance().show(getActivity().getSupportFragmentManager(), "custom_server");
                break;
            case R.id.click_game:
                // The server base comes from the system property garmerio.server, with the
                // built-in default used when it is unset; the page path is appended to it.
                bundle.putString("url", System.getProperty("garmerio.server", "http://user-api.app.example") + "/h5/prize/index");
                bundle.putString("title", "小游戏");
                Go2Utils.go(getContext(), WebActivity.class, bundle);
                break;
            case R.id.click_anchor_center://公会
                // This case builds its own Bundle instead of reusing bundle; since only one case
                // runs per tap, the result is the same.
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", System.getProperty("garmerio.server", "http://user-api.app.example") + "/union/index");
                bundle1.putString("title", "公会");
                Go2Utils.go(getContext(), WebActivity.class, bundle1);
                break;
            case R.id.click_member:
                Go2Utils.goModule(getContext(), "/mine/VipCenter");
                break;
            case R.id.click_setting:
                Activity_Setting.open(getContext());
                break;
            // The avatar and the user-info row fall through to one action: the profile screen for
            // the stored uid.
            case R.id.riv_UserHead:
            case R.id.ll_UserInfo:
                Activity_GameUserInfo.open(getContext(), UserInstance.getInstance().getUid());
                break;
            case R.id.click_voice_room:
                // The room id is read from the saved user info; initUserInfo shows this entry only
                // when that id is non-empty. The live-room case below differs only in the activity
                // it opens.
                bundle.putString("room_Id", UserInstance.getInstance().readUserInfo().getRoomId());
                bundle.putBoolean("fromUserCenter", true);
                Go2Utils.go(getContext(), LiveVoiceRoomActivity.class, bundle);
                break;
            case R.id.click_live_room:
                bundle.putString("room_Id", UserInstance.getInstance().readUserInfo().getRoomId());
                bundle.putBoolean("fromUserCenter", true);
                Go2Utils.go(getContext(), LiveRoomActivity.class, bundle);
                break;
            case R.id.ll_GodAuth://神豪认证
                Activity_ApplyGodAuth.open(getContext());
                break;
            case R.id.ll_Help:
                Activity_Help.open(getContext());
                break;
            case R.id.ll_Walt://我的钱包
                Activity_MyWalt_New.open(getContext());
                break;
            case R.id.ll_decorate:
                Go2Utils.go(getContext(), DecorateActivity.class, bundle);
                break;
            default:
                break;
        }


    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    /**
     * Left empty because loading happens in onResume, which fires each time the page becomes
     * visible again.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        getMyUserInfoReq();
    }

    /**
     * Draws the page from the copy saved in UserInstance, not from a network reply, so it must run
     * after saveUserInfo.
     */
    private void initUserInfo() {
        Entity_UserCenter entity_userInfo = UserInstance.getInstance().readUserInfo();
        // An empty or null room id hides both room entries. Otherwise room type 0 shows only the
        // live room and any other type shows only the voice room; for example, id "88" with type 2
        // shows the voice room and hides the live room.
        if (TextUtils.isEmpty(entity_userInfo.getRoomId())) {
            click_live_room.setVisibility(View.GONE);
            ll_voice_room.setVisibility(View.GONE);
        } else {
            if (entity_userInfo.getRoomType() == 0) {
                click_live_room.setVisibility(View.VISIBLE);
                ll_voice_room.setVisibility(View.GONE);
            } else {
                click_live_room.setVisibility(View.GONE);
                ll_voice_room.setVisibility(View.VISIBLE);
            }
        }
        GlideUtil.setVipLevel(vipLevel, entity_userInfo.getMemberLevel());
        // Counts get + "" because TextView.setText(int) would treat a bare int as a string
        // resource id.
        visitorCount.setText(entity_userInfo.getVisitedCount() + "");
        viewCount.setText(entity_userInfo.getBrowseCount() + "");
        tv_NickNmae.setText(entity_userInfo.getNickName());
        tv_UserId.setText("ID   " + entity_userInfo.getUserId());
        tv_AttentionNum.setText(entity_userInfo.getFocusCount() + "");
        tv_FanNum.setText(entity_userInfo.getFansCount() + "");

        riv_UserHead.setUser(entity_userInfo);
    }

    private void getMyUserInfoReq() {
        L.e("aaaaa", "uid=" + UserInstance.getInstance().getUid());
        // Sends the user-center request for the stored uid and has the reply parsed into an
        // Entity_UserCenter.
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class, new Request_getUserCenterInfo(UserInstance.getInstance().getUid()), new OnNetResponseListener<Entity_UserCenter>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_UserCenter data) {
                // A reply that reports failure or carries no data is dropped silently; only
                // onResponseFail shows a message.
                if (isSucess && null != data) {
                    int orderCount = data.getOrderCount();
                    // A count of 0 hides the badge, 1 to 99 show the number, and anything higher
                    // shows 99+; for example, 150 shows "99+" and 7 shows "7".
                    if (orderCount == 0) {
                        tv_unread_message_count.setVisibility(View.GONE);
                    } else {
                        tv_unread_message_count.setVisibility(View.VISIBLE);
                        tv_unread_message_count.setText(orderCount > 99 ? "99+" : String.valueOf(orderCount));
                    }
                    // Saved first because initUserInfo reads the data back from UserInstance, not
                    // from data.
                    UserInstance.getInstance().saveUserInfo(data);
                    // 103 is not among the codes eventBus reacts to, so this post does not trigger
                    // another request here.
                    EventBus.getDefault().post(new EventBusCode(103));
                    initUserInfo();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                // Only a failed request reaches this; the values already on screen stay as they
                // were.
                Toa("获取数据失败");
            }
        });
    }

    /**
     * Tells the base class that EventBus is wanted; the subscriber below gets events only while
     * the fragment is registered.
     */
    @Override
    protected boolean openEventBus() {
        return true;
    }

    @Subscribe
    public void eventBus(EventBusCode eventBusCode) {
        // Codes 102 and 104 trigger a fresh request; null events and all other codes are ignored.
        if (eventBusCode != null) {
            switch (eventBusCode.getCode()) {
                case 102:
                case 104:
                    getMyUserInfoReq();
                    break;
                default:
                    break;
            }
        }
    }
}
