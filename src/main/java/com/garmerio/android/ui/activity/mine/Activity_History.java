/*
 * Screen that lists history entries in a RecyclerView. initData builds a list of four new,
 * unfilled Entity_MoreFindType objects and hands it, together with this activity, to an
 * Adapter_MineHistoryList. The activity also implements the adapter library's item-click listener.
 * The toolbar's left button closes the screen.
 */
package com.garmerio.android.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_MineHistoryList;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.entity.find.Entity_MoreFindType;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.List;

public class Activity_History extends BaseActivity implements OnToolBarListener, OnItemClickListener {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.rv_TypeList)
    RecyclerView rv_TypeList;
    Adapter_MineHistoryList mAdapter;

    /**
     * Started with no extras, because the list does not depend on launch data.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, Activity_History.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.mine_history_layout;
    }

    @Override
    public void initData() {
        // A RecyclerView lays out no items until it has a layout manager; this one stacks them
        // vertically.
        rv_TypeList.setLayoutManager(new LinearLayoutManager(this));

        List<Entity_MoreFindType> dataList = new ArrayList<>();
        Entity_MoreFindType entity_MoreFindType = new Entity_MoreFindType();
        dataList.add(entity_MoreFindType);

        Entity_MoreFindType en = new Entity_MoreFindType();
        dataList.add(en);
        Entity_MoreFindType en1 = new Entity_MoreFindType();
        dataList.add(en1);
        Entity_MoreFindType en2 = new Entity_MoreFindType();
        dataList.add(en2);
        // The adapter is built after all four entries are added, so it receives the complete list
        // at once.
        mAdapter = new Adapter_MineHistoryList(dataList, this);
        rv_TypeList.setAdapter(mAdapter);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Routes the toolbar's buttons to onLeftEvent and onRightEvent below.
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    @Override
    public void onRightEvent(View v, boolean isDoubleClick) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
