/*
 * Binds the new-password activity's toolbar, visibility toggle and two password fields from a root
 * view, and sends toggle clicks to the activity's click(View). unbind() clears the four fields and
 * the listener, and throws if the binding was already released.
 */
package com.garmerio.android.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_SelectForgetPwd_SetPwd_ViewBinding implements Unbinder {
  private Activity_SelectForgetPwd_SetPwd target;

  private View viewEye;

  /**
   * Resolves views from the window's decor view, so it must be called only after the layout is
   * set.
   */
  public Activity_SelectForgetPwd_SetPwd_ViewBinding(Activity_SelectForgetPwd_SetPwd target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_SelectForgetPwd_SetPwd_ViewBinding(final Activity_SelectForgetPwd_SetPwd target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_Eye, "field 'tv_Eye' and method 'click'");
    target.tv_Eye = Utils.castView(view, R.id.tv_Eye, "field 'tv_Eye'", TextView.class);
    viewEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target.click compares the view's ID with tv_Eye, which is the only ID this binding
        // routes to it.
        target.click(p0);
      }
    });
    // If either password field's ID is missing, this throws after the toolbar and toggle have
    // already been assigned and the listener attached.
    target.et_NewPwd = Utils.findRequiredViewAsType(source, R.id.et_NewPwd, "field 'et_NewPwd'", EditText.class);
    target.et_RePwd = Utils.findRequiredViewAsType(source, R.id.et_RePwd, "field 'et_RePwd'", EditText.class);
  }

  @Override
  public void unbind() {
    Activity_SelectForgetPwd_SetPwd target = this.target;
    // target doubles as the released flag, so a second unbind() throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tv_Eye = null;
    target.et_NewPwd = null;
    target.et_RePwd = null;

    viewEye.setOnClickListener(null);
    viewEye = null;
  }
}
