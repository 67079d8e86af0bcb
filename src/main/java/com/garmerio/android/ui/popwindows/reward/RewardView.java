/*
 * Shows a pageable grid of gifts, eight per page, lets the user pick one, and reports send or
 * recharge taps through OnRewardClickListener. initRewardData splits the gift list into pages of
 * eight, pads the last page with empty placeholder gifts, and gives each page its own MyAdapter. A
 * tap in any grid clears the mark in every adapter, marks the tapped cell and stores the gift
 * through onSelectReward. In the live layout a send hides the send button and shows a combo button
 * with a three-second countdown ring; each combo tap resends the gift and restarts the countdown,
 * and when it runs out a handler message restores the send button. In live mode each cell is
 * locked or unlocked from the fan-group flags and level, which must be set before the cells
 * render.
 */
package com.garmerio.android.ui.popwindows.reward;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ruffian.library.widget.RTextView;
import com.garmerio.android.R;
import com.garmerio.android.entity.dynamic.Entity_Gift;
import com.garmerio.android.im.event.MessageEvent;
import com.garmerio.android.im.utils.EventBusUtils;
import com.garmerio.android.utils.glide.GlideUtil;
import com.garmerio.android.view.WrapGridView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.util.ArrayList;
import java.util.List;

//直播间打赏控件
public class RewardView extends FrameLayout implements View.OnClickListener, OnItemClickListener {

    //1充值 0打赏
    public static final int Click_Reward = 0;
    /**
     * Status codes for onReward: Click_Reward (0) for send and combo taps, this one (1) for the
     * recharge button.
     */
    public static final int Click_ReCharge = 1;
    protected View rootView;
    private ViewPager viewPager;
    private TextView tv_Title, tv_Send, tv_Recharge, tv_CoinNum;
    private List<Entity_Gift> giftList;
    protected OnRewardClickListener onRewardClickListener;
    /**
     * One adapter per page, rebuilt by initRewardData; the selection is the gift from the first
     * adapter whose index is not -1.
     */
    List<MyAdapter> adapters = new ArrayList<>();
    private ImageView doubleHit, img_money_type;
    private RelativeLayout doubleHitLayout;
    private RingProgressBar progressBar;
    /**
     * Drives the countdown ring from 100 to 0; a new one replaces it on each send or combo tap.
     */
    ValueAnimator valueAnimator;
    ObjectAnimator animator;
    /**
     * Gift of the running combo; set on a live send and cleared when the countdown ends, on
     * dismiss, or when a gift with a different id is picked.
     */
    private Entity_Gift prevGift;
    private boolean isLive = false;
    private int orientation = 1;
    /**
     * Compared in getView with each gift's level limit; the gift unlocks when this is at least
     * that limit.
     */
    private int level = 0;//粉丝等级
    private boolean isFansGroup = false;//是否开通粉丝团
    private boolean isFans = false;//是否是粉丝
    /**
     * Set by onSelectReward; a send falls back to getSelectGift while this is still null.
     */
    private Entity_Gift selectGift;
    /**
     * The what code of the delayed end-of-combo message, so it can be removed and reposted.
     */
    private int doubleHitEnd = 1;
    /**
     * Live mode only: a value of 3 gives the header the ic_diamond_coin icon, while cells show
     * icon_star_diamond_coin only for 2.
     */
    private int rewardType = 1;

    public RewardView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RewardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RewardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * isLive must be set before initView, since it chooses the layout and whether the combo views
     * are looked up.
     */
    public RewardView(@NonNull Context context, @Nullable AttributeSet attrs, boolean isLive) {
        super(context, attrs);
        this.isLive = isLive;
        initView();
    }

    /**
     * rewardType is assigned before initView so the header coin icon follows it.
     */
    public RewardView(@NonNull Context context, @Nullable AttributeSet attrs, boolean isLive, int rewardType) {
        super(context, attrs);
        this.isLive = isLive;
        this.rewardType = rewardType;
        initView();
    }

    public boolean isFansGroup() {
        return isFansGroup;
    }

    public void setFansGroup(boolean fansGroup) {
        isFansGroup = fansGroup;
    }

    public boolean isFans() {
        return isFans;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Only cells rendered afterwards read this; the header icon was already chosen in initView.
     */
    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    private void initView() {
        // Inflating with a null root drops the layout root's own layout params; addView then gives
        // it this FrameLayout's defaults.
        rootView = LayoutInflater.from(getContext()).inflate(isLive ? R.layout.rewardview_livetype : R.layout.rewardview, null);
        addView(rootView);
        viewPager = rootView.findViewById(R.id.viewPager);
        tv_Title = rootView.findViewById(R.id.tv_RewardTitle);
        tv_Send = rootView.findViewById(R.id.tv_Send);
        tv_Recharge = rootView.findViewById(R.id.tv_Recharge);
        tv_CoinNum = rootView.findViewById(R.id.tv_CoinNum);
        progressBar = rootView.findViewById(R.id.progressBar);
        img_money_type = rootView.findViewById(R.id.img_money_type);
        tv_Send.setOnClickListener(this);
        tv_Recharge.setOnClickListener(this);

        // The combo views are looked up only for the live layout and stay null otherwise, so every
        // combo path runs only when isLive is true.
        if (isLive) {
            if (rewardType == 3) {
                img_money_type.setImageResource(R.mipmap.ic_diamond_coin);
            } else {
                img_money_type.setImageResource(R.mipmap.icon_star_diamond_coin);
            }
            doubleHitLayout = rootView.findViewById(R.id.double_hit_layout);
            doubleHit = rootView.findViewById(R.id.img_double_hit);
            doubleHitLayout.setOnClickListener(this);
        }
    }

    /**
     * The pager and adapters stay empty until this runs, so getSelectGift returns null before it.
     */
    public void initRewardData(List<Entity_Gift> list) {
        this.giftList = list;
        // Ceiling division: 19 gifts give 2 full pages plus a remainder of 3, so 3 pages; an empty
        // list gives 0 pages and an empty pager.
        int pageCount = (list.size() / 8);
        if (list.size() % 8 != 0) {
            pageCount++;
        }
        List<List<Entity_Gift>> groups = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            List<Entity_Gift> temp = new ArrayList<>();
            for (int j = i * 8; j < (i + 1) * 8; j++) {
                // Past the end of the list a placeholder is added so every page holds exactly
                // eight cells; on the third page of 19 gifts, indices 16–18 are real and 19–23 are
                // placeholders.
                if (j > list.size() - 1) {
                    Entity_Gift empty = new Entity_Gift();
                    empty.setEmpty(true);
                    temp.add(empty);
                } else {
                    temp.add(list.get(j));
                }
            }
            groups.add(temp);
        }

        List<View> views = new ArrayList<>();
        // Cleared so the selection lookup and the reset loop see only the new pages.
        adapters.clear();
        for (int i = 0; i < pageCount; i++) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.layout_gridview, null);
            WrapGridView gridView = view.findViewById(R.id.gridview);
            // Only page 0 starts with its first cell marked, so the first gift is the default
            // selection.
            MyAdapter adapter = new MyAdapter(i, groups.get(i));
            adapters.add(adapter);
            gridView.setAdapter(adapter);
            // Landscape fits a whole page of eight in one row, portrait uses two rows of four; the
            // check runs only when pages are built, which is why setOrientation rebuilds them.
            if (ScreenUtils.isLandscape()) {
                gridView.setNumColumns(8);
            } else {
                gridView.setNumColumns(4);
            }
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Entity_Gift gift = (Entity_Gift) adapter.getItem(position);
                    // Placeholders ignore taps, so they can never become the marked cell.
                    if (gift.isEmpty()) {
                        return;
                    }
                    // Runs before the marks change so a combo for a different gift ends before the
                    // new selection is stored.
                    onSelectReward(gift);
                    // Clearing every page keeps at most one marked cell across the whole pager.
                    for (int i = 0; i < adapters.size(); i++) {
                        adapters.get(i).resetIndex();
                    }
                    adapter.setIndex(position);
                    EventBusUtils.sendMessage(new MessageEvent("live_room_index_change"));
                }
            });
            views.add(gridView);
        }

        // Pages are prebuilt views; instantiateItem and destroyItem only attach and detach the
        // same instance for each position.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(views.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The object returned by instantiateItem is the page view itself, so identity is
                // enough.
                return view == object;
            }
        });
    }

    /**
     * Both views are looked up on each call rather than kept in fields.
     */
    public void hideSendLayout() {
        View view_send = rootView.findViewById(R.id.view_send);
        View ll_send = rootView.findViewById(R.id.ll_send);
        view_send.setVisibility(GONE);
        ll_send.setVisibility(GONE);
    }

    /**
     * Rebuilds the pages so the column count follows the current screen orientation; giftList must
     * already be set by initRewardData.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        initRewardData(giftList);
    }

    /**
     * Returns the marked gift of the first page that has one, or null when no cell is marked.
     */
    public Entity_Gift getSelectGift() {
        for (int i = 0; i < adapters.size(); i++) {
            Entity_Gift gift = adapters.get(i).getSelectedGift();
            if (gift != null) {
                return gift;
            }
        }
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Send://点击打赏
                // With nothing tapped yet, this picks up the default first gift on page one.
                if (selectGift == null) {
                    selectGift = getSelectGift();
                }
                if (onRewardClickListener != null) {
                    // Without a listener or a selected gift the tap does nothing.
                    if (selectGift != null) {
                        onRewardClickListener.onReward(this, Click_Reward, selectGift);
                        // Live mode starts a combo: the send button hides, the ring counts down,
                        // and an end message fires after 3000 ms unless a combo tap reposts it.
                        if (isLive) {
                            doubleHitLayout.setVisibility(VISIBLE);
                            tv_Send.setVisibility(GONE);
                            setProgressAnim();
                            // Remembered so that picking a gift with a different id ends this
                            // combo in onSelectReward.
                            prevGift = selectGift;
                            Message message = Message.obtain();
                            message.what = doubleHitEnd;
                            handler.sendMessageDelayed(message, 3000);
                        }
                    }
                }
                break;
            case R.id.tv_Recharge://点击充值
                if (onRewardClickListener != null) {
                    // Recharge passes the current selection, which may still be null.
                    onRewardClickListener.onReward(this, Click_ReCharge, selectGift);
                }
                break;
            case R.id.double_hit_layout://连击了
                tv_Send.setVisibility(GONE);
                // The combo button may already be hidden if the end message ran just before this
                // tap.
                if (doubleHitLayout.getVisibility() == GONE) {
                    doubleHitLayout.setVisibility(VISIBLE);
                }
                setTabAnim();
                setProgressAnim();
                // Removing the pending end message before posting a new one restarts the 3-second
                // window, so the combo lasts until 3 s pass with no tap.
                handler.removeMessages(doubleHitEnd);
                Message message = Message.obtain();
                message.what = doubleHitEnd;
                handler.sendMessageDelayed(message, 3000);
                if (onRewardClickListener != null) {
                    // Each combo tap sends selectGift again with the same reward code.
                    onRewardClickListener.onReward(this, Click_Reward, selectGift);
                }
                break;
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this view; on the end
     * message it restores the send button, clears the combo gift and posts the double-hit event.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == doubleHitEnd) {
                doubleHitLayout.setVisibility(GONE);
                tv_Send.setVisibility(VISIBLE);
                prevGift = null;
                EventBusUtils.sendMessage(new MessageEvent("live_room_double_hit_message"));
            }
        }
    };

    /**
     * 3000 ms matches the end-message delay, so the ring reaches 0 just as the combo ends.
     */
    private void setProgressAnim() {
        // The previous run is paused before a new animator replaces it so two runs do not both
        // write the progress bar.
        if (valueAnimator != null) {
            valueAnimator.pause();
        }
        valueAnimator = ValueAnimator.ofInt(100, 0);
        valueAnimator.setDuration(3000);
        valueAnimator.setStartDelay(0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                progressBar.setProgress(value);
            }
        });
        valueAnimator.start();
    }

    /**
     * Pulses the combo button from 1.3x through 1x to 0.9x over 1200 ms; OvershootInterpolator
     * carries it past the last value before it settles.
     */
    private void setTabAnim() {
        if (animator != null) {
            animator.pause();
        }
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.3f, 1f, 0.9f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.3f, 1f, 0.9f);
        animator = ObjectAnimator.ofPropertyValuesHolder(doubleHitLayout, scaleX, scaleY);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setStartDelay(0);
        animator.setDuration(1200);
        animator.start();
    }

    public void setOnRewardClickListener(OnRewardClickListener onRewardClickListener) {
        this.onRewardClickListener = onRewardClickListener;
    }

    /**
     * Adapter for one page of eight cells; index is the marked cell on this page, or -1 for none.
     */
    private class MyAdapter extends BaseAdapter {

        List<Entity_Gift> data;
        int index = 0;

        public MyAdapter(int pos, List<Entity_Gift> data) {
            this.data = data;

            // Page 0 marks its first cell so a default selection exists; every other page starts
            // unmarked.
            if (pos == 0) {
                index = 0;
            } else {
                index = -1;
            }
        }

        /**
         * Clears this page's mark and redraws so the old cell loses its selected state.
         */
        public void resetIndex() {
            index = -1;
            notifyDataSetChanged();
        }

        public Entity_Gift getSelectedGift() {
            // A non-negative index is always a real gift, because taps on placeholders return
            // before setIndex.
            if (index >= 0) {
                return data.get(index);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setIndex(int index) {
            this.index = index;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call; convertView is not used.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_viewpageritem, null);
            Entity_Gift entity_gift = (Entity_Gift) getItem(position);
            RTextView tv_coin_num = view.findViewById(R.id.tv_CoinNum);
            ImageView item_image = view.findViewById(R.id.item_image);
            ImageView img_lock = view.findViewById(R.id.img_lock);
            TextView tv_level = view.findViewById(R.id.tv_level);
            ImageView img_money_type = view.findViewById(R.id.img_coin_type);
            TextView item_text = view.findViewById(R.id.item_text);
            // The coin count is INVISIBLE rather than GONE so a placeholder keeps the same size as
            // a real cell.
            if (entity_gift.isEmpty()) {
                item_text.setText("");
                item_image.setImageDrawable(null);
                img_lock.setVisibility(View.GONE);
                tv_level.setVisibility(View.GONE);
                tv_coin_num.setVisibility(View.INVISIBLE);
            } else {
                item_image.setImageAlpha(255);
                tv_coin_num.setVisibility(View.VISIBLE);
                // The marked cell is shown through the selected state of ll_Select.
                view.findViewById(R.id.ll_Select).setSelected(index == position);
                TextView tv_Title = view.findViewById(R.id.item_text);
                TextView tv_CoinNum = view.findViewById(R.id.tv_CoinNum);
                tv_Title.setText(entity_gift.getName());
                tv_CoinNum.setText(entity_gift.getMoney());
                GlideUtil.setImgByUrl(view.findViewById(R.id.item_image), entity_gift.getIngUrl());
                if (isLive) {
                    if (rewardType == 2) {
                        img_money_type.setImageResource(R.mipmap.icon_star_diamond_coin);
                    } else {
                        img_money_type.setImageResource(R.mipmap.ic_diamond_coin);
                    }
                    tv_Title.setTextColor(Color.parseColor("#ffffff"));
                    // An empty level limit counts as 0, which any level of 0 or more meets; a
                    // non-numeric limit throws NumberFormatException.
                    int level = TextUtils.isEmpty(entity_gift.getLevelLimit()) ? 0 : Integer.parseInt(entity_gift.getLevelLimit());
                    // Locks apply only when the fan group is open: non-fans see every gift locked
                    // with unable type 1, and fans below the limit (level 3 against limit 5) see
                    // it locked with type 2; the hint and type are written into the gift object.
                    if (isFansGroup) {
                        if (isFans) {
                            if (RewardView.this.level >= level) {
                                img_lock.setVisibility(View.GONE);
                                tv_level.setVisibility(View.GONE);
                            } else {
                                entity_gift.setUnableType(2);
                                entity_gift.setHint("等级达到LV" + entity_gift.getLevelLimit() + ",解锁本礼物");
                                // Alpha 100 of 255 dims the image of a locked gift.
                                item_image.setImageAlpha(100);
                                img_lock.setVisibility(View.VISIBLE);
                                tv_level.setVisibility(View.VISIBLE);
                            }
                        } else {
                            entity_gift.setHint("加入粉丝团后解锁");
                            entity_gift.setUnableType(1);
                            img_lock.setVisibility(View.VISIBLE);
                            tv_level.setVisibility(View.VISIBLE);
                            item_image.setImageAlpha(100);
                        }
                    } else {
                        // With no fan group nothing is locked; tv_level keeps its visibility from
                        // the inflated layout.
                        img_lock.setVisibility(View.GONE);
                        item_image.setImageAlpha(255);
                    }
                } else {
                    // Outside live mode titles are black and every cell uses ic_yule_coin.
                    tv_Title.setTextColor(Color.parseColor("#000000"));
                    img_money_type.setImageResource(R.mipmap.ic_yule_coin);
                }
            }
            return view;
        }
    }

    /**
     * Stores the picked gift; if a combo is running for a gift with a different id, it first ends
     * that combo the way the end message does and refills the ring to 100.
     */
    public void onSelectReward(Entity_Gift entity_gift) {
        if (prevGift != null) {
            if (!TextUtils.equals(entity_gift.getId(), prevGift.getId())) {
                handler.removeMessages(doubleHitEnd);
                doubleHitLayout.setVisibility(GONE);
                tv_Send.setVisibility(VISIBLE);
                progressBar.setProgress(100);
                valueAnimator.cancel();
                prevGift = null;
                EventBusUtils.sendMessage(new MessageEvent("live_room_double_hit_message"));
            }
        }
        selectGift = entity_gift;
    }

    /**
     * In live mode, ends any combo at once; the double-hit event is posted even when no combo was
     * running.
     */
    public void dismiss() {
        if (isLive) {
            handler.removeMessages(doubleHitEnd);
            doubleHitLayout.setVisibility(GONE);
            tv_Send.setVisibility(VISIBLE);
            progressBar.setProgress(100);
            prevGift = null;
            EventBusUtils.sendMessage(new MessageEvent("live_room_double_hit_message"));
        }
    }

    //设置标题
    public void setRewardTitle(String title) {
        // findViewById returns null when the layout lacks this id, hence the check.
        if (tv_Title != null) {
            tv_Title.setText(title);
        }
    }

    //设置当前积分
    public void setCurrentMoney(String num) {
        // Shows the coin balance text passed in.
        tv_CoinNum.setText(num);
    }

    /**
     * Status is Click_Reward or Click_ReCharge; selectedGift can be null for a recharge.
     */
    public interface OnRewardClickListener {
        void onReward(RewardView rewardView, int Status, Entity_Gift selectedGift);
    }
}
