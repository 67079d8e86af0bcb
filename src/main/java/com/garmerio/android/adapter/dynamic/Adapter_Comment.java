/*
 * Binds comment rows for a dynamic post, each with a nested RecyclerView of replies run by the
 * inner Adapter_Comment2. convert fills author, time, text and VIP level, creates the reply
 * adapter once per row view and afterwards only swaps its list. A tapped reply opens
 * DynamicCommentReplyFragment, and a tapped name inside a reply opens Activity_GameUserInfo with
 * that user id; both go through the activity field.
 */
package com.garmerio.android.adapter.dynamic;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.entity.dynamic.Entity_CommentItem;
import com.garmerio.android.ui.activity.find.Activity_GameUserInfo;
import com.garmerio.android.ui.dialog.DynamicCommentReplyFragment;
import com.garmerio.android.utils.CustomLinkMovementMethod;
import com.garmerio.android.utils.glide.GlideUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 评论界面
 */
public class Adapter_Comment extends BaseQuickAdapter<Entity_CommentItem, BaseViewHolder> {
    /**
     * Leaves activity null; the first bind takes it from the reply list's context if that context
     * is an AppCompatActivity. Avatar and content layout are registered so taps on them reach the
     * owner's child-click listener.
     */
    public Adapter_Comment(List<Entity_CommentItem> data) {
        super(R.layout.adapter_dynamic_comment, data);
        addChildClickViewIds(R.id.riv_CommentUserHead);
        addChildClickViewIds(R.id.content_layout);
    }

    /**
     * Supplies the reply dialog's fragment manager and the host for opening user pages; the
     * listeners read this field at tap time, so a value set on a later bind is still seen.
     */
    AppCompatActivity activity;

    public Adapter_Comment(AppCompatActivity activity,List<Entity_CommentItem> data) {
        super(R.layout.adapter_dynamic_comment, data);
        this.activity=activity;
        addChildClickViewIds(R.id.riv_CommentUserHead);
        addChildClickViewIds(R.id.content_layout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Entity_CommentItem item) {
        // setGone hides the divider when the condition holds, so it shows only on the last adapter
        // position; with 3 items, positions 0 and 1 hide it and position 2 shows it.
        helper.setGone(R.id.bottomLine, helper.getAdapterPosition() != getItemCount() - 1);


        AvatarWidget avatar_userHead_widget=helper.getView(R.id.riv_CommentUserHead);
        avatar_userHead_widget.setUser(item);

        helper.setText(R.id.tv_CommentNickNmae, item.getNickName())
                .setText(R.id.tv_CommentTime, item.getCreate_time())
                .setText(R.id.tv_CommentInfo, item.getContent());
        GlideUtil.setVipLevel((ImageView) helper.getView(com.garmerio.android.im.R.id.img_level), item.getMemberLevel());

        // A recycled row keeps its reply list, so a non-null adapter means this view was bound
        // before and only its data needs replacing.
        RecyclerView recyclerView = helper.getView(R.id.reply_list);
        if (recyclerView.getAdapter() == null) {
            if (activity == null && recyclerView.getContext() instanceof AppCompatActivity) {
                activity = (AppCompatActivity) recyclerView.getContext();
            }
            Adapter_Comment2 adapterComment2 = new Adapter_Comment2(item.getCommunityCommentReplyList());
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapterComment2);
            adapterComment2.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The tapped reply is flagged with setReply(true) before it is passed to the
                    // reply dialog.
                    Entity_CommentItem itemX = adapterComment2.getItem(position);
                    itemX.setReply(true);
                    DynamicCommentReplyFragment.Companion.newInstance(itemX).show(activity.getSupportFragmentManager(),"1223");
                }
            });


            adapterComment2.setOnUserClickListener(new Adapter_Comment2.OnUserClickListener() {
                @Override
                public void onUserClick(String id) {
                    Activity_GameUserInfo.open(activity,id);
                }
            });
        } else {
            // Rebinding a recycled row: the existing reply adapter takes this comment's reply list
            // and redraws all its rows.
            Adapter_Comment2 adapter = (Adapter_Comment2) recyclerView.getAdapter();
            adapter.setNewInstance(item.getCommunityCommentReplyList());
            adapter.notifyDataSetChanged();
        }


    }



    public static class Adapter_Comment2 extends BaseQuickAdapter<Entity_CommentItem, BaseViewHolder> {



        private OnUserClickListener onUserClickListener;

        public Adapter_Comment2(List<Entity_CommentItem> data) {
            super(R.layout.adapter_dynamic_comment2, data);
            addChildClickViewIds(R.id.content_layout);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, Entity_CommentItem item) {
            helper.setGone(R.id.bottomLine, helper.getAdapterPosition() != getItemCount() - 1);
            TextView textView = helper.getView(R.id.tv_CommentInfo);
            Spanny spanny = new Spanny();


            // The text is replyNickName, then 回复, then nickName, a colon and the content; the span
            // offsets below are prefix lengths of this same string, so both must change together.
            spanny.append(item.getReplyNickName() + "回复" + item.getNickName() + ":" + item.getContent());
            textView.setMovementMethod(CustomLinkMovementMethod.getInstance());
            // The first span covers the reply nickname and carries getReplyUserId; the second
            // covers nickname plus colon and carries getUserId. With reply name Al, name Bo and
            // content hi, the text is Al回复Bo:hi, giving spans 0..2 and 4..7.
            spanny.setSpan(new CustomClickableSpan(item.getReplyUserId()), 0, item.getReplyNickName().length(), Spanny.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanny.setSpan(new CustomClickableSpan(item.getUserId()), (item.getReplyNickName() + "回复").length(), (item.getReplyNickName() + "回复" + item.getNickName() + ":").length(), Spanny.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spanny);



        }


        public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
            this.onUserClickListener = onUserClickListener;
        }

        public interface OnUserClickListener {
            void onUserClick(String id);
        }


        /**
         * This is an inner class, not a static one, so a click reads the enclosing adapter's
         * current onUserClickListener; with no listener set, the click does nothing.
         */
        public class CustomClickableSpan extends ClickableSpan {
            String id;

            public CustomClickableSpan(String id) {
                this.id = id;
            }

            @Override
            public void onClick(@NotNull View widget) {
                if (onUserClickListener != null) {
                    onUserClickListener.onUserClick(id);
                }
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);// remove the underline that we don't want
                ds.setColor(Color.parseColor("#FF2196F3"));
            }
        }
    }
}
