// The app's SmartRefreshLayout (pull to refresh, pull up / scroll to the end to load more). It supplies what the
// kernel alone lacks: AppHeadRefresh as the default header and a plain text footer that can show "no more data".
package com.garmerio.android.view.refreshView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The static block runs once, when this class is first loaded. The creators it registers are set
 * through SmartRefreshLayout's static setters, so they apply to every SmartRefreshLayout created
 * afterwards, not only to this subclass.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {

    static {
        // Used when a layout declares no header or footer of its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // A new header is built for each layout that needs one, so layouts never share
                // header views.
                return new AppHeadRefresh(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                // In the same way, each layout gets its own TextFooter.
                return new TextFooter(context);
            }
        });
    }

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The load-more footer: 上拉加载更多 → 正在加载... → 没有更多数据了.
     */
    static class TextFooter extends SimpleComponent implements RefreshFooter {

        private final TextView tvState;
        /**
         * While this is true, onStateChanged ignores state changes, so the end-of-data text stays
         * until setNoMoreData(false) clears it.
         */
        private boolean noMoreData = false;

        TextFooter(Context context) {
            // The footer is created without XML attributes; its single text view is added below.
            super(context, null, 0);
            tvState = new TextView(context);
            tvState.setTextColor(Color.parseColor("#999999"));
            tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvState.setGravity(Gravity.CENTER);
            tvState.setText("上拉加载更多");
            // 50dp is converted to pixels and truncated; this is the footer's only fixed height.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            addView(tvState, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            // The early return keeps the no-more-data text from being overwritten by the pull or
            // loading states.
            if (noMoreData) {
                return;
            }
            switch (newState) {
                case None:
                case PullUpToLoad:
                    tvState.setText("上拉加载更多");
                    break;
                case ReleaseToLoad:
                    tvState.setText("释放立即加载");
                    break;
                case Loading:
                case LoadReleased:
                    tvState.setText("正在加载...");
                    break;
                // Other states, including the refresh states of the header, leave the text
                // unchanged.
                default:
                    break;
            }
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
            tvState.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            // Returning true tells the layout that this footer shows the no-more-data state
            // itself, through the text set just above.
            return true;
        }
    }
}
