/*
 * Shows a full-screen PopupWindow with one non-cyclic wheel listing a caller-supplied list of
 * strings, reusing the R.layout.popwindow_xz layout, and reports the chosen string and its index
 * to an OnSelectedListener. The constructor only binds views and sets a fixed header, so
 * setInitData has to run before the window is shown and confirmed, because confirm reads leftData
 * at the wheel's current index. showAndMiss toggles visibility and can preselect a value, and each
 * button click dismisses the window.
 */
package com.garmerio.android.ui.popwindows.order;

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

import java.util.List;

/**
 * Discription:技能选择popwindow
 */
public class PopWinSelectSkill implements View.OnClickListener {
    private Context context;
    private PopupWindow popupWindow;
    private View popupView;

    //TextView
    private TextView tv_Title;
    private TextView tv_PopTitle;
    public  OnSelectedListener onSelectedListener;
    private WheelView leftWeelView;
    private List<String> leftData;
    protected Adapter_Wheel xzAdapter;
    /**
     * Free caller data carried with the popup, readable through getTag inside onSelect.
     */
    public  Object tag;
    public PopWinSelectSkill(Context context) {
        this.context = context;
        popupView = LayoutInflater.from(context).inflate(R.layout.popwindow_xz, null);
        // Full-screen window that a touch outside its content can close, because it is
        // outside-touchable and focusable.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopAnimationSilideButtom);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        initView();
    }

    private void initView()
    {
        tv_Title=(TextView)popupView. findViewById(R.id.tv_Title);
        tv_PopTitle=(TextView)popupView. findViewById(R.id.tv_PopTitle);
        leftWeelView=(WheelView) popupView.findViewById(R.id.weelViewXZ);
        popupView.findViewById(R.id.cancle).setOnClickListener(this);
        popupView.findViewById(R.id.confirm).setOnClickListener(this);
        popupView.findViewById(R.id.cancleText).setOnClickListener(this);
        // The header text is fixed here, while setTitle changes the separate tv_Title view.
        tv_PopTitle.setText("选择技能");
        leftWeelView.setCyclic(false);
        leftWeelView.setTextSize(19);
    }

    /**
     * leftData keeps the caller's list itself, and confirm reads from it by wheel index, so the
     * list must keep the order shown on the wheel.
     */
    public void setInitData( List<String> skills)
    {
        leftWeelView.setCyclic(false);
        leftData=skills;
        leftWeelView.setAdapter(new ArrayWheelAdapter(leftData));
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    public void show() {
        if (!isShow()) {
            // The cast requires context to be an Activity, whose root view anchors the centred
            // window.
            popupWindow.showAtLocation(AppUtil.getRootView((Activity) context), Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        if (isShow()) {
            popupWindow.dismiss();
        }
    }
    /**
     * For a list [A, B, C] and current "B", the loop stops at B and returns 1; "D", null or an
     * unset list returns 0.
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
     * When hidden, the wheel is moved to current before showing; when shown, the call only
     * dismisses.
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
        // Closing first means every registered button dismisses, and only confirm reaches the
        // listener.
        dismiss();
        switch (v.getId()) {
            case R.id.confirm: {
                if (onSelectedListener != null) {
                    // The reported index is the value's position in leftData, so it can be used
                    // with a list in the same order.
                    onSelectedListener.onSelect(this,leftData.get(leftWeelView.getCurrentItem()),leftWeelView.getCurrentItem());
                }
                break;
            }
            default:
                break;
        }
    }

    public  interface  OnSelectedListener{
        void onSelect(PopWinSelectSkill popwin, String value,int index);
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
     * A null title keeps the current tv_Title text.
     */
    public  void setTitle(String Title){
        if(Title!=null){
            tv_Title.setText(Title);
        }
    }
}
