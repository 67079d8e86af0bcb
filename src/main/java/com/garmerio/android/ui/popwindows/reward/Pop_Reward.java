/*
 * Turns a picked gift into a reward request and keeps the shown balance in step with the server.
 * Construction inflates the layout, sets the RewardView as the only pager page, and sends a
 * user-center request whose reply picks the balance field by reward type. onReward is the hub. Id
 * 0 sends the gift through toRewardReq for community rewards, or through toRewardLiveRoomReq for
 * live and chat rooms. Id 1 closes the popup and opens a recharge sheet. Live and chat rewards
 * carry rewardSerid and the counter num, and a double-hit bus event forwards rewardSerid and then
 * clears it.
 */
package com.garmerio.android.ui.popwindows.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.Adapter_Dynaic_Pop;
import com.garmerio.android.base.BasePopwindow;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.dynamic.Entity_Gift;
import com.garmerio.android.entity.live.Entity_Reward;
import com.garmerio.android.im.event.MessageEvent;
import com.garmerio.android.im.utils.EventBusUtils;
import com.garmerio.android.ui.universe.pay.RechargeFragment;
import com.garmerio.android.utils.AppUtil;
import com.garmerio.android.utils.DialogUtil;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_rewardGiftReward;
import com.garmerio.android.utils.net.request.live.Request_rewardGiftReward_LiveRoom;
import com.garmerio.android.utils.net.request.login.Request_getUserCenterInfo;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.VpRecyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen popup that shows one RewardView page for sending gifts. The reward type fixed at
 * construction decides which request a gift uses, which balance is shown and which recharge tab
 * opens. It registers itself on the event bus while being built and on each show, and leaves it on
 * dismiss().
 */
public class Pop_Reward implements View.OnClickListener, RewardView.OnRewardClickListener, RechargeView.OnRechargeClickListener {

    public static final int REWARD_TYPE_COMMUNITY = 1;//动态打赏
    public static final int REWARD_TYPE_LIVE_ROOM = 2;//直播间打赏
    public static final int REWARD_TYPE_CHAT_ROOM = 3;//聊天室打赏
    /**
     * Window that holds popupView; isShow, show and dismiss all act on its showing state.
     */
    private BasePopwindow popupWindow;
    private TextView tv_CoinNum;
    private View popupView;
    /**
     * Second handle on the construction context. initView, show and the progress dialog read it,
     * while toasts and the recharge sheet use the context field.
     */
    private WeakReference<Context> weakReference;
    /**
     * Sent as the first argument of both reward requests.
     */
    private String communityInfoId;
    protected VpRecyView vpRecyView;
    protected Adapter_Dynaic_Pop adapter_dynaic_pop;
    protected RewardView rewardView;
    /**
     * Fixed by the constructor; the two-argument constructor leaves it at REWARD_TYPE_COMMUNITY.
     * It selects the request, the gift type, the balance field and the recharge tab.
     */
    private int rewardType = REWARD_TYPE_COMMUNITY;//打赏类型
    private Dialog mProgressDialog;
    /**
     * Both constructors set it, so showSuccess uses its own argument only after setTipText
     * receives null or an empty string.
     */
    private String tipText = null;
    /**
     * Set from each successful live or chat reply. While it is null or empty, the next live or
     * chat request resets num to 0.
     */
    private String rewardSerid;
    private Context context;
    /**
     * Counter sent with live and chat reward requests; see toRewardLiveRoomReq for how it moves.
     */
    private int num = 0;//打赏次数
    private OnRechargeClickListener rechargeClickListener;
    private RewardSuccessListener rewardSuccessListener;
    /**
     * Recipient of every reward request; it is also compared with the current uid to block rewards
     * to oneself.
     */
    private String toUserId;

    /**
     * Same steps as the three-argument constructor with REWARD_TYPE_COMMUNITY.
     */
    public Pop_Reward(Context context, String communityInfoId) {
        this.context = context;
        this.communityInfoId = communityInfoId;
        weakReference = new WeakReference<>(context);
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_reward, null);
        // MATCH_PARENT in both directions makes popupView cover the screen, so a tap on its
        // backdrop reaches onClick and dismisses.
        popupWindow = new BasePopwindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopAnimationSilideButtom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Must follow inflation, because initView looks up children of popupView; it also sends
        // the balance request.
        initView();
        setTipText("打赏成功");
    }

    public Pop_Reward(Context context, String communityInfoId, int rewardType) {
        this.context = context;
        // Assigned before initView, which passes rewardType to RewardView and whose balance reply
        // reads it.
        this.rewardType = rewardType;
        this.communityInfoId = communityInfoId;
        weakReference = new WeakReference<>(context);
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_reward, null);
        popupWindow = new BasePopwindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopAnimationSilideButtom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        initView();
        setTipText("打赏成功");
    }

    private void initView() {
        EventBusUtils.register(this);
        // Both the backdrop and the cancle view route to onClick, which closes the popup.
        popupView.setOnClickListener(this);
        tv_CoinNum = popupView.findViewById(R.id.tv_CoinNum);
        popupView.findViewById(R.id.cancle).setOnClickListener(this);
        vpRecyView = popupView.findViewById(R.id.parentVp);
        vpRecyView.setIfdispatchTouchEvent(true);
        List<View> viewList = new ArrayList<>();

        // The third argument is true for live and chat room rewards and false for community
        // rewards.
        rewardView = new RewardView(weakReference.get(), null, rewardType != REWARD_TYPE_COMMUNITY, rewardType);
        viewList.add(rewardView);

        // The list holds one view, so the pager has a single page at position 0, which show
        // selects.
        adapter_dynaic_pop = new Adapter_Dynaic_Pop(viewList, weakReference.get());
        vpRecyView.setAdapter(adapter_dynaic_pop);

        //监听回调点击事件
        rewardView.setOnRewardClickListener(this);
        // Sent once per instance. Later balance changes come only from reward replies through
        // setCurrentMoney.
        getMyUserInfoReq();
    }

    public void initData() {

    }

    /**
     * Stores nothing; requests use the recipient given to setToUserId.
     */
    public void setUserId(String userId) {

    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    /**
     * Acts only while hidden. It re-registers on the bus, returns the pager to page 0 and shows
     * the popup centred on the activity's root view.
     */
    public void show() {
        if (!isShow()) {
            EventBusUtils.register(this);
            vpRecyView.setOnPagerPosition(0);
            Context context = weakReference.get();
            // The cast means the construction context must be an Activity; any other Context
            // throws ClassCastException here.
            popupWindow.showAtLocation(AppUtil.getRootView((Activity) context), Gravity.CENTER, 0, 0);

        }
    }


    public String getRewardSerid() {
        return rewardSerid;
    }

    public void setRewardSerid(String rewardSerid) {
        this.rewardSerid = rewardSerid;
    }

    /**
     * rewardView.dismiss and the bus unregistration run even when the window is already hidden;
     * only popupWindow.dismiss is guarded.
     */
    public void dismiss() {
        rewardView.dismiss();
        if (isShow()) {
            popupWindow.dismiss();
        }
        EventBusUtils.unRegister(this);
    }

    /**
     * Toggles between show and dismiss according to the current showing state.
     */
    public void showAndMiss() {
        if (!isShow()) {
            show();
        } else {
            dismiss();
        }
    }


    /**
     * Writes the tv_CoinNum label directly; the balance inside RewardView is updated separately
     * through setCurrentMoney.
     */
    public void setTv_CoinNum(String money) {
        tv_CoinNum.setText(money);
    }

    /**
     * A null list is ignored, and so is the call when rewardView is null.
     */
    public void initRewardData(List<Entity_Gift> entityGiftList) {
        if (entityGiftList != null && rewardView != null) {
            rewardView.initRewardData(entityGiftList);
        }
    }


    public void setOrientation(int orientation) {
        rewardView.setOrientation(orientation);
    }


    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    /**
     * Id 0 sends the given gift, id 1 goes to recharge, and any other id is ignored. A null gift
     * with id 0 does nothing.
     */
    @Override
    public void onReward(RewardView rewardView, int id, Entity_Gift entityGift) {
        switch (id) {
            case 0://打赏
                if (entityGift != null) {
                    // TextUtils.equals is null-safe, so the gift is refused when toUserId equals
                    // the current uid, including when both are null.
                    if(TextUtils.equals(UserInstance.getInstance().getUid(), toUserId)){
                        Toast.makeText(context,"不能给自己打赏哦",Toast.LENGTH_SHORT).show();
                    }else {
                        // Community rewards go to toRewardReq. Live and chat rewards both go to
                        // toRewardLiveRoomReq, which sets the gift type from rewardType.
                        if (rewardType == REWARD_TYPE_COMMUNITY) {
                            toRewardReq(entityGift.getId());
                        } else {
                            toRewardLiveRoomReq(entityGift.getId());
                        }
                    }
                }
                break;
            case 1://充值
                // The outside listener runs before the popup closes and before the recharge sheet
                // opens.
                if(rechargeClickListener!=null){
                    rechargeClickListener.recharge();
                }
                dismiss();
                // The construction context must be an AppCompatActivity so the sheet can use its
                // support fragment manager.
                AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                RechargeFragment recharge;
                // The tab follows the balance shown for each type: live opens "integral", chat
                // opens "coin", and community opens "money". These match the fields chosen in
                // getMyUserInfoReq.
                if (rewardType == REWARD_TYPE_LIVE_ROOM) {//直播间打赏
                    recharge = RechargeFragment.Companion.newInstance("integral",true);
                } else if (rewardType == REWARD_TYPE_CHAT_ROOM) {//闲聊间打赏
                    recharge = RechargeFragment.Companion.newInstance("coin",true);
                } else {
                    recharge = RechargeFragment.Companion.newInstance("money",true);
                }
                recharge.show(appCompatActivity.getSupportFragmentManager(),"recharge");
                break;

            default:
                break;
        }

    }

    /**
     * Only Click_Back is handled, and it closes the whole popup; other ids are ignored.
     */
    @Override
    public void onRecharge(RechargeView rewardView, int id) {
        switch (id) {
            case RechargeView.Click_Back:
                dismiss();
                break;

            default:
                break;
        }

    }

    public void setRewardTitle(String title) {
        if (rewardView != null) {
            rewardView.setRewardTitle(title);
        }
    }


    /**
     * 对指定的用户进行打赏
     */
    public void setToUserId(String toUserId) {
        // Read when a gift is sent, so it must be set before the user picks a gift.
        this.toUserId = toUserId;
    }

    /**
     * 打赏请求
     */
    private void toRewardReq(String giftId) {
        // The server message is toasted on every response, success or not. Only a successful
        // response with a body updates the balance and notifies rewardSuccessListener. Transport
        // failures toast their message.
        Request_rewardGiftReward request_rewardGiftReward = new Request_rewardGiftReward(communityInfoId, toUserId, giftId);
        request_rewardGiftReward.setGiftType("community");
        OkGoUtil.getInstance().sendRequest(Entity_Reward.class, request_rewardGiftReward, new OnNetResponseListener<Entity_Reward>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Reward entity_reward) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                if (isSucess && entity_reward != null) {
                    // The new balance comes from the reply's currentMoney field.
                    setCurrentMoney(entity_reward.getCurrentMoney());
                    if (rewardSuccessListener != null) {
                        rewardSuccessListener.success();
                    }

                }

            }

            @Override
            public void onResponseFail(int i, String s) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示打赏提示
     *
     * @param msg 提示内容
     */
    private void showSuccess(String msg) {
        // Example: with tipText at the constructor default, showSuccess(msg) toasts tipText; after
        // setTipText(""), it toasts msg.
        msg = !TextUtils.isEmpty(tipText) ? tipText : msg;
        ToastUtils.show(msg);
    }

    private void toRewardLiveRoomReq(String giftId) {
        Request_rewardGiftReward_LiveRoom request_rewardGiftReward = new Request_rewardGiftReward_LiveRoom(communityInfoId, toUserId, giftId);
        // Passed as is; it is null until the first successful live or chat reply.
        request_rewardGiftReward.setRewardSerid(rewardSerid);
        // Trace: the first gift finds no serid and sends num 0. After the reply sets rewardSerid,
        // the next gift sends the current num (0) and then raises it to 1, and the one after sends
        // 1.
        if (!TextUtils.isEmpty(rewardSerid)) {
            request_rewardGiftReward.setNum(num);
            num++;
        } else {
            num = 0;
            num = 0;
            request_rewardGiftReward.setNum(num);
        }
        // The gift type follows rewardType. Any value other than live or chat room leaves it
        // unset.
        if (rewardType == REWARD_TYPE_LIVE_ROOM) {
            request_rewardGiftReward.setGiftType("liveRoom");
        } else if (rewardType == REWARD_TYPE_CHAT_ROOM) {
            request_rewardGiftReward.setGiftType("chatRoom");
        }
        OkGoUtil.getInstance().sendRequest(Entity_Reward.class, request_rewardGiftReward, new OnNetResponseListener<Entity_Reward>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Reward entity_reward) {
                // On success, the new serid and balance are stored silently; only a failed or
                // empty reply shows the server message.
                if (isSucess && entity_reward != null) {
                    rewardSerid = entity_reward.getRewardSerid();
                    setCurrentMoney(entity_reward.getCurrentMoney());
                } else {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponseFail(int i, String s) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The dialog is created once, on first use, and reused on later calls.
     */
    protected void showLoadingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtil.createProgressDiaolg(weakReference.get(), "正在刷新中...", false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Creates the dialog if needed, so isShowing can always be checked.
     */
    protected void hideLoadingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtil.createProgressDiaolg(weakReference.get(), "正在刷新中...", false);
        }
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread, so rewardSerid is only read and cleared there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        if (TextUtils.equals(event.getType(), "live_room_double_hit_message")) {//打赏连击
            // The current serid is forwarded once and then cleared, so the next live or chat gift
            // resets num to 0.
            if (!TextUtils.isEmpty(rewardSerid)) {
                EventBusUtils.sendMessage(new MessageEvent("live_room_double_hit_message_send", rewardSerid));
                rewardSerid = "";
            }
        }
    }

    /**
     * Called by the balance and reward replies; the rewardView built in initView must exist.
     */
    public void setCurrentMoney(String money) {
        rewardView.setCurrentMoney(money);
    }

    /**
     * 获取我的信息
     */
    private void getMyUserInfoReq() {
        // Queries the signed-in user's own profile by their uid.
        Request_getUserCenterInfo request_getUserCenterInfo = new Request_getUserCenterInfo(UserInstance.getInstance().getUid());
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class, request_getUserCenterInfo, new OnNetResponseListener<Entity_UserCenter>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_UserCenter entity_userCenter) {
                if (isSucess && entity_userCenter != null) {
                    // The profile is stored globally and EventBusCode 103 is posted on the default
                    // bus before the balance is shown.
                    UserInstance.getInstance().saveUserInfo(entity_userCenter);
                    EventBus.getDefault().post(new EventBusCode(103));
                    // Live rooms show currentIntegral, chat rooms show currentCoin, and community
                    // rewards show currentMoney.
                    if (rewardType == REWARD_TYPE_LIVE_ROOM) {//直播间打赏
                        setCurrentMoney(entity_userCenter.getCurrentIntegral());
                    } else if (rewardType == REWARD_TYPE_CHAT_ROOM) {//闲聊间打赏
                        setCurrentMoney(entity_userCenter.getCurrentCoin());
                    } else {
                        setCurrentMoney(entity_userCenter.getCurrentMoney());
                    }
                }
            }

            // A failure is ignored, so the balance keeps whatever RewardView showed before.
            @Override
            public void onResponseFail(int code, String msg) {

            }
        });
    }

    public void setRechargeClickListener(OnRechargeClickListener rechargeClickListener) {
        this.rechargeClickListener = rechargeClickListener;
    }

    /**
     * Fired from onReward id 1, before the popup closes and the recharge sheet opens.
     */
    public interface OnRechargeClickListener{
        void recharge();
    }

    public void setRewardSuccessListener(RewardSuccessListener rewardSuccessListener) {
        this.rewardSuccessListener = rewardSuccessListener;
    }

    /**
     * Fired only after a successful community reward with a non-null reply; live and chat rewards
     * do not fire it.
     */
    public interface RewardSuccessListener {
        void success();
    }
}
