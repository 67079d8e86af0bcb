/*
 * Edits the user's personal signature. initData fills the text field with the signature from the
 * stored user info, and the toolbar's right button sends the field's text in an edit request. On
 * success, event code 102 is posted and the screen closes. When the server reports failure, the
 * dialog is hidden and the screen stays open with no message.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.utils.L;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.Request_editUserInfo;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import org.greenrobot.eventbus.EventBus;

public class Activity_EditMySign extends BaseActivity implements OnToolBarListener {
    public static void open(Context context) {
        context.startActivity(new Intent(context, Activity_EditMySign.class));
    }

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.et_Sign)
    EditText et_Sign;

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_mysign;
    }

    @Override
    public void initData() {

        // Reads the signature once, at start-up; later changes to the stored user info do not
        // reach the field.
        String personalSignature = UserInstance.getInstance().readUserInfo().getPersonalSignature();
        et_Sign.setText(personalSignature);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public void onLeftEvent(View leftView) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isRightStr) {
        // The text is sent as typed, with no empty check, unlike on the school screen.
        editUserInfoReq(et_Sign.getText().toString());
    }

    private void editUserInfoReq(String sign) {
        showLoadingDialog();
        L.e("aaaaa", "uid=" + UserInstance.getInstance().getUid());
        Request_editUserInfo r = new Request_editUserInfo();
        // Only personalSignature is set on this request.
        r.personalSignature = sign;
        OkGoUtil.getInstance().sendRequest(Object.class, r, new OnNetResponseListener<Object>() {

            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                hideLoadingDialog();
                if (isSucess) {
                    EventBus.getDefault().post(new EventBusCode(102));
                    finish();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                // Only network-level failures show the fixed failure text.
                Toa("获取数据失败");
                hideLoadingDialog();
            }
        });
    }
}
