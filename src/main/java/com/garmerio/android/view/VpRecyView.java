// A RecyclerView that pages horizontally like a ViewPager (the reward pop-up's pages).
// setIfdispatchTouchEvent(true) keeps the parents from taking its touches; setOnPagerPosition jumps to a page.
package com.garmerio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class VpRecyView extends RecyclerView {

    private boolean ifDispatchTouchEvent = false;

    public VpRecyView(Context context) {
        this(context, null);
    }

    public VpRecyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VpRecyView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    /**
     * @param ifDispatchTouchEvent true: 触摸事件由本控件处理，父控件不拦截
     */
    public void setIfdispatchTouchEvent(boolean ifDispatchTouchEvent) {
        this.ifDispatchTouchEvent = ifDispatchTouchEvent;
    }

    /**
     * Shows the page at position at once.
     */
    public void setOnPagerPosition(int position) {
        scrollToPosition(position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ifDispatchTouchEvent && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
