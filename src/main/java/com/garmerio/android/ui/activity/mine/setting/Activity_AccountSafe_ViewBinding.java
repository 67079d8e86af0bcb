package com.garmerio.android.ui.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_AccountSafe_ViewBinding implements Unbinder {
  private Activity_AccountSafe target;

  private View llChangeTelClick;
  private View tvUpdataPwdClick;
  private View tvBindAccountClick;
  private View llPersonAuthClick;
  private View tvSafeCenterClick;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this constructor runs.
   */
  public Activity_AccountSafe_ViewBinding(Activity_AccountSafe target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType and findRequiredView throw when an id is missing from source or the
   * view has the wrong class. A layout that drops one of these ids therefore fails here, not at
   * first use.
   */
  public Activity_AccountSafe_ViewBinding(final Activity_AccountSafe target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.tv_AuthResult = Utils.findRequiredViewAsType(source, R.id.tv_AuthResult, "field 'tv_AuthResult'", TextView.class);
    target.tv_MyTel = Utils.findRequiredViewAsType(source, R.id.tv_MyTel, "field 'tv_MyTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ChangeTel, "method 'click'");
    llChangeTelClick = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on bound views until the
    // current click has been handled. A quick double tap therefore opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_UpdataPwd, "method 'click'");
    tvUpdataPwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_BindAccount, "method 'click'");
    tvBindAccountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_PersonAuth, "method 'click'");
    llPersonAuthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_SafeCenter, "method 'click'");
    tvSafeCenterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_AccountSafe target = this.target;
    // A null target marks a binding that is already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tv_AuthResult = null;
    target.tv_MyTel = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture target, and removing them stops the row views from holding the activity.
    llChangeTelClick.setOnClickListener(null);
    llChangeTelClick = null;
    tvUpdataPwdClick.setOnClickListener(null);
    tvUpdataPwdClick = null;
    tvBindAccountClick.setOnClickListener(null);
    tvBindAccountClick = null;
    llPersonAuthClick.setOnClickListener(null);
    llPersonAuthClick = null;
    tvSafeCenterClick.setOnClickListener(null);
    tvSafeCenterClick = null;
  }
}
