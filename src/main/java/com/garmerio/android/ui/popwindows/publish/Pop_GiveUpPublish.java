/*
 * Shows a full-screen confirmation popup for abandoning a publish. Tapping the give-up button
 * notifies the registered OnSureBackPublishListener. Every click handled here, including the
 * cancel button and the backdrop, then dismisses the popup. show and dismiss check isShowing
 * first, so repeated calls have no extra effect.
 */
package com.garmerio.android.ui.popwindows.publish;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerio.android.R;
import com.garmerio.android.base.BasePopwindow;
import com.garmerio.android.utils.AppUtil;

import java.lang.ref.WeakReference;

public class Pop_GiveUpPublish implements View.OnClickListener {

    /**
     * Held weakly so the popup does not keep the context reachable; show dereferences it each
     * time.
     */
    private WeakReference<Context> weakReference ;
    private View popupView ;
    private BasePopwindow popupWindow ;
    private TextView tv_CanclePop ;
    private TextView tv_GiveUpPop ;
    /**
     * May stay null, in which case give-up simply closes the popup.
     */
    protected OnSureBackPublishListener onSureBackPublishListener ;

    public Pop_GiveUpPublish(Context context){
        this.weakReference = new WeakReference(context) ;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_giveup_publish,null) ;
        popupWindow = new BasePopwindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT ) ;
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopAnimationSilideButtom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable()) ;
        initView() ;
    }

    private void initView(){
        popupView.setOnClickListener(this);
        popupView.findViewById(R.id.tv_CanclePop).setOnClickListener(this);
        popupView.findViewById(R.id.tv_GiveUpPop).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_GiveUpPop:
                if(onSureBackPublishListener != null)
                    onSureBackPublishListener.onGiveUpPublish();
                break;
            case R.id.tv_CanclePop:
                break;

        }
        // Runs after every handled click, so cancel and backdrop taps only close the popup.
        dismiss();
    }


    public boolean isShow() {
        return popupWindow.isShowing();
    }

    /**
     * The stored context must be an Activity, because it is cast to find the root view that
     * anchors the centered popup.
     */
    public void show() {
        if (!isShow()){
            Context context = weakReference.get() ;
            popupWindow.showAtLocation(AppUtil.getRootView((Activity) context), Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        if (isShow())
            popupWindow.dismiss();
    }

    /**
     * Toggles the popup, showing it when hidden and hiding it when shown.
     */
    public void showAndMiss() {
        if (!isShow()) {
            show();
        } else {
            dismiss();
        }
    }

    public interface OnSureBackPublishListener{
        void onGiveUpPublish() ;
    }

    public void setOnSureBackPublishListener(OnSureBackPublishListener onSureBackPublishListener) {
        this.onSureBackPublishListener = onSureBackPublishListener;
    }
}
