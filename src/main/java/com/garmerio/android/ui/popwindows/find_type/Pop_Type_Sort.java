/*
 * A full-screen filter panel, centered on the activity's root view. setData supplies filter
 * groups, each with a code, a list of values and a selected index in selectpos, where -1 means
 * none. Reset sets every group's selectpos to -1. Confirm gathers the chosen value of each known
 * code into six strings, hands them to the listener and closes the panel. The leftView strip
 * closes the panel without reporting anything. Every dismissal is forwarded to the optional
 * OnDismissListener, just as in the single-list popup.
 */
package com.garmerio.android.ui.popwindows.find_type;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_TypeSort_Right;
import com.garmerio.android.base.BasePopwindow;
import com.garmerio.android.entity.find.Entity_GameSortValue;
import com.garmerio.android.utils.AppUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Pop_Type_Sort implements View.OnClickListener , OnItemClickListener, PopupWindow.OnDismissListener {

    /**
     * show() casts this context to Activity, so the panel must be built with an Activity.
     */
    private WeakReference<Context> weakReference;
    private BasePopwindow popupWindow;
    private View popupView;
    protected RecyclerView rv_SortList;
    protected Adapter_TypeSort_Right adapterTypeSortRight;

    public Pop_Type_Sort(Context context) {
        weakReference = new WeakReference<>(context);
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_type_sort,null);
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
        rv_SortList = popupView.findViewById(R.id.rv_SortList);
        rv_SortList.setLayoutManager(new LinearLayoutManager(weakReference.get()));
        // The list starts empty and stays empty until setData supplies groups.
        adapterTypeSortRight = new Adapter_TypeSort_Right(new ArrayList<>(),weakReference.get());
        rv_SortList.setAdapter(adapterTypeSortRight);
        adapterTypeSortRight.setOnItemClickListener(this);
        popupView.findViewById(R.id.tv_Reset).setOnClickListener(this);
        popupView.findViewById(R.id.tv_ToSelect).setOnClickListener(this);
        popupView.findViewById(R.id.leftView).setOnClickListener(this);
    }

    List<Entity_GameSortValue> gameSortValueList;

    /**
     * A null list leaves the adapter's previous data on screen but clears gameSortValueList, so
     * Reset and confirm then do nothing.
     */
    public void setData(List<Entity_GameSortValue> gameSortValueList){
        this.gameSortValueList = gameSortValueList;
        if(gameSortValueList!=null){
            adapterTypeSortRight.setNewData(gameSortValueList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.leftView:
                dismiss();
                break;
            case R.id.tv_Reset:
                // With no data set, Reset has nothing to clear and returns early.
                if(gameSortValueList==null){
                    return;
                }
                for(int i=0;i<gameSortValueList.size();i++){
                    // -1 is the "nothing chosen" marker that toSelectBtn skips.
                    gameSortValueList.get(i).setSelectpos(-1);
                }
                // Any row may have changed, so the whole list is refreshed rather than single
                // items.
                adapterTypeSortRight.notifyDataSetChanged();
                break;
            case R.id.tv_ToSelect:
                // Results are reported before dismiss(), so the sort listener runs ahead of the
                // dismiss listener.
                toSelectBtn();
                dismiss();
                break;
        }
    }

    public boolean isShow(){
        return popupWindow.isShowing();
    }

    public void show(){
        if(!isShow()){
            Context contextGet = weakReference.get();
            // The panel is centered with no offset over the root view of the Activity that was
            // passed to the constructor.
            popupWindow.showAtLocation(AppUtil.getRootView((Activity) contextGet), Gravity.CENTER,0,0);
        }
    }

    public void dismiss(){
        if(isShow()){
            popupWindow.dismiss();
        }
    }

    /**
     * Toggles visibility, so repeated taps on one trigger open and close the panel in turn.
     */
    public void showAndMiss(){
        if(!isShow()){
            show();
        }else{
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a row only closes the panel. Values are reported only through the tv_ToSelect
        // path.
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

    private OnTypeSortListener onTypeSortListener;

    public void setOnTypeSortListener(OnTypeSortListener onTypeSortListener) {
        this.onTypeSortListener = onTypeSortListener;
    }

    private void toSelectBtn() {
        // With no listener, or a null or empty list, nothing is reported, not even an all-null
        // result.
        if(onTypeSortListener==null || gameSortValueList == null || gameSortValueList.size()<=0){
            return;
        }
        // Each field stays null unless a group with the matching code has a selection.
        String areaName = null;
        String levelDesc = null;
        String labelDesc = null;
        String locationDesc = null;
        String positionDesc = null;
        String price = null;
        for(int i=0;i<gameSortValueList.size();i++){
            Entity_GameSortValue gameSortValue = gameSortValueList.get(i);
            List<String> value = gameSortValue.getValue();
            String code = gameSortValue.getCode();
            // Groups with an empty code or a negative selectpos are skipped. Codes outside the six
            // cases fall through the switch and are ignored. If two groups share a code, the later
            // one wins.
            if(TextUtils.isEmpty(code)){
                continue;
            }
            int selectpos = gameSortValue.getSelectpos();
            if(selectpos<0){
                continue;
            }
            switch (code){
                case "positionDesc":
                    // selectpos must be below value.size(), or get() throws. For example, the code
                    // "price" with values ["0-50","50-100"] and selectpos 1 sets price to
                    // "50-100".
                    positionDesc = value.get(selectpos);
                    break;
                case "locationDesc":
                    locationDesc = value.get(selectpos);
                    break;
                case "levelDesc":
                    levelDesc = value.get(selectpos);
                    break;
                case "labelDesc":
                    labelDesc = value.get(selectpos);
                    break;
                case "areaName":
                    areaName = value.get(selectpos);
                    break;
                case "price":
                    price = value.get(selectpos);
                    break;
            }
        }
        // The arguments follow the interface's parameter order, which differs from the order of
        // the switch cases.
        onTypeSortListener.onTypeSort(this,levelDesc,positionDesc,price,locationDesc,labelDesc,areaName);
    }

    public interface OnTypeSortListener{
        void onTypeSort(Pop_Type_Sort popupWindow, String levelDesc, String positionDesc, String price, String locationDesc, String labelDesc, String areaName);
    }
}
