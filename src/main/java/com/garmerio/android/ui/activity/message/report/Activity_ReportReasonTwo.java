/*
 * Report screen for chats. It reuses the person report layout but hides the free-text frame, so
 * only the six-row reason list shows. A tapped row becomes the adapter's chosen index. The text
 * watcher and counter are still wired, because the bound views exist in the shared layout.
 */
package com.garmerio.android.ui.activity.message.report;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * 举报陪聊
 */

public class Activity_ReportReasonTwo extends BaseActivity implements OnToolBarListener, OnItemClickListener, TextWatcher {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.mrv_ReasonList)
    MyRecyclerView mrv_ReasonList;
    @BindView(R.id.tv_InputNum)
    TextView tv_InputNum;
    @BindView(R.id.et_InputReason)
    EditText et_InputReason;
    /**
     * The only field this screen has beyond ReasonOne; it is used to hide the input area.
     */
    @BindView(R.id.fl_InputReason)
    FrameLayout fl_InputReason;

    protected Adapter_ReportReason adapterReportReason;
    @Override
    public int getContentViewId() {
        // Uses the same layout as ReasonOne, so every view bound above must exist there, including
        // fl_InputReason.
        return R.layout.activity_chat_report_reason_one;
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_ReportReasonTwo.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // GONE takes the frame out of the layout, so the list uses the freed space and the input
        // cannot be reached.
        fl_InputReason.setVisibility(View.GONE);
        mrv_ReasonList.setLayoutManager(new LinearLayoutManager(this));
        // Six blank Entity_HomeCenter objects, one row each, drawn by the same adapter type as
        // ReasonOne.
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
        // Still attached even though the input frame is hidden, so the counter would update if
        // that frame were shown again.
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
        // Stores the tapped position in the adapter; only one index is held at a time.
        adapterReportReason.setIndex(position);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Same counter as ReasonOne: 12 characters typed shows "（12/1000）", and no length limit is
        // enforced here.
        int len = s.toString().length();
        tv_InputNum.setText("（" + len + "/1000）");
    }
}
