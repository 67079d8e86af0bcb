/*
 * Binds the chat room screen's toolbar, tab strip and pager to its fields by id with required
 * lookups that throw on a missing or mistyped view; unbind clears them.
 */
package com.garmerio.android.ui.activity.find;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_ChatRoom_ViewBinding implements Unbinder {
  private Activity_ChatRoom target;

  public Activity_ChatRoom_ViewBinding(Activity_ChatRoom target) {
    // Resolves ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ChatRoom_ViewBinding(Activity_ChatRoom target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.stl_TopicTab = Utils.findRequiredViewAsType(source, R.id.stl_TopicTab, "field 'stl_TopicTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Activity_ChatRoom target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.stl_TopicTab = null;
    target.viewPager = null;
  }
}
