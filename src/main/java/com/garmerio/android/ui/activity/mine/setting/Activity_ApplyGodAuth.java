/*
 * Shows the game types returned by the industry-list request. When the user picks a game, it opens
 * the certification editor for that game if the cached user is certified, and shows a prompt
 * dialog if not. initData must run before bindEvent, because bindEvent registers on the adapter
 * that initData creates and then starts the request. A successful, non-empty response replaces the
 * adapter's data. The adapter reports a pick through onGameSelect, which goes on to toEditAuth.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_FindMoreType;
import com.garmerio.android.adapter.find.Adapter_FindMoreTypeItem;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.entity.find.Entity_GameInfo;
import com.garmerio.android.entity.find.Enttiiy_GameType;
import com.garmerio.android.ui.dialog.ToAuthDialog;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.find.Request_sysIndustryList;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Activity_ApplyGodAuth extends BaseActivity implements OnToolBarListener, Adapter_FindMoreType.OnGameSelectListener {

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.rv_FindTypeMore)
    RecyclerView rv_FindTypeMore;
    /**
     * Created empty in initData and filled only by a successful, non-empty response.
     */
    protected Adapter_FindMoreType adapterFindMoreType;
    /**
     * Built on the first uncertified pick and reused after that, so repeated picks show the same
     * dialog instance.
     */
    private ToAuthDialog toAuthDialog;

    public static void open(Context context) {
        Intent intent = new Intent(context, Activity_ApplyGodAuth.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_godauth;
    }

    @Override
    public void initData() {
        rv_FindTypeMore.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list, so the RecyclerView shows nothing until the request returns.
        adapterFindMoreType = new Adapter_FindMoreType(new ArrayList<>(), this);
        rv_FindTypeMore.setAdapter(adapterFindMoreType);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        adapterFindMoreType.setOnGameSelectListener(this);
        myToolBar.setOnToolBarListener(this);
        // Sent after the listener is registered, so the list only becomes selectable once its
        // select callback is in place.
        getRightSortReq();
    }

    @Override
    public void onLeftEvent(View view) {
        finish();
    }

    @Override
    public void onRightEvent(View view, boolean is) {
    }


    private void toEditAuth(Entity_GameInfo entity_gameInfo) {
        // Uses the same rule as the account screen: only isAuthCertificate equal to "0" counts as
        // certified. Any other value, including null, shows the dialog.
        if (TextUtils.equals(UserInstance.getInstance().readUserInfo().getIsAuthCertificate(), "0")) {
            Activity_EditGodAuth.open(this, entity_gameInfo);
        } else {
            if (toAuthDialog == null)
                toAuthDialog = new ToAuthDialog(this, this);
            toAuthDialog.show();
        }
    }


    private void getRightSortReq() {
        showLoadingDialog();
        OkGoUtil.getInstance().sendRequest(Enttiiy_GameType[].class, new Request_sysIndustryList(),
                new OnNetResponseListener<Enttiiy_GameType[]>() {
                    @Override
                    public void onResponseSucess(boolean isSucess, int code, String msg, Enttiiy_GameType[] data) {
                        // A false success flag, a null array or an empty array leaves the current
                        // list unchanged. The loading dialog is hidden in every branch.
                        if (isSucess && data != null && data.length > 0) {
                            // Arrays.asList wraps the response array as a fixed-size list without
                            // copying it.
                            List<Enttiiy_GameType> enttiiy_gameTypes = Arrays.asList(data);
                            adapterFindMoreType.setNewData(enttiiy_gameTypes);
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponseFail(int code, String msg) {
                        // On a network failure, a generic failure toast is shown and the list
                        // keeps its current contents.
                        Toa("获取数据失败");
                        hideLoadingDialog();
                    }
                });
    }

    @Override
    public void onGameSelect(Adapter_FindMoreTypeItem item, Entity_GameInfo entity_gameInfo) {
        toEditAuth(entity_gameInfo);
    }
}
