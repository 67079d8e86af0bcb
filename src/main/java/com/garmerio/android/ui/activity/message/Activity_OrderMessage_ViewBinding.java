/*
 * ButterKnife binding that finds the toolbar, refresh layout and RecyclerView in the activity's
 * layout and assigns them to its fields; unbind clears those fields again.
 */
package com.garmerio.android.ui.activity.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_OrderMessage_ViewBinding implements Unbinder {
  private Activity_OrderMessage target;

  public Activity_OrderMessage_ViewBinding(Activity_OrderMessage target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_OrderMessage_ViewBinding(Activity_OrderMessage target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has a different type, so layout and
    // fields must stay in step.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.mrv_MsgList = Utils.findRequiredViewAsType(source, R.id.mrv_MsgList, "field 'mrv_MsgList'", MySmartRefreshLayout.class);
    target.rv_MsgList = Utils.findRequiredViewAsType(source, R.id.rv_MsgList, "field 'rv_MsgList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Activity_OrderMessage target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.mrv_MsgList = null;
    target.rv_MsgList = null;
  }
}
