// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which Maven Central doesn't
// serve: the navigator that lays out its adapter's titles in a row, draws the adapter's indicator
// under them, and tells the titles and the indicator where the pager is.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Adjust mode shares the width equally between the titles; otherwise each title keeps its own
 * width and the row scrolls horizontally, keeping the selected title in view.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean attached;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private IPagerIndicator indicator;
    private final List<PositionData> positionDataList = new ArrayList<>();

    private int currentIndex;
    private int dispatchedSelected = -1;
    private int lastLeaving = -1;
    private int lastEntering = -1;
    private int scrollState;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (attached) init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter newAdapter) {
        if (adapter == newAdapter) return;
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        adapter = newAdapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        if (attached) init();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean is) {
        adjustMode = is;
        if (attached) init();
    }

    public IPagerIndicator getPagerIndicator() {
        return indicator;
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /** The title view at index, or null. */
    public IPagerTitleView getPagerTitleView(int index) {
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) return null;
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    private int count() {
        return titleContainer == null ? 0 : titleContainer.getChildCount();
    }

    /** Builds the rows again from the adapter and shows the current page. */
    private void init() {
        removeAllViews();
        positionDataList.clear();
        indicator = null;
        dispatchedSelected = -1;
        lastLeaving = -1;
        lastEntering = -1;

        FrameLayout layers = new FrameLayout(getContext());
        indicatorContainer = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (adjustMode) {
            scrollView = null;
            layers.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            layers.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(layers, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            layers.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            layers.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            scrollView.addView(layers, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        if (adapter != null) {
            int total = adapter.getCount();
            for (int i = 0; i < total; i++) {
                IPagerTitleView title = adapter.getTitleView(getContext(), i);
                if (!(title instanceof View)) continue;
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
            indicator = adapter.getIndicator(getContext());
            if (indicator instanceof View) {
                indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        int total = count();
        if (currentIndex >= total) currentIndex = Math.max(0, total - 1);
        dispatchSelection(currentIndex);
        settleTitles(currentIndex);
        if (indicator != null) indicator.onPageSelected(currentIndex);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) return;
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                data.mContentLeft = v.getLeft() + m.getContentLeft();
                data.mContentTop = v.getTop() + m.getContentTop();
                data.mContentRight = v.getLeft() + m.getContentRight();
                data.mContentBottom = v.getTop() + m.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            positionDataList.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
            if (scrollState == 0) indicator.onPageScrolled(currentIndex, 0f, 0);
        }
        scrollToCurrent(false);
    }

    private void scrollToCurrent(boolean smooth) {
        if (scrollView == null || currentIndex < 0 || currentIndex >= positionDataList.size()) return;
        PositionData data = positionDataList.get(currentIndex);
        int target = data.horizontalCenter() - scrollView.getWidth() / 2;
        if (smooth) {
            scrollView.smoothScrollTo(Math.max(0, target), 0);
        } else {
            scrollView.scrollTo(Math.max(0, target), 0);
        }
    }

    /** onSelected for index and onDeselected for the one selected before (for all, after a rebuild). */
    private void dispatchSelection(int index) {
        int total = count();
        if (dispatchedSelected == -1) {
            for (int i = 0; i < total; i++) {
                IPagerTitleView t = getPagerTitleView(i);
                if (i == index) t.onSelected(i, total);
                else t.onDeselected(i, total);
            }
        } else if (dispatchedSelected != index) {
            IPagerTitleView old = getPagerTitleView(dispatchedSelected);
            if (old != null) old.onDeselected(dispatchedSelected, total);
            IPagerTitleView now = getPagerTitleView(index);
            if (now != null) now.onSelected(index, total);
        }
        dispatchedSelected = total == 0 ? -1 : index;
    }

    /** The pager is at rest on index: that title fully entered, every other fully left. */
    private void settleTitles(int index) {
        int total = count();
        for (int i = 0; i < total; i++) {
            IPagerTitleView t = getPagerTitleView(i);
            if (i == index) t.onEnter(i, total, 1f, true);
            else t.onLeave(i, total, 1f, true);
        }
        lastLeaving = -1;
        lastEntering = -1;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The title row scrolls only on selection and on layout, not along with a swipe, unlike
        // the library, which by default moves the row while the pager scrolls.
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int total = count();
        if (total == 0 || position < 0 || position >= total) return;
        if (positionOffset <= 0f || position + 1 >= total) {
            settleTitles(position);
            return;
        }
        int leaving;
        int entering;
        float percent;
        boolean leftToRight;
        if (currentIndex <= position) {
            leaving = position;
            entering = position + 1;
            percent = positionOffset;
            leftToRight = true;
        } else {
            leaving = position + 1;
            entering = position;
            percent = 1f - positionOffset;
            leftToRight = false;
        }
        for (int old : new int[]{lastLeaving, lastEntering}) {
            if (old >= 0 && old < total && old != leaving && old != entering) {
                getPagerTitleView(old).onLeave(old, total, 1f, leftToRight);
            }
        }
        getPagerTitleView(leaving).onLeave(leaving, total, percent, leftToRight);
        getPagerTitleView(entering).onEnter(entering, total, percent, leftToRight);
        lastLeaving = leaving;
        lastEntering = entering;
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        if (position >= 0 && position < count()) dispatchSelection(position);
        if (indicator != null) indicator.onPageSelected(position);
        scrollToCurrent(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
