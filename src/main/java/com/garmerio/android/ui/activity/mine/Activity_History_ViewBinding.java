/*
 * Binds Activity_History's toolbar and list through ButterKnife, with no clicks wired. The
 * constructor fills both fields from the given root view, and unbind clears them.
 */
package com.garmerio.android.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_History_ViewBinding implements Unbinder {
  private Activity_History target;

  public Activity_History_ViewBinding(Activity_History target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_History_ViewBinding(Activity_History target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.rv_TypeList = Utils.findRequiredViewAsType(source, R.id.rv_TypeList, "field 'rv_TypeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Activity_History target = this.target;
    // Guards against unbinding twice by throwing once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.rv_TypeList = null;
  }
}
