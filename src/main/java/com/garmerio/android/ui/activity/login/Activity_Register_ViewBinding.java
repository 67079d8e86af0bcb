/*
 * Wires a registration activity's layout to that activity. The constructor looks up three EditText
 * views and four TextView views in the given root view and stores them in the activity's fields.
 * It also routes clicks from six views to the activity's single click(View) method. unbind()
 * reverses this by nulling the activity's fields and detaching every listener, and it may run only
 * once per binding. The six saved View references let listeners be removed even for the two
 * clickable views that have no activity field.
 */
package com.garmerio.android.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;

public class Activity_Register_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks this binding as already
   * released.
   */
  private Activity_Register target;

  private View viewGetCode;

  private View viewIfAgree;

  private View viewPrivacyPolicy;

  private View viewUserAgreement;

  private View viewQQLogin;

  private View viewToRegister;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's content layout
   * must be set before this runs or the required lookups fail.
   */
  public Activity_Register_ViewBinding(Activity_Register target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Register_ViewBinding(final Activity_Register target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is absent from source or the view has the wrong type;
    // the quoted string names the field in that error.
    target.et_Account = Utils.findRequiredViewAsType(source, R.id.et_Account, "field 'et_Account'", EditText.class);
    target.et_Pwd = Utils.findRequiredViewAsType(source, R.id.et_Pwd, "field 'et_Pwd'", EditText.class);
    target.et_Code = Utils.findRequiredViewAsType(source, R.id.et_Code, "field 'et_Code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_GetCode, "field 'tv_GetCode' and method 'click'");
    target.tv_GetCode = Utils.castView(view, R.id.tv_GetCode, "field 'tv_GetCode'", TextView.class);
    viewGetCode = view;
    // Every clickable view sends its click to the same target.click, so that method must tell the
    // views apart by their IDs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_IfAgree, "field 'tv_IfAgree' and method 'click'");
    target.tv_IfAgree = Utils.castView(view, R.id.tv_IfAgree, "field 'tv_IfAgree'", TextView.class);
    viewIfAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy' and method 'click'");
    target.tv_privacy_policy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tv_privacy_policy'", TextView.class);
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement' and method 'click'");
    target.tv_user_agreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This view has no activity field and only its listener is bound, so viewQQLogin is the only
    // reference unbind() can use to detach it.
    view = Utils.findRequiredView(source, R.id.tv_QQLogin, "method 'click'");
    viewQQLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ToRegister, "method 'click'");
    viewToRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Register target = this.target;
    // A second unbind() call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_Account = null;
    target.et_Pwd = null;
    target.et_Code = null;
    target.tv_GetCode = null;
    target.tv_IfAgree = null;
    target.tv_privacy_policy = null;
    target.tv_user_agreement = null;

    // Listeners are cleared through the saved views, not the activity fields, because those fields
    // were nulled just above.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewIfAgree.setOnClickListener(null);
    viewIfAgree = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewQQLogin.setOnClickListener(null);
    viewQQLogin = null;
    viewToRegister.setOnClickListener(null);
    viewToRegister = null;
  }
}
