/*
 * Report screen for a person. It shows a list of reason rows, of which the adapter marks one as
 * chosen, and a text field whose length is shown as a count out of 1000. initData fills the list
 * and bindEvent wires the item clicks and the text watcher. The selection index is kept inside the
 * adapter.
 */
package com.garmerio.android.ui.activity.message.report;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.message.Adapter_ReportReason;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.entity.home.Entity_HomeCenter;
import com.garmerio.android.view.MyRecyclerView;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报人
 */

public class Activity_ReportReasonOne extends BaseActivity implements OnToolBarListener, OnItemClickListener, TextWatcher {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.mrv_ReasonList)
    MyRecyclerView mrv_ReasonList;
    /**
     * Counter label that afterTextChanged rewrites on every edit.
     */
    @BindView(R.id.tv_InputNum)
    TextView tv_InputNum;
    @BindView(R.id.et_InputReason)
    EditText et_InputReason;

    protected Adapter_ReportReason adapterReportReason;

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat_report_reason_one;
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_ReportReasonOne.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        mrv_ReasonList.setLayoutManager(new LinearLayoutManager(this));
        // Six blank Entity_HomeCenter objects give six rows; what each row shows comes from
        // Adapter_ReportReason.
        List<Entity_HomeCenter> list = new ArrayList<>();
        list.add(new Entity_HomeCenter());
        list.add(new Entity_HomeCenter());
        list.add(new Entity_HomeCenter());
        list.add(new Entity_HomeCenter());
        list.add(new Entity_HomeCenter());
        list.add(new Entity_HomeCenter());
        adapterReportReason = new Adapter_ReportReason(list);
        mrv_ReasonList.setAdapter(adapterReportReason);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
        adapterReportReason.setOnItemClickListener(this);
        // Registered after the adapter and toolbar so the counter updates from the first
        // keystroke.
        et_InputReason.addTextChangedListener(this);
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
        // Passes the tapped row's position to the adapter, which keeps a single chosen index;
        // tapping another row replaces it.
        adapterReportReason.setIndex(position);
    }

    /**
     * Only afterTextChanged is needed for the counter, so this callback and the next one are left
     * empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts UTF-16 chars of the whole text, so typing "abc" gives 3 and shows "（3/1000）"; the
        // 1000 is only displayed, and this code enforces no limit.
        int len = s.toString().length();
        tv_InputNum.setText("（" + len + "/1000）");
    }
}
