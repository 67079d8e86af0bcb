/*
 * Bottom-sliding popup offering two payment option views, tv_AliPay and tv_WXPay, kept mutually
 * exclusive through their selected state. tv_WXPay starts selected, a tap on either option moves
 * the selection, and any other click closes the popup.
 */
package com.garmerio.android.ui.popwindows.skill_detail;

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

public class Pop_SelectPayType implements View.OnClickListener {
    private View popupView;
    private BasePopwindow popupWindow;

    protected TextView tv_AliPay,tv_WXPay;

    private WeakReference<Context> weakReference;

    public Pop_SelectPayType(Context context) {
        weakReference = new WeakReference<>(context);
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_select_paytype, null);
        popupWindow = new BasePopwindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopAnimationSilideButtom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        initView();
    }

    private void initView() {
        popupView.setOnClickListener(this);
        popupView.findViewById(R.id.cancle).setOnClickListener(this);
        popupView.findViewById(R.id.tv_Close).setOnClickListener(this);

        tv_AliPay = popupView.findViewById(R.id.tv_AliPay);
        tv_WXPay = popupView.findViewById(R.id.tv_WXPay);

        tv_AliPay.setOnClickListener(this);
        tv_WXPay.setOnClickListener(this);

        // The default choice before any tap.
        tv_WXPay.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        // At most one option is selected at a time: a tap on either selects it and clears the
        // other, and the popup stays open.
        switch (view.getId()) {
            case R.id.tv_AliPay:
                tv_AliPay.setSelected(true);
                tv_WXPay.setSelected(false);
                break;
            case R.id.tv_WXPay:
                tv_AliPay.setSelected(false);
                tv_WXPay.setSelected(true);
                break;
            // Taps on the root, cancel and close views land here.
            default:
                dismiss();
        }
    }



    public boolean isShow() {
        return popupWindow.isShowing();
    }


    /**
     * The context must still be alive and must be an Activity, because it is cast for
     * AppUtil.getRootView.
     */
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

    public void showAndMiss() {
        if (!isShow()) {
            show();
        } else {
            dismiss();
        }
    }

}
