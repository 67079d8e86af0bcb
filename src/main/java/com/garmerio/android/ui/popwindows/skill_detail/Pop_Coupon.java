/*
 * Bottom-sliding popup on the order confirmation screen that lets the user pick a coupon. Two
 * RecyclerViews are built in code, one for usable and one for unusable coupons, and a ViewPager
 * pages between them under tab titles that carry each list's count. The caller fills the lists
 * through initCanUseData and initNotCanUseData. A tap on the use button sends the selected usable
 * coupon to Activity_ConfirmOrder.tempOrderReq before the popup closes.
 */
package com.garmerio.android.ui.popwindows.skill_detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.Adapter_DynamicList;
import com.garmerio.android.adapter.dynamic.user_info.Adapter_PopCouponList;
import com.garmerio.android.base.BasePopwindow;
import com.garmerio.android.entity.dynamic.Entity_Coupon;
import com.garmerio.android.ui.activity.find.Activity_ConfirmOrder;
import com.garmerio.android.utils.AppUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Pop_Coupon implements View.OnClickListener {
    private View popupView;
    private BasePopwindow popupWindow;
    /**
     * Held weakly; initView and show read it through get(), so the context must still be alive
     * when they run.
     */
    private WeakReference<Context> weakReference;
    protected ViewPager vp_Coupon;
    protected SlidingTabLayout stl_Coupon;
    protected Adapter_DynamicList adapterDynamicList;
    protected Adapter_PopCouponList adapterMineCouponList,adapterMineCouponList1;
    private RecyclerView rv_CanUserCoupon, rv_NoUseCoupon;
    /**
     * The same context, cast to its concrete screen type. Callers must pass an
     * Activity_ConfirmOrder, or the constructor throws ClassCastException.
     */
    Activity_ConfirmOrder activity;

    public Pop_Coupon(Context context) {
        weakReference = new WeakReference<>(context);
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_coupon, null);
        popupWindow = new BasePopwindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopAnimationSilideButtom);
        // Sets a background drawable on the window, together with the outside-touchable and
        // focusable settings above.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        activity=(Activity_ConfirmOrder)context;

        initView();
    }

    private void initView() {
        // The root, cancel and close views have no case of their own in onClick; they only reach
        // its dismiss.
        popupView.setOnClickListener(this);
        popupView.findViewById(R.id.cancle).setOnClickListener(this);
        popupView.findViewById(R.id.tv_ToUserCoupon).setOnClickListener(this);
        popupView.findViewById(R.id.tv_Close).setOnClickListener(this);
        vp_Coupon = popupView.findViewById(R.id.vp_Coupon);
        stl_Coupon = popupView.findViewById(R.id.stl_Coupon);

        // Page order matters: index 0 is the usable list and index 1 the unusable one, matching
        // the title indexes that initCanUseData and initNotCanUseData update.
        List<View> views = new ArrayList<>();
        rv_CanUserCoupon = new RecyclerView(weakReference.get());
        rv_NoUseCoupon = new RecyclerView(weakReference.get());
        rv_CanUserCoupon.setLayoutManager(new LinearLayoutManager(weakReference.get()));
        rv_NoUseCoupon.setLayoutManager(new LinearLayoutManager(weakReference.get()));
        views.add(rv_CanUserCoupon);
        views.add(rv_NoUseCoupon);

        List<Entity_Coupon> list=new ArrayList<>();
        // The two adapters differ only in the boolean third argument: true here for the usable
        // list, false for the unusable list.
        adapterMineCouponList =new Adapter_PopCouponList(list,weakReference.get(),true);

        rv_CanUserCoupon.setAdapter(adapterMineCouponList);

        adapterMineCouponList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap marks that row as this adapter's selection; only the usable adapter's
                // selection is sent on confirm.
                adapterMineCouponList.setSelectIndex(position);
            }
        });

        List<Entity_Coupon> list1=new ArrayList<>();
        adapterMineCouponList1 =new Adapter_PopCouponList(list1,weakReference.get(),false);

        rv_NoUseCoupon.setAdapter(adapterMineCouponList1);

        adapterMineCouponList1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapterMineCouponList1.setSelectIndex(position);
            }
        });

        adapterDynamicList = new Adapter_DynamicList(views, weakReference.get());

        vp_Coupon.setAdapter(adapterDynamicList);
        // Both counts start at zero and are rewritten with the list sizes once data arrives.
        String[] titles={"可用优惠券(0)","不可用优惠券(0)"};
        stl_Coupon.setViewPager(vp_Coupon,titles);
    }

    @Override
    public void onClick(View view) {
        // Every click closes the popup. The use button first passes the usable list's current
        // selection to the activity.
        switch (view.getId()) {
            case R.id.tv_ToUserCoupon:
                activity.tempOrderReq(adapterMineCouponList.getSelected());
                break;
            default:
        }
        dismiss();
    }


    public boolean isShow() {
        return popupWindow.isShowing();
    }


    public void show() {
        if (!isShow()) {
            popupWindow.showAtLocation(AppUtil.getRootView((Activity) weakReference.get()), Gravity.CENTER, 0, 0);
        }
    }


    public void dismiss() {
        if (isShow()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Toggles visibility: shows the popup when it is hidden and hides it when it is shown.
     */
    public void showAndMiss() {
        if (!isShow()) {
            show();
        } else {
            dismiss();
        }
    }

    /**
     * Null is treated as an empty list, so the first tab then reads a count of 0. Three coupons,
     * for example, give "(3)" in that tab title.
     */
    public void initCanUseData(List<Entity_Coupon> list) {
        if (list==null){
            list=new ArrayList<>();
        }
        adapterMineCouponList.setNewData(list);
        stl_Coupon.getTitleView(0).setText("可用优惠券("+ list.size() +")");
    }

    public void initNotCanUseData(List<Entity_Coupon> list) {
        if (list==null){
            list=new ArrayList<>();
        }
        adapterMineCouponList1.setNewData(list);
        stl_Coupon.getTitleView(1).setText("不可用优惠券("+ list.size() +")");
    }

}
