/*
 * Looks up the position screen's toolbar and list by id, assigns them to the activity's fields,
 * and nulls them again on unbind.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_EditMyPosition_ViewBinding implements Unbinder {
  private Activity_EditMyPosition target;

  public Activity_EditMyPosition_ViewBinding(Activity_EditMyPosition target) {
    // Without an explicit view, every lookup searches the window's decor view, which holds the
    // whole layout set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_EditMyPosition_ViewBinding(Activity_EditMyPosition target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and names the field in the
    // message.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.rv_Position = Utils.findRequiredViewAsType(source, R.id.rv_Position, "field 'rv_Position'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Activity_EditMyPosition target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.rv_Position = null;
  }
}
