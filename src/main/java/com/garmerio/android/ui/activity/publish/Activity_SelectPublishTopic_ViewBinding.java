/*
 * Connects Activity_SelectPublishTopic's toolbar, tab strip and pager fields to views found by id,
 * and nulls them on unbind. A missing id or wrong view type throws, naming the field.
 */
package com.garmerio.android.ui.activity.publish;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_SelectPublishTopic_ViewBinding implements Unbinder {
  private Activity_SelectPublishTopic target;

  public Activity_SelectPublishTopic_ViewBinding(Activity_SelectPublishTopic target) {
    // Without an explicit root, the decor view is searched, so the layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_SelectPublishTopic_ViewBinding(Activity_SelectPublishTopic target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.stl_TopicTab = Utils.findRequiredViewAsType(source, R.id.stl_TopicTab, "field 'stl_TopicTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Activity_SelectPublishTopic target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.stl_TopicTab = null;
    target.viewPager = null;
  }
}
