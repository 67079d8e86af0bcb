/*
 * Binds Activity_EditMyAge's three annotated fields to views found under a root view, and sends
 * clicks on tv_XingZuo to target.click through a DebouncingOnClickListener. unbind reverses this
 * and can run only once. The one-argument constructor uses the window's decor view as the root.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_EditMyAge_ViewBinding implements Unbinder {
  private Activity_EditMyAge target;

  private View tvXingZuoView;

  public Activity_EditMyAge_ViewBinding(Activity_EditMyAge target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_EditMyAge_ViewBinding(final Activity_EditMyAge target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'myToolBar'", MyToolBar.class);
    target.et_Age = Utils.findRequiredViewAsType(source, R.id.et_Age, "field 'et_Age'", EditText.class);
    View view;
    // The view is found once and kept in tvXingZuoView, so that unbind can still detach its click
    // listener after the target's field is cleared.
    view = Utils.findRequiredView(source, R.id.tv_XingZuo, "field 'tv_XingZuo' and method 'click'");
    target.tv_XingZuo = Utils.castView(view, R.id.tv_XingZuo, "field 'tv_XingZuo'", TextView.class);
    tvXingZuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_EditMyAge target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.et_Age = null;
    target.tv_XingZuo = null;

    tvXingZuoView.setOnClickListener(null);
    tvXingZuoView = null;
  }
}
