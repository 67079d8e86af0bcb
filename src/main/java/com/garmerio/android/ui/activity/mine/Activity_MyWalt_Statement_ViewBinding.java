/*
 * Binds Activity_MyWalt_Statement's toolbar, refresh layout and recycler view from a root view,
 * and routes taps on tv_Incharge to the activity's click method through a
 * DebouncingOnClickListener. unbind() undoes this by nulling those fields and detaching the
 * listener, and it can run only once.
 */
package com.garmerio.android.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_MyWalt_Statement_ViewBinding implements Unbinder {
  private Activity_MyWalt_Statement target;

  /**
   * Keeps the tv_Incharge view so unbind can remove its click listener later.
   */
  private View view7f0905ad;

  public Activity_MyWalt_Statement_ViewBinding(Activity_MyWalt_Statement target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_MyWalt_Statement_ViewBinding(final Activity_MyWalt_Statement target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", MySmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_Incharge, "method 'click'");
    view7f0905ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_MyWalt_Statement target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f0905ad.setOnClickListener(null);
    view7f0905ad = null;
  }
}
