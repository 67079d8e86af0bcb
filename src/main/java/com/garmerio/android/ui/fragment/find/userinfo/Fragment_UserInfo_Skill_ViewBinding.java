/*
 * Connects Fragment_UserInfo_Skill's rv_UserSkill field to its view and clears it again on unbind.
 */
package com.garmerio.android.ui.fragment.find.userinfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;

public class Fragment_UserInfo_Skill_ViewBinding implements Unbinder {
    private Fragment_UserInfo_Skill target;

    public Fragment_UserInfo_Skill_ViewBinding(Fragment_UserInfo_Skill target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the view with id rv_UserSkill is missing or is not a
        // RecyclerView, and its message names the field.
        target.rv_UserSkill = Utils.findRequiredViewAsType(source, R.id.rv_UserSkill, "field 'rv_UserSkill'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Fragment_UserInfo_Skill target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_UserSkill = null;
    }
}
