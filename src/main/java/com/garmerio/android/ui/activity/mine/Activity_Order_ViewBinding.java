/*
 * Binds an order-list screen to its layout. It fills the toolbar, the sliding tab strip, the pager
 * and two text views, and makes the two text views forward clicks to the screen's click(View)
 * through debouncing listeners. The two private view fields exist only so that unbind() can detach
 * those listeners. Construction fails if any required view is missing, and unbind() works once and
 * throws on a repeat call.
 */
package com.garmerio.android.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_Order_ViewBinding implements Unbinder {
  private Activity_Order target;

  private View view2131298151;

  private View view2131298080;

  public Activity_Order_ViewBinding(Activity_Order target) {
    // Searches the whole window from its decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Order_ViewBinding(final Activity_Order target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.stl_TopicTab = Utils.findRequiredViewAsType(source, R.id.stl_TopicTab, "field 'stl_TopicTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_IBuy, "field 'tv_IBuy' and method 'click'");
    target.tv_IBuy = Utils.castView(view, R.id.tv_IBuy, "field 'tv_IBuy'", TextView.class);
    view2131298151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ISell, "field 'tv_ISell' and method 'click'");
    target.tv_ISell = Utils.castView(view, R.id.tv_ISell, "field 'tv_ISell'", TextView.class);
    view2131298080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Order target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.stl_TopicTab = null;
    target.viewPager = null;
    target.tv_IBuy = null;
    target.tv_ISell = null;

    // Detaching the listeners drops the views' references to the screen, which the anonymous
    // classes captured.
    view2131298151.setOnClickListener(null);
    view2131298151 = null;
    view2131298080.setOnClickListener(null);
    view2131298080 = null;
  }
}
