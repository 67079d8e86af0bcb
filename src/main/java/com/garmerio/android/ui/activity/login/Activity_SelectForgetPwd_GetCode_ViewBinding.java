/*
 * Binds the code-entry activity's toolbar, get-code TextView and two EditText views from a root
 * view, and routes get-code clicks to the activity's click(View). unbind() nulls those four
 * fields, removes the one listener, and throws if called a second time.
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

public class Activity_SelectForgetPwd_GetCode_ViewBinding implements Unbinder {
  private Activity_SelectForgetPwd_GetCode target;

  private View viewGetCode;

  /**
   * Looks up views in the window's decor view, so the content layout must be set before this runs.
   */
  public Activity_SelectForgetPwd_GetCode_ViewBinding(Activity_SelectForgetPwd_GetCode target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_SelectForgetPwd_GetCode_ViewBinding(final Activity_SelectForgetPwd_GetCode target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_GetCode, "field 'tv_GetCode' and method 'click'");
    target.tv_GetCode = Utils.castView(view, R.id.tv_GetCode, "field 'tv_GetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The EditText lookups run after the listener is attached; if either ID is missing, the
    // constructor throws with the earlier fields already assigned.
    target.et_Email = Utils.findRequiredViewAsType(source, R.id.et_Email, "field 'et_Email'", EditText.class);
    target.et_EmailCode = Utils.findRequiredViewAsType(source, R.id.et_EmailCode, "field 'et_EmailCode'", EditText.class);
  }

  @Override
  public void unbind() {
    Activity_SelectForgetPwd_GetCode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tv_GetCode = null;
    target.et_Email = null;
    target.et_EmailCode = null;

    // viewGetCode keeps the listener reachable even though target.tv_GetCode has just been nulled.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
  }
}
