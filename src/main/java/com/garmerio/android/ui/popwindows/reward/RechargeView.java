/*
 * Shows a recharge panel with a two-column list, a back control and two payment choices. A back
 * click is passed to the OnRechargeClickListener as Click_Back. The two payment buttons only swap
 * their selected state between each other. All three constructors build the view through initView.
 */
package com.garmerio.android.ui.popwindows.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.Adapter_RechargeData;

public class RechargeView extends FrameLayout implements View.OnClickListener, OnItemClickListener {
    /**
     * 回退
     */
    public static final int Click_Back = 10;


    protected RecyclerView rv_RechargeList;
    protected View rootView;
    protected Adapter_RechargeData adapter_rechargeData;
    protected TextView tv_BackPop;
    protected OnRechargeClickListener onRechargeClickListener;
    protected TextView tv_AliPay;
    protected TextView tv_WXPay;

    public RechargeView(Context context) {
        super(context);
        initView();
    }

    public RechargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RechargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and then added as this frame's only child.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.rechargeview, null);
        addView(rootView);
        tv_BackPop = rootView.findViewById(R.id.tv_BackPop);
        rv_RechargeList = rootView.findViewById(R.id.rv_RechargeList);
        tv_AliPay = rootView.findViewById(R.id.tv_AliPay);
        tv_WXPay = rootView.findViewById(R.id.tv_WXPay);

        // The recharge list is laid out in two columns.
        rv_RechargeList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        tv_BackPop.setOnClickListener(this);
        tv_AliPay.setOnClickListener(this);
        tv_WXPay.setOnClickListener(this);
    }

    public void initRechargeData() {

    }


    @Override
    public void onClick(View v) {
        // Back clicks reach the listener only when one is set. The two payment cases each select
        // one button and clear the other, so at most one is selected.
        switch (v.getId()) {
            case R.id.tv_BackPop:
                if (onRechargeClickListener != null) {
                    onRechargeClickListener.onRecharge(this, Click_Back);
                }
                break;

            case R.id.tv_AliPay:
                tv_AliPay.setSelected(true);
                tv_WXPay.setSelected(false);
                break;

            case R.id.tv_WXPay:
                tv_AliPay.setSelected(false);
                tv_WXPay.setSelected(true);
                break;
            default:
                break;
        }

    }

    public void setOnRechargeClickListener(OnRechargeClickListener onRechargeClickListener) {
        this.onRechargeClickListener = onRechargeClickListener;
    }

    /**
     * In the code here, the id is always Click_Back.
     */
    public interface OnRechargeClickListener {
        void onRecharge(RechargeView rechargeView, int id);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        adapter_rechargeData.setIndex(position);
    }
}
