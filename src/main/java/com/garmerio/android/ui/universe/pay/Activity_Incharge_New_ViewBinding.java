/*
 * Binds the activity's toolbar field by looking up the required view in the given root, by default
 * the window's decor view. unbind clears the field and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.garmerio.android.ui.universe.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_Incharge_New_ViewBinding implements Unbinder {
  private Activity_Incharge_New target;

  public Activity_Incharge_New_ViewBinding(Activity_Incharge_New target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Incharge_New_ViewBinding(Activity_Incharge_New target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
  }

  @Override
  public void unbind() {
    Activity_Incharge_New target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
  }
}
