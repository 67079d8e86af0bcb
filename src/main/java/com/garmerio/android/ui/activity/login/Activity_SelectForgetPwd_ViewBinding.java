/*
 * Binds the recovery-choice activity's toolbar field and attaches click listeners to the email and
 * phone options, both of which call the activity's click(View). The two option views have no
 * activity fields, so their references are kept here only for unbind(). unbind() clears the
 * toolbar field, removes both listeners, and throws on a second call.
 */
package com.garmerio.android.ui.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_SelectForgetPwd_ViewBinding implements Unbinder {
  private Activity_SelectForgetPwd target;

  private View viewForgetByEmail;

  private View viewForgetByTel;

  /**
   * Uses the decor view as the lookup root, so the activity's layout must already be set.
   */
  public Activity_SelectForgetPwd_ViewBinding(Activity_SelectForgetPwd target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_SelectForgetPwd_ViewBinding(final Activity_SelectForgetPwd target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    // Required lookup: it throws if the layout lacks this ID, naming the click method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_ForgetByEmail, "method 'click'");
    viewForgetByEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ForgetByTel, "method 'click'");
    viewForgetByTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_SelectForgetPwd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;

    // Listeners are removed before the references are dropped, so the option views no longer point
    // back to the activity.
    viewForgetByEmail.setOnClickListener(null);
    viewForgetByEmail = null;
    viewForgetByTel.setOnClickListener(null);
    viewForgetByTel = null;
  }
}
