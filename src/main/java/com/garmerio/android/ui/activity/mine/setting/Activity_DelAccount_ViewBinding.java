/*
 * Binds Activity_DelAccount to its layout. The constructor stores the required toolbar in the
 * activity and sends debounced clicks on tv_Commit to the activity's click method. unbind undoes
 * both. The one-argument form searches the window's decor view, so the content view must already
 * be set or the required lookups throw.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_DelAccount_ViewBinding implements Unbinder {
  private Activity_DelAccount target;

  private View view7f0806a5;

  public Activity_DelAccount_ViewBinding(Activity_DelAccount target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_DelAccount_ViewBinding(final Activity_DelAccount target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_Commit, "method 'click'");
    view7f0806a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_DelAccount target = this.target;
    // target is cleared on the first unbind, so a second call fails here and does not touch views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;

    view7f0806a5.setOnClickListener(null);
    view7f0806a5 = null;
  }
}
