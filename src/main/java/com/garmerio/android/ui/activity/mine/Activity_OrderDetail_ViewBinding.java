/*
 * Connects an order-detail screen to its layout. The constructor looks up each required view under
 * a root view, stores it in the screen's fields, and gives ten views click handlers that all
 * forward to the screen's single click(View) method. The private view fields hold those ten
 * clickable views only so that unbind() can detach their listeners later. The binding must be
 * created after the layout is in place, because a missing view, or one of the wrong class, throws
 * during construction. unbind() undoes all of this once and throws if called again.
 */
package com.garmerio.android.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_OrderDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value is how a second unbind() call is detected.
   */
  private Activity_OrderDetail target;

  /**
   * Holds the cancel-order view so unbind() can remove its listener; each of the other view fields
   * does the same for one clickable view.
   */
  private View view2131298019;

  private View view2131297986;

  private View view2131298076;

  private View view2131298026;

  private View view2131298075;

  private View view2131297748;

  private View view2131297753;

  private View view2131297754;

  private View view2131297763;

  private View view2131298168;

  public Activity_OrderDetail_ViewBinding(Activity_OrderDetail target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole window;
    // the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_OrderDetail_ViewBinding(final Activity_OrderDetail target, View source) {
    // Saved before any lookup so that unbind() knows which screen to clear.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent under source, and it also fails when the view is not of the given class.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.tv_NickName = Utils.findRequiredViewAsType(source, R.id.tv_NickName, "field 'tv_NickName'", TextView.class);
    target.tv_OrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_OrderStatus, "field 'tv_OrderStatus'", TextView.class);
    target.riv_SkillHead = Utils.findRequiredViewAsType(source, R.id.riv_SkillHead, "field 'riv_SkillHead'", RoundedImageView.class);
    target.tv_SkillName = Utils.findRequiredViewAsType(source, R.id.tv_SkillName, "field 'tv_SkillName'", TextView.class);
    target.tv_Prive = Utils.findRequiredViewAsType(source, R.id.tv_Prive, "field 'tv_Prive'", TextView.class);
    target.iv_HeadPic = Utils.findRequiredViewAsType(source, R.id.iv_HeadPic, "field 'iv_HeadPic'", ImageView.class);
    target.tv_Total = Utils.findRequiredViewAsType(source, R.id.tv_Total, "field 'tv_Total'", TextView.class);
    // Views that are both a field and a click source are first looked up untyped and then cast, so
    // the same View object becomes the field value and the listener owner.
    view = Utils.findRequiredView(source, R.id.tv_CancleOrder, "field 'tv_CancleOrder' and method 'click'");
    target.tv_CancleOrder = Utils.castView(view, R.id.tv_CancleOrder, "field 'tv_CancleOrder'", TextView.class);
    view2131298019 = view;
    // The debouncing listener drops clicks that arrive before the earlier click's re-enable has
    // run on the main thread. That flag is shared by these listeners, so two different buttons
    // tapped in the same pass give one call. Every clickable view here calls target.click, which
    // must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The field and the id differ in case here (tv_Refund and tv_refund); the quoted strings use
    // the field name, which is what appears in error messages.
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tv_Refund' and method 'click'");
    target.tv_Refund = Utils.castView(view, R.id.tv_refund, "field 'tv_Refund'", TextView.class);
    view2131297986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ToPay, "field 'tv_ToPay' and method 'click'");
    target.tv_ToPay = Utils.castView(view, R.id.tv_ToPay, "field 'tv_ToPay'", TextView.class);
    view2131298076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_OrderTime = Utils.findRequiredViewAsType(source, R.id.tv_OrderTime, "field 'tv_OrderTime'", TextView.class);
    target.tv_OrderNo = Utils.findRequiredViewAsType(source, R.id.tv_OrderNo, "field 'tv_OrderNo'", TextView.class);
    target.tv_OrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_OrderCreateTime, "field 'tv_OrderCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ToService, "field 'tv_ToService' and method 'click'");
    target.tv_ToService = Utils.castView(view, R.id.tv_ToService, "field 'tv_ToService'", TextView.class);
    view2131298026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ToSureService, "field 'tv_ToSureService' and method 'click'");
    target.tv_ToSureService = Utils.castView(view, R.id.tv_ToSureService, "field 'tv_ToSureService'", TextView.class);
    view2131298075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'click'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view2131297748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The reject and agree refund views go into fields declared in a different order from this
    // lookup order; unbind() pairs them by field name, not by position.
    view = Utils.findRequiredView(source, R.id.tv_reject_refund, "field 'rejectRefund' and method 'click'");
    target.rejectRefund = Utils.castView(view, R.id.tv_reject_refund, "field 'rejectRefund'", TextView.class);
    view2131297763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_refund, "field 'agreeRefund' and method 'click'");
    target.agreeRefund = Utils.castView(view, R.id.tv_agree_refund, "field 'agreeRefund'", TextView.class);
    view2131297753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_service, "field 'startService' and method 'click'");
    target.startService = Utils.castView(view, R.id.tv_start_service, "field 'startService'", TextView.class);
    view2131297754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll_action = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'll_action'", LinearLayout.class);
    target.rb_PayValue = Utils.findRequiredViewAsType(source, R.id.rb_PayValue, "field 'rb_PayValue'", RatingBar.class);
    // et_Content is bound as a plain TextView, so only TextView members can be used through this
    // field.
    target.et_Content = Utils.findRequiredViewAsType(source, R.id.et_Content, "field 'et_Content'", TextView.class);
    target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
    target.comment_layout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'comment_layout'", CardView.class);
    target.couponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'couponMoney'", TextView.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    // A click-only binding: the chat view gets a listener but no field on the screen, so the
    // screen can reach it only through the View passed to click.
    view = Utils.findRequiredView(source, R.id.tv_start_chat, "method 'click'");
    view2131298168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_OrderDetail target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind() exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding stops holding the screen even if a later
    // step throws.
    this.target = null;

    // Nulling the screen's fields lets the views be released with the layout instead of staying
    // reachable through the screen.
    target.myToolBar = null;
    target.tv_NickName = null;
    target.tv_OrderStatus = null;
    target.riv_SkillHead = null;
    target.tv_SkillName = null;
    target.tv_Prive = null;
    target.iv_HeadPic = null;
    target.tv_Total = null;
    target.tv_CancleOrder = null;
    target.tv_Refund = null;
    target.tv_ToPay = null;
    target.tv_OrderTime = null;
    target.tv_OrderNo = null;
    target.tv_OrderCreateTime = null;
    target.tv_ToService = null;
    target.tv_ToSureService = null;
    target.tvComment = null;
    target.rejectRefund = null;
    target.agreeRefund = null;
    target.startService = null;
    target.ll_action = null;
    target.rb_PayValue = null;
    target.et_Content = null;
    target.tv_comment_time = null;
    target.comment_layout = null;
    target.couponMoney = null;
    target.ll_coupon = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the screen; the view field is then nulled as well.
    view2131298019.setOnClickListener(null);
    view2131298019 = null;
    view2131297986.setOnClickListener(null);
    view2131297986 = null;
    view2131298076.setOnClickListener(null);
    view2131298076 = null;
    view2131298026.setOnClickListener(null);
    view2131298026 = null;
    view2131298075.setOnClickListener(null);
    view2131298075 = null;
    view2131297748.setOnClickListener(null);
    view2131297748 = null;
    view2131297763.setOnClickListener(null);
    view2131297763 = null;
    view2131297753.setOnClickListener(null);
    view2131297753 = null;
    view2131297754.setOnClickListener(null);
    view2131297754 = null;
    view2131298168.setOnClickListener(null);
    view2131298168 = null;
  }
}
