/*
 * Report screen for a skill, showing three reason items in a two-column grid. Tapping an item
 * tells the adapter which index is chosen, and the toolbar's left button closes the screen. It has
 * no text input, unlike the other two reason screens.
 */
package com.garmerio.android.ui.activity.message.report;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.message.Adapter_ReportReasonOther;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.entity.home.Entity_HomeCenter;
import com.garmerio.android.view.MyRecyclerView;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报技能
 */

public class Activity_ReportReasonThree extends BaseActivity implements OnToolBarListener, OnItemClickListener {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.mrv_ReasonList)
    MyRecyclerView mrv_ReasonList;

    protected Adapter_ReportReasonOther adapterReportReason;

    @Override
    public int getContentViewId() {
        // Its own layout, which must still provide mrv_ReasonList and tv_ToCommit for the binding.
        return R.layout.activity_chat_report_reason_three;
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_ReportReasonThree.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Two columns, so the three items fill one full row plus a second row with one item.
        mrv_ReasonList.setLayoutManager(new GridLayoutManager(this, 2));
        // Three blank Entity_HomeCenter objects, one cell each; what a cell shows comes from
        // Adapter_ReportReasonOther.
        List<Entity_HomeCenter> list = new ArrayList<>();
        list.add(new Entity_HomeCenter());
        list.add(new Entity_HomeCenter());
        list.add(new Entity_HomeCenter());
        adapterReportReason = new Adapter_ReportReasonOther(list);
        mrv_ReasonList.setAdapter(adapterReportReason);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
        // The adapter exists only after initData, so this registration relies on initData running
        // first.
        adapterReportReason.setOnItemClickListener(this);
    }

    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    @Override
    public void onRightEvent(View v, boolean isRightText) {

    }

    @OnClick({R.id.tv_ToCommit})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_ToCommit:
                break;

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The grid adapter keeps the chosen position; a new tap replaces the previous choice.
        adapterReportReason.setIndex(position);
    }
}
