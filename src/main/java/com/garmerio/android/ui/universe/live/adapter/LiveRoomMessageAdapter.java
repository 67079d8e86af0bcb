/*
 * Renders live-room chat messages. Type 4 is plain text. Every other type loads two badge images
 * through Glide, one after the other, then setContent builds the line: badges, a clickable user
 * name, the message, and extras for types 5 and 6. The bound item is tagged on the TextView, so
 * async results that arrive after the row has been recycled are dropped. After each line is set,
 * InflaterListener is told, and a tap on the name passes the stored user image to
 * OnUserClickListener.
 */
package com.garmerio.android.ui.universe.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.binaryfork.spanny.Spanny;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.config.Urls;
import com.garmerio.android.entity.live.LiveRoomMessage;
import com.garmerio.android.ui.universe.live.util.MyImageSpan;
import com.garmerio.android.utils.CustomLinkMovementMethod;
import com.garmerio.android.utils.ScreenUtil;

import java.util.List;

/**
 * 消息列表
 */
public class LiveRoomMessageAdapter extends BaseMultiItemQuickAdapter<LiveRoomMessage, BaseViewHolder> {
    private RecyclerView recyclerView;
    private boolean autoScroll = true;
    /**
     * Notified each time a message line's spanned text has been set, including after the extra
     * reward-image load for type 6.
     */
    private InflaterListener inflaterListener;
    private OnUserClickListener onUserClickListener;

    /**
     * Types 0 to 10 all use one layout except type 4, which has its own. Both layouts are read
     * through tv_message_content.
     */
    public LiveRoomMessageAdapter(List<LiveRoomMessage> data) {
        super(data);
        addItemType(0, R.layout.live_message_type0);
        addItemType(1, R.layout.live_message_type0);
        addItemType(2, R.layout.live_message_type0);
        addItemType(3, R.layout.live_message_type0);
        addItemType(4, R.layout.live_message_type4);
        addItemType(5, R.layout.live_message_type0);
        addItemType(6, R.layout.live_message_type0);
        addItemType(7, R.layout.live_message_type0);
        addItemType(8, R.layout.live_message_type0);
        addItemType(9, R.layout.live_message_type0);
        addItemType(10, R.layout.live_message_type0);
    }

    public void setMyRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    public void setAutoScroll(boolean scroll) {
        autoScroll = scroll;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomMessage item) {
        int viewType = helper.getItemViewType();
        Context context = helper.itemView.getContext();
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10: {
                item.getUserLevel();
                item.getUserName();

                TextView content = helper.getView(R.id.tv_message_content);
                // Two tags are kept: the plain tag holds the user image for the name click, and
                // the keyed tag holds the bound item for the stale-result checks.
                content.setTag(item.getUserImage());
                content.setTag(R.id.tv_message_content, item);
                // A link movement method is what lets the ClickableSpan on the user name receive
                // taps.
                content.setMovementMethod(CustomLinkMovementMethod.getInstance());
                // One Spanny per bind is shared by all callbacks below, and setContent fills it at
                // most once.
                Spanny spanny = new Spanny();
                // The user-level badge loads first, then the second badge, whether or not the
                // first failed. Each of the four success and failure paths ends in exactly one
                // setContent call, with null for any badge that failed.
                Glide.with(context)
                        .asBitmap()
                        .load(Urls.userLevel(item.getUserLevel()))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Glide.with(context)
                                        .asBitmap()
                                        .load(Urls.jwLevel(item.getJwLevel()))
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap jwResource, @Nullable Transition<? super Bitmap> transition) {
                                                setContent(spanny, context, resource, jwResource, viewType, content, item);
                                            }

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                setContent(spanny, context, resource, null, viewType, content, item);
                                            }
                                        });
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                Glide.with(context)
                                        .asBitmap()
                                        .load(Urls.jwLevel(item.getJwLevel()))
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap jwResource, @Nullable Transition<? super Bitmap> transition) {
                                                setContent(spanny, context, null, jwResource, viewType, content, item);
                                            }

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                setContent(spanny, context, null, null, viewType, content, item);
                                            }
                                        });
                            }
                        });
                break;
            }
            // Type 4 sets the raw text with no spans, and it does not notify InflaterListener.
            case 4:
                String msgContent = item.getText();
                TextView text = helper.getView(R.id.tv_message_content);
                text.setText(msgContent);
                break;
        }
    }

    /**
     * Builds the spanned line once both badge loads have finished.
     */
    private void setContent(Spanny spanny, Context context, Bitmap resourceVip, Bitmap jwResource, int viewType, TextView content, LiveRoomMessage item) {
        // 已填充过内容则不再重复填充
        if (spanny.length() > 0 || content.getTag(R.id.tv_message_content) != item) {
            return;
        }
        String msgContentColor = "#ffffff";
        // Message text is grey for types 2 and 3, yellow for type 5 and white for every other
        // type.
        if (viewType == 2 || viewType == 3) {
            msgContentColor = "#bdbdbd";
        } else if (viewType == 5) {
            msgContentColor = "#FFD54F";
        }

        int msgContentSize = 13;
        int emotionSize = 22;
        String userNameColor = "#c2e4ed";
        int tagTextColor = Color.parseColor("#6d8963");
        int tagBgColor = Color.parseColor("#e0f1de");
        int tagTextSize = ScreenUtil.sp2px(context, 10);
        int tagMarginRight = ScreenUtil.dip2px(context, 6);
        int tagCornerRadium = ScreenUtil.dip2px(context, 14);

        int msgContentColorInt = Color.parseColor(msgContentColor);
        // Despite its name, this value is the height in pixels that both badges are scaled to.
        int msgContentSizeInt = ScreenUtil.dip2px(context, (float) msgContentSize);

        int emotionSizeInt = ScreenUtil.dip2px(context, (float) emotionSize);  //设置消息图片大小

        int userNameColorInt = Color.parseColor(userNameColor);

        // The like icon for type 5 is scaled to this 17dp height.
        int imageSize = ScreenUtil.dip2px(context, 17);
        // Counts the one-character badge placeholders in front of the name: 0, 1 or 2. It is the
        // offset where the clickable name span starts.
        int indexStart = 0;
        if (resourceVip != null) {
            // Each badge is a single space drawn as an image span, scaled to the badge height with
            // its aspect ratio kept.
            spanny.append(" ", new MyImageSpan(context, getResizedBitmap(resourceVip, msgContentSizeInt), 2));
            indexStart = 1;
        }
        if (jwResource != null) {
            indexStart = 1 + indexStart;
            spanny.append(" ", new MyImageSpan(context, getResizedBitmap(jwResource, msgContentSizeInt), 2));
        }
        String userName = item.getUserName();
        // The name goes first, then a space and the message text, each with its own colour span.
        spanny.append(item.getUserName(), new ForegroundColorSpan(userNameColorInt));
        spanny.append(" " + item.getText(), new ForegroundColorSpan(msgContentColorInt));
        if (viewType == 5) {
            // getBitmap scales the icon only by height, so it ends 17dp tall at its own aspect
            // ratio.
            spanny.append(" ", new MyImageSpan(context, getBitmap(context, R.mipmap.icon_like_moments_list, emotionSizeInt, imageSize), 2));
            int count = indexStart;
            // The click span covers exactly the name. With one badge and the name "Amy", it spans
            // characters 1 to 4.
            spanny.setSpan(new CustomClickableSpan(), count, userName.length() + count, Spanny.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(spanny);
            scrollToLast();
        } else if (viewType == 6) {
            int count = indexStart;
            // Type 6 waits for the reward image before setting any text. The name and message are
            // already in the Spanny at this point, so later setContent calls for this bind stop at
            // the guard above.
            Glide.with(context)
                    .asBitmap()
                    .load(item.getRewardImage())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The row may have been rebound while the reward image loaded, so the
                            // result is dropped if the tagged item changed.
                            if (content.getTag(R.id.tv_message_content) != item) {
                                return;
                            }
                            // The reward image is scaled to the 22dp emotion size and followed by
                            // the count. A reward count of 3 appends "x3".
                            spanny.append(" ", new MyImageSpan(context, getResizedBitmap(resource, emotionSizeInt), 2));
                            spanny.append("x" + item.getRewardNum(), new ForegroundColorSpan(userNameColorInt));
                            spanny.setSpan(new CustomClickableSpan(), count, userName.length() + count, Spanny.SPAN_EXCLUSIVE_EXCLUSIVE);
                            content.setText(spanny);
                            scrollToLast();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (content.getTag(R.id.tv_message_content) != item) {
                                return;
                            }
                            // If the reward image fails, only the count is appended, so the line
                            // still ends with, for example, "x3".
                            spanny.append("x" + item.getRewardNum(), new ForegroundColorSpan(userNameColorInt));
                            spanny.setSpan(new CustomClickableSpan(), count, userName.length() + count, Spanny.SPAN_EXCLUSIVE_EXCLUSIVE);
                            content.setText(spanny);
                            scrollToLast();
                        }
                    });
        } else {
            // For every type other than 5 and 6, the name is made clickable and the text is set
            // right away.
            spanny.setSpan(new CustomClickableSpan(), indexStart, userName.length() + indexStart, Spanny.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(spanny);
            scrollToLast();
        }
    }

    /**
     * Only forwards to InflaterListener; no scrolling is done here.
     */
    private void scrollToLast() {
        if (inflaterListener != null) {
            inflaterListener.inflateComplete();
        }

    }
    public interface InflaterListener {
        void inflateComplete();
    }

    public void setInflaterListener(InflaterListener listener) {
        inflaterListener = listener;
    }
    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }
    /**
     * As an inner class, the span reads the adapter's current onUserClickListener at tap time. It
     * draws the name in the same colour as the name's own colour span, with no underline.
     */
    public class CustomClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#c2e4ed"));
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (onUserClickListener != null) {
                // The widget is the message TextView, whose plain tag holds the user image set in
                // convert. With no tag, the listener gets null.
                Object tag = widget.getTag();
                String headUrl = tag != null ? tag.toString() : null;
                onUserClickListener.onUserClick(headUrl);
            }
        }
    }
    public interface OnUserClickListener {
        void onUserClick(String HeadUrl);
    }

    /**
     * Decodes the drawable resource and scales it to the given height through getResizedBitmap,
     * keeping its aspect ratio.
     */
    private Bitmap getBitmap(Context context, int resourceId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        return getResizedBitmap(bitmap, height);
    }
    /**
     * Scales a bitmap to the given height, keeping its aspect ratio.
     */
    private Bitmap getResizedBitmap(Bitmap bitmap, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float density = width / (float) height; // 宽高比

        // Both scale factors work out to newHeight / height. A 60x20 bitmap with newHeight 39 has
        // ratio 3, a target of 117x39, and scales by 1.95 on both axes.
        float scaleWidth = newHeight * density;
        float scaleHeight = newHeight;

        // 计算缩放比例
        float scaleW = scaleWidth / width;
        float scaleH = scaleHeight / height;

        Matrix matrix = new Matrix(); // 创建矩阵对象
        matrix.postScale(scaleW, scaleH); // 设置缩放比例
        // 创建新的bitmap对象
        Bitmap bpRes = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        int bpWidth = bpRes.getWidth();
        int bpHeight = bpRes.getHeight();
        return bpRes;
    }
}
