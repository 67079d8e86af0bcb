/*
 * Stores the toolbar found by id in the activity and sends clicks on ll_DelAccount to its click
 * method through a debouncing listener. unbind clears the field and the listener and throws if
 * called again.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_SafeCenter_ViewBinding implements Unbinder {
  private Activity_SafeCenter target;

  private View llDelAccountView;

  public Activity_SafeCenter_ViewBinding(Activity_SafeCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_SafeCenter_ViewBinding(final Activity_SafeCenter target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    // This lookup is required, so a layout without ll_DelAccount throws here instead of skipping
    // the listener. The view has no activity field, so the binding keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.ll_DelAccount, "method 'click'");
    llDelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_SafeCenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;

    llDelAccountView.setOnClickListener(null);
    llDelAccountView = null;
  }
}
