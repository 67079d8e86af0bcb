/*
 * Binds Activity_MyWalt_New's toolbar, recharge rows and amount TextViews to views found under a
 * source view, and routes taps on six rows to the activity's click method. The constructor has to
 * run before those fields or taps are used. unbind undoes it exactly once: it clears the
 * activity's fields and each stored view's click listener.
 */
package com.garmerio.android.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_MyWalt_New_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private Activity_MyWalt_New target;

  /**
   * The six stored views are kept only so unbind can remove the listeners it set; the three ll_
   * rows have no field in the activity.
   */
  private View viewRechargeYuleCoin;

  private View viewRechargeDiamondCoin;

  private View viewRechargeStarDiamond;

  private View viewYuleIncome;

  private View viewCharmIncome;

  private View viewStarMoveIncome;

  public Activity_MyWalt_New_ViewBinding(Activity_MyWalt_New target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws when the id is absent, and the quoted description names the
   * field or method in that error.
   */
  public Activity_MyWalt_New_ViewBinding(final Activity_MyWalt_New target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    // Each recharge row takes three steps: find it, cast it to LinearLayout for the activity
    // field, and keep the raw view for unbind.
    view = Utils.findRequiredView(source, R.id.recharge_yule_coin, "field 'rechargeYuleCoin' and method 'click'");
    target.rechargeYuleCoin = Utils.castView(view, R.id.recharge_yule_coin, "field 'rechargeYuleCoin'", LinearLayout.class);
    viewRechargeYuleCoin = view;
    // The debouncing listener drops repeated rapid taps. The rest reach click, which tells the
    // rows apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_diamond_coin, "field 'rechargeDiamondCoin' and method 'click'");
    target.rechargeDiamondCoin = Utils.castView(view, R.id.recharge_diamond_coin, "field 'rechargeDiamondCoin'", LinearLayout.class);
    viewRechargeDiamondCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_star_diamond, "field 'rechargeStarDiamondCoin' and method 'click'");
    target.rechargeStarDiamondCoin = Utils.castView(view, R.id.recharge_star_diamond, "field 'rechargeStarDiamondCoin'", LinearLayout.class);
    viewRechargeStarDiamond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.yuleBalance = Utils.findRequiredViewAsType(source, R.id.tv_yule_balance, "field 'yuleBalance'", TextView.class);
    target.diamondBalance = Utils.findRequiredViewAsType(source, R.id.tv_diamond_balance, "field 'diamondBalance'", TextView.class);
    target.starDiamondBalance = Utils.findRequiredViewAsType(source, R.id.tv_star_diamond_balance, "field 'starDiamondBalance'", TextView.class);
    target.yuleBalanceInCome = Utils.findRequiredViewAsType(source, R.id.tv_yule_balance_income, "field 'yuleBalanceInCome'", TextView.class);
    target.charmIncome = Utils.findRequiredViewAsType(source, R.id.tv_yule_charm_income, "field 'charmIncome'", TextView.class);
    target.starDiamondIncome = Utils.findRequiredViewAsType(source, R.id.tv_yule_star_diamond_income, "field 'starDiamondIncome'", TextView.class);
    // These rows are looked up only to attach the click listener; nothing is assigned on the
    // activity.
    view = Utils.findRequiredView(source, R.id.ll_yule_income, "method 'click'");
    viewYuleIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_charm_income, "method 'click'");
    viewCharmIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_star_move_income, "method 'click'");
    viewStarMoveIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_MyWalt_New target = this.target;
    // The null check makes a second unbind throw. Clearing target before the field resets means
    // the binding counts as released from that point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.rechargeYuleCoin = null;
    target.rechargeDiamondCoin = null;
    target.rechargeStarDiamondCoin = null;
    target.yuleBalance = null;
    target.diamondBalance = null;
    target.starDiamondBalance = null;
    target.yuleBalanceInCome = null;
    target.charmIncome = null;
    target.starDiamondIncome = null;

    // Removing each listener drops the reference from the view back to the activity before the
    // stored view is forgotten.
    viewRechargeYuleCoin.setOnClickListener(null);
    viewRechargeYuleCoin = null;
    viewRechargeDiamondCoin.setOnClickListener(null);
    viewRechargeDiamondCoin = null;
    viewRechargeStarDiamond.setOnClickListener(null);
    viewRechargeStarDiamond = null;
    viewYuleIncome.setOnClickListener(null);
    viewYuleIncome = null;
    viewCharmIncome.setOnClickListener(null);
    viewCharmIncome = null;
    viewStarMoveIncome.setOnClickListener(null);
    viewStarMoveIncome = null;
  }
}
