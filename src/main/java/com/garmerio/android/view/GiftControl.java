// Shows the gift banners of a live / voice room in a LinearLayout with up to maxCount rows (sender avatar and
// name, "送出 gift", gift picture, "x count"). A banner slides in, stays for a few seconds, and fades out; another
// gift of the same kind from the same sender while it shows adds to its count (combo) and keeps it up; gifts
// beyond the free rows wait in a queue. Rows are built in code.
package com.garmerio.android.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The rows list and the waiting queue are shared by loadGift, the hide runnables and
 * setGiftLayout; they touch views and run on the main looper, so callers are expected to be on the
 * main thread.
 */
public class GiftControl {

    /**
     * How long a banner stays after its last gift.
     */
    private static final long SHOW_MS = 3000;
    /**
     * One duration for the slide-in, the fade-out and the count pop.
     */
    private static final long ANIM_MS = 300;

    private final Activity activity;
    /**
     * Main-looper handler that runs each row's delayed hide runnable.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One entry per banner slot; a row whose gift is null is free.
     */
    private final List<GiftRow> rows = new ArrayList<>();
    /**
     * First-in first-out list of gifts waiting for a free row.
     */
    private final LinkedList<GiftModel> queue = new LinkedList<>();

    public GiftControl(Activity activity) {
        this.activity = activity;
    }

    /**
     * Cancels pending hides and drops every row and queued gift before building maxCount new rows;
     * with a null layout or maxCount of zero no rows exist, so loadGift queues everything.
     */
    public void setGiftLayout(LinearLayout giftLayout, int maxCount) {
        for (GiftRow row : rows) {
            handler.removeCallbacks(row.hide);
        }
        rows.clear();
        queue.clear();
        if (giftLayout == null) {
            return;
        }
        giftLayout.removeAllViews();
        for (int i = 0; i < maxCount; i++) {
            GiftRow row = new GiftRow();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(6);
            giftLayout.addView(row.view, params);
            rows.add(row);
        }
    }

    /**
     * Merging is tried before a free row so a combo never takes a second row; e.g. with one row
     * showing sender 1's rose, another rose from sender 1 adds to that row, while a rose from
     * sender 2 takes a free row or joins the queue. TextUtils.equals treats two nulls as equal, so
     * gifts with null ids on both sides merge.
     */
    public void loadGift(GiftModel gift) {
        if (gift == null || activity.isFinishing()) {
            return;
        }
        // Same gift from the same sender still on screen: count it there.
        for (GiftRow row : rows) {
            if (row.gift != null && TextUtils.equals(row.gift.getSendUserId(), gift.getSendUserId())
                    && TextUtils.equals(row.gift.getGiftId(), gift.getGiftId())) {
                row.addCount(gift);
                return;
            }
        }
        for (GiftRow row : rows) {
            if (row.gift == null) {
                row.show(gift);
                return;
            }
        }
        queue.add(gift);
    }

    /**
     * Runs after a row has faded out; each loadGift either merges into a showing banner or takes a
     * free row, so the loop ends once the queue is empty or every row is taken.
     */
    private void onRowFree() {
        while (!queue.isEmpty() && hasFreeRow()) {
            loadGift(queue.poll());
        }
    }

    private boolean hasFreeRow() {
        for (GiftRow row : rows) {
            if (row.gift == null) {
                return true;
            }
        }
        return false;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    /**
     * E.g. a count of 0 or -2 shows as x1, and 10 shows as x10.
     */
    private static int count(GiftModel gift) {
        // A gift without a count is one gift.
        return gift.getGiftCount() > 0 ? gift.getGiftCount() : 1;
    }

    private class GiftRow {
        final LinearLayout view;
        final RoundedImageView ivAvatar;
        final TextView tvName;
        final TextView tvGift;
        final ImageView ivGift;
        final TextView tvCount;
        /**
         * Set by show and cleared only at the end of the fade, so the row stays owned through the
         * whole fade.
         */
        GiftModel gift;
        /**
         * Running combo sum shown as "x" plus total.
         */
        int total;

        /**
         * Fades to alpha 0, then makes the row INVISIBLE so it keeps its place, frees it and
         * drains the queue; ViewPropertyAnimator runs the end action only when the fade finishes,
         * so a cancel from addCount keeps the row owned.
         */
        final Runnable hide = new Runnable() {
            @Override
            public void run() {
                view.animate().alpha(0f).setDuration(ANIM_MS).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.INVISIBLE);
                        gift = null;
                        onRowFree();
                    }
                }).start();
            }
        };

        /**
         * The row starts INVISIBLE, so empty slots keep their height in the layout.
         */
        GiftRow() {
            view = new LinearLayout(activity);
            view.setOrientation(LinearLayout.HORIZONTAL);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setPadding(dp(3), dp(3), dp(10), dp(3));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.argb(0x66, 0, 0, 0));
            background.setCornerRadius(dp(22));
            view.setBackground(background);
            view.setVisibility(View.INVISIBLE);

            ivAvatar = new RoundedImageView(activity);
            ivAvatar.setOval(true);
            ivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.addView(ivAvatar, new LinearLayout.LayoutParams(dp(36), dp(36)));

            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(6), 0, dp(6), 0);
            tvName = new TextView(activity);
            tvName.setTextColor(Color.WHITE);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvName.setSingleLine(true);
            tvName.setMaxWidth(dp(100));
            tvName.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(tvName);
            tvGift = new TextView(activity);
            tvGift.setTextColor(Color.parseColor("#FFE35A"));
            tvGift.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvGift.setSingleLine(true);
            texts.addView(tvGift);
            view.addView(texts);

            ivGift = new ImageView(activity);
            ivGift.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.addView(ivGift, new LinearLayout.LayoutParams(dp(40), dp(40)));

            tvCount = new TextView(activity);
            tvCount.setTextColor(Color.parseColor("#FFE35A"));
            tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tvCount.setPadding(dp(6), 0, 0, 0);
            view.addView(tvCount);
        }

        /**
         * Resets the total to this gift's count and cancels any leftover animation before reuse,
         * so an earlier fade cannot hide the new banner.
         */
        void show(GiftModel model) {
            gift = model;
            total = count(model);
            tvName.setText(model.getSendUserName());
            tvGift.setText("送出 " + (model.getGiftName() == null ? "" : model.getGiftName()));
            tvCount.setText("x" + total);
            Glide.with(activity).load(model.getSendUserPic()).into(ivAvatar);
            Glide.with(activity).load(model.getGiftPic()).into(ivGift);
            view.animate().cancel();
            view.setAlpha(1f);
            view.setVisibility(View.VISIBLE);
            // The banner starts 240dp to the left and slides to 0 over ANIM_MS.
            view.setTranslationX(-dp(240));
            view.animate().translationX(0).setDuration(ANIM_MS).start();
            handler.removeCallbacks(hide);
            handler.postDelayed(hide, SHOW_MS);
        }

        /**
         * E.g. a total of 3 plus a gift with count 0 gives x4, and the hide is pushed back to
         * SHOW_MS from now.
         */
        void addCount(GiftModel model) {
            // A combo during the fade-out brings the banner back.
            view.animate().cancel();
            view.setAlpha(1f);
            view.setTranslationX(0);
            total += count(model);
            tvCount.setText("x" + total);
            // A short pop of the count, and the banner stays for another full period.
            tvCount.setScaleX(1.5f);
            tvCount.setScaleY(1.5f);
            tvCount.animate().scaleX(1f).scaleY(1f).setDuration(ANIM_MS).start();
            handler.removeCallbacks(hide);
            handler.postDelayed(hide, SHOW_MS);
        }
    }
}
