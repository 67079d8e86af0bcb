/*
 * Binds Activity_EditGodAuth's view fields under a root view and sends debounced clicks from six
 * views to its single click method, which switches on the view id. Five of the clickable views are
 * also stored in the activity. The commit view is kept only here, so unbind can remove its
 * listener. unbind nulls every field and listener and can run once.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_EditGodAuth_ViewBinding implements Unbinder {
  private Activity_EditGodAuth target;

  private View view7f0806a9;

  private View view7f0806ae;

  private View view7f0806b3;

  private View view7f0806b2;

  private View view7f0806a8;

  private View view7f0806ac;

  /**
   * Uses the decor view as the search root, so the layout must already be set or the required
   * lookups throw.
   */
  public Activity_EditGodAuth_ViewBinding(Activity_EditGodAuth target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_EditGodAuth_ViewBinding(final Activity_EditGodAuth target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.mytoolbar, "field 'myToolBar'", MyToolBar.class);
    target.et_DuanWei = Utils.findRequiredViewAsType(source, R.id.et_DuanWei, "field 'et_DuanWei'", EditText.class);
    target.et_Zone = Utils.findRequiredViewAsType(source, R.id.et_Zone, "field 'et_Zone'", EditText.class);
    target.et_Label = Utils.findRequiredViewAsType(source, R.id.et_Label, "field 'et_Label'", EditText.class);
    target.et_Time = Utils.findRequiredViewAsType(source, R.id.et_Time, "field 'et_Time'", EditText.class);
    target.et_Position = Utils.findRequiredViewAsType(source, R.id.et_Position, "field 'et_Position'", EditText.class);
    target.et_Desc = Utils.findRequiredViewAsType(source, R.id.et_Desc, "field 'et_Desc'", EditText.class);
    // Views that are both fields and click targets are found once, cast to their field type, and
    // kept in a view field for unbind.
    view = Utils.findRequiredView(source, R.id.et_Price, "field 'et_Price' and method 'click'");
    // et_Price and et_Unit are cast to TextView, matching the activity's field types despite the
    // et_ prefix.
    target.et_Price = Utils.castView(view, R.id.et_Price, "field 'et_Price'", TextView.class);
    view7f0806a9 = view;
    // Butterknife's debouncing listener ignores a rapid repeat tap, so click is not run twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_Unit, "field 'et_Unit' and method 'click'");
    target.et_Unit = Utils.castView(view, R.id.et_Unit, "field 'et_Unit'", TextView.class);
    view7f0806ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Address, "field 'tv_Address' and method 'click'");
    target.tv_Address = Utils.castView(view, R.id.tv_Address, "field 'tv_Address'", TextView.class);
    view7f0806b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Music, "field 'tv_Music' and method 'click'");
    target.tv_Music = Utils.castView(view, R.id.tv_Music, "field 'tv_Music'", TextView.class);
    view7f0806b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_SelectImage, "field 'iv_SelectImage' and method 'click'");
    target.iv_SelectImage = Utils.castView(view, R.id.iv_SelectImage, "field 'iv_SelectImage'", ImageView.class);
    view7f0806a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_CommitOrder has no field in the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_CommitOrder, "method 'click'");
    view7f0806ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_EditGodAuth target = this.target;
    // target is cleared first, so a repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.et_DuanWei = null;
    target.et_Zone = null;
    target.et_Label = null;
    target.et_Time = null;
    target.et_Position = null;
    target.et_Desc = null;
    target.et_Price = null;
    target.et_Unit = null;
    target.tv_Address = null;
    target.tv_Music = null;
    target.iv_SelectImage = null;

    // Removing each listener drops the anonymous listener's reference to the activity from views
    // that may outlive it.
    view7f0806a9.setOnClickListener(null);
    view7f0806a9 = null;
    view7f0806ae.setOnClickListener(null);
    view7f0806ae = null;
    view7f0806b3.setOnClickListener(null);
    view7f0806b3 = null;
    view7f0806b2.setOnClickListener(null);
    view7f0806b2 = null;
    view7f0806a8.setOnClickListener(null);
    view7f0806a8 = null;
    view7f0806ac.setOnClickListener(null);
    view7f0806ac = null;
  }
}
