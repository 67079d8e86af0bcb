/*
 * Wires the settings screen to its layout. Two views are stored in the screen's fields, and seven
 * others get debouncing click listeners that all call the screen's click(View), which switches on
 * the view id. Those seven views are kept only in this binding's private fields, because the
 * screen has no fields for them, and unbind() uses them to detach the listeners. Construction
 * throws if any required view is absent, and unbind() throws when called a second time.
 */
package com.garmerio.android.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_Setting_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind(); the guard there relies on this to reject a repeat call.
   */
  private Activity_Setting target;

  private View view2131298030;

  private View view2131297467;

  private View view2131298016;

  private View view2131297470;

  private View view2131298018;

  private View view2131298022;

  private View view2131298014;

  public Activity_Setting_ViewBinding(Activity_Setting target) {
    // Looks up views from the window's decor view, so it must run after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Setting_ViewBinding(final Activity_Setting target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    // The description names only the method, because no field receives this view; it appears in
    // the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_Logout, "method 'click'");
    view2131298030 = view;
    // The anonymous listener captures target, which is why unbind() must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Account, "method 'click'");
    view2131297467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_PlaySetting, "method 'click'");
    view2131298016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_BlackList, "method 'click'");
    view2131297470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_MsgSetting, "method 'click'");
    view2131298018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_PrivacySetting, "method 'click'");
    view2131298022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clearCache, "method 'click'");
    view2131298014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Setting target = this.target;
    // Guards against a second unbind(), since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tv_cache_size = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep
    // holding the screen through its listener.
    view2131298030.setOnClickListener(null);
    view2131298030 = null;
    view2131297467.setOnClickListener(null);
    view2131297467 = null;
    view2131298016.setOnClickListener(null);
    view2131298016 = null;
    view2131297470.setOnClickListener(null);
    view2131297470 = null;
    view2131298018.setOnClickListener(null);
    view2131298018 = null;
    view2131298022.setOnClickListener(null);
    view2131298022 = null;
    view2131298014.setOnClickListener(null);
    view2131298014 = null;
  }
}
