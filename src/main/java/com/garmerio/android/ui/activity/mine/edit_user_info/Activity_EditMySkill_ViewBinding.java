/*
 * Binds the skill screen's toolbar by id and clears it on unbind.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_EditMySkill_ViewBinding implements Unbinder {
  private Activity_EditMySkill target;

  public Activity_EditMySkill_ViewBinding(Activity_EditMySkill target) {
    // Uses the activity's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_EditMySkill_ViewBinding(Activity_EditMySkill target, View source) {
    this.target = target;

    // Throws if the layout has no myToolBar of type MyToolBar.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
  }

  @Override
  public void unbind() {
    Activity_EditMySkill target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
  }
}
