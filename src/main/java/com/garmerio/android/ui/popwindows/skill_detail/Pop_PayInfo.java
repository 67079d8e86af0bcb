/*
 * Bottom-sliding popup that shows an order's balance, total and trade number and lets the user
 * confirm payment. The caller supplies the order through initPayInfo and a listener through
 * setOnPayInfoListener; confirming hands the stored order to that listener. Each show also
 * requests the user's center info. On success it saves that info, posts an event and rewrites the
 * balance text with the fresh value.
 */
package com.garmerio.android.ui.popwindows.skill_detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerio.android.R;
import com.garmerio.android.base.BasePopwindow;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.entity.order.Entity_CreateOrder;
import com.garmerio.android.utils.AppUtil;
import com.garmerio.android.utils.L;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.login.Request_getUserCenterInfo;
import com.garmerio.android.utils.net.response.OnNetResponseListener;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class Pop_PayInfo implements View.OnClickListener {
    private View popupView;
    private BasePopwindow popupWindow;

    protected TextView tv_CoinNum, tvPayNum, tv_OrderNum;

    private WeakReference<Context> weakReference;

    private OnPayInfoListener onPayInfoListener;

    /**
     * The last order passed to initPayInfo. Confirming does nothing while it is null.
     */
    private Entity_CreateOrder entity_createOrder;

    public Pop_PayInfo(Context context) {
        weakReference = new WeakReference<>(context);
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_payinfo, null);
        popupWindow = new BasePopwindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopAnimationSilideButtom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        initView();
    }

    private void initView() {
        popupView.setOnClickListener(this);
        // These views and the root all fall to the default branch of onClick, which closes the
        // popup.
        popupView.findViewById(R.id.cancle).setOnClickListener(this);
        popupView.findViewById(R.id.tv_Close).setOnClickListener(this);
        popupView.findViewById(R.id.tv_CommitOrder).setOnClickListener(this);

        tv_CoinNum = popupView.findViewById(R.id.tv_CoinNum);
        tvPayNum = popupView.findViewById(R.id.tvPayNum);
        tv_OrderNum = popupView.findViewById(R.id.tv_OrderNum);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_CommitOrder:
                // Confirming does not close the popup itself, and needs both a listener and an
                // order before it does anything.
                if (onPayInfoListener != null&&entity_createOrder!=null) {
                    onPayInfoListener.onPayOrder(entity_createOrder);
                }
                break;
            default:
                dismiss();
        }
    }


    public boolean isShow() {
        return popupWindow.isShowing();
    }


    public void show() {
        // The request goes out on every call, even when the popup is already visible, so the
        // balance is refreshed each time.
        getMyUserInfoReq();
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

    public void initPayInfo(Entity_CreateOrder entity_createOrder) {
        this.entity_createOrder = entity_createOrder;
        if (entity_createOrder != null) {
            // An empty balance shows nothing; otherwise the value is followed by the currency
            // suffix, so "120" is shown with the suffix after it.
            tv_CoinNum.setText(TextUtils.isEmpty(entity_createOrder.getUserCurrentMoney())?"":entity_createOrder.getUserCurrentMoney() + "鱼乐币");
            tvPayNum.setText(entity_createOrder.getTotalMoney() + "鱼乐币");
            // The trade number is shown as given. A null order leaves all three texts unchanged.
            tv_OrderNum.setText(entity_createOrder.getOutTradeNo());
        }
    }

    public void setOnPayInfoListener(OnPayInfoListener onPayInfoListener) {
        this.onPayInfoListener = onPayInfoListener;
    }

    public interface OnPayInfoListener {
        void onPayOrder(Entity_CreateOrder entity_createOrder);
    }

    private void getMyUserInfoReq() {
        // Logs the current uid, then requests that user's center info.
        L.e("aaaaa","uid="+UserInstance.getInstance().getUid());
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class, new Request_getUserCenterInfo(UserInstance.getInstance().getUid()), new OnNetResponseListener<Entity_UserCenter>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_UserCenter data) {
                if(isSucess&&data!=null){
                    // Saves the fresh user info first, then posts an EventBusCode with code 103 on
                    // the default EventBus, then writes the plain balance value with no suffix.
                    UserInstance.getInstance().saveUserInfo(data);
                    EventBus.getDefault().post(new EventBusCode(103));
                    tv_CoinNum.setText(data.getCurrentMoney());
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {

            }
        });
    }

}
