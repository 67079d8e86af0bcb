/*
 * Binds Activity_MyInCome's views and its withdraw click through ButterKnife. The constructor
 * fills the toolbar, tip, amount field and type label from the given root. It looks up
 * tv_ToRecharge once and uses it both as a field and as the view whose debounced clicks go to the
 * activity's click method. unbind clears the fields, removes that listener, and throws if it is
 * called twice.
 */
package com.garmerio.android.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_MyInCome_ViewBinding implements Unbinder {
  private Activity_MyInCome target;

  private View view2131297802;

  public Activity_MyInCome_ViewBinding(Activity_MyInCome target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_MyInCome_ViewBinding(final Activity_MyInCome target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ToRecharge, "field 'tv_ToRecharge' and method 'click'");
    target.tv_ToRecharge = Utils.castView(view, R.id.tv_ToRecharge, "field 'tv_ToRecharge'", TextView.class);
    view2131297802 = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // quick repeat tap does not send the withdrawal request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_MyInCome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tip = null;
    target.tvMoney = null;
    target.tv_type = null;
    target.tv_ToRecharge = null;

    view2131297802.setOnClickListener(null);
    view2131297802 = null;
  }
}
