/*
 * Screen that edits two profile values: the age typed into et_Age and the xz text chosen from a
 * PopWinSelectXZ popup into tv_XingZuo. A tap on tv_XingZuo creates the popup on first use and
 * registers this activity as its listener, so onSelect writes the chosen string back into
 * tv_XingZuo. The toolbar's right action reads both views and sends one edit request through
 * OkGoUtil. Only non-empty values are placed on the request, and a successful response posts
 * EventBusCode 102 on the default EventBus. The left action just finishes the activity.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.ui.popwindows.mine.PopWinSelectXZ;
import com.garmerio.android.utils.DateUtil;
import com.garmerio.android.utils.L;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.Request_editUserInfo;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class Activity_EditMyAge extends BaseActivity implements OnToolBarListener, PopWinSelectXZ.OnSelectedListener {


    @BindView(R.id.toolBar)
    MyToolBar myToolBar;

    @BindView(R.id.et_Age)
    EditText et_Age;
    @BindView(R.id.tv_XingZuo)
    TextView tv_XingZuo;


    /**
     * Null until the first tap on tv_XingZuo, then reused, so the popup is built and its listener
     * registered once per activity.
     */
    PopWinSelectXZ popWinSelectXZ;


    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_EditMyAge.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_myage;
    }

    @Override
    public void initData() {
    }

    /**
     * Calls the base first, then routes toolbar taps to onLeftEvent and onRightEvent below.
     */
    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
    }

    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    /**
     * Both views are read at tap time and empty strings are passed on as they are; editUserInfoReq
     * filters them. isLoadingStatus is not consulted.
     */
    @Override
    public void onRightEvent(View view, boolean isLoadingStatus) {
        String age = et_Age.getText().toString();
        String xz = tv_XingZuo.getText().toString();
        editUserInfoReq(age, xz);
    }

    @OnClick({R.id.tv_XingZuo})
    public void click(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_XingZuo:
                if (popWinSelectXZ == null) {
                    popWinSelectXZ = new PopWinSelectXZ(this);
                    popWinSelectXZ.setOnSelectedListener(this);
                }
                popWinSelectXZ.show();
                break;
        }
    }


    //年月日选择器
    protected void showBirthdayPick() {
        // The range runs from 1 January 1950 to the current moment; Calendar months are
        // zero-based, so 0 is January.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //设置起始时间
        startDate.set(1950, 0, 1);
        //设置结束时间
        endDate.setTime(new Date());
//时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is only logged as yyyy-MM-dd; it is not written to any view or
                // request.
                L.d("aaaaa", "time2=" + DateUtil.TimeParse(date, "yyyy-MM-dd"));
            }
        })                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", null, null, null)
                .setContentTextSize(15)//滚轮文字大小
                .setGravity(Gravity.CENTER)//文字居中
                .isCyclic(true)
                .setSubCalSize(14)
                .setOutSideCancelable(false)//点击外部不关闭
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setSubmitColor(Color.parseColor("#A697B9"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#A697B9"))//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#ffffff"))//标题背景颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLineSpacingMultiplier(2f)//设置两横线之间的间隔倍数
                .build();
        pvTime.setDate(Calendar.getInstance());//设置当前选中时间
        pvTime.show(); //弹出时间选择器
    }

    /**
     * Only copies the picked string into tv_XingZuo; nothing is sent until the toolbar's right
     * action.
     */
    @Override
    public void onSelect(PopWinSelectXZ popWin, String xz) {
        tv_XingZuo.setText(xz);
    }

    /**
     * Shows the loading dialog before sending, and both callbacks hide it again. An empty value
     * leaves its request field unset: age "25" with an empty xz sends only age.
     */
    private void editUserInfoReq(String age, String xz) {
        showLoadingDialog();
        Request_editUserInfo requestEditUserInfo = new Request_editUserInfo();
        if (!TextUtils.isEmpty(age))
            requestEditUserInfo.age = age;
        if (!TextUtils.isEmpty(xz))
            requestEditUserInfo.constellation = xz;
        OkGoUtil.getInstance().sendRequest(Object.class, requestEditUserInfo, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean success, int code, String msg, Object datas) {
                // The server message is shown whether success is true or false.
                Toa(msg);
                if (success) {
                    // Code 102 is posted only when success is true, so that subscribers can react.
                    EventBus.getDefault().post(new EventBusCode(102));
                }
                hideLoadingDialog();
            }

            @Override
            public void onResponseFail(int code, String failMessage) {
                Toa("获取数据失败");
                hideLoadingDialog();
            }
        });

    }
}
