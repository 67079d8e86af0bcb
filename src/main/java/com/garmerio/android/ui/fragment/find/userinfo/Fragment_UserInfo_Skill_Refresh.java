/*
 * Lists a user's skills with pull-to-refresh and opens the editor on a tap only when the "edit"
 * argument is true. initData reads the arguments and builds the list, adapter and pageUtil, and
 * bindEvent uses them to register the listeners and make the first fetch. Every page load from
 * pageUtil refetches the whole list, because getSkillListReq takes no page number, and each of its
 * callbacks ends the refresh. The adapter here is given neither edit flag.
 */
package com.garmerio.android.ui.fragment.find.userinfo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.user_info.Adapter_UserInfo_Skill;
import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.common.entity.Entity_Skill;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.ui.activity.mine.setting.Activity_EditGodAuth;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.login.Request_myInfo;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fragment_UserInfo_Skill_Refresh extends BaseFragment implements OnItemClickListener, OnPageUtilListener {
    @BindView(R.id.rv_UserSkill)
    RecyclerView rv_UserSkill;
    @BindView(R.id.smartRefreshLayout)
    MySmartRefreshLayout smartRefreshLayout;
    PageUtil pageUtil;
    protected Adapter_UserInfo_Skill adapterUserInfoSkill;
    private String uid;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_userinfo_skill_refresh;
    }

    /**
     * Without the "edit" key isEdit reads as false, so taps do nothing.
     */
    public static Fragment_UserInfo_Skill_Refresh getInstance(String uid) {
        Fragment_UserInfo_Skill_Refresh fragment = new Fragment_UserInfo_Skill_Refresh();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment_UserInfo_Skill_Refresh getInstance(String uid, boolean isShowEdit) {
        Fragment_UserInfo_Skill_Refresh fragment = new Fragment_UserInfo_Skill_Refresh();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putBoolean("edit", isShowEdit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        this.uid = getArguments().getString("uid");
        isEdit = getArguments().getBoolean("edit");
        rv_UserSkill.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterUserInfoSkill = new Adapter_UserInfo_Skill(new ArrayList<>(),getContext());
        rv_UserSkill.setAdapter(adapterUserInfoSkill);
        adapterUserInfoSkill.setEmptyView(R.layout.ll_empty_data);
        pageUtil = new PageUtil(getContext(), adapterUserInfoSkill, rv_UserSkill, smartRefreshLayout);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        pageUtil.setOnPageUtilListener(this);
        adapterUserInfoSkill.setOnItemClickListener(this);
        getSkillListReq();
    }

    private boolean isEdit;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An item click opens the skill editor only when the edit flag is set.
        if (!isEdit) {
            return;
        }
        Entity_Skill skill = adapterUserInfoSkill.getItem(position);
        Activity_EditGodAuth.open(getContext(), skill);
    }

    /**
     * Fetches the full "skill" section for uid. A body replaces the adapter data through a
     * fixed-size list over the array, while a false flag or null body keeps the old rows.
     * completeRefresh is called after every outcome, success or failure, so each request ends the
     * refresh.
     */
    private void getSkillListReq() {
        OkGoUtil.getInstance().sendRequest(
                Entity_Skill[].class,
                new Request_myInfo(uid, "skill"),
                new OnNetResponseListener<Entity_Skill[]>() {
                    @Override
                    public void onResponseSucess(boolean sucess, int code, String msg, Entity_Skill[] data) {
                        if (sucess && data != null) {
                            List<Entity_Skill> skills = Arrays.asList(data);
                            adapterUserInfoSkill.setNewData(skills);
                        }
                        pageUtil.completeRefresh();
                    }

                    @Override
                    public void onResponseFail(int code, String msg) {
                        ToastUtils.show("获取数据失败");
                        pageUtil.completeRefresh();
                    }
                });
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int pageIndex) {
        getSkillListReq();
    }
}
