/*
 * Edits the user's nickname: when the toolbar's right button is pressed, the text field is sent as
 * nickName, with a loading dialog shown during the request. A clear button empties the field, and
 * the left button closes the screen without saving. On success EventBusCode 102 is posted and the
 * screen finishes.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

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

/**
 * 编辑我的昵称
 */
public class Activity_EditMyNickName extends BaseActivity implements OnToolBarListener {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.et_Nickname)
    EditText et_Nickname;

    /**
     * 打开
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, Activity_EditMyNickName.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_mynickname;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
    }

    @OnClick({R.id.tv_ClearEdit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_ClearEdit:
                et_Nickname.setText("");
                break;
        }
    }

    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isRight) {
        String nackname = et_Nickname.getText().toString();
        // Only an empty string is rejected; text made only of spaces passes and is sent as it is.
        if (TextUtils.isEmpty(nackname)) {
            Toa("昵称不能为空");
            return;
        }
        editUserInfoReq(nackname);

    }

    /**
     * 调用修改用户信息接口
     */
    private void editUserInfoReq(final String s) {
        // The dialog is hidden in both callbacks, so every outcome of the request closes it.
        showLoadingDialog();
        L.e("aaaaa", "uid=" + UserInstance.getInstance().getUid());
        Request_editUserInfo request_editUserInfo = new Request_editUserInfo();
        // Only nickName is assigned; the other request fields are left as constructed.
        request_editUserInfo.nickName = s;
        OkGoUtil.getInstance().sendRequest(Object.class, request_editUserInfo, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean bool, int code, String msg, Object data) {
                hideLoadingDialog();
                // A false result hides the dialog but keeps the screen open with no message, so
                // the typed text stays for another try.
                if (bool) {
                    EventBus.getDefault().post(new EventBusCode(102));
                    finish();
                }

            }

            @Override
            public void onResponseFail(int errorCode, String msg) {
                Toa("获取数据失败");
                hideLoadingDialog();
            }
        });

    }
}
