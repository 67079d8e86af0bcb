/*
 * Binds Activity_DynamicPicDetail's toolbar field and click handler to its layout. The constructor
 * finds the toolbar and four buttons under the given root view and sends each button's clicks to
 * target.click; unbind undoes this. The lookups are required, so a missing view fails at bind time
 * with the quoted field or method name in the error. Clicks go through DebouncingOnClickListener,
 * which drops rapid repeat clicks.
 */
package com.garmerio.android.ui.activity.dynamic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_DynamicPicDetail_ViewBinding implements Unbinder {
  private Activity_DynamicPicDetail target;

  /**
   * Each button reference is kept so that unbind can remove its listener.
   */
  private View view7f090606;

  private View view7f0905d3;

  private View view7f0905d2;

  private View view7f0905d4;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  public Activity_DynamicPicDetail_ViewBinding(Activity_DynamicPicDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_DynamicPicDetail_ViewBinding(final Activity_DynamicPicDetail target, View source) {
    this.target = target;

    View view;
    // Fails here if R.id.myToolBar is missing or is not a MyToolBar.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_ToDynamicDetail, "method 'click'");
    view7f090606 = view;
    // Every button sends its click to the same target.click, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_PicReward, "method 'click'");
    view7f0905d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_PicComment, "method 'click'");
    view7f0905d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_PicZan, "method 'click'");
    view7f0905d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_DynamicPicDetail target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;

    // Removing the listeners drops their references to the activity before the view fields are
    // cleared.
    view7f090606.setOnClickListener(null);
    view7f090606 = null;
    view7f0905d3.setOnClickListener(null);
    view7f0905d3 = null;
    view7f0905d2.setOnClickListener(null);
    view7f0905d2 = null;
    view7f0905d4.setOnClickListener(null);
    view7f0905d4 = null;
  }
}
