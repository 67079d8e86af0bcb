/*
 * Finds the signature screen's toolbar and text field by id, assigns them, and nulls them on
 * unbind.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_EditMySign_ViewBinding implements Unbinder {
  private Activity_EditMySign target;

  /**
   * The one-argument form searches the activity's decor view.
   */
  public Activity_EditMySign_ViewBinding(Activity_EditMySign target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_EditMySign_ViewBinding(Activity_EditMySign target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    // Throws if et_Sign is missing from the layout or is not an EditText.
    target.et_Sign = Utils.findRequiredViewAsType(source, R.id.et_Sign, "field 'et_Sign'", EditText.class);
  }

  @Override
  public void unbind() {
    Activity_EditMySign target = this.target;
    // Calling unbind again after the fields are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.et_Sign = null;
  }
}
