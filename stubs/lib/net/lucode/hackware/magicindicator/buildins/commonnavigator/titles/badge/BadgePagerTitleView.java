// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which Maven Central doesn't
// serve: a frame around an inner title (to which it passes every event), room for a badge.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Unlike the library class, this stub has no badge view, badge position rules or automatic badge
 * removal on selection; it only wraps the inner title and passes its events and bounds through.
 */
public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    private IPagerTitleView innerPagerTitleView;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    /** The inner title must be a View; it fills this frame. */
    public void setInnerPagerTitleView(IPagerTitleView inner) {
        if (innerPagerTitleView == inner) return;
        if (innerPagerTitleView instanceof View) removeView((View) innerPagerTitleView);
        innerPagerTitleView = inner;
        if (inner instanceof View) {
            addView((View) inner, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    private View innerView() {
        return innerPagerTitleView instanceof View ? (View) innerPagerTitleView : null;
    }

    @Override
    public int getContentLeft() {
        View v = innerView();
        if (v == null) return 0;
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? v.getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentLeft() : v.getLeft();
    }

    @Override
    public int getContentTop() {
        View v = innerView();
        if (v == null) return 0;
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? v.getTop() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentTop() : v.getTop();
    }

    @Override
    public int getContentRight() {
        View v = innerView();
        if (v == null) return getWidth();
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? v.getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentRight() : v.getRight();
    }

    @Override
    public int getContentBottom() {
        View v = innerView();
        if (v == null) return getHeight();
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? v.getTop() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentBottom() : v.getBottom();
    }
}
