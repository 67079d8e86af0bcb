/*
 * Shows the signed-in user's profile fields and sends each row tap to a separate editing screen,
 * except the address row, which opens a province-and-city picker in place. initData builds the
 * picker before initUserInfo fills the text views from the user record that UserInstance holds.
 * initUserInfo runs again whenever an EventBusCode with code 103 arrives. Choosing a place sends
 * an edit request that carries only areaName; on success the address text is updated locally and
 * an EventBusCode with code 102 is posted.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.Request_editUserInfo;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑我的资料页
 */
public class Activity_EditMyGameData extends BaseActivity implements OnToolBarListener {
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    @BindView(R.id.tv_MySign) TextView tv_MySign;//个签
    @BindView(R.id.tv_MyNickName)TextView tv_MyNickName;//昵称
    @BindView(R.id.tv_MyAge)TextView tv_MyAge;//年龄
    @BindView(R.id.tv_MyAiHao) TextView tv_MyAiHao;//爱好
    @BindView(R.id.tv_MyPosition) TextView tv_MyPosition;//职业
    @BindView(R.id.tv_MySchool) TextView tv_MySchool;//学校
    @BindView(R.id.tv_MyAddress)TextView tv_MyAddress;//地址

    /**
     * Created in initData and configured once by initAddressSelector; the address row only calls
     * showCityPicker, so the picker must be set up before any click arrives.
     */
    CityPickerView mPicker;

    /**
     * 打开
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, Activity_EditMyGameData.class));
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_mygamedata;
    }

    @Override
    public void initData() {
        // The picker has to exist before initAddressSelector calls init and setConfig on it, so
        // this line comes first.
        mPicker=new CityPickerView();
        initAddressSelector();
        initUserInfo();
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
    public void onRightEvent(View view, boolean isRight) {

    }

    /**
     * Every id listed here needs a matching case below; an id without a case is still bound but
     * does nothing when tapped.
     */
    @OnClick({R.id.tv_SetHead, R.id.ll_SetSign, R.id.ll_SetNickName,R.id.ll_SetAge,R.id.ll_SetMyAiHao,
            R.id.ll_SetMyPosition,R.id.ll_SetMySchool,R.id.ll_SetMyAddress,R.id.ll_SetMySound,
            R.id.ll_SetMySkill})
    public void click(View view) {
        switch (view.getId()){
            case R.id.tv_SetHead:
                //编辑头像
                Activity_EditHead.open(this);
                break;
            case R.id.ll_SetSign:
                //编辑个人签名
                Activity_EditMySign.open(this);
                break;
            case R.id.ll_SetNickName:
                //修改昵称
                Activity_EditMyNickName.open(this);
                break;
            case R.id.ll_SetAge:
                //编辑年龄
                Activity_EditMyAge.open(this);
                break;
            case R.id.ll_SetMyAiHao:
                //修改爱好
                Activity_EditMyHobby.open(this);
                break;
            case R.id.ll_SetMyPosition:
                //修改职业
                Activity_EditMyPosition.open(this);
                break;
            case R.id.ll_SetMySchool:
                //修改学校
                Activity_EditMySchool.open(this);
                break;
            case R.id.ll_SetMyAddress:
                //弹出地址选择框
                mPicker.showCityPicker();
                break;
            case R.id.ll_SetMySound:
                //设置自己声音
                Activity_EditMyAudio.open(this);
                break;
            case R.id.ll_SetMySkill:
                //技能特征
                Activity_EditMySkill.open(this,true);
                break;
        }
    }

    @Subscribe
    public void eventBus(EventBusCode busCode) {
        // A null event is ignored, and only code 103 triggers a reload; other codes, including the
        // 102 this screen posts itself, are dropped.
        if (busCode == null) return;
        if (busCode.getCode() == 103) {
            initUserInfo();
        }
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        Entity_UserCenter userInfo = UserInstance.getInstance().readUserInfo();
        // With no stored user record, the text views keep their current text.
        if (userInfo==null){
            return;
        }
        //个签
        tv_MySign.setText(userInfo.getPersonalSignature());
        //昵称
        tv_MyNickName.setText(userInfo.getNickName());
        //年龄
        userInfo.getAge();
        // Age and constellation share one view, so age 22 with constellation 天秤座 gives "22/天秤座"; a
        // null constellation is printed as "null" by string concatenation.
        tv_MyAge.setText(userInfo.getAge()+"/"+userInfo.getConstellation());
        //爱好
        tv_MyAiHao.setText(userInfo.getHobby());
        //职业
        tv_MyPosition.setText(userInfo.getProfession());
        //学校
        tv_MySchool.setText(userInfo.getSchool());
        //地址
        tv_MyAddress.setText(userInfo.getAreaName());

    }

    @Override
    protected boolean openEventBus() {
        return true;
    }

    /**
     * 初始化地址选择框
     */
    private void initAddressSelector() {
        mPicker.init(this);
        // PRO_CITY shows only the province and city wheels, which matches onSelected reading just
        // those two; province("北京市") sets the province selected when the picker opens.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("请选择你的家乡") //标题
                .titleTextSize(18)//标题文字大小
                .titleTextColor("#585858")//标题文字颜色
                .titleBackgroundColor("#E9E9E9")//标题栏背景色
                .confirTextColor("#585858")//确认按钮文字颜色
                .confirmText("确定")//确认按钮文字
                .confirmTextSize(16)//确认按钮文字大小
                .cancelTextColor("#585858")//取消按钮文字颜色
                .cancelText("取消")//取消按钮文字
                .cancelTextSize(16)//取消按钮文字大小
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)//显示省份，市两级
                .showBackground(true)//是否显示半透明背景
                .visibleItemsCount(7)//显示item的数量
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .province("北京市")
                .drawShadows(true)//滚轮显示模糊效果
                .setLineColor("#eeeeee")//中间横线的颜色
                .setLineHeigh(3)//中间横线的高度
                .setShowGAT(true)//是否显示港澳台数据
                .build();

        mPicker.setConfig(cityConfig);
        //监听选择点击事件及返回结果
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Joins province and city with a hyphen, so 广东省 and 广州市 give "广东省-广州市"; the
                // district argument is not used.
                String address=(province.getName()+"-"+city.getName());
                setAddress(address);

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * 修改地址
     * @param areaName 省-市
     */
    private void setAddress(String areaName) {
        // Only areaName is assigned here; the other fields of the request are left as constructed.
        Request_editUserInfo request_editUserInfo=new Request_editUserInfo();
        request_editUserInfo.areaName=areaName;
        OkGoUtil.getInstance().sendRequest(Object.class, request_editUserInfo, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean bool, int code, String msg, Object data) {
                hideLoadingDialog();
                // The text view changes only after the server accepts the edit; a response with
                // bool false leaves the old address on screen and shows no message.
                if (bool){
                    tv_MyAddress.setText(areaName);
                    // Code 102 is meant for other subscribers, and this screen's own eventBus
                    // method ignores it, which is why the view is updated directly above.
                    EventBus.getDefault().post(new EventBusCode(102));
                }

            }

            @Override
            public void onResponseFail(int errorCode, String msg) {
                // Transport failures show a toast, and the address shown stays unchanged.
                Toa("获取数据失败");
                hideLoadingDialog();
            }
        });
    }
}
