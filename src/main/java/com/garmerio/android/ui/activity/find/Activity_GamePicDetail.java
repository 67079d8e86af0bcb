/*
 * Shows one picture post: its image banner with full-screen preview, author card, skill card and
 * paged comments, plus like, comment, reward, follow, share and delete actions. open() packs the
 * post holder, the author id and two flags into the Intent. initData reads them and builds the
 * comment list and banner, and bindEvent wires the listeners and fires the detail, comment, gift
 * and author requests. Each response fills shared fields: entityDynamicDetail, entityUserCenter
 * and giftList with pop_reward. Later actions check these fields first and do nothing or
 * re-request until they are set. EventBus codes tell other screens about deletes and follow
 * changes, and comments posted elsewhere come back in.
 */
package com.garmerio.android.ui.activity.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.MyXBanner;
import com.umeng.commonsdk.statistics.common.MLog;
import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.Adapter_Comment;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.entity.dynamic.Entity_CommentItem;
import com.garmerio.android.entity.dynamic.Entity_CommentList;
import com.garmerio.android.entity.dynamic.Entity_DynamicDetail;
import com.garmerio.android.entity.dynamic.Entity_Gift;
import com.garmerio.android.entity.find.Entity_Banner;
import com.garmerio.android.entity.other.Entity_ShareInfo;
import com.garmerio.android.ui.dialog.CommonShareDialog;
import com.garmerio.android.ui.dialog.DynamicActionFragment;
import com.garmerio.android.ui.dialog.DynamicCommentReplyFragment;
import com.garmerio.android.ui.dialog.PicActionFragment;
import com.garmerio.android.ui.popwindows.reward.Pop_Dynamic;
import com.garmerio.android.ui.popwindows.reward.Pop_Reward;
import com.garmerio.android.utils.AppUtil;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.glide.MyXBannerAdapter;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_createComment;
import com.garmerio.android.utils.net.request.dynamic.Request_createCommentThumb;
import com.garmerio.android.utils.net.request.dynamic.Request_deleteDynamic;
import com.garmerio.android.utils.net.request.dynamic.Request_rewardGiftList;
import com.garmerio.android.utils.net.request.dynamic.Request_selectCommentList;
import com.garmerio.android.utils.net.request.dynamic.Request_selectDetail;
import com.garmerio.android.utils.net.request.login.Request_myInfo;
import com.garmerio.android.utils.net.request.mine.focusUser.FocusUtil;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.MyRecyclerView;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the listener for most of its own widgets and dialogs (toolbar, paging, follow, banner
 * clicks, app bar offset, share actions, reward success), so each callback below runs on this
 * activity's state.
 */
public class Activity_GamePicDetail extends BaseActivity implements OnToolBarListener, OnPageUtilListener,
        FocusUtil.OnFocusListener, MyXBanner.OnItemClickListener, AppBarLayout.OnOffsetChangedListener,
        CommonShareDialog.OnActionCallback, Pop_Reward.RewardSuccessListener , OnItemChildClickListener {

    /**
     * Created lazily on the first follow tap and reused after that.
     */
    FocusUtil focusUtil;
    /**
     * Author profile loaded by getCenterInfoReq; its isFocus flag drives the follow label and
     * whether a tap follows or unfollows. It stays null until that request succeeds.
     */
    protected Entity_UserCenter entityUserCenter;

    PageUtil pageUtil;
    @BindView(R.id.mrv_Comment)
    MyRecyclerView mrv_Comment;
    @BindView(R.id.smartRefreshLayout)
    MySmartRefreshLayout smartRefreshLayout;

    Adapter_Comment adapter_comment;

    @BindView(R.id.et_Comment)
    EditText et_Comment;
    @BindView(R.id.fl_comment)
    LinearLayout flComment;
    @BindView(R.id.like)
    LikeButton like;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_reward_count)
    TextView tvRewardCount;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.riv_SkillBg)
    RoundedImageView riv_SkillBg;
    @BindView(R.id.riv_UserHead)
    RoundedImageView riv_UserHead;
    @BindView(R.id.tv_AddAttation)
    TextView tv_AddAttation;
    @BindView(R.id.tv_NickName)
    TextView tv_NickName;
    @BindView(R.id.tv_OrderNum)
    TextView tv_OrderNum;
    @BindView(R.id.tv_PriceDegree)
    TextView tv_PriceDegree;
    @BindView(R.id.tv_PriceInfo)
    TextView tv_PriceInfo;
    @BindView(R.id.tv_SkillInfo)
    TextView tv_SkillInfo;
    @BindView(R.id.tv_SkillName)
    TextView tv_SkillName;
    @BindView(R.id.tv_title)
    ExpandableTextView tv_Title;
    @BindView(R.id.tv_ToComment)
    TextView tv_ToComment;

    String userId;
    @BindView(R.id.abl_Root)
    AppBarLayout abl_Root;
    @BindView(R.id.ll_Boot)
    LinearLayout ll_Boot;
    @BindView(R.id.fl_Reward)
    LinearLayout flReward;

    /**
     * Post holder passed in through the Intent. Its getId() is the post id sent by every
     * post-level request (detail, comments, like, delete), and its nickname titles the reward
     * popup.
     */
    protected Entity_UserCenter Entity_UserCenter;

    protected ArrayList<CustomTabEntity> titles;
    @BindView(R.id.toolbar)
    MyToolBar myToolBar;
    Entity_DynamicDetail entityDynamicDetail;
    @BindView(R.id.abl_order)
    CardView llOrder;
    @BindView(R.id.xbanner)
    MyXBanner xbanner;

    @BindView(R.id.img_cover)
    ImageView img_cover;
    @BindView(R.id.img_level)
    ImageView vipLevel;

    //预览图片
    List<ImageInfo> imageInfoList = new ArrayList<>();
    /**
     * Shared by the reward click and rewardGiftListReq; whichever runs first creates it.
     */
    protected Pop_Reward pop_reward;
    protected Pop_Dynamic pop_dynamic;

    @BindView(R.id.avatarWidget)
    AvatarWidget avatarWidget;

    /**
     * Scroll distance past which the toolbar switches to its selected look; see onOffsetChanged.
     */
    int paddingTop;

    @BindView(R.id.fl_favor)
    ConstraintLayout flFavor;

    /**
     * Starts the screen without the reward or comment flags, so initData reads both as false.
     */
    public static void open(Context context, String userId, Entity_UserCenter Entity_UserCenter) {
        Intent intent = new Intent(context, Activity_GamePicDetail.class);
        intent.putExtra("Entity_UserCenter", Entity_UserCenter);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Same as above; showReward opens the gift popup once gifts load, and showComment opens the
     * comment dialog right after binding.
     */
    public static void open(Context context, String userId, Entity_UserCenter Entity_UserCenter, boolean showReward, boolean showComment) {
        Intent intent = new Intent(context, Activity_GamePicDetail.class);
        intent.putExtra("Entity_UserCenter", Entity_UserCenter);
        intent.putExtra("userId", userId);
        intent.putExtra("showReward", showReward);
        intent.putExtra("showComment", showComment);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_gamepic_detail;
    }

    @Override
    public void initData() {
        // The extra keys must match those written by open(); a missing "Entity_UserCenter" extra
        // leaves this null, and every post-level request later calls getId() on it.
        Entity_UserCenter = (Entity_UserCenter) getIntent().getSerializableExtra("Entity_UserCenter");
        userId = getIntent().getStringExtra("userId");
        showReward = getIntent().getBooleanExtra("showReward", false);
        showComment = getIntent().getBooleanExtra("showComment", false);
        MLog.e("aaaaa", "userId="+userId);
        mrv_Comment.setLayoutManager(new LinearLayoutManager(this));
        adapter_comment = new Adapter_Comment(this, new ArrayList<>());
        adapter_comment.setOnItemChildClickListener(this);
        mrv_Comment.setAdapter(adapter_comment);

        // Handles child clicks on each comment row: the content area opens the reply dialog for
        // that comment, and any other child opens the commenter's profile.
        adapter_comment.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.content_layout) {
                    Entity_CommentItem entity_commentItem = adapter_comment.getItem(position);

                    DynamicCommentReplyFragment.Companion.newInstance(entity_commentItem).show(getSupportFragmentManager(),"1223");
                } else {
                    Entity_CommentItem entity_commentItem = adapter_comment.getItem(position);
                    Activity_GameUserInfo.open(Activity_GamePicDetail.this, entity_commentItem.getUserId());
                }
            }
        });

        // PageUtil drives load-more through onPageLoadData, using the adapter, list and refresh
        // layout given here.
        pageUtil = new PageUtil(this, adapter_comment, mrv_Comment, smartRefreshLayout);
        xbanner.loadImage(new MyXBannerAdapter());
        xbanner.setOnItemClickListener(this);
        // Only a first guess for the threshold; onOffsetChanged swaps in ll_Boot's top edge while
        // this value is still zero.
        this.paddingTop = (int) ll_Boot.getX();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        abl_Root.addOnOffsetChangedListener(this);
        myToolBar.setOnToolBarListener(this);
        pageUtil.setOnPageUtilListener(this);
        // Keeps the send button enabled only while the input holds text; click() still checks for
        // empty text.
        et_Comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                tv_ToComment.setEnabled(!TextUtils.isEmpty(content));
            }
        });

        // The LikeButton flips its own state before these callbacks run; createCommentThumbReq
        // either confirms the state from the server or undoes it.
        like.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                createCommentThumbReq(true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                createCommentThumbReq(false);
            }
        });
        // The four requests run in parallel and finish in any order, which is why actions that
        // need their results check for null first.
        dynamicDetailReq();
        selectCommentListReq(1);
        rewardGiftListReq();
        getCenterInfoReq();

        // Runs after the requests start; the fl_comment click delays the dialog by 300 ms.
        if (showComment) {
            flComment.performClick();
        }
    }

    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    /**
     * Sharing needs the loaded detail for its share URL, so taps before the detail arrives are
     * ignored.
     */
    @Override
    public void onRightEvent(View view, boolean isRight) {
        if (this.entityDynamicDetail == null) {
            return;
        }

        Entity_ShareInfo shareInfo = new Entity_ShareInfo();
        shareInfo.setType("DYNAMIC_DETAIL");
        shareInfo.setUserId(this.userId);
        shareInfo.setUrl(this.entityDynamicDetail.getShareUrl());
        // The dialog reports its actions back through onAction, where action 1 deletes the post.
        commonShareDialog = CommonShareDialog.Companion.newInstance(shareInfo);
        commonShareDialog.setActionCallback(this);
        commonShareDialog.show(getSupportFragmentManager());

    }


    @OnClick({R.id.tv_ToComment, R.id.tv_AddAttation, R.id.avatarWidget, R.id.fl_Reward, R.id.ll_UserInfo,R.id.fl_comment
            ,R.id.fl_favor})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.fl_favor:
                // The whole favour area forwards to the LikeButton, which goes through the same
                // like/unlike path.
                like.performClick();
                break;
            case R.id.fl_Reward:
                // A null giftList means the gift list has not loaded yet; the tap only retries
                // that request, and the popup opens on a later tap.
                if (giftList == null) {
                    rewardGiftListReq();
                    return;
                }
                if (pop_reward == null) {
                    pop_reward = new Pop_Reward(this, Entity_UserCenter.getId());
                    pop_reward.setRewardSuccessListener(this);
                }
                pop_reward.setToUserId(userId);
                pop_reward.showAndMiss();
                // initData is called after every show, not only on creation.
                pop_reward.initData();
                break;
            case R.id.tv_AddAttation:
                if (focusUtil == null) {
                    focusUtil = new FocusUtil(this);
                    focusUtil.setOnFocusListener(this);
                }

                // Follow taps are ignored until getCenterInfoReq has filled entityUserCenter;
                // onFocus depends on this guard because it calls setFocus without a null check.
                if (this.entityUserCenter != null) {
                    if (!this.entityUserCenter.isFocus()) {
                        focusUtil.focusUserReq(userId);
                    } else {
                        focusUtil.cancelFocusReq(userId);
                    }
                }
                break;
            case R.id.tv_ToComment:
                String content = et_Comment.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    createCommentReq(content);
                } else {
                    Toa("请输入内容");
                }
                break;
            case R.id.avatarWidget:
            case R.id.ll_UserInfo:
                Activity_GameUserInfo.open(this, userId);
                break;

            case R.id.fl_comment:
                // A no-arg Handler made here posts to the UI thread, so the dialog is shown on the
                // main thread 300 ms after the tap.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The second argument, 1, is passed through to DynamicActionFragment
                        // unchanged.
                        DynamicActionFragment.Companion.newInstance(Entity_UserCenter.getId(), 1).show(getSupportFragmentManager(), "1111");
                    }
                },300);
                break;
        }
    }

    /**
     * Loads one page of comments for the post. Page 1 comes from startup, after a new comment and
     * on event 108; higher pages come from onPageLoadData.
     */
    private void selectCommentListReq(final int page) {
        OkGoUtil.getInstance().sendRequest(Entity_CommentList.class, new Request_selectCommentList(Entity_UserCenter.getId(), page), new OnNetResponseListener<Entity_CommentList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_CommentList result) {
                if (isSucess && result != null) {
                    // The flag tells PageUtil whether this result is page 1.
                    pageUtil.setData(result.getRecords(), (page == 1));
                } else {
                    // An unsuccessful reply still ends PageUtil's refresh or load state. A
                    // transport failure below only shows a toast.
                    pageUtil.completeRefresh();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                ToastUtils.show("获取数据失败");
            }
        });
    }

    private void createCommentReq(String content) {
        Request_createComment request_createComment = new Request_createComment(Entity_UserCenter.getId(), content);
        // Marks the request with isReply = 1 before sending.
        request_createComment.isReply = 1;

        OkGoUtil.getInstance().sendRequest(Object.class, request_createComment, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object result) {
                if (isSucess) {
                    // Reloads page 1 so the new comment appears, then bumps the count label by
                    // one. For example, "5" becomes "6". The label must hold a plain integer, as
                    // set from getCommentNum.
                    selectCommentListReq(1);
                    et_Comment.setText("");
                    tvCommentCount.setText((Integer.parseInt(tvCommentCount.getText().toString()) + 1) + "");
                    AppUtil.hideSofeInputMethod(Activity_GamePicDetail.this, et_Comment);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                ToastUtils.show("获取数据失败");
            }
        });
    }

    private void dynamicDetailReq() {
        OkGoUtil.getInstance().sendRequest(Entity_DynamicDetail.class, new Request_selectDetail(Entity_UserCenter.getId()), new OnNetResponseListener<Entity_DynamicDetail>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_DynamicDetail result) {
                if (isSucess && result != null) {
                    // Kept for later use by share (share URL) and like (isThumb and thumb count).
                    entityDynamicDetail = result;

                    tvCommentCount.setText(entityDynamicDetail.getCommentNum());
                    tvRewardCount.setText(entityDynamicDetail.getRewardNum() + "");

                    tv_NickName.setText(entityDynamicDetail.getNickName());

                    // Sets the button from the server's flag without going through the like
                    // listener path.
                    like.setLiked(entityDynamicDetail.isThumb);

                    GlideUtil.setVipLevel(vipLevel, entityDynamicDetail.getMemberLevel());
                    entityDynamicDetail.setHeadPortrait(result.getHeadPortrait());
                    avatarWidget.setUser(result);

                    GlideUtil.setImgByUrl(riv_SkillBg, result.getSkillImg());
                    entityDynamicDetail.getShowType();

                    tv_Title.setContent(entityDynamicDetail.getTitle());
                    tvZan.setText(entityDynamicDetail.getThumbNum());

                    // The skill card stays in its layout default state unless the post has a skill
                    // name.
                    if (!TextUtils.isEmpty(entityDynamicDetail.getSkillName())) {
                        llOrder.setVisibility(View.VISIBLE);
                        GlideUtil.setImgByUrl(riv_SkillBg, entityDynamicDetail.getSkillImg());
                        tv_SkillName.setText(entityDynamicDetail.getSkillName());
                        tv_SkillInfo.setText(entityDynamicDetail.getSkillName());
                        tv_PriceInfo.setText(entityDynamicDetail.getSkillPriceDesc());
                        tv_OrderNum.setText("接单数：" + entityDynamicDetail.getSkillOrderNum());
                        tv_PriceDegree.setText("等级：" + entityDynamicDetail.getSkillLevel());
                    }

                    // Content holds image URLs separated by commas, and each piece becomes one
                    // banner item and one preview entry at the same index. For example,
                    // "a.jpg,b.jpg" gives two banners and two ImageInfo entries, so banner
                    // position 1 previews b.jpg.
                    List<Entity_Banner> bannerList = new ArrayList<>();
                    String content = entityDynamicDetail.getContent();

                    // Empty content and the literal text "null" both mean there are no images. The
                    // cover then stays visible and the banner gets an empty list.
                    if (!TextUtils.isEmpty(content) && !TextUtils.equals(content, "null")) {
                        String[] strs = content.split(",");
                        if (strs != null && strs.length > 0) {
                            img_cover.setVisibility(View.GONE);
                            for (int index = 0; index < strs.length; index++) {
                                Entity_Banner banner = new Entity_Banner(strs[index]);
                                banner.setVideo(false);
                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.setOriginUrl(banner.getXBannerUrl());
                                imageInfo.setThumbnailUrl(banner.getXBannerUrl());
                                // Appends to imageInfoList and does not clear it first.
                                imageInfoList.add(imageInfo);
                                bannerList.add(banner);
                            }
                        }
                    }

                    xbanner.setBannerData(bannerList);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }

    /**
     * Loads the author's profile by userId, not the post id, to learn whether the viewer follows
     * them.
     */
    private void getCenterInfoReq() {
        showLoadingDialog();
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class, new Request_myInfo(userId, "basic"), new OnNetResponseListener<Entity_UserCenter>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_UserCenter data) {
                // The loading dialog is hidden on both success and failure, so it never stays on
                // screen after a reply.
                hideLoadingDialog();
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

    /**
     * status is the state the LikeButton has just switched to: true for liked, false for unliked.
     */
    private void createCommentThumbReq(final boolean status) {
        // Before the detail loads there is no thumb state to sync, so the button is switched back
        // and nothing is sent.
        if (entityDynamicDetail == null) {
            like.setLiked(!status);
            return;
        }
        // The same request is used for both like and unlike. Only the local state below depends on
        // status.
        OkGoUtil.getInstance().sendRequest(Object.class, new Request_createCommentThumb(Entity_UserCenter.getId()), new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object result) {
                if (isSucess) {

                    // Toggles the stored flag rather than copying status, then redraws the button
                    // from that flag.
                    entityDynamicDetail.setThumb(!entityDynamicDetail.isThumb);
                    like.setLiked(entityDynamicDetail.isThumb);

                    int zan = 0;
                    // A thumb count that is not a number counts as 0. For example, "abc" followed
                    // by a like shows 1.
                    try {
                        zan = Integer.parseInt(entityDynamicDetail.getThumbNum());
                    } catch (Exception e) {

                    }
                    if (status) {//点赞
                        zan++;
                        entityDynamicDetail.setThumbNum(zan + "");
                    } else {//取消点赞
                        zan--;
                        // Clamps at zero. For example, "0" followed by an unlike gives -1, which
                        // is raised to 0.
                        zan = Math.max(zan, 0);
                        entityDynamicDetail.setThumbNum(zan + "");
                    }
                    tvZan.setText(zan + "");
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
            }
        });
    }


    /**
     * 删除动态
     */
    private void delete() {
        OkGoUtil.getInstance().sendRequest(Object.class, new Request_deleteDynamic(Entity_UserCenter.getId()), new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object result) {
                if (isSucess) {
                    Toa("删除成功!");
                    // Event 107 tells subscribers that the post was deleted, before this screen
                    // closes.
                    EventBus.getDefault().post(new EventBusCode(107));
                    finish();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("删除失败");
            }
        });
    }


    @Override
    protected boolean openEventBus() {
        // Registers this activity on the EventBus so that eventBus() receives codes.
        return true;
    }

    @Subscribe
    public void eventBus(EventBusCode eventBusCode) {
        // Code 108 signals a comment posted from another screen: page 1 reloads and the count
        // label goes up by one, as in createCommentReq.
        if (eventBusCode != null && eventBusCode.getCode() == 108) {
            selectCommentListReq(1);
            tvCommentCount.setText((Integer.parseInt(tvCommentCount.getText().toString()) + 1) + "");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner's auto-play when the screen is destroyed.
        xbanner.stopAutoPlay();
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int page) {
        // Only load-more calls reach the server here. Page 1 is requested directly by the code
        // above, so refresh calls are ignored.
        if (!isRefresh) {
            selectCommentListReq(page);
        }
    }

    /**
     * Loads the gift catalogue and sets up the shared reward popup.
     */
    private void rewardGiftListReq() {
        Request_rewardGiftList request_giftListDatas = new Request_rewardGiftList();
        OkGoUtil.getInstance().sendRequest(Entity_Gift[].class, request_giftListDatas, new OnNetResponseListener<Entity_Gift[]>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Gift[] result) {
                if (isSucess && result != null) {
                    if (pop_reward == null) {
                        pop_reward = new Pop_Reward(Activity_GamePicDetail.this, Entity_UserCenter.getId());
                        pop_reward.setRewardSuccessListener(Activity_GamePicDetail.this);
                    }
                    pop_reward.setToUserId(userId);
                    // Setting giftList marks the gifts as loaded for the fl_Reward click.
                    giftList = Arrays.asList(result);
                    pop_reward.initRewardData(giftList);
                    pop_reward.setRewardTitle("给  " + Entity_UserCenter.getNickName() + "  打赏个礼物");
                    // With the showReward extra set, the popup opens on its own as soon as gifts
                    // arrive.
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

    List<Entity_Gift> giftList;
    boolean showReward, showComment;


    /**
     * Called by FocusUtil after a follow or unfollow. It stores the new state, posts event 104 for
     * other screens and relabels the button.
     */
    @Override
    public void onFocus(FocusUtil focusUtil, String userId, boolean isFocus) {
        entityUserCenter.setFocus(isFocus);

        EventBus.getDefault().post(new EventBusCode(104));
        tv_AddAttation.setText(entityUserCenter.isFocus() ? "已关注" : "+关注");
    }

    /**
     * Banner positions match imageInfoList indexes, because both lists are built in the same loop.
     */
    @Override
    public void onItemClick(MyXBanner banner, Object model, View view, int position) {
        previewImage(position);
    }

    /**
     * 预览图片
     */
    private void previewImage(int position) {
        // Opens the full-screen viewer at the tapped image. Drag-to-close is on and the download
        // button is off.
        ImagePreview.getInstance()
                .setContext(this)
                .setIndex(position)
                .setImageInfoList(imageInfoList)
                .setEnableDragClose(true)
                .setShowDownButton(false)
                .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                    @Override
                    public boolean onLongClick(Activity activity, View view, int position) {
                        AppCompatActivity appCompatActivity = (AppCompatActivity) (activity);
                        PicActionFragment.Companion.newInstance(imageInfoList.get(position).getOriginUrl())
                                .show(appCompatActivity.getSupportFragmentManager(), "PicActionFragment");
                        return false;
                    }
                })
                .start();

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Takes ll_Boot's top as the threshold the first time it is positive, while no threshold
        // is set yet.
        if (this.paddingTop == 0 && ll_Boot.getTop() > 0) {
            this.paddingTop = ll_Boot.getTop();
        }

        if (verticalOffset == 0) {
            myToolBar.setSelected(false);
        } else {
            if (this.paddingTop > 0) {
                // With a threshold of 420, an offset of -500 selects the toolbar. An offset of
                // -300 leaves it as it was, and only offset 0 clears it.
                if (Math.abs(verticalOffset) > this.paddingTop) {
                    myToolBar.setSelected(true);
                }
            } else {
                myToolBar.setSelected(true);
            }
        }
    }

    CommonShareDialog commonShareDialog;

    @Override
    public void onAction(int action) {
        // Action 1 from the share dialog deletes the post; other action codes are ignored.
        if (action == 1) {
            delete();
        }
    }

    @Override
    public void success() {
        tvRewardCount.setText((Integer.parseInt(tvRewardCount.getText().toString()) + 1) + "");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
