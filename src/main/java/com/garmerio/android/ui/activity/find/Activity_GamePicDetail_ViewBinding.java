/*
 * Binds the views of Activity_GamePicDetail by looking them up by id in a view tree, casting each
 * to its declared type and assigning it to a field of the activity. Seven views also get debounced
 * click listeners that all forward to the activity's single click method with the clicked view.
 * Those seven views are kept in private fields so unbind can detach their listeners later. unbind
 * nulls every bound field, then removes and drops each listener, and may run only once per
 * binding.
 */
package com.garmerio.android.ui.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.like.LikeButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.MyXBanner;
import com.garmerio.android.R;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.view.MyRecyclerView;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_GamePicDetail_ViewBinding implements Unbinder {
  private Activity_GamePicDetail target;

  /**
   * Holds the clickable view only so unbind can remove its listener; the other six view fields
   * below serve the same purpose.
   */
  private View viewAddAttation;

  private View viewToComment;

  private View viewComment;

  private View viewFavor;

  private View viewReward;

  private View viewAvatarWidget;

  private View viewUserInfo;

  public Activity_GamePicDetail_ViewBinding(Activity_GamePicDetail target) {
    // Binds against the window's decor view, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener captures it.
   */
  public Activity_GamePicDetail_ViewBinding(final Activity_GamePicDetail target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between lookup, cast and listener setup.
    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'myToolBar'", MyToolBar.class);
    target.abl_Root = Utils.findRequiredViewAsType(source, R.id.abl_Root, "field 'abl_Root'", AppBarLayout.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", MyXBanner.class);
    target.ll_Boot = Utils.findRequiredViewAsType(source, R.id.ll_Boot, "field 'll_Boot'", LinearLayout.class);
    target.riv_UserHead = Utils.findRequiredViewAsType(source, R.id.riv_UserHead, "field 'riv_UserHead'", RoundedImageView.class);
    target.riv_SkillBg = Utils.findRequiredViewAsType(source, R.id.riv_SkillBg, "field 'riv_SkillBg'", RoundedImageView.class);
    target.tv_NickName = Utils.findRequiredViewAsType(source, R.id.tv_NickName, "field 'tv_NickName'", TextView.class);
    // Lookup and cast are split so the uncast View can be kept for its listener; the description
    // string names both the field and the method for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_AddAttation, "field 'tv_AddAttation' and method 'click'");
    target.tv_AddAttation = Utils.castView(view, R.id.tv_AddAttation, "field 'tv_AddAttation'", TextView.class);
    viewAddAttation = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to this same method, so click must tell them apart from p0,
        // for example by its id.
        target.click(p0);
      }
    });
    target.tv_SkillInfo = Utils.findRequiredViewAsType(source, R.id.tv_SkillInfo, "field 'tv_SkillInfo'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", CardView.class);
    // This id comes from the io.rong.imkit R class instead of the app's own R, so the inflated
    // layout must contain a view with that id.
    target.tv_Title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_Title'", ExpandableTextView.class);
    // Id from the com.garmerio.android.im R class; the same rule applies.
    target.vipLevel = Utils.findRequiredViewAsType(source, com.garmerio.android.im.R.id.img_level, "field 'vipLevel'", ImageView.class);
    target.tv_SkillName = Utils.findRequiredViewAsType(source, R.id.tv_SkillName, "field 'tv_SkillName'", TextView.class);
    target.tv_PriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_PriceInfo, "field 'tv_PriceInfo'", TextView.class);
    target.tv_PriceDegree = Utils.findRequiredViewAsType(source, R.id.tv_PriceDegree, "field 'tv_PriceDegree'", TextView.class);
    target.tv_OrderNum = Utils.findRequiredViewAsType(source, R.id.tv_OrderNum, "field 'tv_OrderNum'", TextView.class);
    target.mrv_Comment = Utils.findRequiredViewAsType(source, R.id.mrv_Comment, "field 'mrv_Comment'", MyRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", MySmartRefreshLayout.class);
    target.et_Comment = Utils.findRequiredViewAsType(source, R.id.et_Comment, "field 'et_Comment'", EditText.class);
    // Bound with a listener like tv_AddAttation; et_Comment just above is a plain field with no
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_ToComment, "field 'tv_ToComment' and method 'click'");
    target.tv_ToComment = Utils.castView(view, R.id.tv_ToComment, "field 'tv_ToComment'", TextView.class);
    viewToComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvRewardCount = Utils.findRequiredViewAsType(source, R.id.tv_reward_count, "field 'tvRewardCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    // fl_comment, fl_favor and fl_Reward are bound as containers, so a click anywhere inside them
    // reaches click.
    view = Utils.findRequiredView(source, R.id.fl_comment, "field 'flComment' and method 'click'");
    target.flComment = Utils.castView(view, R.id.fl_comment, "field 'flComment'", LinearLayout.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_favor, "field 'flFavor' and method 'click'");
    target.flFavor = Utils.castView(view, R.id.fl_favor, "field 'flFavor'", ConstraintLayout.class);
    viewFavor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_Reward, "field 'flReward' and method 'click'");
    target.flReward = Utils.castView(view, R.id.fl_Reward, "field 'flReward'", LinearLayout.class);
    viewReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatarWidget, "field 'avatarWidget' and method 'click'");
    target.avatarWidget = Utils.castView(view, R.id.avatarWidget, "field 'avatarWidget'", AvatarWidget.class);
    viewAvatarWidget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", LikeButton.class);
    // Another id from the com.garmerio.android.im R class.
    target.img_cover = Utils.findRequiredViewAsType(source, com.garmerio.android.im.R.id.img_cover, "field 'img_cover'", ImageView.class);
    // ll_UserInfo is bound only for its click; no activity field is set, so unbind only removes
    // its listener.
    view = Utils.findRequiredView(source, R.id.ll_UserInfo, "method 'click'");
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_GamePicDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so a repeated unbind call hits the guard above.
    this.target = null;

    // Nulls every field set in the constructor, releasing the activity's references to the view
    // tree.
    target.myToolBar = null;
    target.abl_Root = null;
    target.xbanner = null;
    target.ll_Boot = null;
    target.riv_UserHead = null;
    target.riv_SkillBg = null;
    target.tv_NickName = null;
    target.tv_AddAttation = null;
    target.tv_SkillInfo = null;
    target.llOrder = null;
    target.tv_Title = null;
    target.vipLevel = null;
    target.tv_SkillName = null;
    target.tv_PriceInfo = null;
    target.tv_PriceDegree = null;
    target.tv_OrderNum = null;
    target.mrv_Comment = null;
    target.smartRefreshLayout = null;
    target.et_Comment = null;
    target.tv_ToComment = null;
    target.tvZan = null;
    target.tvRewardCount = null;
    target.tvCommentCount = null;
    target.flComment = null;
    target.flFavor = null;
    target.flReward = null;
    target.avatarWidget = null;
    target.like = null;
    target.img_cover = null;

    // Removing the listeners drops the only remaining references from these views back to the
    // activity; each view field is then nulled so the binding itself holds no views.
    viewAddAttation.setOnClickListener(null);
    viewAddAttation = null;
    viewToComment.setOnClickListener(null);
    viewToComment = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewFavor.setOnClickListener(null);
    viewFavor = null;
    viewReward.setOnClickListener(null);
    viewReward = null;
    viewAvatarWidget.setOnClickListener(null);
    viewAvatarWidget = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
  }
}
