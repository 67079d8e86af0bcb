/*
 * Binds Activity_Feedback's view fields to views in its layout and sends clicks on the select,
 * play, delete and submit views to the activity's click method. The one-argument constructor binds
 * against the window's decor view, and unbind clears the fields and listeners and may run only
 * once.
 */
package com.garmerio.android.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_Feedback_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private Activity_Feedback target;

  /**
   * Each clickable view is kept so unbind can remove its listener after the activity's fields are
   * nulled.
   */
  private View ivSelectVideoView;

  private View ivPlayBtnView;

  private View ivDeleteFileView;

  private View tvSubmitView;

  public Activity_Feedback_ViewBinding(Activity_Feedback target) {
    // Binds against the whole window content, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Feedback_ViewBinding(final Activity_Feedback target, View source) {
    this.target = target;

    View view;
    // Required lookup: a view missing from the layout, or of another type, throws here, and the
    // string names the field in the error message.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.rv_Select = Utils.findRequiredViewAsType(source, R.id.rv_Select, "field 'rv_Select'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_SelectVideo, "field 'iv_SelectVideo' and method 'click'");
    target.iv_SelectVideo = Utils.castView(view, R.id.iv_SelectVideo, "field 'iv_SelectVideo'", ImageView.class);
    ivSelectVideoView = view;
    // The debouncing listener ignores clicks that come in before the previous one has been
    // handled, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.img_temp = Utils.findRequiredViewAsType(source, R.id.img_temp, "field 'img_temp'", ImageView.class);
    target.iv_SelectVideo2 = Utils.findRequiredViewAsType(source, R.id.iv_SelectVideo2, "field 'iv_SelectVideo2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_PlayBtn, "field 'iv_PlayBtn' and method 'click'");
    target.iv_PlayBtn = Utils.castView(view, R.id.iv_PlayBtn, "field 'iv_PlayBtn'", ImageView.class);
    ivPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_file, "field 'iv_delete_file' and method 'click'");
    target.iv_delete_file = Utils.castView(view, R.id.iv_delete_file, "field 'iv_delete_file'", ImageView.class);
    ivDeleteFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.et_PublishInfo = Utils.findRequiredViewAsType(source, R.id.et_PublishInfo, "field 'et_PublishInfo'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'click'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Feedback target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are released from the activity's fields.
    target.myToolBar = null;
    target.rv_Select = null;
    target.iv_SelectVideo = null;
    target.img_temp = null;
    target.iv_SelectVideo2 = null;
    target.iv_PlayBtn = null;
    target.video_layout = null;
    target.iv_delete_file = null;
    target.et_PublishInfo = null;
    target.tv_count = null;
    target.tvSubmit = null;

    // Listeners are detached so the views no longer hold handlers that point at the activity.
    ivSelectVideoView.setOnClickListener(null);
    ivSelectVideoView = null;
    ivPlayBtnView.setOnClickListener(null);
    ivPlayBtnView = null;
    ivDeleteFileView.setOnClickListener(null);
    ivDeleteFileView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
