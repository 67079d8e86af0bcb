/*
 * Connects an Activity_MsgSetting to the views in its layout. The constructor finds the toolbar
 * and three Switch views by id, stores them in the activity's fields, and sends clicks on each
 * switch to the activity's click method. unbind clears those fields and listeners, and a second
 * call throws.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_MsgSetting_ViewBinding implements Unbinder {
  private Activity_MsgSetting target;

  private View switchButtonView;

  private View switchButton2View;

  private View switchButton3View;

  /**
   * Searches from the window's decor view, so the content view must already be set or the required
   * lookups below throw.
   */
  public Activity_MsgSetting_ViewBinding(Activity_MsgSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_MsgSetting_ViewBinding(final Activity_MsgSetting target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    // If the view is missing, this throws with the given description instead of leaving a null
    // field; the same holds for each required lookup.
    view = Utils.findRequiredView(source, R.id.switch_button, "field 'switchButton' and method 'click'");
    target.switchButton = Utils.castView(view, R.id.switch_button, "field 'switchButton'", Switch.class);
    // The view is kept so unbind can remove its listener after the activity reference is dropped.
    switchButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_button2, "field 'switchButton2' and method 'click'");
    target.switchButton2 = Utils.castView(view, R.id.switch_button2, "field 'switchButton2'", Switch.class);
    switchButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_button3, "field 'switchButton3' and method 'click'");
    target.switchButton3 = Utils.castView(view, R.id.switch_button3, "field 'switchButton3'", Switch.class);
    switchButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_MsgSetting target = this.target;
    // Because target is cleared first, a second unbind stops here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.switchButton = null;
    target.switchButton2 = null;
    target.switchButton3 = null;

    switchButtonView.setOnClickListener(null);
    switchButtonView = null;
    switchButton2View.setOnClickListener(null);
    switchButton2View = null;
    switchButton3View.setOnClickListener(null);
    switchButton3View = null;
  }
}
