/*
 * Shows a server-supplied list of professions and saves the one the user taps as their profession.
 * initData builds the list with an empty adapter, and bindEvent wires the item and toolbar
 * listeners and then requests config entries of type "profession". A successful response's array
 * replaces the adapter's data. A tap sends an edit request carrying the tapped entry's remark, and
 * on success the screen posts event code 102 on the default EventBus and closes.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.user_info.Adapter_MyPosition;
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

public class Activity_EditMyPosition extends BaseActivity implements OnToolBarListener, OnItemClickListener {
    /**
     * Starts this screen with no extras; nothing in this class reads any from the intent.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, Activity_EditMyPosition.class));
    }

    @BindView(R.id.rv_Position)
    RecyclerView rv_Position;
    /**
     * Created in initData with an empty list, and filled only when the profession request succeeds
     * with non-null data.
     */
    protected Adapter_MyPosition adapterMyPosition;
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_myposition;
    }

    @Override
    public void initData() {
        rv_Position.setLayoutManager(new LinearLayoutManager(this));
        adapterMyPosition = new Adapter_MyPosition(new ArrayList<Entity_Config>());
        rv_Position.setAdapter(adapterMyPosition);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Uses adapterMyPosition, so initData must already have run; otherwise this line throws a
        // NullPointerException.
        adapterMyPosition.setOnItemClickListener(this);
        myToolBar.setOnToolBarListener(this);
        getProfessionReq();
    }

    @Override
    public void onLeftEvent(View leftView) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean isRightStr) {
    }

    /**
     * The loading dialog is hidden in both callbacks. When the server answers with isSucess false
     * or with null data, the list keeps its previous contents and no message is shown.
     */
    private void getProfessionReq() {
        showLoadingDialog();
        Request_sysConfigList r = new Request_sysConfigList();
        r.type = "profession";
        OkGoUtil.getInstance().sendRequest(Entity_Config[].class, r, new OnNetResponseListener<Entity_Config[]>() {

            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_Config[] data) {
                hideLoadingDialog();
                if (isSucess) {
                    if (data != null) {
                        // Arrays.asList gives a fixed-size list backed by the response array, and
                        // the adapter takes that list as its new data.
                        List<Entity_Config> entity_configs = Arrays.asList(data);
                        adapterMyPosition.setNewData(entity_configs);

                    }

                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
                hideLoadingDialog();
            }
        });
    }

    private void editUserInfoReq(String profession) {
        showLoadingDialog();
        L.e("aaaaa", "uid=" + UserInstance.getInstance().getUid());
        Request_editUserInfo r = new Request_editUserInfo();
        // Only the profession field is set on this request.
        r.profession = profession;
        OkGoUtil.getInstance().sendRequest(Object.class, r, new OnNetResponseListener<Object>() {

            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                hideLoadingDialog();
                if (isSucess) {
                    // The school and signature screens post the same code 102 after a successful
                    // edit.
                    EventBus.getDefault().post(new EventBusCode(102));
                    finish();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                Toa("获取数据失败");
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Sends the tapped row's remark, not its title or position, as the profession value.
        // getItem is read at tap time, so it reflects whatever the last successful load put in the
        // adapter.
        editUserInfoReq(adapterMyPosition.getItem(position).getRemark());
    }
}
