/*
 * Binds the school screen's toolbar, list and name field to the activity's fields by id, and
 * releases them on unbind.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_EditMySchool_ViewBinding implements Unbinder {
  private Activity_EditMySchool target;

  public Activity_EditMySchool_ViewBinding(Activity_EditMySchool target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_EditMySchool_ViewBinding(Activity_EditMySchool target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the given class, so the layout
    // must contain all three views.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.rv_School = Utils.findRequiredViewAsType(source, R.id.rv_School, "field 'rv_School'", RecyclerView.class);
    target.etSchoolName = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'etSchoolName'", EditText.class);
  }

  @Override
  public void unbind() {
    Activity_EditMySchool target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.rv_School = null;
    target.etSchoolName = null;
  }
}
