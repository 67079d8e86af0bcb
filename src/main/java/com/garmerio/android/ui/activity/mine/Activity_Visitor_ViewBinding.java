/*
 * Looks up the visitor screen's toolbar, list, user container, refresh layout and tips text by id,
 * and stores each in a field of Activity_Visitor. unbind nulls those fields again and may be
 * called only once.
 */
package com.garmerio.android.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;

/**
 * ButterKnife binding for Activity_Visitor, in the form of the other committed bindings (the processor does not run).
 */
public class Activity_Visitor_ViewBinding implements Unbinder {
  private Activity_Visitor target;

  /**
   * Searches the window's decor view, so this has to run after the activity's layout is set, or
   * the required lookups throw.
   */
  public Activity_Visitor_ViewBinding(Activity_Visitor target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Visitor_ViewBinding(Activity_Visitor target, View source) {
    this.target = target;

    // Two field names differ from their ids: myToolBar uses toolbar and linearLayout uses
    // user_container. Each lookup throws if its id is missing from source or the view is not the
    // declared type, and the quoted field name appears in that message.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolBar'", MyToolBar.class);
    target.rv_TypeList = Utils.findRequiredViewAsType(source, R.id.rv_TypeList, "field 'rv_TypeList'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.user_container, "field 'linearLayout'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", MySmartRefreshLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_Visitor target = this.target;
    // target is nulled before the fields, so a second unbind throws here instead of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.rv_TypeList = null;
    target.linearLayout = null;
    target.smartRefreshLayout = null;
    target.tv_tips = null;
  }
}
