/*
 * ButterKnife binding for the report screen. It binds the toolbar field and attaches debounced
 * click listeners to three views that all forward to target.click. It keeps each view so that
 * unbind can detach its listener.
 */
package com.garmerio.android.ui.activity.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_Report_ViewBinding implements Unbinder {
  private Activity_Report target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View tvUserInfoView;

  private View llChatInfoView;

  private View tvSkillView;

  public Activity_Report_ViewBinding(Activity_Report target) {
    // Looks views up from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Report_ViewBinding(final Activity_Report target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    // Throws if tv_UserInfo is missing, and the error message names the click method it is bound
    // for.
    view = Utils.findRequiredView(source, R.id.tv_UserInfo, "method 'click'");
    tvUserInfoView = view;
    // DebouncingOnClickListener drops clicks that come before its reset, so a quick double tap
    // opens the reason screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ChatInfo, "method 'click'");
    llChatInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Skill, "method 'click'");
    tvSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Report target = this.target;
    // Refuses a second unbind, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    tvUserInfoView.setOnClickListener(null);
    tvUserInfoView = null;
    llChatInfoView.setOnClickListener(null);
    llChatInfoView = null;
    tvSkillView.setOnClickListener(null);
    tvSkillView = null;
  }
}
