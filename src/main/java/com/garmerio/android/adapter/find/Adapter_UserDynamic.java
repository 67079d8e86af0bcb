/*
 * Binds each post into a row with its time, address, optional title, a three-column picture grid,
 * one topic tag and a like button. The picture grid's adapter is created on a holder's first bind
 * and reused on later binds by swapping its cover and data, so a recycled row keeps a single
 * nested adapter. Tapping a picture opens a detail screen chosen by the post's show type. Toggling
 * the like sends a thumb request. On success it flips the captured entity's thumb flag, adjusts
 * its count and refreshes that entity's current row.
 */
package com.garmerio.android.adapter.find;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.home.Adapter_AttentionVertical_PicItem;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.entity.dynamic.Entity_DynamicDetail;
import com.garmerio.android.ui.activity.dynamic.Activity_Dynamic;
import com.garmerio.android.ui.activity.find.Activity_GamePicDetail;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_createCommentThumb;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Adapter_UserDynamic extends BaseQuickAdapter<Entity_DynamicDetail, BaseViewHolder> {

    /**
     * Used to build the grid's layout manager, inflate tag views and start activities; held for
     * the adapter's lifetime.
     */
    protected Context context;

    public Adapter_UserDynamic(List<Entity_DynamicDetail> data, Context context) {
        super(R.layout.adapter_user_dynamic, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Entity_DynamicDetail item) {

        // Read once per bind. The click and like callbacks below use the bound item and the
        // holder's position at the time of the tap instead of this value.
        final int position = helper.getAdapterPosition();

        // When the title is empty or null the title view is set gone, so rows without a title
        // collapse.
        helper.setText(R.id.tv_Time, item.getCreate_time())
                .setText(R.id.tv_Address, item.getAddress())
                .setText(R.id.tv_Title, item.getTitle())
                .setGone(R.id.tv_Title, TextUtils.isEmpty(item.getTitle()));

        MyRecyclerView mrv_PicList = helper.getView(R.id.mrv_PicList);
        // Non-null once this holder has been bound before. The branches below cast it to
        // Adapter_AttentionVertical_PicItem, the only type this method ever sets on the grid.
        RecyclerView.Adapter adapter = mrv_PicList.getAdapter();
        final LikeButton likeButton = helper.getView(R.id.like);


        // Restores the button from the item's flag on each bind. The surrounding frame forwards
        // taps to the button, so the larger area also toggles it.
        likeButton.setLiked(item.isThumb);
        ((FrameLayout)helper.getView(R.id.fl_favor)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likeButton.performClick();
            }
        });

        // Content holds comma-separated picture entries: "a,b,c" becomes three grid cells. Empty
        // or null content leaves an empty list and no cells. Arrays.asList returns a fixed-size
        // list backed by the split array.
        String getContent = item.getContent();
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(getContent)) {
            String[] strings = getContent.split(",");
            list = Arrays.asList(strings);
        }
        // First bind of this holder creates the grid and its adapter once. Later binds reuse that
        // adapter, setting the cover before the data; each of those calls notifies the nested
        // adapter.
        if (adapter == null) {
            // Three columns, so five pictures lay out as a row of 3 and a row of 2.
            mrv_PicList.setLayoutManager(new GridLayoutManager(context, 3));
            Adapter_AttentionVertical_PicItem attentionVertical_picItem = new Adapter_AttentionVertical_PicItem(list);
            adapter = attentionVertical_picItem;
            attentionVertical_picItem.setCover(item.getMajorImage());
            mrv_PicList.setAdapter(adapter);
        } else {
            ((Adapter_AttentionVertical_PicItem) adapter).setCover(item.getMajorImage());
            ((Adapter_AttentionVertical_PicItem) adapter).setNewData(list);
        }

        ((Adapter_AttentionVertical_PicItem) adapter).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // The listener is reattached on every bind so it captures the current item; pos,
                // the tapped picture index, is not read. showType 1 opens Activity_Dynamic with
                // the poster's user id. Any other value opens the picture detail with a new
                // Entity_UserCenter that carries only the post id and the user id.
                Entity_DynamicDetail dynamicDetail = item;
                if(dynamicDetail.getShowType() == 1){
                    Activity_Dynamic.open(context,dynamicDetail.getUserId());
                }else{
                    Entity_UserCenter entity_userCenter=new Entity_UserCenter();
                    entity_userCenter.setId(dynamicDetail.getId());
                    entity_userCenter.setUserId(dynamicDetail.getUserId());
                    Activity_GamePicDetail.open(context,entity_userCenter.getUserId(),entity_userCenter);
                }

            }
        });

        AutoFlowLayout tagFlowLayout = helper.getView(R.id.tagFlowLayout);
        String topicName=item.getTopicName();
        // The tag row is set gone when the topic is empty, but the flow layout is still rebuilt
        // with that value.
        helper.setGone(R.id.tagFlowLayout,TextUtils.isEmpty(topicName));
        initFlowLayout(tagFlowLayout,topicName);

        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Reads the holder's position at tap time, not at bind time, so the lookup in
                // createCommentThumbReq reflects moves made since binding.
                createCommentThumbReq(item.getId(), helper.getAdapterPosition(), true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                createCommentThumbReq(item.getId(), helper.getAdapterPosition(), false);
            }
        });
    }

    /**
     * Wraps the single topic name in a one-element list. Its only position is 0, so position % 2
     * == 1 is false and the tag is not drawn selected. Each getView call inflates a new tag view
     * with no parent.
     */
    private void initFlowLayout(AutoFlowLayout tagFlowLayout, String content) {
        if (tagFlowLayout != null) {
            final List<String> list = new ArrayList<>();
            list.add(content);

            tagFlowLayout.setAdapter(new FlowAdapter<String>(list) {
                @Override
                public View getView(int position) {
                    View tagView = LayoutInflater.from(context).inflate(R.layout.adapter_tag, null);
                    TextView tagNameTextView = tagView.findViewById(R.id.tv_Tag);
                    tagNameTextView.setText(list.get(position));
                    tagNameTextView.setSelected(position % 2 == 1);
                    return tagView;
                }
            });
        }
    }

    /**
     * The entity is captured before sending, so the callback updates that object even if the list
     * shifts while the request is in flight. The same request is built for liking and unliking;
     * isPraise only decides which way the local count moves.
     */
    private void createCommentThumbReq(String id, final int position, final boolean isPraise) {
        final Entity_DynamicDetail entity = getItem(position);
        Request_createCommentThumb request_createCommentThumb = new Request_createCommentThumb(id);
        OkGoUtil.getInstance().sendRequest(Object.class,
                request_createCommentThumb, new OnNetResponseListener<Object>() {
                    @Override
                    public void onResponseSucess(boolean isSuc, int code, String msg, Object data) {
                        if (isSuc) {
                            // Flips the stored flag instead of setting it from isPraise.
                            entity.isThumb = !entity.isThumb;
                            int zanCount = 0;
                            // A null or unparsable count starts from 0. For example, "5" liked
                            // becomes "6", "abc" liked becomes "1", and "0" unliked gives -1,
                            // which is clamped to "0".
                            try {
                                zanCount = Integer.parseInt(entity.getThumbNum());
                            } catch (Exception e) {
                            }
                            if (isPraise)
                                zanCount += 1;
                            else {
                                zanCount -= 1;
                                zanCount = Math.max(zanCount, 0);
                            }
                            entity.setThumbNum("" + zanCount);
                            // Looks the entity up again with indexOf so the refresh targets its
                            // current row. If it is no longer in the list, no row is refreshed.
                            int current = getData().indexOf(entity);
                            if (current >= 0) {
                                notifyItemChanged(current);
                            }
                        }
                    }

                    // On failure the entity is left untouched, and the button keeps the state the
                    // tap gave it.
                    @Override
                    public void onResponseFail(int code, String msg) {

                    }
                });
    }

}
