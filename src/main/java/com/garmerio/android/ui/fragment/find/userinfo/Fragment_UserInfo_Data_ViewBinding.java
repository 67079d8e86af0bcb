/*
 * ButterKnife binding for Fragment_UserInfo_Data. The constructor finds the required views, stores
 * them in the fragment's fields and connects both click targets to target.click through
 * DebouncingOnClickListener. tv_isAuthSkill is both a bound field and a click source, while
 * tv_Copy is only a click source, so its view is kept here for later cleanup. unbind nulls the
 * fields and removes both listeners.
 */
package com.garmerio.android.ui.fragment.find.userinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;

public class Fragment_UserInfo_Data_ViewBinding implements Unbinder {
  private Fragment_UserInfo_Data target;

  private View tvIsAuthSkillView;

  private View tvCopyView;

  public Fragment_UserInfo_Data_ViewBinding(final Fragment_UserInfo_Data target, View source) {
    this.target = target;

    View view;
    target.tv_NickName = Utils.findRequiredViewAsType(source, R.id.tv_NickName, "field 'tv_NickName'", TextView.class);
    target.tv_UserId = Utils.findRequiredViewAsType(source, R.id.tv_UserId, "field 'tv_UserId'", TextView.class);
    target.tv_Age = Utils.findRequiredViewAsType(source, R.id.tv_Age, "field 'tv_Age'", TextView.class);
    target.tv_Address = Utils.findRequiredViewAsType(source, R.id.tv_Address, "field 'tv_Address'", TextView.class);
    target.tv_Sign = Utils.findRequiredViewAsType(source, R.id.tv_Sign, "field 'tv_Sign'", TextView.class);
    target.tv_isAuthCertificate = Utils.findRequiredViewAsType(source, R.id.tv_isAuthCertificate, "field 'tv_isAuthCertificate'", TextView.class);
    // The description names both the field and the method, so an error for a missing view mentions
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_isAuthSkill, "field 'tv_isAuthSkill' and method 'click'");
    target.tv_isAuthSkill = Utils.castView(view, R.id.tv_isAuthSkill, "field 'tv_isAuthSkill'", TextView.class);
    tvIsAuthSkillView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_Copy has no field on the fragment; the view is saved only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_Copy, "method 'click'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_UserInfo_Data target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_NickName = null;
    target.tv_UserId = null;
    target.tv_Age = null;
    target.tv_Address = null;
    target.tv_Sign = null;
    target.tv_isAuthCertificate = null;
    target.tv_isAuthSkill = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listener classes.
    tvIsAuthSkillView.setOnClickListener(null);
    tvIsAuthSkillView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
