// Stand-in for ViewPagerBottomSheet (biz.laenger.android.vpbs.BottomSheetUtils), which Maven Central
// doesn't serve. A bottom sheet scrolls with the first nested-scrolling child it finds, which with a
// ViewPager inside is a page that may not be on screen. setupViewPager keeps nested scrolling on for
// the scrolling views of the current page only and lays the sheet out again on every page change, so
// Material's BottomSheetBehavior picks the visible page's list.
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetUtils {

    private BottomSheetUtils() {
    }

    public static void setupViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        final ViewPager pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pager.post(new Runnable() {
                    @Override
                    public void run() {
                        focusCurrentPage(pager);
                    }
                });
            }
        });
        pager.post(new Runnable() {
            @Override
            public void run() {
                focusCurrentPage(pager);
            }
        });
    }

    private static void focusCurrentPage(ViewPager pager) {
        View current = currentPage(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            setNestedScrolling(page, page == current);
        }
        View sheet = findBottomSheet(pager);
        if (sheet != null) {
            sheet.requestLayout();
        }
    }

    /** The page whose left edge sits at the pager's scroll position. */
    private static View currentPage(ViewPager pager) {
        int scrollX = pager.getScrollX();
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof ViewPager.LayoutParams && ((ViewPager.LayoutParams) lp).isDecor) {
                continue;
            }
            int distance = Math.abs(child.getLeft() - scrollX);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private static void setNestedScrolling(View view, boolean enabled) {
        if (view instanceof ScrollingView || view instanceof android.widget.ScrollView) {
            ViewCompat.setNestedScrollingEnabled(view, enabled);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setNestedScrolling(group.getChildAt(i), enabled);
            }
        }
    }

    /** The nearest ancestor driven by a BottomSheetBehavior, or the dialog's content root. */
    private static View findBottomSheet(View view) {
        View last = view;
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            View p = (View) parent;
            ViewGroup.LayoutParams lp = p.getLayoutParams();
            if (lp instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) lp).getBehavior() instanceof BottomSheetBehavior) {
                return p;
            }
            last = p;
            parent = p.getParent();
        }
        return last == view ? null : last;
    }
}
