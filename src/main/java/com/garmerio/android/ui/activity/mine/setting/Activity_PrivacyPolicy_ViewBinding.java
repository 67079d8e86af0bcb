/*
 * Finds the toolbar by id under the given root and stores it in the activity's myToolBar field.
 * unbind clears that field, and a second unbind throws. There are no click listeners to remove.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_PrivacyPolicy_ViewBinding implements Unbinder {
  private Activity_PrivacyPolicy target;

  public Activity_PrivacyPolicy_ViewBinding(Activity_PrivacyPolicy target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_PrivacyPolicy_ViewBinding(Activity_PrivacyPolicy target, View source) {
    this.target = target;

    // Throws if the layout has no such view or the view is not a MyToolBar.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
  }

  @Override
  public void unbind() {
    Activity_PrivacyPolicy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
  }
}
