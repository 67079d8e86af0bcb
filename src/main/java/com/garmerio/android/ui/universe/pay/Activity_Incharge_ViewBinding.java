/*
 * Binds every view field of the recharge activity from a root view, by default the window's decor
 * view, and routes clicks on the two channel buttons and the commit button to the activity's click
 * method. The clickable views are kept in fields so unbind can detach their listeners. unbind
 * nulls every bound field, and because it drops the target first, calling it twice throws
 * IllegalStateException.
 */
package com.garmerio.android.ui.universe.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_Incharge_ViewBinding implements Unbinder {
  private Activity_Incharge target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View view2131297646;

  private View view2131297821;

  private View view2131297802;

  public Activity_Incharge_ViewBinding(Activity_Incharge target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Incharge_ViewBinding(final Activity_Incharge target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_AliPay, "field 'tv_AliPay' and method 'click'");
    target.tv_AliPay = Utils.castView(view, R.id.tv_AliPay, "field 'tv_AliPay'", TextView.class);
    view2131297646 = view;
    // ButterKnife's debouncing listener ignores a click arriving while an earlier click from any
    // such listener is still pending, which keeps a double tap from reaching click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_WXPay, "field 'tv_WXPay' and method 'click'");
    target.tv_WXPay = Utils.castView(view, R.id.tv_WXPay, "field 'tv_WXPay'", TextView.class);
    view2131297821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rv_RechargeList = Utils.findRequiredViewAsType(source, R.id.rv_RechargeList, "field 'rv_RechargeList'", RecyclerView.class);
    target.ll_RechargeP = Utils.findRequiredViewAsType(source, R.id.ll_RechargeP, "field 'll_RechargeP'", LinearLayout.class);
    target.et_Price = Utils.findRequiredViewAsType(source, R.id.et_Price, "field 'et_Price'", EditText.class);
    target.tvRechargeTitle = Utils.findRequiredViewAsType(source, R.id.tvRechargeTitle, "field 'tvRechargeTitle'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    // Commit has no view field in the activity; the view is found only to attach the click handler
    // and is held below for removal.
    view = Utils.findRequiredView(source, R.id.commit, "method 'click'");
    view2131297802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Incharge target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tv_AliPay = null;
    target.tv_WXPay = null;
    target.rv_RechargeList = null;
    target.ll_RechargeP = null;
    target.et_Price = null;
    target.tvRechargeTitle = null;
    target.tvRecharge = null;
    target.tv_total_money = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, so the views
    // stop referencing it after unbind.
    view2131297646.setOnClickListener(null);
    view2131297646 = null;
    view2131297821.setOnClickListener(null);
    view2131297821 = null;
    view2131297802.setOnClickListener(null);
    view2131297802 = null;
  }
}
