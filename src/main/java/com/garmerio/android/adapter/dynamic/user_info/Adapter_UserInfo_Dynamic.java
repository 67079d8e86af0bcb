/*
 * Renders a user's dynamic posts as feed rows with avatar, name, skill and price, an expandable
 * title, relative time, a topic tag, a nested three-column picture grid and a like button. The
 * nested grid's adapter is created the first time a row view is bound and is later refreshed with
 * the row's comma-separated content. Taps on grid images, and on empty grid space, open the
 * dynamic screen for videos (show type 1) and the picture detail screen otherwise. A like or
 * unlike sends a thumb request, and only a successful response flips the stored flag, adjusts the
 * count and redraws that row.
 */
package com.garmerio.android.adapter.dynamic.user_info;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.home.Adapter_AttentionVertical_PicItem;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.entity.dynamic.Entity_DynamicDetail;
import com.garmerio.android.ui.activity.dynamic.Activity_Dynamic;
import com.garmerio.android.ui.activity.find.Activity_GamePicDetail;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_createCommentThumb;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.MyRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Adapter_UserInfo_Dynamic extends BaseQuickAdapter<Entity_DynamicDetail, BaseViewHolder> {
    protected Context context;

    public Adapter_UserInfo_Dynamic(List<Entity_DynamicDetail> data, Context context) {
        super(R.layout.adapter_userinfo_dynamic, data);
        this.context = context;
        // Registers these ids so the host's child-click listener receives taps on the reward and
        // comment areas.
        addChildClickViewIds(R.id.ll_reward, R.id.ll_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_DynamicDetail item) {
        int position = helper.getAdapterPosition();

        LikeButton likeButton = helper.getView(R.id.like);
        // Sets the button's look from the stored flag on every bind, so a recycled row shows this
        // post's state and not the previous one's.
        likeButton.setLiked(item.isThumb);

        helper.setText(R.id.tv_zan, item.getThumbNum());
        helper.setText(R.id.tv_GameName, item.getSkillName());
        helper.setText(R.id.tv_comment, "" + item.getCommentNum());
        helper.setText(R.id.tv_reward, "" + item.getRewardNum());
        // The address text and its divider line are hidden together whenever the address is empty.
        helper.setGone(R.id.tv_Address, TextUtils.isEmpty(item.getAddress()));
        helper.setGone(R.id.v_line, TextUtils.isEmpty(item.getAddress()));

        //个人头像
        AvatarWidget avatarWidget = helper.getView(R.id.awV_User);
        avatarWidget.setUser(item);

        // ll_RightView shows only when both the skill name and the price description are
        // non-empty.
        helper.setText(R.id.tv_DynamicNickNmae, item.getNickName())
                .setText(R.id.tv_Address, item.getAddress())
                .setText(R.id.tv_SkillPrice, item.getSkillPriceDesc())
                .setGone(R.id.tv_Title, TextUtils.isEmpty(item.getTitle()))
                .setGone(R.id.img_vip_level, TextUtils.isEmpty(item.getMemberLevel()))
                .setGone(R.id.ll_RightView, (TextUtils.isEmpty(item.getSkillName()) || TextUtils.isEmpty(item.getSkillPriceDesc())));

        //用户会员等级显示
        GlideUtil.setVipLevel(helper.getView(R.id.img_vip_level), item.getMemberLevel());

        //DynamicTitle
        ExpandableTextView expandableTextView = helper.getView(R.id.tv_Title);
        expandableTextView.setContent(item.getTitle());

        // tv_time is cleared first, so an empty or unparsable create_time never leaves a recycled
        // row with its previous text.
        helper.setText(R.id.tv_time, "");
        if (!TextUtils.isEmpty(item.getCreate_time())) {
            try {
                // create_time must follow this pattern for the relative span to appear; a new
                // formatter is built on each bind.
                helper.setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(item.getCreate_time(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            } catch (Exception e) {
            }
        }

        //设置九宫格
        MyRecyclerView vGrid_Item = helper.getView(R.id.mrv_PicList);
        Adapter_AttentionVertical_PicItem adapter = (Adapter_AttentionVertical_PicItem) vGrid_Item.getAdapter();
        String img = item.getContent();
        // 瓦分字符串
        List<String> mDataItemList = new ArrayList<String>();
        // Content that is empty or the literal text "null" leaves the list empty, which later
        // hides the grid.
        if (!TextUtils.isEmpty(img) &&
                !TextUtils.equals(img, "null")) {
            // split drops trailing empty pieces, so "a,b," yields two URLs, a and b. Arrays.asList
            // gives a fixed-size list backed by that array.
            mDataItemList = Arrays.asList(img.split(","));
        }

        // The grid adapter lives on the grid view, which is recycled with the row. It is null only
        // on the first bind of that view, so the layout manager, adapter and touch listener are
        // attached once per view, and later binds only swap the cover and data.
        if (adapter == null) {
            vGrid_Item.setLayoutManager(new GridLayoutManager(context, 3));
            adapter = new Adapter_AttentionVertical_PicItem(mDataItemList);
            adapter.setCover(item.getMajorImage());
            vGrid_Item.setAdapter(adapter);
            // Intercepts only an ACTION_UP that lands on no child, meaning empty grid space, and
            // opens the same screens as an item click. Returning true consumes that release; false
            // lets every other touch reach the grid items.
            vGrid_Item.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_UP:
                            //确定点击的是哪一项
                            View child = rv.findChildViewUnder(e.getX(), e.getY());
                            if (child == null) {
                                // Reads the holder's current position at tap time because this
                                // listener is attached once and stays on the view across later
                                // binds to other posts.
                                Entity_DynamicDetail info = getItem(helper.getAdapterPosition());
                                if (info.getShowType() == 1) {
                                    //如果是视频
                                    Activity_Dynamic.open(Adapter_UserInfo_Dynamic.this.context, info.getId());
                                } else {
                                    Entity_UserCenter userCenter = new Entity_UserCenter();
                                    userCenter.setId(info.getId());
                                    userCenter.setUserId(info.getUserId());
                                    userCenter.setNickName(info.getNickName());
                                    Activity_GamePicDetail.open(Adapter_UserInfo_Dynamic.this.context, userCenter.getUserId(), userCenter);
                                }
                                return true;
                            }
                            break;
                    }
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            });
        } else {
            adapter.setCover(item.getMajorImage());
            adapter.setNewData(mDataItemList);
        }
        // The grid is hidden only when the split produced no URLs.
        if (mDataItemList.size() == 0) {
            vGrid_Item.setVisibility(View.GONE);
        } else {
            vGrid_Item.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, so it always captures the position of the post
        // currently in this row.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int picPosition) {
                Entity_DynamicDetail info = getItem(position);
                if (info.getShowType() == 1) {
                    //如果是视频
                    Activity_Dynamic.open(Adapter_UserInfo_Dynamic.this.context, info.getId());
                } else {
                    Entity_UserCenter userCenter = new Entity_UserCenter();
                    userCenter.setId(info.getId());
                    userCenter.setUserId(info.getUserId());
                    userCenter.setNickName(info.getNickName());
                    Activity_GamePicDetail.open(Adapter_UserInfo_Dynamic.this.context, userCenter.getUserId(), userCenter);
                }
            }
        });
        // Marks the grid as showing a video when the show type is 1, the same test the click
        // handlers use.
        adapter.setVideo(item.getShowType() == 1);

        //设置标签
        AutoFlowLayout tagFlowLayout = helper.getView(R.id.tagFlowLayout);
        String topicName = item.getTopicName();
        // Hides the tag area when there is no topic; initFlowLayout still runs and clears old
        // tags.
        helper.setGone(R.id.tagFlowLayout, TextUtils.isEmpty(topicName));
        initFlowLayout(tagFlowLayout, topicName);

        //点赞
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                createCommentThumbReq(item.getId(), position, true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                createCommentThumbReq(item.getId(), position, false);
            }
        });
    }

    /**
     * Fills the flow layout with a single tag view holding the topic name.
     */
    private void initFlowLayout(AutoFlowLayout tagFlowLayout, String topName) {
        // Old tag views are removed first so a recycled row never keeps the previous post's topic.
        tagFlowLayout.clearViews();

        if (tagFlowLayout == null || TextUtils.isEmpty(topName))
            return;

        final List<String> list = new ArrayList<>();
        list.add(topName);

        tagFlowLayout.setAdapter(new FlowAdapter<String>(list) {
            @Override
            public View getView(int position) {
                View inflate = LayoutInflater.from(Adapter_UserInfo_Dynamic.this.context).inflate(R.layout.adapter_tag, null);
                TextView textView = inflate.findViewById(R.id.tv_Tag);
                textView.setText(list.get(position));
                // The list holds exactly one topic, so position is 0 and the single tag is always
                // drawn selected.
                textView.setSelected(position % 2 == 0);
                return inflate;
            }
        });
    }

    /**
     * 评论点赞
     */
    private void createCommentThumbReq(final String commentId, final int position, final boolean isLiked) {
        // The same request, carrying only the post id, is sent for like and unlike; isLiked only
        // decides whether the local count goes up or down.
        OkGoUtil.getInstance().sendRequest(
                Object.class,
                new Request_createCommentThumb(commentId),
                new OnNetResponseListener<Object>() {
                    @Override
                    public void onResponseSucess(boolean isSucess, int httpResultCode, String what, Object responseObject) {
                        if (isSucess) {
                            // The flag is flipped rather than set from isLiked, so it mirrors
                            // whatever the button last changed.
                            getItem(position).isThumb = !getItem(position).isThumb;
                            int num = 0;
                            try {
                                // A count that does not parse as an integer counts as 0. For
                                // example, "12" liked becomes 13, and "0" unliked becomes -1,
                                // which is clamped back to 0.
                                num = Integer.parseInt(getItem(position).getThumbNum());
                            } catch (Exception e) {
                                num = 0;
                            }
                            if (isLiked) num++;
                            else {
                                num--;
                                num = Math.max(num, 0);
                            }
                            getItem(position).setThumbNum(num +"");
                            // Rebinds only this row, so the like button and tv_zan read the
                            // updated flag and count.
                            Adapter_UserInfo_Dynamic.this.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onResponseFail(int statusCode, String msg) {
                    }
                }
        );
    }
}
