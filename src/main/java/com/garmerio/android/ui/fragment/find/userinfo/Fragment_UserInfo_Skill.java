/*
 * Lists a user's skills and, depending on two flags, lets a tap edit, delete or open a skill.
 * initData reads uid and the optional "edit" flag, sets showEdit when uid matches the signed-in
 * user, and passes both flags to the adapter. getSkillListReq fetches the full list on every
 * onResume and again after a successful delete. Item taps are routed by isEdit, while the order
 * button in a row is routed by showEdit.
 */
package com.garmerio.android.ui.fragment.find.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.user_info.Adapter_UserInfo_Skill;
import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.common.entity.Entity_Skill;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.ui.activity.find.Activity_GameUserDetail;
import com.garmerio.android.ui.activity.mine.setting.Activity_EditGodAuth;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.login.Request_myInfo;
import com.garmerio.android.utils.net.request.mine.Request_delSkill;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fragment_UserInfo_Skill extends BaseFragment implements OnItemClickListener, OnPageUtilListener, OnItemChildClickListener {
    protected Adapter_UserInfo_Skill adapterUserInfoSkill;
    @BindView(R.id.rv_UserSkill)
    RecyclerView rv_UserSkill;
    private String uid;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_userinfo_skill;
    }

    /**
     * Leaves out the "edit" key, so initData reads isEdit as false.
     */
    public static Fragment_UserInfo_Skill getInstance(String uid) {
        Fragment_UserInfo_Skill fragment = new Fragment_UserInfo_Skill();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment_UserInfo_Skill getInstance(String uid, boolean isShowEdit) {
        Fragment_UserInfo_Skill fragment = new Fragment_UserInfo_Skill();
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
        // TextUtils.equals counts two nulls as equal, so showEdit is also true when both uid and
        // the signed-in uid are null.
        showEdit = TextUtils.equals(uid, UserInstance.getInstance().getUid());
        rv_UserSkill.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterUserInfoSkill = new Adapter_UserInfo_Skill(new ArrayList<>(),getContext());
        adapterUserInfoSkill.setEdit(isEdit);
        adapterUserInfoSkill.setShowEdit(showEdit);
        rv_UserSkill.setAdapter(adapterUserInfoSkill);
        adapterUserInfoSkill.setEmptyView(R.layout.ll_empty_data);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        adapterUserInfoSkill.setOnItemClickListener(this);
        adapterUserInfoSkill.setOnItemChildClickListener(this);
    }

    private boolean isEdit;
    private boolean showEdit;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Entity_Skill skill = adapterUserInfoSkill.getItem(position);
        if (isEdit) {
            Activity_EditGodAuth.open(getContext(), skill);
        } else {
            Activity_GameUserDetail.open(getContext(), uid, skill.getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getSkillListReq();
    }

    /**
     * Fetches the whole "skill" section for uid with no page number. A body is wrapped as a
     * fixed-size list backed by the array and set as the adapter data. A false flag or null body
     * gives the adapter null in place of the old list. A network failure leaves the list as it was
     * and shows a toast.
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
                        } else {
                            adapterUserInfoSkill.setNewInstance(null);
                        }
                    }

                    @Override
                    public void onResponseFail(int code, String msg) {
                        ToastUtils.show("获取数据失败");
                    }
                });
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isRefresh, int pageIndex) {
        getSkillListReq();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_delete_item:
                adapterUserInfoSkill.notifyDataSetChanged();
                deleteSkill(adapterUserInfoSkill.getItem(position));
                break;
            case R.id.tv_ToOrder:
                if (showEdit) {
                    Entity_Skill skill = adapterUserInfoSkill.getItem(position);
                    Activity_EditGodAuth.open(getContext(), skill);
                } else {
                    Activity_GameUserDetail.open(getContext(), uid, adapterUserInfoSkill.getItem(position).getId());
                }
                break;
        }
    }

    /**
     * A true success flag shows a toast and refetches the list so the deleted row drops out; a
     * false flag leaves the list unchanged.
     */
    private void deleteSkill(Entity_Skill skill) {
        OkGoUtil.getInstance().sendRequest(
                Object.class,
                new Request_delSkill(skill.getId()),
                new OnNetResponseListener<Object>() {
                    @Override
                    public void onResponseSucess(boolean sucess, int code, String msg, Object data) {
                        if (sucess) {
                            Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                            getSkillListReq();
                        }
                    }

                    @Override
                    public void onResponseFail(int code, String msg) {
                        ToastUtils.show("获取数据失败");
                    }
                });
    }
}
