/*
 * Connects Activity_Login to its layout. The constructor finds each view by id, stores it in the
 * matching activity field, and for eight ids attaches a debounced listener that passes the tap to
 * click(). Each view that gets a listener is also kept in a field of this class so unbind() can
 * detach it later. unbind() nulls the activity's view fields and removes every listener; calling
 * it a second time throws IllegalStateException.
 */
package com.garmerio.android.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;

public class Activity_Login_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value is how a repeated unbind is detected.
   */
  private Activity_Login target;

  /**
   * Views that carry click listeners. They are stored only so unbind() can remove those listeners.
   */
  private View view7f0906e5;

  private View view7f0906a3;

  private View view7f0905ac;

  private View view7f0906f2;

  private View view7f0905a1;

  private View view7f0906d6;

  private View view7f090607;

  private View view7f09060b;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public Activity_Login_ViewBinding(Activity_Login target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Login_ViewBinding(final Activity_Login target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type, instead of leaving the field null.
    target.et_Account = Utils.findRequiredViewAsType(source, R.id.et_Account, "field 'et_Account'", EditText.class);
    target.et_Pwd = Utils.findRequiredViewAsType(source, R.id.et_Pwd, "field 'et_Pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'userAgreement' and method 'click'");
    target.userAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'userAgreement'", TextView.class);
    view7f0906e5 = view;
    // Every listener passes the tap to the same click(), which branches on the view id. The
    // debouncing base class ignores further clicks until a runnable it posts to the view has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_agreement, "field 'privateAgreement' and method 'click'");
    target.privateAgreement = Utils.castView(view, R.id.tv_private_agreement, "field 'privateAgreement'", TextView.class);
    view7f0906a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_IfAgree, "field 'tv_IfAgree' and method 'click'");
    target.tv_IfAgree = Utils.castView(view, R.id.tv_IfAgree, "field 'tv_IfAgree'", TextView.class);
    view7f0905ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_very_code, "field 'tv_very_code' and method 'click'");
    target.tv_very_code = Utils.castView(view, R.id.tv_very_code, "field 'tv_very_code'", TextView.class);
    view7f0906f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ForgetPwd, "field 'tv_ForgetPwd' and method 'click'");
    target.tv_ForgetPwd = Utils.castView(view, R.id.tv_ForgetPwd, "field 'tv_ForgetPwd'", TextView.class);
    view7f0905a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toggle_login, "field 'tv_toggle_login' and method 'click'");
    target.tv_toggle_login = Utils.castView(view, R.id.tv_toggle_login, "field 'tv_toggle_login'", TextView.class);
    view7f0906d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.img_input_type = Utils.findRequiredViewAsType(source, R.id.img_input_type, "field 'img_input_type'", ImageView.class);
    // tv_ToLogin and tv_ToRegister have no field in the activity, so only their listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.tv_ToLogin, "method 'click'");
    view7f090607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ToRegister, "method 'click'");
    view7f09060b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Login target = this.target;
    // Guards against a second unbind; after the first, target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.et_Account = null;
    target.et_Pwd = null;
    target.userAgreement = null;
    target.privateAgreement = null;
    target.tv_IfAgree = null;
    target.tv_very_code = null;
    target.tv_ForgetPwd = null;
    target.tv_toggle_login = null;
    target.img_input_type = null;

    // Each listener is removed before its view reference is cleared, so the views stop calling
    // back into the activity.
    view7f0906e5.setOnClickListener(null);
    view7f0906e5 = null;
    view7f0906a3.setOnClickListener(null);
    view7f0906a3 = null;
    view7f0905ac.setOnClickListener(null);
    view7f0905ac = null;
    view7f0906f2.setOnClickListener(null);
    view7f0906f2 = null;
    view7f0905a1.setOnClickListener(null);
    view7f0905a1 = null;
    view7f0906d6.setOnClickListener(null);
    view7f0906d6 = null;
    view7f090607.setOnClickListener(null);
    view7f090607 = null;
    view7f09060b.setOnClickListener(null);
    view7f09060b = null;
  }
}
