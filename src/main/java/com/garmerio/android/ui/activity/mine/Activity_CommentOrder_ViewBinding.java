/*
 * Fills the comment screen's view fields from the layout and sends taps on three views, the
 * anonymity toggle, the commit button and the contact-seller button, to the activity's click
 * method. Each lookup throws if its id is missing, so the layout must contain all of them. The
 * three clickable views are kept here so unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.garmerio.android.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_CommentOrder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; because of that, a second unbind throws.
   */
  private Activity_CommentOrder target;

  /**
   * The anonymity view is both a field and a click source, so unbind clears the field and the
   * listener separately.
   */
  private View tvNiMingView;

  /**
   * The commit and contact views have no fields in the activity, so these references are the only
   * way to detach their listeners.
   */
  private View tvCommitOrderView;

  private View tvContactUserView;

  public Activity_CommentOrder_ViewBinding(Activity_CommentOrder target) {
    // Searches from the window's decor view, which needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_CommentOrder_ViewBinding(final Activity_CommentOrder target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.tv_NickName = Utils.findRequiredViewAsType(source, R.id.tv_NickName, "field 'tv_NickName'", TextView.class);
    target.tv_OrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_OrderStatus, "field 'tv_OrderStatus'", TextView.class);
    target.riv_SkillHead = Utils.findRequiredViewAsType(source, R.id.riv_SkillHead, "field 'riv_SkillHead'", RoundedImageView.class);
    target.tv_SkillName = Utils.findRequiredViewAsType(source, R.id.tv_SkillName, "field 'tv_SkillName'", TextView.class);
    target.tv_Prive = Utils.findRequiredViewAsType(source, R.id.tv_Prive, "field 'tv_Prive'", TextView.class);
    target.iv_HeadPic = Utils.findRequiredViewAsType(source, R.id.iv_HeadPic, "field 'iv_HeadPic'", ImageView.class);
    target.tv_Total = Utils.findRequiredViewAsType(source, R.id.tv_Total, "field 'tv_Total'", TextView.class);
    // Found once as a plain View so the same reference can be cast into the field and also given a
    // listener.
    View view = Utils.findRequiredView(source, R.id.tv_NiMing, "field 'tv_NiMing' and method 'click'");
    // castView throws if the view at this id is not a TextView.
    target.tv_NiMing = Utils.castView(view, R.id.tv_NiMing, "field 'tv_NiMing'", TextView.class);
    tvNiMingView = view;
    // All three listeners forward to the same click, which switches on the view id. Debouncing
    // stops a burst of taps arriving together from each calling click, for example sending two
    // commit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.et_Content = Utils.findRequiredViewAsType(source, R.id.et_Content, "field 'et_Content'", EditText.class);
    target.rb_PayValue = Utils.findRequiredViewAsType(source, R.id.rb_PayValue, "field 'rb_PayValue'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.tv_CommitOrder, "method 'click'");
    tvCommitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_user, "method 'click'");
    tvContactUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_CommentOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tv_NickName = null;
    target.tv_OrderStatus = null;
    target.riv_SkillHead = null;
    target.tv_SkillName = null;
    target.tv_Prive = null;
    target.iv_HeadPic = null;
    target.tv_Total = null;
    target.tv_NiMing = null;
    target.et_Content = null;
    target.rb_PayValue = null;

    // Detaches each listener so the views no longer call back into the activity, then drops the
    // reference.
    tvNiMingView.setOnClickListener(null);
    tvNiMingView = null;
    tvCommitOrderView.setOnClickListener(null);
    tvCommitOrderView = null;
    tvContactUserView.setOnClickListener(null);
    tvContactUserView = null;
  }
}
