/*
 * Connects an Activity_AuthOldTel to its views. The constructor finds each required view under a
 * root view, writes it into the activity's fields, and forwards taps on the get-code and next
 * views to the activity's click method. unbind reverses this and may run only once. The
 * one-argument form searches the window's decor view, so the content view must already be set.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_AuthOldTel_ViewBinding implements Unbinder {
  private Activity_AuthOldTel target;

  private View viewGetCode;

  private View viewNext;

  public Activity_AuthOldTel_ViewBinding(Activity_AuthOldTel target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_AuthOldTel_ViewBinding(final Activity_AuthOldTel target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    // Fetched as a TextView to match the field's declared type. The lookup fails at bind time if
    // the view is not a TextView.
    target.et_Account = Utils.findRequiredViewAsType(source, R.id.et_Account, "field 'et_Account'", TextView.class);
    target.et_Code = Utils.findRequiredViewAsType(source, R.id.et_Code, "field 'et_Code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_GetCode, "field 'tv_GetCode' and method 'click'");
    target.tv_GetCode = Utils.castView(view, R.id.tv_GetCode, "field 'tv_GetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_next has no field. The view is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'click'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_AuthOldTel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.et_Account = null;
    target.et_Code = null;
    target.tv_GetCode = null;

    // Detaching listeners drops the anonymous listeners' captured reference to the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
