// Stand-in for the XBanner fork (com.stx.xhb.xbanner), which Maven Central doesn't serve: the
// banner machinery XBanner and MyXBanner share. A ViewPager shows one page per item, the
// adapter's loadBanner fills each page, dots show the position, and the pages turn by themselves.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * XML attributes (stubs/res/values/xbanner_attrs.xml): isAutoPlay (default true), AutoPlayTime in
 * ms (default 5000), pointsVisibility (default true).
 */
public abstract class BaseXBanner extends RelativeLayout {

    private final ViewPager viewPager;
    private final LinearLayout points;
    private final List<Object> models = new ArrayList<>();
    private XBannerAdapter bannerAdapter;
    private boolean autoPlay = true;
    private int autoPlayTime = 5000;
    private boolean pointsVisible = true;
    private boolean playing;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = models.size();
            if (!playing || count <= 1) return;
            int next = viewPager.getCurrentItem() + 1;
            // From the last page this jumps straight back to the first without animation, unlike
            // XBanner, which, as far as its looping goes, pages on forward to the first item as if
            // the pages ran in a circle.
            viewPager.setCurrentItem(next >= count ? 0 : next, next < count);
            postDelayed(this, autoPlayTime);
        }
    };

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final Object model = models.get(position);
            final View item = createItemView(getContext(), model);
            if (bannerAdapter != null) bannerAdapter.loadBanner(BaseXBanner.this, model, item, position);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchItemClick(model, item, position);
                }
            });
            container.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public BaseXBanner(Context context) {
        this(context, null);
    }

    public BaseXBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            autoPlay = readBoolean(context, attrs, "isAutoPlay", true);
            autoPlayTime = readInt(context, attrs, "AutoPlayTime", 5000);
            pointsVisible = readBoolean(context, attrs, "pointsVisibility", true);
        }
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(pagerAdapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        points = new LinearLayout(context);
        points.setOrientation(LinearLayout.HORIZONTAL);
        points.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(points, lp);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    private static int attrId(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    private static boolean readBoolean(Context context, AttributeSet attrs, String name, boolean def) {
        int id = attrId(context, name);
        if (id == 0) return def;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        boolean value = a.getBoolean(0, def);
        a.recycle();
        return value;
    }

    private static int readInt(Context context, AttributeSet attrs, String name, int def) {
        int id = attrId(context, name);
        if (id == 0) return def;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        int value = a.getInt(0, def);
        a.recycle();
        return value;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The view of one page; the adapter's loadBanner fills it. */
    protected abstract View createItemView(Context context, Object model);

    /** Reports a click on a page to the banner's listener. */
    protected abstract void dispatchItemClick(Object model, View view, int position);

    /** Sets how each page is filled, and fills the pages already shown again. */
    public void loadImage(XBannerAdapter adapter) {
        bannerAdapter = adapter;
        pagerAdapter.notifyDataSetChanged();
    }

    /** Shows these items from the first one (null shows none). */
    public void setBannerData(List<? extends SimpleBannerInfo> data) {
        models.clear();
        if (data != null) models.addAll(data);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        buildPoints();
        if (autoPlay) startAutoPlay();
    }

    public int getRealCount() {
        return models.size();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAutoPlayAble(boolean able) {
        autoPlay = able;
        if (!able) stopAutoPlay();
    }

    public void startAutoPlay() {
        stopAutoPlay();
        playing = true;
        if (models.size() > 1) postDelayed(turnPage, autoPlayTime);
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(turnPage);
    }

    private void buildPoints() {
        points.removeAllViews();
        int count = models.size();
        points.setVisibility(pointsVisible && count > 1 ? VISIBLE : GONE);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            points.addView(dot, lp);
        }
        updatePoints(viewPager.getCurrentItem());
    }

    private void updatePoints(int selected) {
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            points.getChildAt(i).setBackground(d);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay && !models.isEmpty()) startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
