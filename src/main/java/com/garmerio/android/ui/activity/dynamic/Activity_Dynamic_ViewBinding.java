/*
 * Looks up the dynamic screen's views by id and assigns them to Activity_Dynamic's fields, and
 * routes six clickable views to its single click(View) handler through debouncing listeners.
 * Passing the clicked view lets click tell the sources apart by id. Each clickable view is also
 * kept in a private field so unbind can detach its listener; unbind works once and throws on a
 * second call.
 */
package com.garmerio.android.ui.activity.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.example.library.AutoFlowLayout;
import com.like.LikeButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmerio.android.R;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_Dynamic_ViewBinding implements Unbinder {
  private Activity_Dynamic target;

  /**
   * Kept so unbind can remove listeners; tv_Reward and fl_ToUserInfo have no field on the target,
   * so these references are the only handle on those two views.
   */
  private View tvZanView;
  private View imgAddAttentionView;
  private View llCommentView;
  private View llRewardView;
  private View tvRewardView;
  private View flToUserInfoView;

  public Activity_Dynamic_ViewBinding(Activity_Dynamic target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Dynamic_ViewBinding(final Activity_Dynamic target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", AutoFlowLayout.class);
    target.tv_NickNmae = Utils.findRequiredViewAsType(source, R.id.tv_NickNmae, "field 'tv_NickNmae'", TextView.class);
    target.tv_Desc = Utils.findRequiredViewAsType(source, R.id.tv_Desc, "field 'tv_Desc'", TextView.class);
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdStd, "field 'jzvdStd'", JzvdStd.class);
    View view;
    // Looked up once and then cast, because the same view serves both as the field and as the
    // click source; the description string names both uses for the error message if it is missing.
    view = Utils.findRequiredView(source, R.id.tv_Zan, "field 'tv_Zan' and method 'click'");
    target.tv_Zan = Utils.castView(view, R.id.tv_Zan, "field 'tv_Zan'", TextView.class);
    tvZanView = view;
    // The debouncing listener swallows taps that arrive in quick succession, so a double tap does
    // not run click twice; the anonymous class captures the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_Vip = Utils.findRequiredViewAsType(source, R.id.tv_Vip, "field 'tv_Vip'", ImageView.class);
    target.riv_UserHead = Utils.findRequiredViewAsType(source, R.id.riv_UserHead, "field 'riv_UserHead'", RoundedImageView.class);
    target.riv_SkillBg = Utils.findRequiredViewAsType(source, R.id.riv_SkillBg, "field 'riv_SkillBg'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.img_add_attention, "field 'img_add_attention' and method 'click'");
    target.img_add_attention = Utils.castView(view, R.id.img_add_attention, "field 'img_add_attention'", ImageView.class);
    imgAddAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The field is likeButton but the layout id is R.id.like; no click listener is attached to it
    // here.
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.like, "field 'likeButton'", LikeButton.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'click'");
    target.ll_comment = Utils.castView(view, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reward, "field 'll_reward' and method 'click'");
    target.ll_reward = Utils.castView(view, R.id.ll_reward, "field 'll_reward'", LinearLayout.class);
    llRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.avatarWidget = Utils.findRequiredViewAsType(source, R.id.avatarWidget, "field 'avatarWidget'", AvatarWidget.class);
    // Bound only for its click; the target has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_Reward, "method 'click'");
    tvRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_ToUserInfo, "method 'click'");
    flToUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before clearing the field, so the rest of the method still reaches the
    // activity while a repeat call sees null.
    Activity_Dynamic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tagFlowLayout = null;
    target.tv_NickNmae = null;
    target.tv_Desc = null;
    target.jzvdStd = null;
    target.tv_Zan = null;
    target.tv_Vip = null;
    target.riv_UserHead = null;
    target.riv_SkillBg = null;
    target.img_add_attention = null;
    target.likeButton = null;
    target.ll_comment = null;
    target.ll_reward = null;
    target.avatarWidget = null;

    // Each listener holds the activity through its captured target, so it is removed before the
    // view reference is dropped; otherwise the views would keep the activity reachable.
    tvZanView.setOnClickListener(null);
    tvZanView = null;
    imgAddAttentionView.setOnClickListener(null);
    imgAddAttentionView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llRewardView.setOnClickListener(null);
    llRewardView = null;
    tvRewardView.setOnClickListener(null);
    tvRewardView = null;
    flToUserInfoView.setOnClickListener(null);
    flToUserInfoView = null;
  }
}
