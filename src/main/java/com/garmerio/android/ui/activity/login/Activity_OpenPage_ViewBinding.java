/*
 * Butter Knife binding for Activity_OpenPage. It stores the wave view on the activity and attaches
 * debouncing listeners to the Login and Register views. Both listeners call the activity's single
 * click method, which tells them apart by id. The two views are held in fields only so unbind can
 * remove their listeners. unbind also nulls the wave view and the target, after which a second
 * call throws.
 */
package com.garmerio.android.ui.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.wave.WaveView;

public class Activity_OpenPage_ViewBinding implements Unbinder {
  private Activity_OpenPage target;

  private View view7f09051a;

  private View view7f090547;

  public Activity_OpenPage_ViewBinding(Activity_OpenPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_OpenPage_ViewBinding(final Activity_OpenPage target, View source) {
    this.target = target;

    View view;
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveView.class);
    // These views are not stored on the activity; they are only looked up for their listeners, so
    // the error description names the method alone.
    view = Utils.findRequiredView(source, R.id.tv_Login, "method 'click'");
    view7f09051a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Register, "method 'click'");
    view7f090547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_OpenPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveView = null;

    view7f09051a.setOnClickListener(null);
    view7f09051a = null;
    view7f090547.setOnClickListener(null);
    view7f090547 = null;
  }
}
