/*
 * Shows a list of ready-made Views, one per row, each placed inside the row's FrameLayout when
 * bound.
 */
package com.garmerio.android.adapter.dynamic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;

import java.util.List;

public class Adapter_Dynaic_Pop extends BaseQuickAdapter<View, BaseViewHolder> {

    protected Context context;


    public Adapter_Dynaic_Pop(List<View> data, Context context) {
        super(R.layout.adapter_dynaic_pop, data);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, View item) {

        FrameLayout frameLayout = helper.getView(R.id.flRoot);
        // A View may have only one parent, so the row is cleared and the item is detached from any
        // earlier container before addView; otherwise addView throws IllegalStateException.
        frameLayout.removeAllViews();
        if (item.getParent() instanceof ViewGroup) {
            ((ViewGroup) item.getParent()).removeView(item);
        }
        frameLayout.addView(item);

    }
}
