/*
 * Binds Activity_Help's views and clicks through ButterKnife. The constructor looks up each
 * required view in the given root and stores the toolbar and the update row in the activity's
 * fields. It gives the update row and rows ll_1 to ll_7 a debouncing listener that forwards the
 * tapped view to the activity's click method. Each clickable view is also kept in a field of this
 * binding so that unbind can remove its listener. unbind then clears the activity's fields and may
 * run only once.
 */
package com.garmerio.android.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_Help_ViewBinding implements Unbinder {
  private Activity_Help target;

  private View view2131297851;

  private View view2131296831;

  private View view2131296832;

  private View view2131296833;

  private View view2131296834;

  private View view2131296835;

  private View view2131296836;

  private View view2131296837;

  public Activity_Help_ViewBinding(Activity_Help target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Help_ViewBinding(final Activity_Help target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    // A single lookup serves both as the tv_check_update field and as a click source, so the view
    // is cast and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_check_update, "field 'tv_check_update' and method 'click'");
    target.tv_check_update = Utils.castView(view, R.id.tv_check_update, "field 'tv_check_update'", TextView.class);
    view2131297851 = view;
    // The debouncing listener ignores a further click that comes right after one it has just
    // handled, so a quick repeat tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Rows ll_1 to ll_7 have no activity field; they are looked up only so that the click listener
    // can be attached.
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'click'");
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'click'");
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'click'");
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_4, "method 'click'");
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_5, "method 'click'");
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_6, "method 'click'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_7, "method 'click'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Help target = this.target;
    // A second unbind throws here instead of failing later on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tv_check_update = null;

    // Removing each listener drops the reference to the activity that the view held through it.
    view2131297851.setOnClickListener(null);
    view2131297851 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
  }
}
