/*
 * A drop-down single-choice list for one sort option. The constructor inflates the layout into a
 * popup that fills its parent and lists one of two string arrays, chosen by type. Picking a row
 * marks it on the adapter, reports the row's position, text and type to the sort listener, and
 * closes the popup. A tap on the popup's root view also closes it. Every dismissal reaches
 * onDismiss through the PopupWindow callback, which forwards it to the optional OnDismissListener
 * with this instance as the target.
 */
package com.garmerio.android.ui.popwindows.find_type;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_TypeSortLeft;
import com.garmerio.android.base.BasePopwindow;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class Pop_Type_SmartSort implements View.OnClickListener , OnItemClickListener, PopupWindow.OnDismissListener {

    /**
     * Only the weak reference to the context is kept. initView dereferences it during
     * construction, while the caller still holds the context.
     */
    private WeakReference<Context> weakReference;
    private BasePopwindow popupWindow;
    private View popupView;
    protected RecyclerView rv_Sort;
    protected Adapter_TypeSortLeft adapterTypeSort;

    protected int type;
    public static final int Type_SmartSort = 0;
    public static final int Type_GenderSort = 1;

    public Pop_Type_SmartSort(Context context,int type) {
        this.type = type;
        weakReference = new WeakReference<>(context);
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_type_smartsort,null);
        // Both dimensions are MATCH_PARENT, so the root view spans the popup area and a tap
        // anywhere off the list lands on it.
        popupWindow = new BasePopwindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(this);
        initView();
    }

    private void initView() {
        popupView.setOnClickListener(this);
        rv_Sort = popupView.findViewById(R.id.rv_Sort);
        rv_Sort.setLayoutManager(new LinearLayoutManager(weakReference.get()));
        Resources resources = weakReference.get().getResources();
        String[] sortLs;
        int stringArray;
        // Only a type of 1 (Type_GenderSort) selects the gender array. Any other value, such as 0
        // or 5, falls back to the SmartSort array.
        if(1 == type){
            stringArray = R.array.GenderSort;
        }else{
            stringArray = R.array.SmartSort;
        }
        sortLs = resources.getStringArray(stringArray);
        adapterTypeSort = new Adapter_TypeSortLeft(Arrays.asList(sortLs));
        rv_Sort.setAdapter(adapterTypeSort);
        adapterTypeSort.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The root view is the only view registered here, so every call means a tap outside the
        // rows and closes the popup.
        dismiss();
    }

    public boolean isShow(){
        return popupWindow.isShowing();
    }

    public void show(View anchor){
        // The isShowing guard stops a second showAsDropDown on a popup that is already open.
        if(!isShow()){
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void dismiss(){
        if(isShow()){
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The pick is recorded on the adapter before the callback, so the same instance shows it
        // the next time it opens.
        adapterTypeSort.setIndex(position);
        if(onTypeSortListener!=null){
            // For example, with type 0, tapping the third row reports position 2, that row's
            // string and a tag of 0.
            onTypeSortListener.onTypeSort(this,position,adapterTypeSort.getItem(position),type);
        }
        dismiss();
    }

    protected OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss() {
        if(onDismissListener!=null){
            onDismissListener.onDismiss(this);
        }
    }

    protected OnTypeSortListener onTypeSortListener;

    public void setOnTypeSortListener(OnTypeSortListener onTypeSortListener) {
        this.onTypeSortListener = onTypeSortListener;
    }

    public interface OnTypeSortListener{
        void onTypeSort(Pop_Type_SmartSort popupWindow, int position, String type, int tag);
    }
}
