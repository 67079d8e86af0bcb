/*
 * Collects a personal certification form (name, document number, bank card number and bank) and
 * submits it in one request once every field is non-empty. Only the Next button starts anything;
 * the toolbar's back button closes the screen. A successful reply opens AuthDialog. The server's
 * message is toasted either way.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.ui.dialog.AuthDialog;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.Request_applyauth;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

public class Activity_ApplyPersonAuth extends BaseActivity implements OnToolBarListener {

    @BindView(R.id.et_Name)
    EditText et_Name;
    @BindView(R.id.et_N0)
    EditText et_N0;

    @BindView(R.id.et_bank_name)
    EditText bankName;

    @BindView(R.id.et_bank_num)
    EditText cardNum;

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    private AuthDialog authDialog;

    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_ApplyPersonAuth.class);
        context.startActivity(intent);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_personauth;
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean is) {

    }


    @OnClick({R.id.tv_Next})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_Next:
                // The text is read without trimming, so a field holding only spaces counts as
                // filled and is sent as is.
                String name = et_Name.getText().toString();
                String N0 = et_N0.getText().toString();

                String addBank = bankName.getText().toString();

                String cardNuma = cardNum.getText().toString();

                // Checks run in a fixed order: name, document number, card number, then bank. They
                // stop at the first empty field, so each tap shows at most one toast.
                if (TextUtils.isEmpty(name)) {
                    Toa("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(N0)) {
                    Toa("请输入证件号码");
                    return;
                }
                if (TextUtils.isEmpty(cardNuma)) {
                    Toa("请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(addBank)) {
                    Toa("请输入开户银行");
                    return;
                }
                authReq(name, N0, addBank, cardNuma);
                break;
        }
    }


    private void authReq(String name, String n0, String addBank, String cardNum) {
        // The name and document number go through the constructor. The bank and card number are
        // set on the request before it is sent.
        Request_applyauth request_applyauth = new Request_applyauth(name, n0);

        request_applyauth.setBankAddress(addBank);
        request_applyauth.setCardNumber(cardNum);
        OkGoUtil.getInstance().sendRequest(Object.class, request_applyauth, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                // The server's message is toasted whether or not the request succeeded. The dialog
                // appears only on success, and it is created once and reused.
                Toa(msg);
                if (isSucess) {
                    if (authDialog == null)
                        authDialog = new AuthDialog(Activity_ApplyPersonAuth.this, Activity_ApplyPersonAuth.this);
                    authDialog.show();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                // The form keeps its contents after a failure, so tapping Next again resends the
                // same values.
                Toa("获取数据失败");
            }
        });
    }
}
