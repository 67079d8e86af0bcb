/*
 * Wires an Activity_PrivacySetting to its layout. The toolbar lookup is optional, and clicks on
 * ll_PrivacyPolicy go to the activity's click method. unbind clears the toolbar field and removes
 * the listener, once per instance.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public final class Activity_PrivacySetting_ViewBinding implements Unbinder {
  private Activity_PrivacySetting target;

  private View llPrivacyPolicyView;

  public Activity_PrivacySetting_ViewBinding(Activity_PrivacySetting target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_PrivacySetting_ViewBinding(final Activity_PrivacySetting target, View source) {
    this.target = target;

    View view;
    // The optional lookup leaves myToolBar null when the layout has no such view, so code that
    // uses the field must allow for null.
    target.myToolBar = Utils.findOptionalViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    // Only a listener is attached here; no activity field receives this view, so the binding keeps
    // it for unbind.
    view = Utils.findRequiredView(source, R.id.ll_PrivacyPolicy, "method 'click'");
    llPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_PrivacySetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;

    llPrivacyPolicyView.setOnClickListener(null);
    llPrivacyPolicyView = null;
  }
}
