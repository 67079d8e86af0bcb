/*
 * Shows a full-screen PopupWindow with one non-cyclic wheel filled from the R.array.xingzuo string
 * array, and reports the chosen string to an OnSelectedListener. The constructor inflates
 * R.layout.popwindow_xz, binds the views in initView and loads the wheel in setInitData, so the
 * wheel is ready as soon as the object exists. showAndMiss toggles the window and can first move
 * the wheel to a given value. Every button click closes the window, and only confirm reports
 * leftData at the wheel's current index.
 */
package com.garmerio.android.ui.popwindows.mine;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.garmerio.android.R;
import com.garmerio.android.adapter.wheel.Adapter_Wheel;
import com.garmerio.android.utils.AppUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Discription:星座选择popwindow
 */
public class PopWinSelectXZ implements View.OnClickListener {
    private Context context;
    private PopupWindow popupWindow;
    private View popupView;

    //TextView
    private TextView tv_Title;
    public  OnSelectedListener onSelectedListener;
    private WheelView leftWeelView;
    private List<String> leftData;
    protected Adapter_Wheel xzAdapter;
    /**
     * Free caller data carried with the popup, readable through getTag when the listener receives
     * this instance.
     */
    public  Object tag;
    public PopWinSelectXZ(Context context) {
        this.context = context;
        popupView = LayoutInflater.from(context).inflate(R.layout.popwindow_xz, null);
        // The window fills the screen in both directions, and being outside-touchable and
        // focusable lets a touch outside the content close it.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopAnimationSilideButtom);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        initView();
        setInitData();
    }

    private void initView()
    {
        tv_Title=(TextView)popupView. findViewById(R.id.tv_Title);
        leftWeelView=(WheelView) popupView.findViewById(R.id.weelViewXZ);
        popupView.findViewById(R.id.cancle).setOnClickListener(this);
        popupView.findViewById(R.id.confirm).setOnClickListener(this);
        popupView.findViewById(R.id.cancleText).setOnClickListener(this);
        leftWeelView.setCyclic(false);
        leftWeelView.setTextSize(17);
    }

    public void setInitData()
    {
        leftWeelView.setCyclic(false);
        // leftData keeps the same order as the wheel, so a wheel index maps straight to
        // leftData.get(index) in onClick and getCurrentIndex.
        leftData=Arrays.asList(context.getResources().getStringArray(R.array.xingzuo));
        leftWeelView.setAdapter(new ArrayWheelAdapter(leftData));
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    public void show() {
        if (!isShow()) {
            // The cast means context must be an Activity; AppUtil.getRootView supplies the anchor
            // and the window is centred with no offset.
            popupWindow.showAtLocation(AppUtil.getRootView((Activity) context), Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        if (isShow()) {
            popupWindow.dismiss();
        }
    }
    /**
     * Returns the index of the first entry equal to current, or 0 when current is null or absent
     * or leftData is null, so an unknown value preselects the first entry.
     */
    public int  getCurrentIndex(String current){
        int position=0;
        if(leftData!=null){
            for(String Str:leftData){
                if(Str.equals(current)){
                    position=  leftData.indexOf(Str);
                    break;
                }
            }
        }
        return position;
    }
    /**
     * When hidden, the wheel is positioned at current before showing; when already shown, the call
     * only closes the window.
     */
    public void showAndMiss(String current) {
        if (!isShow()) {
            leftWeelView.setCurrentItem(getCurrentIndex(current));
            show();
        } else {
            dismiss();
        }
    }

    public void showAndMiss() {
        if (!isShow()) {
            show();
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the id check, so cancle, cancleText and confirm all close the
        // window, and only confirm goes on to notify.
        dismiss();
        switch (v.getId()) {
            case R.id.confirm: {
                if (onSelectedListener != null) {
                    onSelectedListener.onSelect(this,leftData.get(
                            leftWeelView.getCurrentItem()));
                }
                break;
            }
            default:
                break;
        }
    }

    public  interface  OnSelectedListener{
        void onSelect(PopWinSelectXZ popwin, String value);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
    /**
     * A null title leaves the layout's existing title text unchanged.
     */
    public  void setTitle(String Title){
        if(Title!=null){
            tv_Title.setText(Title);
        }
    }
}
