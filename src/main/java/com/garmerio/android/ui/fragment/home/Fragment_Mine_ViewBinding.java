/*
 * Connects the profile layout's views to Fragment_Mine. Twelve views are stored in the fragment's
 * fields, and nineteen views get a listener that passes the tapped view to the fragment's click
 * method, which tells them apart by id. Four views are both stored and clickable; the other
 * fifteen are held only here so their listeners can be removed. unbind clears the fields, removes
 * every listener and may run only once.
 */
package com.garmerio.android.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.common.widget.AvatarWidget;

public class Fragment_Mine_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind sees null and throws.
   */
  private Fragment_Mine target;

  /**
   * Each of these fields keeps one clicked view so unbind can remove its listener; the constructor
   * fills them in a different order from the one declared here.
   */
  private View view7f0902d8;

  private View view7f0902ce;

  private View view7f0902ea;

  private View view7f090161;

  private View view7f09016f;

  private View view7f0902ab;

  private View view7f090155;

  private View view7f090160;

  private View view7f0902c6;

  private View view7f090165;

  private View view7f090162;

  private View view7f0902d4;

  private View view7f09015c;

  private View view7f09015e;

  private View view7f09015f;

  private View view7f090164;

  private View view7f09015a;

  private View view7f090170;

  private View view7f090163;

  public Fragment_Mine_ViewBinding(final Fragment_Mine target, View source) {
    this.target = target;

    // Reused for every lookup below; each value is copied into its own field before the next
    // lookup overwrites it.
    View view;
    // findRequiredViewAsType throws IllegalStateException if an id is absent from source or the
    // view is of another class, so the layout must contain every id used here.
    target.tv_NickNmae = Utils.findRequiredViewAsType(source, R.id.tv_NickNmae, "field 'tv_NickNmae'", TextView.class);
    target.tv_UserId = Utils.findRequiredViewAsType(source, R.id.tv_UserId, "field 'tv_UserId'", TextView.class);
    target.tv_AttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_AttentionNum, "field 'tv_AttentionNum'", TextView.class);
    target.tv_FanNum = Utils.findRequiredViewAsType(source, R.id.tv_FanNum, "field 'tv_FanNum'", TextView.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'viewCount'", TextView.class);
    target.vipLevel = Utils.findRequiredViewAsType(source, R.id.img_vip_level, "field 'vipLevel'", ImageView.class);
    // A view that is both a field and a click target is found untyped, cast into the field and
    // then kept for unbind, so it needs only one lookup.
    view = Utils.findRequiredView(source, R.id.ll_decorate, "field 'll_decorate' and method 'click'");
    target.ll_decorate = Utils.castView(view, R.id.ll_decorate, "field 'll_decorate'", LinearLayout.class);
    view7f0902ea = view;
    // Every listener calls the same click method with the tapped view; the debouncing base drops
    // taps that come before the main thread has re-enabled clicks after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_unread_message_count = Utils.findRequiredViewAsType(source, R.id.tv_unread_message_count, "field 'tv_unread_message_count'", TextView.class);
    target.visitorCount = Utils.findRequiredViewAsType(source, R.id.tv_visitor_count, "field 'visitorCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.riv_UserHead, "field 'riv_UserHead' and method 'click'");
    target.riv_UserHead = Utils.castView(view, R.id.riv_UserHead, "field 'riv_UserHead'", AvatarWidget.class);
    view7f0902ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The field is named ll_voice_room but its view comes from click_voice_room; the error text
    // names the field.
    view = Utils.findRequiredView(source, R.id.click_voice_room, "field 'll_voice_room' and method 'click'");
    target.ll_voice_room = Utils.castView(view, R.id.click_voice_room, "field 'll_voice_room'", LinearLayout.class);
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Fragment_Mine shows this view and ll_voice_room in turn, depending on the stored room type.
    view = Utils.findRequiredView(source, R.id.click_live_room, "field 'click_live_room' and method 'click'");
    target.click_live_room = Utils.castView(view, R.id.click_live_room, "field 'click_live_room'", LinearLayout.class);
    view7f09015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here on the views are only click targets: the error text names the method alone and no
    // fragment field is set.
    view = Utils.findRequiredView(source, R.id.click_actions, "method 'click'");
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_fans, "method 'click'");
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_visitor, "method 'click'");
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_history, "method 'click'");
    view7f090160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_order, "method 'click'");
    view7f090162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_coupon, "method 'click'");
    view7f09015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_custom_server, "method 'click'");
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_game, "method 'click'");
    view7f09016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_anchor_center, "method 'click'");
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_member, "method 'click'");
    view7f090170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_setting, "method 'click'");
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ll_UserInfo and riv_UserHead have separate listeners but lead to the same action in click.
    view = Utils.findRequiredView(source, R.id.ll_UserInfo, "method 'click'");
    view7f0902d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_GodAuth, "method 'click'");
    view7f0902ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Help, "method 'click'");
    view7f0902c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Walt, "method 'click'");
    view7f0902d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_Mine target = this.target;
    // Throwing here also keeps the listener removal below from running on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views; any later use of these fields in the fragment meets
    // null.
    target.tv_NickNmae = null;
    target.tv_UserId = null;
    target.tv_AttentionNum = null;
    target.tv_FanNum = null;
    target.viewCount = null;
    target.vipLevel = null;
    target.ll_decorate = null;
    target.tv_unread_message_count = null;
    target.visitorCount = null;
    target.riv_UserHead = null;
    target.ll_voice_room = null;
    target.click_live_room = null;

    // Each anonymous listener holds the fragment, so clearing it cuts the view's link to the
    // fragment; all nineteen are cleared, in the order the constructor set them.
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f09015c.setOnClickListener(null);
    view7f09015c = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
    view7f09015f.setOnClickListener(null);
    view7f09015f = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f09016f.setOnClickListener(null);
    view7f09016f = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f0902d8.setOnClickListener(null);
    view7f0902d8 = null;
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
    view7f0902c6.setOnClickListener(null);
    view7f0902c6 = null;
    view7f0902d4.setOnClickListener(null);
    view7f0902d4 = null;
  }
}
