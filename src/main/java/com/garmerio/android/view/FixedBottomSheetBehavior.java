/*
 * Searches a sheet's view tree depth-first for the first view with nested scrolling enabled.
 * Inside a ViewPager, only the page nearest the current scroll position is searched. Plain view
 * groups are searched child by child in index order.
 */
package com.garmerio.android.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class FixedBottomSheetBehavior extends BottomSheetBehavior {
    /**
     * Finds the first nested-scrolling view, descending into a ViewPager
     * only through the child at its current item.
     */
    View findScrollingChild(View view) {
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        if (view instanceof ViewPager) {
            ViewPager viewPager = (ViewPager) view;
            View child = null;
            // The point the shown page lines up with. Example: scrollX 1080, padding 0, pages at
            // left 0, 1080 and 2160 give distances 1080, 0 and 1080, so the page at 1080 is
            // picked.
            int target = viewPager.getScrollX() + viewPager.getPaddingLeft();
            int best = Integer.MAX_VALUE;
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View page = viewPager.getChildAt(i);
                int distance = Math.abs(page.getLeft() - target);
                // Decor children such as tab strips are skipped. The strict less-than keeps the
                // earlier child on a tie.
                if (!((ViewPager.LayoutParams) page.getLayoutParams()).isDecor && distance < best) {
                    child = page;
                    best = distance;
                }
            }
            // With no page laid out the search ends with null; other pages are not tried.
            if (child == null) {
                return null;
            }
            // If the picked page has no scrolling view, control falls through to the final null;
            // other pages are not searched.
            View scrollingChild = findScrollingChild(child);
            if (scrollingChild != null) {
                return scrollingChild;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                // Depth-first: the first child subtree that yields a match wins.
                View scrollingChild = findScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }
}
