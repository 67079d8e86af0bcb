// The ViewPager adapter of Pop_Dynamic and Pop_Coupon, one page per view in the list, in list order.
package com.garmerio.android.adapter.dynamic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of ready-made views (reward, comment and like lists; usable and unusable coupons). The
 * views are created by the popup and only added to and removed from the pager here.
 */
public class Adapter_DynamicList extends PagerAdapter {

    protected List<View> views;
    protected Context context;

    public Adapter_DynamicList(List<View> views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A page view can be instantiated again after it was destroyed, so it is detached from any
        // old parent first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
