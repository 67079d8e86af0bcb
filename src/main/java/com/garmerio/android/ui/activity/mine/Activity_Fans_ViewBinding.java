/*
 * Fills the fans screen's toolbar, tab layout and pager fields from the layout and clears them in
 * unbind; each lookup throws if its id is missing.
 */
package com.garmerio.android.ui.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_Fans_ViewBinding implements Unbinder {
  private Activity_Fans target;

  public Activity_Fans_ViewBinding(Activity_Fans target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Fans_ViewBinding(Activity_Fans target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.stl_TopicTab = Utils.findRequiredViewAsType(source, R.id.stl_TopicTab, "field 'stl_TopicTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Activity_Fans target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws instead of clearing the fields a second
    // time.
    this.target = null;

    target.myToolBar = null;
    target.stl_TopicTab = null;
    target.viewPager = null;
  }
}
