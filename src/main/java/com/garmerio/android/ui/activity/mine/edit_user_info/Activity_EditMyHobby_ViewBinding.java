/*
 * Binds the toolbar and hobby grid of Activity_EditMyHobby from the layout when constructed and
 * clears both fields in unbind; this screen has no click bindings.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_EditMyHobby_ViewBinding implements Unbinder {
  private Activity_EditMyHobby target;

  public Activity_EditMyHobby_ViewBinding(Activity_EditMyHobby target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_EditMyHobby_ViewBinding(Activity_EditMyHobby target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.rv_Hobby = Utils.findRequiredViewAsType(source, R.id.rv_Hobby, "field 'rv_Hobby'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Activity_EditMyHobby target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.rv_Hobby = null;
  }
}
