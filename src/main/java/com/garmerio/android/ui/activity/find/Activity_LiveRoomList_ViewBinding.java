/*
 * Copies the three views of Activity_LiveRoomList's layout into its fields on construction and
 * nulls them in unbind. No listeners are attached. A second call to unbind throws
 * IllegalStateException.
 */
package com.garmerio.android.ui.activity.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Activity_LiveRoomList_ViewBinding implements Unbinder {
  private Activity_LiveRoomList target;

  @UiThread
  public Activity_LiveRoomList_ViewBinding(Activity_LiveRoomList target) {
    // Searches under the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_LiveRoomList_ViewBinding(Activity_LiveRoomList target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_LiveRoomList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.indicator = null;
    target.viewPager = null;
  }
}
