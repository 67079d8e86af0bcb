package com.garmerio.android.ui.activity;

import android.view.View;

import com.garmerio.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class Activity_In_ViewBinding implements Unbinder {
  private Activity_In target;

  private View view7f090601;

  public Activity_In_ViewBinding(Activity_In target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_In_ViewBinding(final Activity_In target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this resource id.
    view = Utils.findRequiredView(source, R.id.tv_Time, "method 'click'");
    view7f090601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_In target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clear the listener so the view no longer holds the target.
    view7f090601.setOnClickListener(null);
    view7f090601 = null;
  }
}
