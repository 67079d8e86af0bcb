/*
 * Shows the detail screen for one post, identified by the "id" extra, with the author's info, a
 * topic tag, a like count and, for some posts, a video player. bindEvent wires up the toolbar and
 * the like button and then fetches the detail. On success, that callback stores
 * entityDynamicDetail, fills the views, sets up the shared Pop_Reward and starts the gift-list
 * request; for a video post it also schedules a delayed autoplay check through the handler. Share,
 * follow and the like-count update all read entityDynamicDetail, so they only take effect once
 * that first response has arrived. Deletion is reached through the share dialog's callback; on
 * success it posts event 107 and closes the screen.
 */
package com.garmerio.android.ui.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.luck.picture.lib.tools.SPUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.entity.dynamic.Entity_DynamicDetail;
import com.garmerio.android.entity.dynamic.Entity_Gift;
import com.garmerio.android.entity.other.Entity_ShareInfo;
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo;
import com.garmerio.android.ui.dialog.CommonShareDialog;
import com.garmerio.android.ui.dialog.DynamicActionFragment;
import com.garmerio.android.ui.popwindows.reward.Pop_Dynamic;
import com.garmerio.android.ui.popwindows.reward.Pop_Reward;
import com.garmerio.android.utils.L;
import com.garmerio.android.utils.NetStatusUtil;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.glide.MyAsyncTask;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_createCommentThumb;
import com.garmerio.android.utils.net.request.dynamic.Request_deleteDynamic;
import com.garmerio.android.utils.net.request.dynamic.Request_rewardGiftList;
import com.garmerio.android.utils.net.request.dynamic.Request_selectDetail;
import com.garmerio.android.utils.net.request.mine.focusUser.FocusUtil;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own toolbar listener, follow-result listener and share-dialog callback, so those
 * events arrive in onLeftEvent/onRightEvent, onFocus and onAction below.
 */
public class Activity_Dynamic extends BaseActivity implements OnToolBarListener, FocusUtil.OnFocusListener, CommonShareDialog.OnActionCallback {
    /**
     * Post id read from the launch intent in initData and passed to the detail, like, reward-popup
     * and comment-sheet requests.
     */
    String id;
    @BindView(R.id.avatarWidget)
    AvatarWidget avatarWidget;
    @BindView(R.id.img_add_attention)
    ImageView img_add_attention;
    @BindView(R.id.riv_UserHead)
    RoundedImageView riv_UserHead;
    @BindView(R.id.tv_NickNmae)
    TextView tv_NickNmae;
    @BindView(R.id.tv_Desc)
    TextView tv_Desc;
    @BindView(R.id.tv_Vip)
    ImageView tv_Vip;
    @BindView(R.id.tagFlowLayout)
    AutoFlowLayout tagFlowLayout;
    protected Pop_Dynamic pop_dynamic;
    /**
     * A single reward popup, created lazily by whichever of the reward click, the detail callback
     * or the gift-list callback runs first, and reused after that.
     */
    protected Pop_Reward pop_reward;
    @BindView(R.id.riv_SkillBg)
    RoundedImageView riv_SkillBg;
    private FocusUtil focusUtil;
    //动态详情对象
    Entity_DynamicDetail entityDynamicDetail;

    @BindView(R.id.tv_Zan)
    TextView tv_Zan;

    @BindView(R.id.jzvdStd)
    JzvdStd jzvdStd;

    @BindView(R.id.ll_reward)
    LinearLayout ll_reward;

    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;

    @BindView(R.id.like)
    LikeButton likeButton;

    /**
     * Stays null until the gift-list request succeeds; the reward click checks this null to choose
     * between showing the popup and fetching the list again.
     */
    List<Entity_Gift> giftList;

    /**
     * Launch flags: showReward makes the gift-list callback open the reward window, and
     * showComment opens the comment sheet when the screen starts.
     */
    boolean showReward;
    boolean showComment;
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    /**
     * Short form of the launcher below; both flags then read as false in initData.
     */
    public static void open(Context context, String id) {
        Intent intent = new Intent(context, Activity_Dynamic.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void open(Context context, String id, boolean showReward, boolean showComment) {
        Intent intent = new Intent(context, Activity_Dynamic.class);
        intent.putExtra("id", id);
        intent.putExtra("showReward", showReward);
        intent.putExtra("showComment", showComment);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

        jzvdStd.fullscreenButton.setVisibility(View.GONE);

        id = getIntent().getStringExtra("id");
        showReward = getIntent().getBooleanExtra("showReward", false);
        showComment = getIntent().getBooleanExtra("showComment", false);
        L.e("aaaaa", "id=" + id);

        // Posting the click to ll_comment's message queue runs it on a later main-thread pass,
        // after initData returns, so the comment sheet opens as if the user had tapped it.
        if (showComment) {
            ll_comment.post(new Runnable() {
                @Override
                public void run() {
                    ll_comment.performClick();
                }
            });
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);

        // Liking and unliking send the same request; createCommentThumbReq's callback flips
        // isThumb itself and then resets the button from entityDynamicDetail.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                createCommentThumbReq();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                createCommentThumbReq();
            }
        });
        // The detail fetch starts only after the listeners above are set.
        selectDetailReq();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dynamic;
    }

    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    /**
     * The share dialog needs the author id and share URL, so this button does nothing until the
     * detail has loaded.
     */
    @Override
    public void onRightEvent(View v, boolean showUnDo) {
        if (entityDynamicDetail != null){
            Entity_ShareInfo entityShareInfo = new Entity_ShareInfo();
            entityShareInfo.setType("dynamic_video_detail");
            entityShareInfo.setUserId(entityDynamicDetail.getUserId());
            entityShareInfo.setUrl(entityDynamicDetail.getShareUrl());
            CommonShareDialog dialog = CommonShareDialog.Companion.newInstance(entityShareInfo);
            dialog.setActionCallback(this);
            dialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Shows the topic as a single tag. It returns early if the layout is missing, the name is
     * empty, or the name is the literal text "null".
     */
    private void initFlowLayout(String dynamicName) {
        if (null == tagFlowLayout || TextUtils.isEmpty(dynamicName) || TextUtils.equals(dynamicName, "null")) {
            return;
        }
        List<String> tagList = new ArrayList<>();
        tagList.add(dynamicName);
        FlowAdapter<String> flowAdapter = new FlowAdapter<String>(tagList) {
            @Override
            public View getView(int position) {
                View inflate = LayoutInflater.from(Activity_Dynamic.this).inflate(R.layout.adapter_dynamic_tag, null);
                TextView tv_Tag = inflate.findViewById(R.id.tv_Tag);
                tv_Tag.setText(tagList.get(position));
                // Even positions are selected, so the only tag here, at position 0, is always
                // selected.
                tv_Tag.setSelected(position % 2 == 0);
                return inflate;
            }
        };
        tagFlowLayout.setAdapter(flowAdapter);
    }

    @OnClick({R.id.fl_ToUserInfo, R.id.tv_Zan, R.id.ll_reward, R.id.img_add_attention, R.id.ll_comment, R.id.riv_UserHead})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.fl_ToUserInfo:
                if (null != entityDynamicDetail) {
                    Activity_GameUserInfo.open(this, entityDynamicDetail.getUserId());
                }
                break;
            // Avatar taps are bound but do nothing here.
            case R.id.riv_UserHead:
                break;
            case R.id.tv_Zan:
                //动态点赞请求
                createCommentThumbReq();
                break;
            case R.id.ll_comment:
                // Opens the action sheet with mode 1, the same mode the picture screen's comment
                // button passes.
                DynamicActionFragment.Companion.newInstance(id, 1).show(getSupportFragmentManager(), "DynamicActionFragment");
                break;
            // If gifts are cached, this shows and refreshes the popup; otherwise it only fetches
            // the list, and the popup then opens from that callback only if showReward is set.
            case R.id.ll_reward:
                if (null != giftList) {
                    if (null == pop_reward) {
                        pop_reward = new Pop_Reward(this, id);
                        pop_reward.setRewardTitle("给 " + entityDynamicDetail.getNickName() + " 打赏个礼物");
                    }
                    pop_reward.showAndMiss();
                    pop_reward.initData();
                } else {
                    rewardGiftListReq();
                }
                break;
            case R.id.img_add_attention:
                if (null == focusUtil) {
                    focusUtil = new FocusUtil(this);
                    focusUtil.setOnFocusListener(this);
                }
                // This does nothing until entityDynamicDetail has been loaded.
                if (null != entityDynamicDetail && !entityDynamicDetail.isFocus()) {
                    focusUtil.focusUserReq(entityDynamicDetail.getUserId());
                }
                break;
        }
    }


    /**
     * Drives autoplay from one delayed message sent after a video post loads. The stored
     * playSetting picks the rule: 0 starts playback on Wi-Fi or mobile data, 1 only on Wi-Fi, and
     * any other value never autoplays. Playback starts by clicking the player's start button,
     * unless its state is already 5.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (SPUtils.getInstance("PlaySetting").getInt("playSetting", 0)) {
                case 0:
                    if (NetStatusUtil.isWifiConnected(Activity_Dynamic.this) || NetStatusUtil.isMobileConnected(Activity_Dynamic.this)) {
                        if (jzvdStd.state != 5)
                            jzvdStd.startButton.performClick();
                    }
                    break;
                case 1:
                    if (NetStatusUtil.isWifiConnected(Activity_Dynamic.this)) {
                        if (jzvdStd.state != 5)
                            jzvdStd.startButton.performClick();
                    }
                    break;
            }
        }
    };

    /**
     * 获取动态详情数据
     */
    private void selectDetailReq() {
        OkGoUtil.getInstance().sendRequest(Entity_DynamicDetail.class, new Request_selectDetail(id), new OnNetResponseListener<Entity_DynamicDetail>() {
            @Override
            public void onResponseSucess(boolean succeed, int code, String msg, Entity_DynamicDetail data) {
                // A failed or empty response leaves entityDynamicDetail null, so share and follow
                // stay inactive and likes don't change the count.
                if (succeed && data != null) {
                    entityDynamicDetail = data;
                    if (null == pop_reward) {
                        pop_reward = new Pop_Reward(Activity_Dynamic.this, id);
                    }
                    // The popup gets its recipient and title here, before rewardGiftListReq fills
                    // it with gifts.
                    pop_reward.setToUserId(entityDynamicDetail.getUserId());
                    pop_reward.setRewardTitle("给 " + entityDynamicDetail.getNickName() + " 打赏个礼物");
                    rewardGiftListReq();
                    tv_NickNmae.setText(entityDynamicDetail.getNickName());
                    tv_Desc.setText(entityDynamicDetail.getAddress());

                    // The like count arrives as a string; createCommentThumbReq parses it back to
                    // an int when the like is toggled.
                    tv_Zan.setText(entityDynamicDetail.getThumbNum());
                    tv_Zan.setSelected(entityDynamicDetail.isThumb());
                    likeButton.setLiked(entityDynamicDetail.isThumb);
                    img_add_attention.setVisibility(entityDynamicDetail.isFocus() ? View.GONE : View.VISIBLE);
                    GlideUtil.setVipLevel(tv_Vip, entityDynamicDetail.getMemberLevel());
                    avatarWidget.setUser(entityDynamicDetail);
                    GlideUtil.setImgByUrl(riv_SkillBg, data.getSkillImg());
                    initFlowLayout(data.getTopicName());
                    // With showType 1, the content string is used as the video source. The handler
                    // checks autoplay 600 ms later, and MyAsyncTask loads from the same string
                    // into the player's tinyBackImageView.
                    if (entityDynamicDetail.getShowType() == 1) {
                        jzvdStd.setVisibility(View.VISIBLE);
                        jzvdStd.setUp(entityDynamicDetail.getContent(), "");
                        handler.sendEmptyMessageDelayed(100, 600);
                        MyAsyncTask myAsyncTask = new MyAsyncTask(jzvdStd.tinyBackImageView);
                        myAsyncTask.execute(entityDynamicDetail.getContent());
                    }
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                // Detail failures only show a toast; the views keep their layout defaults.
                Toa("获取数据失败");
            }
        });
    }

    /**
     * 查询打赏礼物列表
     */
    private void rewardGiftListReq() {
        // Can run more than once, from the detail callback and from reward taps while giftList is
        // still null. Each success replaces giftList and reloads the popup.
        OkGoUtil.getInstance().sendRequest(Entity_Gift[].class, new Request_rewardGiftList(), new OnNetResponseListener<Entity_Gift[]>() {
            @Override
            public void onResponseSucess(boolean succeed, int code, String msg, Entity_Gift[] data) {
                if (succeed && data != null) {
                    if (null == pop_reward) {
                        pop_reward = new Pop_Reward(Activity_Dynamic.this, id);
                        if (null != entityDynamicDetail) {
                            pop_reward.setRewardTitle("给 " + entityDynamicDetail.getNickName() + " 打赏个礼物");
                        }
                    }
                    // Arrays.asList wraps the response array in a fixed-size list.
                    giftList = Arrays.asList(data);
                    pop_reward.initRewardData(giftList);
                    if (showReward) {
                        pop_reward.show();
                    }
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    /**
     * 动态点赞请求
     */
    private void createCommentThumbReq() {
        // Used by both the like button and the tv_Zan tap.
        OkGoUtil.getInstance().sendRequest(Object.class, new Request_createCommentThumb(id), new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean succeed, int code, String msg, Object data) {
                // Local state changes only after the request succeeds. A tap before the detail
                // loads still sends the request but updates nothing on screen.
                if (succeed && null != entityDynamicDetail) {
                    entityDynamicDetail.setThumb(!entityDynamicDetail.isThumb);
                    int curThumbNum = Integer.parseInt(entityDynamicDetail.getThumbNum());
                    // Example: from "5" and not liked, it becomes liked and shows 6; unliked again, 5.
                    int newThumbNum = entityDynamicDetail.isThumb ? curThumbNum + 1 : curThumbNum - 1;
                    entityDynamicDetail.setThumbNum(newThumbNum + "");
                    tv_Zan.setText(newThumbNum + "");
                    likeButton.setLiked(entityDynamicDetail.isThumb);
                    tv_Zan.setSelected(entityDynamicDetail.isThumb());
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }


    @Override
    protected boolean statusBarTvColorIsBlack() {
        return false;
    }

    @Override
    protected boolean openEventBus() {
        return true;
    }


    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handles the back press itself, and then the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player paused in onPause.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the handler stops a pending autoplay message from clicking the player after it
        // has been released on the next line.
        handler.removeCallbacksAndMessages(null);
        Jzvd.releaseAllVideos();
    }

    /**
     * Only a successful follow hides the button; a false result leaves it as it is.
     */
    @Override
    public void onFocus(FocusUtil focusUtil, String userId, boolean isFocus) {
        if (isFocus) {
            img_add_attention.setVisibility(View.GONE);
        }
    }


    /**
     * Event code 106 carries a Boolean follow state and syncs entityDynamicDetail and the follow
     * button to it; other codes are ignored.
     */
    @Subscribe
    public void eventBus(EventBusCode eventBusCode) {
        if (null == eventBusCode) {
            return;
        }
        if (eventBusCode.getCode() == 106) {
            Boolean isSelect = (Boolean) eventBusCode.getObj();
            entityDynamicDetail.setFocus(isSelect);
            img_add_attention.setVisibility(entityDynamicDetail.isFocus() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Share-dialog action 1 deletes the post; any other action is ignored here.
     */
    @Override
    public void onAction(int action) {
        if (action == 1) {
            delete();
        }
    }

    /**
     * On success it shows a toast, posts EventBusCode 107 on the default EventBus and closes the
     * screen. A failed request changes nothing.
     */
    private void delete() {
        OkGoUtil.getInstance().sendRequest(Object.class, new Request_deleteDynamic(entityDynamicDetail.getId()), new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean succeed, int code, String msg, Object data) {
                if (succeed) {
                    Toa("删除成功!");
                    EventBus.getDefault().post(new EventBusCode(107));
                    finish();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {

            }
        });
    }
}
