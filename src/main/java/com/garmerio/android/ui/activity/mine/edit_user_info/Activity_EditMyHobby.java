/*
 * Lets the user pick hobbies from a server-supplied list shown in a four-column grid and save the
 * selection to the profile. initData creates the adapter with an empty list. bindEvent then wires
 * the toolbar and item clicks and requests the options of type "hobby", whose result replaces the
 * adapter data. Taps pass the position to the adapter's selection state, and the toolbar's right
 * button collects the selection as one string and sends it as the hobby field; on success
 * EventBusCode 102 is posted and the screen closes.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.user_info.Adapter_MyHobby;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.entity.userinfo.edit_userifo.Entity_Config;
import com.garmerio.android.utils.L;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.Request_editUserInfo;
import com.garmerio.android.utils.net.request.mine.Request_sysConfigList;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑我的爱好
 */
public class Activity_EditMyHobby extends BaseActivity implements OnToolBarListener,OnItemClickListener {

    @BindView(R.id.myToolBar)MyToolBar myToolBar;
    @BindView(R.id.rv_Hobby)RecyclerView rv_Hobby;

    /**
     * Created in initData and used in bindEvent, so initData must run first or bindEvent
     * dereferences null.
     */
    Adapter_MyHobby adapterMyHobby;

    public  static void open(Context context){
        context.startActivity(new Intent(context,Activity_EditMyHobby.class));
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_myhobby;
    }

    @Override
    public void initData() {
        rv_Hobby.setLayoutManager(new GridLayoutManager(this,4));
        // Starts empty so the grid can be attached at once; getHobbyReq fills it in later.
        adapterMyHobby=new Adapter_MyHobby(new ArrayList<>());
        rv_Hobby.setAdapter(adapterMyHobby);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        myToolBar.setOnToolBarListener(this);
        adapterMyHobby.setOnItemClickListener(this);
        getHobbyReq();
    }

    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isRight) {
        String hobbyList = adapterMyHobby.getHobbyList();
        // TextUtils.isEmpty treats both null and "" as nothing selected, so the request is never
        // sent without a value.
        if (TextUtils.isEmpty(hobbyList)){
            Toa("请至少选择一个提交");
            return;
        }
        editUserInfoReq(hobbyList);

    }

    /**
     * item点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
        // The position indexes the adapter's current data, which getHobbyReq replaces when its
        // response arrives.
        adapterMyHobby.setSelectIndex(postion);
    }

    /**
     * 调用修改用户信息接口
     */
    private void editUserInfoReq(String s) {
        L.e("aaaaa","uid="+ UserInstance.getInstance().getUid());
        Request_editUserInfo request_editUserInfo=new Request_editUserInfo();
        request_editUserInfo.hobby=s;
        // Only hobby is assigned; the other request fields are left as constructed.
        OkGoUtil.getInstance().sendRequest(Object.class, request_editUserInfo, new OnNetResponseListener<Object>() {
            @Override
            public void onResponseSucess(boolean bool, int code, String msg, Object data) {
                // The screen finishes only on success; a false result keeps it open and shows no
                // message.
                if (bool){
                    EventBus.getDefault().post(new EventBusCode(102));
                    finish();
                }

            }

            @Override
            public void onResponseFail(int errorCode, String msg) {
                Toa("获取数据失败");
            }
        });

    }

    /**
     * 获取爱好列表
     */
    private void getHobbyReq() {
        showLoadingDialog();
        Request_sysConfigList request_sysConfigList=new Request_sysConfigList();
        request_sysConfigList.type="hobby";
        OkGoUtil.getInstance().sendRequest(Entity_Config[].class, request_sysConfigList, new OnNetResponseListener<Entity_Config[]>() {
            @Override
            public void onResponseSucess(boolean bool, int code, String msg, Entity_Config[] data) {
                hideLoadingDialog();
                // A failed response or null data leaves the current list unchanged.
                if (bool&&data!=null){
                    // Arrays.asList returns a fixed-size list backed by the array, so adding or
                    // removing items in it throws UnsupportedOperationException.
                    List<Entity_Config> list = Arrays.asList(data);
                    adapterMyHobby.setNewData(list);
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
