/*
 * Binds the toolbar, indicator and pager fields of Activity_VoiceRoomList from a root view, by
 * default the activity window's decor view, and nulls them again in unbind. Each lookup throws if
 * its id is missing or of another type.
 */
package com.garmerio.android.ui.activity.find;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Activity_VoiceRoomList_ViewBinding implements Unbinder {
  private Activity_VoiceRoomList target;

  public Activity_VoiceRoomList_ViewBinding(Activity_VoiceRoomList target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_VoiceRoomList_ViewBinding(Activity_VoiceRoomList target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  /**
   * target is cleared before the fields are, so a second unbind throws instead of running again.
   */
  @Override
  public void unbind() {
    Activity_VoiceRoomList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.indicator = null;
    target.viewPager = null;
  }
}
