/*
 * Shows a user's profile fields in text views and offers two actions: copying the user id and, on
 * one's own profile, opening the skill editor. getInstance stores the uid and initData reads it. A
 * caller later passes a loaded Entity_UserCenter to setData, which fills the views; this fragment
 * sends no requests itself.
 */
package com.garmerio.android.ui.fragment.find.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.ui.activity.mine.edit_user_info.Activity_EditMySkill;
import com.garmerio.android.utils.AppUtil;
import com.garmerio.android.utils.UserInstance;

public class Fragment_UserInfo_Data extends BaseFragment {
    @BindView(R.id.tv_NickName)
    TextView tv_NickName;
    @BindView(R.id.tv_UserId)
    TextView tv_UserId;
    @BindView(R.id.tv_Age)
    TextView tv_Age;
    @BindView(R.id.tv_Address)
    TextView tv_Address;
    @BindView(R.id.tv_Sign)
    TextView tv_Sign;
    @BindView(R.id.tv_isAuthCertificate)
    TextView tv_isAuthCertificate;
    @BindView(R.id.tv_isAuthSkill)
    TextView tv_isAuthSkill;
    Entity_UserCenter entityUser;
    private String uid;
    /**
     * The uid is stored under "uid", the key that initData reads.
     */
    public static Fragment_UserInfo_Data getInstance(String uid){
        Bundle bundle=new Bundle();
        bundle.putString("uid",uid);
        Fragment_UserInfo_Data comment=new Fragment_UserInfo_Data();
        comment.setArguments(bundle);
        return comment;
    }
    @Override
    public void initData() {
        uid = getArguments().getString("uid");
    }
    @Override
    public void bindEvent() {
        super.bindEvent();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_userinfo_data;
    }
    @OnClick({R.id.tv_isAuthSkill,R.id.tv_Copy})
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_isAuthSkill:
                // Opens the skill editor only when the shown uid equals the logged-in user's uid,
                // so on anyone else's profile this tap does nothing.
                if (TextUtils.equals(uid,UserInstance.getInstance().getUid()))Activity_EditMySkill.open(getContext(), true);
                break;
            case R.id.tv_Copy:
                // Copies the uid taken from the arguments, not any field of entityUser.
                AppUtil.copyContent(getContext(),uid);
                Toa("复制成功");
                break;
        }
    }

    /**
     * Writes to the bound text views, so it must be called after the view is bound. A null entity
     * is ignored, which leaves the previous text in place.
     */
    public void setData(Entity_UserCenter entityUser) {
        if (entityUser == null) return;
        this.entityUser = entityUser;
        tv_NickName.setText("昵称："+entityUser.getNickName());
        // The ID line shows the uid from the arguments, not an id from entityUser.
        tv_UserId.setText("ID："+"   "+uid);
        tv_Age.setText("年龄："+"  "+entityUser.getAge());
        tv_Address.setText("位置："+"  "+entityUser.getAreaName());
        // The certificate label is visible only when getIsAuthCertificate() returns exactly "0";
        // any other string, or null, hides it.
        tv_isAuthCertificate.setVisibility(TextUtils.equals(entityUser.getIsAuthCertificate(),"0")?View.VISIBLE:View.GONE);
        tv_isAuthSkill.setVisibility(entityUser.isAuthSkill()?View.VISIBLE:View.GONE);
        tv_Sign.setText("来自"+entityUser.getAreaName()+","+entityUser.getAge()+","+entityUser.getHobby()+",从事"+entityUser.getProfession()+",毕业于"+entityUser.getSchool());
    }
}
