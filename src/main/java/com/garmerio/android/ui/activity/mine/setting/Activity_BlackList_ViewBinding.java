/*
 * Fills Activity_BlackList's toolbar, list and refresh-layout fields from a root view and clears
 * them on unbind. No click listeners are attached here, because row taps reach the activity
 * through its adapter. The one-argument form searches the window's decor view, so the content view
 * must already be set.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_BlackList_ViewBinding implements Unbinder {
  private Activity_BlackList target;

  public Activity_BlackList_ViewBinding(Activity_BlackList target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_BlackList_ViewBinding(Activity_BlackList target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.rv_BlackList = Utils.findRequiredViewAsType(source, R.id.rv_BlackList, "field 'rv_BlackList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Activity_BlackList target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.rv_BlackList = null;
    target.smartRefreshLayout = null;
  }
}
