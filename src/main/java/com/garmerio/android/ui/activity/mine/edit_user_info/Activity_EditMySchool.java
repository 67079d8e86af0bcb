/*
 * Lets the user type a school name and saves it to their profile. The toolbar's right button reads
 * the text field and, if it is not empty, sends an edit request that sets only the school field.
 * On success, event code 102 is posted and the screen closes. The list below the field gets an
 * adapter over an empty list of Entity_Position in initData.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.user_info.Adapter_MySchool;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.entity.userinfo.Entity_Position;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.Request_editUserInfo;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class Activity_EditMySchool extends BaseActivity implements OnToolBarListener {
    public static void open(Context context) {
        context.startActivity(new Intent(context, Activity_EditMySchool.class));
    }

    @BindView(R.id.rv_School)
    RecyclerView rv_School;
    @BindView(R.id.et_school_name)
    EditText etSchoolName;
    protected Adapter_MySchool adapterMySchool;
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_myschool;
    }

    @Override
    public void initData() {
        rv_School.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<Entity_Position> temp = new ArrayList<>();

        adapterMySchool = new Adapter_MySchool(temp);
        rv_School.setAdapter(adapterMySchool);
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

    /**
     * TextUtils.isEmpty rejects only null or zero-length text, so a name made only of spaces, such
     * as "  ", passes this check and is sent unchanged.
     */
    @Override
    public void onRightEvent(View view, boolean isRightStr) {
        String schoolName = etSchoolName.getText().toString();
        if (!TextUtils.isEmpty(schoolName)) {
            setSchoolName(schoolName);
        } else {
            // The screen stays open and shows a fixed prompt while the field is empty.
            ToastUtils.show("请输您的学校");
        }
    }

    /**
     * Builds a request with only school set, and reports the outcome through the two callbacks
     * below.
     */
    private void setSchoolName(String schoolName) {
        Request_editUserInfo request = new Request_editUserInfo();
        request.school = schoolName;
        OkGoUtil.getInstance().sendRequest(Object.class, request, new OnNetResponseListener<Object>() {

            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                hideLoadingDialog();
                // Event 102 is posted and the screen closes only on success; otherwise the server's
                // message is shown and the screen stays open.
                if (isSucess) {
                    EventBus.getDefault().post(new EventBusCode(102));
                    finish();
                } else {
                    // Falls back to the fixed failure text when msg is null or empty.
                    Toa(TextUtils.isEmpty(msg) ? "获取数据失败" : msg);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                // A network-level failure always shows the fixed failure text, whatever msg holds.
                Toa("获取数据失败");
                hideLoadingDialog();
            }
        });
    }
}
