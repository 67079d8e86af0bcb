/*
 * Shows a full-screen popup announcing a successful publish, which closes when its root view is
 * tapped. show and dismiss check the current showing state first, and showAndMiss toggles between
 * them.
 */
package com.garmerio.android.ui.popwindows.publish;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmerio.android.R;
import com.garmerio.android.base.BasePopwindow;
import com.garmerio.android.utils.AppUtil;

import java.lang.ref.WeakReference;

public class Pop_PublishSucess  implements View.OnClickListener {

    /**
     * Held weakly so the popup does not keep the context reachable; show dereferences it each
     * time.
     */
    private WeakReference<Context> weakReference ;
    private View popupView ;
    private BasePopwindow popupWindow ;


    public Pop_PublishSucess(Context context){
        this.weakReference = new WeakReference(context) ;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_publish_sucess,null) ;
        popupWindow = new BasePopwindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT ) ;
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopAnimationSilideButtom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable()) ;
        initView() ;
    }

    private void initView(){
        // The root view is the only view given this listener, and any click it receives dismisses
        // the popup.
        popupView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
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

    public void showAndMiss() {
        if (!isShow()) {
            show();
        } else {
            dismiss();
        }
    }

    /**
     * Exposes the underlying window so callers can work with it directly.
     */
    public BasePopwindow getPopupWindow() {
        return popupWindow;
    }
}
