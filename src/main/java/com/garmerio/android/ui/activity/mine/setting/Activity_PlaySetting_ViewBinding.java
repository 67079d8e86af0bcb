/*
 * Binds an Activity_PlaySetting to its layout. It finds the toolbar and the three option TextViews
 * by id and writes them into the activity's fields. Clicks on all three go to the activity's
 * single click method, which tells them apart by view id. unbind clears the fields and listeners
 * and may run only once.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_PlaySetting_ViewBinding implements Unbinder {
  private Activity_PlaySetting target;

  private View tvAllUseView;

  private View tvWifiView;

  private View tvCloseView;

  public Activity_PlaySetting_ViewBinding(Activity_PlaySetting target) {
    // Searches from the window's decor view, so the content view must already be in place or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_PlaySetting_ViewBinding(final Activity_PlaySetting target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    // The one view is both the tv_AllUse field and a click source; castView throws with the given
    // description if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_AllUse, "field 'tv_AllUse' and method 'click'");
    target.tv_AllUse = Utils.castView(view, R.id.tv_AllUse, "field 'tv_AllUse'", TextView.class);
    tvAllUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Wifi, "field 'tv_Wifi' and method 'click'");
    target.tv_Wifi = Utils.castView(view, R.id.tv_Wifi, "field 'tv_Wifi'", TextView.class);
    tvWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Close, "field 'tv_Close' and method 'click'");
    target.tv_Close = Utils.castView(view, R.id.tv_Close, "field 'tv_Close'", TextView.class);
    tvCloseView = view;
    // The debounced listener ignores a new click until the main thread has handled the previous
    // one, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_PlaySetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tv_AllUse = null;
    target.tv_Wifi = null;
    target.tv_Close = null;

    tvAllUseView.setOnClickListener(null);
    tvAllUseView = null;
    tvWifiView.setOnClickListener(null);
    tvWifiView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
