/*
 * Connects Activity_ConfirmOrder's annotated fields and click handler to its layout. The
 * constructor looks up each view by id in the given root, or in the window's decor view for the
 * one-argument form, and assigns it to the activity field with that field's type. The six
 * clickable views get debouncing listeners that all forward to click(View), and they are also kept
 * in fields so unbind can detach those listeners. unbind nulls every bound field and listener and
 * may run only once.
 */
package com.garmerio.android.ui.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_ConfirmOrder_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, and a second unbind detects that null.
   */
  private Activity_ConfirmOrder target;

  /**
   * Held only so unbind can remove the listeners set in the constructor.
   */
  private View viewTvJian;
  private View viewTvJia;
  private View viewTvCommitOrder;
  private View viewLlCoupon;
  private View viewLlSelectTime;
  private View viewLlSelectSkill;

  public Activity_ConfirmOrder_ViewBinding(Activity_ConfirmOrder target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ConfirmOrder_ViewBinding(final Activity_ConfirmOrder target, View source) {
    this.target = target;

    View view;
    // The required lookup fails if the id is not found in source; the string names the field for
    // that error message.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.tv_Num = Utils.findRequiredViewAsType(source, R.id.tv_Num, "field 'tv_Num'", TextView.class);
    target.tv_BuyNum = Utils.findRequiredViewAsType(source, R.id.tv_BuyNum, "field 'tv_BuyNum'", TextView.class);
    target.tv_NickName = Utils.findRequiredViewAsType(source, R.id.tv_NickName, "field 'tv_NickName'", TextView.class);
    target.tv_Price = Utils.findRequiredViewAsType(source, R.id.tv_Price, "field 'tv_Price'", TextView.class);
    target.tv_SkillName = Utils.findRequiredViewAsType(source, R.id.tv_SkillName, "field 'tv_SkillName'", TextView.class);
    target.tv_AllMoney = Utils.findRequiredViewAsType(source, R.id.tv_AllMoney, "field 'tv_AllMoney'", TextView.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tv_Time'", TextView.class);
    target.tv_Unit = Utils.findRequiredViewAsType(source, R.id.tv_Unit, "field 'tv_Unit'", TextView.class);
    target.tv_TotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_TotalPrice, "field 'tv_TotalPrice'", TextView.class);
    target.couponInfo = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'couponInfo'", TextView.class);
    target.iv_Head = Utils.findRequiredViewAsType(source, R.id.iv_Head, "field 'iv_Head'", RoundedImageView.class);
    target.et_Msg = Utils.findRequiredViewAsType(source, R.id.et_Msg, "field 'et_Msg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_Jian, "method 'click'");
    viewTvJian = view;
    // A debouncing listener ignores a tap that follows another too closely, so a rapid double tap
    // reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Jia, "method 'click'");
    viewTvJia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_CommitOrder, "method 'click'");
    viewTvCommitOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Coupon, "method 'click'");
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_SelectTime, "method 'click'");
    viewLlSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_SelectSkill, "method 'click'");
    viewLlSelectSkill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_ConfirmOrder target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tv_Num = null;
    target.tv_BuyNum = null;
    target.tv_NickName = null;
    target.tv_Price = null;
    target.tv_SkillName = null;
    target.tv_AllMoney = null;
    target.tv_Time = null;
    target.tv_Unit = null;
    target.tv_TotalPrice = null;
    target.couponInfo = null;
    target.iv_Head = null;
    target.et_Msg = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the forwarding callbacks.
    viewTvJian.setOnClickListener(null);
    viewTvJian = null;
    viewTvJia.setOnClickListener(null);
    viewTvJia = null;
    viewTvCommitOrder.setOnClickListener(null);
    viewTvCommitOrder = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewLlSelectTime.setOnClickListener(null);
    viewLlSelectTime = null;
    viewLlSelectSkill.setOnClickListener(null);
    viewLlSelectSkill = null;
  }
}
