/*
 * Connects Activity_GameUserDetail to its layout. The constructor looks up each bound field by ID
 * in the source view and casts it to the field's type. It also attaches debouncing click listeners
 * to the five clickable views, each routing to target.click, and keeps references to them. unbind
 * clears the target's fields and removes those listeners; it may run only once, and a second call
 * throws IllegalStateException.
 */
package com.garmerio.android.ui.activity.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmerio.android.R;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_GameUserDetail_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private Activity_GameUserDetail target;

  /**
   * The tv_AddAttation view, kept so unbind can remove its listener.
   */
  private View view7f09056b;

  /**
   * The avatarWidget view, kept for listener removal.
   */
  private View view7f090074;

  /**
   * The tv_ToChat view, kept for listener removal.
   */
  private View view7f090603;

  /**
   * The ll_UserInfo view, kept for listener removal.
   */
  private View view7f090264;

  /**
   * The tv_ToOrder view, kept for listener removal.
   */
  private View view7f090608;

  public Activity_GameUserDetail_ViewBinding(Activity_GameUserDetail target) {
    // Uses the window's decor view as the root, so each ID is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_GameUserDetail_ViewBinding(final Activity_GameUserDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type, and the
    // quoted field name appears in the message.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.stl_UserTab = Utils.findRequiredViewAsType(source, R.id.stl_UserTab, "field 'stl_UserTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll_StarNum = Utils.findRequiredViewAsType(source, R.id.ll_StarNum, "field 'll_StarNum'", LinearLayout.class);
    target.abl_Root = Utils.findRequiredViewAsType(source, R.id.abl_Root, "field 'abl_Root'", AppBarLayout.class);
    target.ll_Steep = Utils.findRequiredViewAsType(source, R.id.ll_Steep, "field 'll_Steep'", LinearLayout.class);
    target.ll_Boot = Utils.findRequiredViewAsType(source, R.id.ll_Boot, "field 'll_Boot'", LinearLayout.class);
    target.riv_GameBg = Utils.findRequiredViewAsType(source, R.id.riv_GameBg, "field 'riv_GameBg'", RoundedImageView.class);
    target.tv_GameName = Utils.findRequiredViewAsType(source, R.id.tv_GameName, "field 'tv_GameName'", TextView.class);
    target.tv_Degree = Utils.findRequiredViewAsType(source, R.id.tv_Degree, "field 'tv_Degree'", TextView.class);
    target.tv_StarNum = Utils.findRequiredViewAsType(source, R.id.tv_StarNum, "field 'tv_StarNum'", TextView.class);
    target.tv_OrderNum = Utils.findRequiredViewAsType(source, R.id.tv_OrderNum, "field 'tv_OrderNum'", TextView.class);
    target.tv_Price = Utils.findRequiredViewAsType(source, R.id.tv_Price, "field 'tv_Price'", TextView.class);
    target.tv_NickName = Utils.findRequiredViewAsType(source, R.id.tv_NickName, "field 'tv_NickName'", TextView.class);
    target.tv_Address = Utils.findRequiredViewAsType(source, R.id.tv_Address, "field 'tv_Address'", TextView.class);
    target.tv_ViewNum = Utils.findRequiredViewAsType(source, R.id.tv_ViewNum, "field 'tv_ViewNum'", TextView.class);
    target.tv_GameTime = Utils.findRequiredViewAsType(source, R.id.tv_GameTime, "field 'tv_GameTime'", TextView.class);
    target.tv_GamePlace = Utils.findRequiredViewAsType(source, R.id.tv_GamePlace, "field 'tv_GamePlace'", TextView.class);
    target.tv_GamePosition = Utils.findRequiredViewAsType(source, R.id.tv_GamePosition, "field 'tv_GamePosition'", TextView.class);
    target.tv_GameSign = Utils.findRequiredViewAsType(source, R.id.tv_GameSign, "field 'tv_GameSign'", TextView.class);
    target.tv_introductionDesc = Utils.findRequiredViewAsType(source, R.id.tv_introductionDesc, "field 'tv_introductionDesc'", TextView.class);
    // tv_AddAttation is both a field and a click source, so the view is found once, cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_AddAttation, "field 'tv_AddAttation' and method 'click'");
    target.tv_AddAttation = Utils.castView(view, R.id.tv_AddAttation, "field 'tv_AddAttation'", TextView.class);
    view7f09056b = view;
    // DebouncingOnClickListener drops rapid repeated clicks. Each listener passes the clicked view
    // to target.click, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatarWidget, "field 'avatarWidget' and method 'click'");
    target.avatarWidget = Utils.castView(view, R.id.avatarWidget, "field 'avatarWidget'", AvatarWidget.class);
    view7f090074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_ToChat, ll_UserInfo and tv_ToOrder have no field in the activity, so only the listener
    // and the kept reference are set for them.
    view = Utils.findRequiredView(source, R.id.tv_ToChat, "method 'click'");
    view7f090603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_UserInfo, "method 'click'");
    view7f090264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ToOrder, "method 'click'");
    view7f090608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_GameUserDetail target = this.target;
    // Copying target into a local before clearing the field lets the lines below still null the
    // activity's fields after the guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.stl_UserTab = null;
    target.viewPager = null;
    target.ll_StarNum = null;
    target.abl_Root = null;
    target.ll_Steep = null;
    target.ll_Boot = null;
    target.riv_GameBg = null;
    target.tv_GameName = null;
    target.tv_Degree = null;
    target.tv_StarNum = null;
    target.tv_OrderNum = null;
    target.tv_Price = null;
    target.tv_NickName = null;
    target.tv_Address = null;
    target.tv_ViewNum = null;
    target.tv_GameTime = null;
    target.tv_GamePlace = null;
    target.tv_GamePosition = null;
    target.tv_GameSign = null;
    target.tv_introductionDesc = null;
    target.tv_AddAttation = null;
    target.avatarWidget = null;

    // The listeners are removed so these views no longer call target.click once unbound.
    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
    view7f090603.setOnClickListener(null);
    view7f090603 = null;
    view7f090264.setOnClickListener(null);
    view7f090264 = null;
    view7f090608.setOnClickListener(null);
    view7f090608 = null;
  }
}
