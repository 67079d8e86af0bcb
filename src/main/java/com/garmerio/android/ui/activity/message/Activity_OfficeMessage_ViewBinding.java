/*
 * Finds the toolbar, the refresh layout and the message RecyclerView of the official message
 * screen under a source view, and stores them in the activity's fields. unbind clears them a
 * single time and throws on any later call.
 */
package com.garmerio.android.ui.activity.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_OfficeMessage_ViewBinding implements Unbinder {
  private Activity_OfficeMessage target;

  public Activity_OfficeMessage_ViewBinding(Activity_OfficeMessage target) {
    // Searches from the decor view, so setContentView must already have run on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_OfficeMessage_ViewBinding(Activity_OfficeMessage target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent, naming the field in the message.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
    target.mrv_MsgList = Utils.findRequiredViewAsType(source, R.id.mrv_MsgList, "field 'mrv_MsgList'", MySmartRefreshLayout.class);
    target.rv_MsgList = Utils.findRequiredViewAsType(source, R.id.rv_MsgList, "field 'rv_MsgList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Activity_OfficeMessage target = this.target;
    // Nulling target first makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.mrv_MsgList = null;
    target.rv_MsgList = null;
  }
}
