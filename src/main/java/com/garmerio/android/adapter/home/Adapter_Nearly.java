/*
 * Binds nearby users' posts into feed rows with avatar, nickname, skill and price, address, a
 * friendly post time, expandable title text, a topic tag or VIP badge, a picture grid and like,
 * comment and reward counts. Each holder's grid adapter is created once, then reused on each bind
 * with new content, cover, video flag and parent position. Taps on a picture reach this adapter's
 * onItemClick, which reads the stored parent position. Taps on empty grid space are caught by a
 * touch listener that opens the same screens. A like toggle sends a thumb request; on success the
 * row is found by id before its flag and count are updated.
 */
package com.garmerio.android.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.ui.activity.dynamic.Activity_Dynamic;
import com.garmerio.android.ui.activity.find.Activity_GamePicDetail;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_createCommentThumb;
import com.garmerio.android.utils.net.response.OnNetResponseListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Adapter_Nearly extends BaseQuickAdapter<Entity_UserCenter, BaseViewHolder> implements OnItemClickListener {

    protected Context context;

    /**
     * When true, rows may show the VIP level badge, and the topic tag visibility is first set gone
     * (the later topic check decides its final state).
     */
    private boolean isKing;


    public Adapter_Nearly(List<Entity_UserCenter> entity_dynamicDetail_list, Context context, boolean isKing) {
        super(R.layout.adapter_nearly, entity_dynamicDetail_list);
        this.context = context;
        this.isKing = isKing;
        // Taps on the reward and comment views go to the base adapter's child-click listener,
        // which the owner sets.
        addChildClickViewIds(R.id.ll_reward, R.id.ll_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Entity_UserCenter item) {

        final int position = helper.getAdapterPosition();

        String vipLevel = item.getMemberLevel();

        final LikeButton likeButton = helper.getView(R.id.like);

        // Restored from the item on each bind. The surrounding tab frame forwards taps to the
        // button.
        likeButton.setLiked(item.isThumb);

        // The divider line is set gone when there is no address.
        helper.setGone(R.id.v_line, TextUtils.isEmpty(item.getAddress()));

        helper.setText(R.id.tv_zan, item.getThumbNum())
                .setText(R.id.tv_comment, item.getCommentNum() + "")
                .setText(R.id.tv_reward, item.getRewardNum() + "");

        FrameLayout fl_favor = helper.getView(R.id.ll_favor_tab);
        AvatarWidget avatarWidget = helper.getView(R.id.aw_UserAvatarWidget);

        fl_favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likeButton.performClick();
            }
        });

        {
            avatarWidget.setUser(item);
        }

        // In king mode the level badge shows only if a member level exists; outside king mode it
        // is always gone. The tagFlowLayout visibility set here is overwritten further down by the
        // topic-emptiness check.
        helper.setGone(com.garmerio.android.im.R.id.img_level, !isKing || TextUtils.isEmpty(vipLevel))
                .setGone(R.id.tagFlowLayout, isKing);

        ImageView img_level = helper.getView(com.garmerio.android.im.R.id.img_level);

        GlideUtil.setVipLevel(img_level, vipLevel);

        String getContent = item.getContent();
        List<String> list = new ArrayList<>();
        // Content is a comma-separated list of picture entries; "u1,u2" gives two cells. Empty,
        // null or the literal "null" gives no pictures, which later hides the grid.
        if (!TextUtils.isEmpty(getContent) && !TextUtils.equals(getContent, "null")) {
            String[] strings = getContent.split(",");
            list = Arrays.asList(strings);
        }

        // tv_Time is filled with the skill name, the same value as tv_SkillInfo. The right-hand
        // skill block is set gone unless both the skill name and the price text are present.
        helper.setGone(R.id.tv_ContentDesc, TextUtils.isEmpty(item.getTitle()))
                .setText(R.id.tv_SkillInfo, item.getSkillName())
                .setText(R.id.tv_NickNmae, item.getNickName())
                .setText(R.id.tv_Time, item.getSkillName())
                .setText(R.id.tv_Address, item.getAddress())
                .setGone(R.id.tv_Address, TextUtils.isEmpty(item.getAddress()))
                .setGone(R.id.ll_RightView, TextUtils.isEmpty(item.getSkillName()) || TextUtils.isEmpty(item.getSkillPriceDesc()))
                .setGone(R.id.tagFlowLayout, TextUtils.isEmpty(item.getTopicName()))
                .setText(R.id.tv_SkillPrice, item.getSkillPriceDesc());

        // create_time must match "yyyy-MM-dd HH:mm:ss". If it is empty or fails to parse,
        // tv_BottomTime is left blank.
        helper.setText(R.id.tv_BottomTime, "");
        if(!TextUtils.isEmpty(item.getCreate_time())){
            try {
                String times = TimeUtils.getFriendlyTimeSpanByNow(item.getCreate_time(),
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                helper.setText(R.id.tv_BottomTime, times);
            }catch (Exception e){}

        }


        ExpandableTextView tv_ContentDesc = helper.getView(R.id.tv_ContentDesc);
        // The title is always set on the expandable text, even when the view is gone, so a
        // recycled row's old text is replaced.
        tv_ContentDesc.setContent(item.getTitle());

        GlideUtil.setImgByUrl((ImageView) helper.getView(R.id.iiv_VUserHead),item.getHeadPortrait());

        RecyclerView mrv_PicList = helper.getView(R.id.mrv_PicList);
        RecyclerView.Adapter adapter = mrv_PicList.getAdapter();
        // Recorded before the adapter is created, so the touch listener below is added only on the
        // holder's first bind. addOnItemTouchListener appends, so adding it on every bind would
        // pile up listeners.
        boolean addTouchListener = adapter == null;
        if (adapter == null) {
            mrv_PicList.setLayoutManager(new GridLayoutManager(context, 3));
            Adapter_AttentionVertical_PicItem adapter_attentionVertical_picItem = new Adapter_AttentionVertical_PicItem(list);
            adapter = adapter_attentionVertical_picItem;
            adapter_attentionVertical_picItem.setCover(item.getMajorImage());
            mrv_PicList.setAdapter(adapter);
        } else {
            ((Adapter_AttentionVertical_PicItem) adapter).setCover(item.getMajorImage());
            ((Adapter_AttentionVertical_PicItem) adapter).setNewData(list);
        }

        // An empty picture list hides the grid entirely.
        if (list.size() == 0) {
            mrv_PicList.setVisibility(View.GONE);
        } else {
            mrv_PicList.setVisibility(View.VISIBLE);
        }
        ((Adapter_AttentionVertical_PicItem) adapter).setParentid(item.getId());
        ((Adapter_AttentionVertical_PicItem) adapter).setParentPos(position);
        ((Adapter_AttentionVertical_PicItem) adapter).setOnItemClickListener(this);
        ((Adapter_AttentionVertical_PicItem) adapter).setVideo(item.getShowType() == 1);

        AutoFlowLayout flowLayout = helper.getView(R.id.tagFlowLayout);
        // Rebuilds the topic tag on every bind; initFlowLayout clears the old tag views first.
        initFlowLayout(flowLayout, item.getTopicName());

        RecyclerView finalMrv_PicList = mrv_PicList;
        // Added once per grid view. It reads the holder's position at touch time, so after a
        // rebind it still finds the current post.
        if (addTouchListener) {
        mrv_PicList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // On finger up over empty grid space (no child under the point), the touch is
                // consumed and the post opens. Over a picture cell it returns false so the nested
                // adapter's item click handles it. showType 1 opens Activity_Dynamic with the post
                // id; other values open the picture detail with the user id and the whole entity.
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    View childView = finalMrv_PicList.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null) {
                        return false;
                    }

                    Entity_UserCenter dynamicDetail = getItem(helper.getAdapterPosition());
                    boolean isVideo = dynamicDetail.getShowType() == 1;
                    if (isVideo) {
                        Activity_Dynamic.open(context, dynamicDetail.getId());
                    } else {
                        Activity_GamePicDetail.open(context,dynamicDetail.getUserId(),dynamicDetail);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        }


        // Passes the bind-time position as a hint; createCommentThumbReq checks it against the id
        // and searches the list if the row has moved.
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
     * Clears old tag views, then adds a single tag only for a non-empty name. With one element the
     * only position is 0, so position % 2 == 0 marks that tag selected.
     */
    private void initFlowLayout(AutoFlowLayout tagFlowLayout, String name) {
        tagFlowLayout.clearViews();
        if (tagFlowLayout != null && !TextUtils.isEmpty(name)) {
            final List<String> list = new ArrayList<>();
            list.add(name);

            tagFlowLayout.setAdapter(new FlowAdapter<String>(list) {
                @Override
                public View getView(int position) {
                    View tagView = LayoutInflater.from(context).inflate(R.layout.adapter_tag, null);
                    TextView tagNameTextView = tagView.findViewById(R.id.tv_Tag);
                    tagNameTextView.setText(list.get(position));
                    tagNameTextView.setSelected(position % 2 == 0);
                    return tagView;
                }
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Finds the parent row from the grid adapter's stored position, not from the tapped
        // picture index. The screen it opens follows the same showType rule as the empty-space
        // touch handler.
        Entity_UserCenter dynamicDetail = getItem(((Adapter_AttentionVertical_PicItem) adapter).getParentPos());
        boolean isVideo = dynamicDetail.getShowType() == 1;
        if (isVideo) {
            Activity_Dynamic.open(context, dynamicDetail.getId());
        } else {
            Activity_GamePicDetail.open(context,dynamicDetail.getUserId(),dynamicDetail);
        }
    }

    /**
     * The same request is sent for like and unlike; isPraise only sets the direction of the local
     * count change. Nothing changes locally until the response reports success.
     */
    private void createCommentThumbReq(String id, final int position, final boolean isPraise) {
        Request_createCommentThumb request_createCommentThumb = new Request_createCommentThumb(id);
        OkGoUtil.getInstance().sendRequest(Object.class,
                request_createCommentThumb, new OnNetResponseListener<Object>() {
                    @Override
                    public void onResponseSucess(boolean isSuc, int code, String msg, Object data) {
                        if (isSuc) {
                            // The row is found again by id because the list may change while the
                            // request is in flight. If the post is gone, nothing is updated.
                            final int pos = findPositionById(id, position);
                            if (pos < 0) {
                                return;
                            }
                            // Flips the flag rather than setting it from isPraise. A null or
                            // unparsable count starts from 0: "7" liked becomes "8", and "0"
                            // unliked gives -1, which is clamped to "0".
                            getItem(pos).isThumb = !getItem(pos).isThumb;
                            int zanCount = 0;
                            try {
                                zanCount = Integer.parseInt(getItem(pos).getThumbNum());
                            } catch (Exception e) {
                            }
                            if (isPraise)
                                zanCount += 1;
                            else {
                                zanCount -= 1;
                                zanCount = Math.max(zanCount, 0);
                            }
                            getItem(pos).setThumbNum("" + zanCount);
                            notifyItemChanged(pos);
                        }
                    }

                    @Override
                    public void onResponseFail(int code, String msg) {
                    }
                });
    }

    /**
     * Fast path returns the hinted position when it is in range and still holds the id. Otherwise
     * it scans from the start and returns the first match, or -1. For example, if a post bound at
     * 3 shifts to 2 after an earlier row is removed, the check at 3 fails and the scan returns 2.
     * TextUtils.equals treats two null ids as equal.
     */
    private int findPositionById(String id, int position) {
        List<Entity_UserCenter> data = getData();
        if (position >= 0 && position < data.size() && TextUtils.equals(data.get(position).getId(), id)) {
            return position;
        }
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }


}
