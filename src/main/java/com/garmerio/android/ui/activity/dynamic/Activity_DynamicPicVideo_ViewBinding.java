/*
 * Binds the preview screen's toolbar, pager and page label to its fields by id, using required
 * lookups that throw if a view is missing or of the wrong type; unbind clears them again.
 */
package com.garmerio.android.ui.activity.dynamic;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_DynamicPicVideo_ViewBinding implements Unbinder {
  private Activity_DynamicPicVideo target;

  public Activity_DynamicPicVideo_ViewBinding(Activity_DynamicPicVideo target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_DynamicPicVideo_ViewBinding(Activity_DynamicPicVideo target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_Page = Utils.findRequiredViewAsType(source, R.id.tv_Page, "field 'tv_Page'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_DynamicPicVideo target = this.target;
    // target is cleared on the first call, so a second unbind fails fast instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.viewPager = null;
    target.tv_Page = null;
  }
}
