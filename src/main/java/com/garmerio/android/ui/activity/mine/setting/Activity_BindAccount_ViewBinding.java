/*
 * Connects an Activity_BindAccount to its toolbar and its two bind rows, and sends taps on either
 * row to the activity's click method. unbind clears the fields and listeners and throws if called
 * twice. The one-argument form searches the window's decor view, so the content view must already
 * be set.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_BindAccount_ViewBinding implements Unbinder {
  private Activity_BindAccount target;

  private View viewBindQQ;

  private View viewBindWX;

  public Activity_BindAccount_ViewBinding(Activity_BindAccount target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_BindAccount_ViewBinding(final Activity_BindAccount target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    // The same view serves as both field and click source. It is kept in viewBindQQ so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_BindQQ, "field 'tv_BindQQ' and method 'click'");
    target.tv_BindQQ = Utils.castView(view, R.id.tv_BindQQ, "field 'tv_BindQQ'", TextView.class);
    viewBindQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_BindWX, "field 'tv_BindWX' and method 'click'");
    target.tv_BindWX = Utils.castView(view, R.id.tv_BindWX, "field 'tv_BindWX'", TextView.class);
    viewBindWX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_BindAccount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tv_BindQQ = null;
    target.tv_BindWX = null;

    // Clearing the listeners stops the rows from calling into the activity once it is unbound.
    viewBindQQ.setOnClickListener(null);
    viewBindQQ = null;
    viewBindWX.setOnClickListener(null);
    viewBindWX = null;
  }
}
