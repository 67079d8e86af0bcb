/*
 * Wires an Activity_AuthNewTel to its layout. The constructor looks up each required view under a
 * root view, stores it in the activity's fields, and sends taps on the get-code and commit views
 * to the activity's click method. unbind undoes all of this. The one-argument constructor searches
 * the window's decor view, so it must run after the content view is set.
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

public class Activity_AuthNewTel_ViewBinding implements Unbinder {
  private Activity_AuthNewTel target;

  private View viewGetCode;

  private View viewCommit;

  public Activity_AuthNewTel_ViewBinding(Activity_AuthNewTel target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_AuthNewTel_ViewBinding(final Activity_AuthNewTel target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails at bind time instead of leaving a null field.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.et_Account = Utils.findRequiredViewAsType(source, R.id.et_Account, "field 'et_Account'", EditText.class);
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
    // The commit view has a listener but no field. It is kept only so unbind can remove that
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_Commit, "method 'click'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_AuthNewTel target = this.target;
    // A second unbind fails fast instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.et_Account = null;
    target.et_Code = null;
    target.tv_GetCode = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
