// The app's pull-to-refresh header for SmartRefreshLayout, built in code: a spinner and a state text (下拉刷新 →
// 释放立即刷新 → 正在刷新 → 刷新完成).
package com.garmerio.android.view.refreshView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * SmartRefreshLayout drives this header through onStateChanged while the user pulls and through
 * onFinish when the refresh ends. Both calls only switch the spinner's visibility and the state
 * text.
 */
public class AppHeadRefresh extends SimpleComponent implements RefreshHeader {

    private ProgressBar progressBar;
    private TextView tvState;

    public AppHeadRefresh(Context context) {
        this(context, null);
    }

    public AppHeadRefresh(Context context, AttributeSet attrs) {
        // No XML attributes or default style are applied here; the whole view tree is built below
        // in code.
        super(context, attrs, 0);
        int size = dp(20);
        // The minimum height matches the 60dp content row added below, so the header is never
        // shorter than its content.
        setMinimumHeight(dp(60));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // The spinner stays hidden until the Refreshing or RefreshReleased state shows it.
        progressBar.setVisibility(View.GONE);
        content.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        tvState = new TextView(context);
        tvState.setTextColor(Color.parseColor("#999999"));
        tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvState.setText("下拉刷新");
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(8);
        content.addView(tvState, textParams);
        // The content row fills the header's width and is centred in it through a RelativeLayout
        // rule.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, dp(60));
        params.addRule(CENTER_IN_PARENT);
        addView(content, params);
    }

    /**
     * Converts dp to pixels using the display density and truncates the result; for example, 20dp
     * at density 3 gives 60px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                progressBar.setVisibility(View.GONE);
                tvState.setText("下拉刷新");
                break;
            // The spinner's visibility is left alone here, so it stays hidden from the pull state.
            case ReleaseToRefresh:
                tvState.setText("释放立即刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                progressBar.setVisibility(View.VISIBLE);
                tvState.setText("正在刷新...");
                break;
            // Any other state, including the load-more states, leaves the header as it is.
            default:
                break;
        }
    }

    /**
     * @return how long the finished state stays visible, in milliseconds
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The spinner is hidden before the result text is shown, and the 300 returned keeps that
        // text up before the header closes.
        progressBar.setVisibility(View.GONE);
        tvState.setText(success ? "刷新完成" : "刷新失败");
        return 300;
    }
}
