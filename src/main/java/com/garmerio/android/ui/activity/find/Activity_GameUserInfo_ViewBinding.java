/*
 * Wires the views of an Activity_GameUserInfo layout into the activity's fields, sends taps on
 * five of them to its click method, and undoes all of this in unbind. The one-argument constructor
 * searches under the window's decor view, while the two-argument constructor searches under any
 * root it is given. Each clickable view is also kept in a field here, so unbind can detach its
 * listener after the activity's references are cleared. Call unbind at most once per instance,
 * because a second call finds target null and throws.
 */
package com.garmerio.android.ui.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.stx.xhb.xbanner.MyXBanner;
import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Activity_GameUserInfo_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled first in unbind, and that
   * null value is the marker that the bindings are cleared.
   */
  private Activity_GameUserInfo target;

  /**
   * Views that carry click listeners, kept only so unbind can detach them. Each one is the same
   * object stored in the matching activity field.
   */
  private View editMyInfoView;

  private View toChatView;

  private View addAttationView;

  private View livingView;

  private View userVoiceView;

  /**
   * Binds against the decor view, so the content view must already be set or the required lookups
   * throw.
   */
  @UiThread
  public Activity_GameUserInfo_ViewBinding(Activity_GameUserInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_GameUserInfo_ViewBinding(final Activity_GameUserInfo target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException that names the field if source has no view
    // with that id or the view is of another type.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", MyXBanner.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.abl_Root = Utils.findRequiredViewAsType(source, R.id.abl_Root, "field 'abl_Root'", AppBarLayout.class);
    target.ll_Boot = Utils.findRequiredViewAsType(source, R.id.ll_Boot, "field 'll_Boot'", LinearLayout.class);
    View view;
    // A clickable view is found once as a plain View and cast for the field, and that same
    // instance gets the listener, so the field and the listener always refer to one view.
    view = Utils.findRequiredView(source, R.id.tv_EditMyInfo, "field 'tv_EditMyInfo' and method 'click'");
    target.tv_EditMyInfo = Utils.castView(view, R.id.tv_EditMyInfo, "field 'tv_EditMyInfo'", TextView.class);
    editMyInfoView = view;
    // Every listener here calls the same target.click, so that method must tell the views apart by
    // id. The debouncing base class drops repeated taps that arrive while one is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ToChat, "field 'tv_ToChat' and method 'click'");
    target.tv_ToChat = Utils.castView(view, R.id.tv_ToChat, "field 'tv_ToChat'", TextView.class);
    toChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_AddAttation, "field 'tv_AddAttation' and method 'click'");
    target.tv_AddAttation = Utils.castView(view, R.id.tv_AddAttation, "field 'tv_AddAttation'", TextView.class);
    addAttationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_NickNmae = Utils.findRequiredViewAsType(source, R.id.tv_NickNmae, "field 'tv_NickNmae'", TextView.class);
    // This id comes from a different R class than the others, but it is still looked up in the
    // same inflated tree.
    target.vipLevel = Utils.findRequiredViewAsType(source, com.garmerio.android.im.R.id.img_level, "field 'vipLevel'", ImageView.class);
    target.tv_UserInfo = Utils.findRequiredViewAsType(source, R.id.tv_UserInfo, "field 'tv_UserInfo'", TextView.class);
    target.tv_FanNum = Utils.findRequiredViewAsType(source, R.id.tv_FanNum, "field 'tv_FanNum'", TextView.class);
    target.imgLivingGif = Utils.findRequiredViewAsType(source, R.id.img_living_gif, "field 'imgLivingGif'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ls_living, "field 'll_ls_living' and method 'click'");
    target.ll_ls_living = Utils.castView(view, R.id.ll_ls_living, "field 'll_ls_living'", LinearLayout.class);
    livingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Error messages for this view name the field 'userVoice', not the img_user_voice id.
    view = Utils.findRequiredView(source, R.id.img_user_voice, "field 'userVoice' and method 'click'");
    target.userVoice = Utils.castView(view, R.id.img_user_voice, "field 'userVoice'", ImageView.class);
    userVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.voiceLength = Utils.findRequiredViewAsType(source, R.id.tv_voice_length, "field 'voiceLength'", TextView.class);
    target.svgaPlayer = Utils.findRequiredViewAsType(source, R.id.svga_Player, "field 'svgaPlayer'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_GameUserInfo target = this.target;
    // Reading target into a local and nulling the field first marks this instance as unbound
    // before any cleanup runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree.
    target.myToolBar = null;
    target.indicator = null;
    target.xbanner = null;
    target.viewPager = null;
    target.abl_Root = null;
    target.ll_Boot = null;
    target.tv_EditMyInfo = null;
    target.tv_ToChat = null;
    target.tv_AddAttation = null;
    target.tv_NickNmae = null;
    target.vipLevel = null;
    target.tv_UserInfo = null;
    target.tv_FanNum = null;
    target.imgLivingGif = null;
    target.ll_ls_living = null;
    target.userVoice = null;
    target.voiceLength = null;
    target.svgaPlayer = null;

    // These views still hold anonymous listeners that capture target. Detaching the listeners
    // releases that capture.
    editMyInfoView.setOnClickListener(null);
    editMyInfoView = null;
    toChatView.setOnClickListener(null);
    toChatView = null;
    addAttationView.setOnClickListener(null);
    addAttationView = null;
    livingView.setOnClickListener(null);
    livingView = null;
    userVoiceView.setOnClickListener(null);
    userVoiceView = null;
  }
}
