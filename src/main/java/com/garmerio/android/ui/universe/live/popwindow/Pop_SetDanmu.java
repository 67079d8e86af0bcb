/*
 * Shows a popup above a clicked view with two toggles, image1 for danmu and image2 for gifts, each
 * switchable by its icon or its label. A tap flips the icon's selected state, swaps its image,
 * copies the state into statu1 or statu2, and reports both current states to the listener. show()
 * takes starting states from the caller, while showAndMiss() reopens with the stored flags. A
 * progress dialog is built lazily from a weakly held context.
 */
package com.garmerio.android.ui.universe.live.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmerio.android.R;
import com.garmerio.android.base.BasePopwindow;
import com.garmerio.android.utils.DialogUtil;

import java.lang.ref.WeakReference;

public class Pop_SetDanmu implements View.OnClickListener {
    private View popupView;
    private BasePopwindow popupWindow;
    /**
     * Weak so the popup does not keep the context alive; get() can return null once the context is
     * collected.
     */
    private WeakReference<Context> weakReference;
    private boolean statu1 = false;
    private boolean statu2 = false;

    ImageView image1;
    ImageView image2;
    private OnStatusChangeListener statusChangeListener;


    public Pop_SetDanmu(Context context, View clickView) {
        weakReference = new WeakReference<>(context);
        this.anchorView = clickView;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_message_setting, null);
        // Measuring now with UNSPECIFIED specs gives the popup a measured size before it is first
        // shown, which show() needs in order to position it.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow = new BasePopwindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        image1 = popupView.findViewById(R.id.status_danmu);
        image2 = popupView.findViewById(R.id.status_gift);
        TextView tvDanmuStatus = popupView.findViewById(R.id.tv_danmu_status);
        TextView tvGiftStatus = popupView.findViewById(R.id.tv_gift_status);
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        tvDanmuStatus.setOnClickListener(this);
        tvGiftStatus.setOnClickListener(this);
        // Both flags start false, so both toggles open unselected with the normal icon.
        image1.setSelected(statu1);
        image2.setSelected(statu2);
        image1.setImageResource(R.mipmap.icon_live_option_normal);
        image2.setImageResource(R.mipmap.icon_live_option_normal);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.status_danmu:
            case R.id.tv_danmu_status:
                //点击弹幕
                image1.setSelected(!image1.isSelected());
                statu1 = image1.isSelected();
                if (image1.isSelected()) {
                    image1.setImageResource(R.mipmap.icon_live_option_checked);
                } else {
                    image1.setImageResource(R.mipmap.icon_live_option_normal);
                }
                if (statusChangeListener != null) {
                    // The listener always receives both states, danmu first and gift second,
                    // whichever toggle changed.
                    statusChangeListener.statusChange(image1.isSelected(), image2.isSelected());
                }
                break;

            case R.id.status_gift:
            case R.id.tv_gift_status:

                image2.setSelected(!image2.isSelected());
                statu2 = image2.isSelected();
                if (image2.isSelected()) {
                    image2.setImageResource(R.mipmap.icon_live_option_checked);
                } else {
                    image2.setImageResource(R.mipmap.icon_live_option_normal);
                }
                if (statusChangeListener != null) {
                    statusChangeListener.statusChange(image1.isSelected(), image2.isSelected());
                }
                break;
        }
    }


    public boolean isShow() {

        return popupWindow.isShowing();

    }

    private View anchorView;

    public void show(boolean statu1, boolean statu2) {
        // If the popup is already showing, the passed states are ignored and the toggles stay as
        // they are.
        if (!isShow()) {
            // The x offset centres the popup on the anchor, and the y offset lifts it above the
            // anchor: for a 200 px wide, 120 px tall popup and a 40 by 40 anchor, x = -100 + 20 =
            // -80 and y = -40 - 120 = -160.
            popupWindow.showAsDropDown(anchorView, -popupView.getMeasuredWidth() / 2 + anchorView.getMeasuredWidth() / 2, -anchorView.getMeasuredHeight() - popupView.getMeasuredHeight(),Gravity.TOP);
            this.statu1 = statu1;
            this.statu2 = statu2;
            image1.setSelected(statu1);
            image2.setSelected(statu2);
            image1.setImageResource(statu1 ? R.mipmap.icon_live_option_checked : R.mipmap.icon_live_option_normal);
            image2.setImageResource(statu2 ? R.mipmap.icon_live_option_checked : R.mipmap.icon_live_option_normal);
        }

    }

    public void dismiss() {
        if (isShow()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Reopening shows the flags as last passed to show() or toggled since.
     */
    public void showAndMiss() {

        if (!isShow()) {
            show(statu1,statu2);
        } else {
            dismiss();
        }
    }

    private Dialog mProgressDialog;

    protected void showLoadingDialog() {
        if (mProgressDialog == null) {
            // The dialog is created once and reused; later calls only show it if it is hidden.
            mProgressDialog = DialogUtil.createProgressDiaolg(weakReference.get(), "正在刷新中...", false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    protected void hideLoadingDialog() {
        if (mProgressDialog == null) {
            // Creating the dialog here too lets the isShowing check run even when
            // showLoadingDialog was never called.
            mProgressDialog = DialogUtil.createProgressDiaolg(weakReference.get(), "正在刷新中...", false);
        }
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    public void setStatusChangeListener(OnStatusChangeListener statusChangeListener) {
        this.statusChangeListener = statusChangeListener;
    }

    public interface OnStatusChangeListener {
        /**
         * t carries the danmu state and s the gift state, as passed from onClick.
         */
        void statusChange(boolean t, boolean s);
    }

}
