/*
 * Connects eleven view fields of Activity_PublishDynamic to views in the layout. Five of them (the
 * video picker, play button, topic, location and delete views) also get debounced click listeners
 * that all call target.click with the tapped view, so click has to tell them apart by id. Those
 * five views are kept in fields so unbind can detach their listeners after nulling the activity's
 * fields.
 */
package com.garmerio.android.ui.activity.publish;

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

public class Activity_PublishDynamic_ViewBinding implements Unbinder {
  private Activity_PublishDynamic target;

  /**
   * These five fields keep the views that hold click listeners, so unbind can remove them.
   */
  private View ivSelectVideoView;

  private View ivPlayBtnView;

  private View tvSelectTopicView;

  private View tvSelectLocationView;

  private View ivDeleteFileView;

  public Activity_PublishDynamic_ViewBinding(Activity_PublishDynamic target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listeners created here capture it.
   */
  public Activity_PublishDynamic_ViewBinding(final Activity_PublishDynamic target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.rv_Select = Utils.findRequiredViewAsType(source, R.id.rv_Select, "field 'rv_Select'", RecyclerView.class);
    View view;
    // The view is looked up untyped first so the same instance can be cast for the field and also
    // given a listener; the message names both field and method for the error case.
    view = Utils.findRequiredView(source, R.id.iv_SelectVideo, "field 'iv_SelectVideo' and method 'click'");
    target.iv_SelectVideo = Utils.castView(view, R.id.iv_SelectVideo, "field 'iv_SelectVideo'", ImageView.class);
    ivSelectVideoView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click is finished,
    // so click is not run twice for one double tap.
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
    view = Utils.findRequiredView(source, R.id.tv_SelectTopic, "field 'tv_SelectTopic' and method 'click'");
    target.tv_SelectTopic = Utils.castView(view, R.id.tv_SelectTopic, "field 'tv_SelectTopic'", TextView.class);
    tvSelectTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_SelectLocation, "field 'tv_SelectLocation' and method 'click'");
    target.tv_SelectLocation = Utils.castView(view, R.id.tv_SelectLocation, "field 'tv_SelectLocation'", TextView.class);
    tvSelectLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.et_PublishInfo = Utils.findRequiredViewAsType(source, R.id.et_PublishInfo, "field 'et_PublishInfo'", EditText.class);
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
  }

  /**
   * Can run only once; after it, the activity's fields are null and the five views no longer call
   * back into it.
   */
  @Override
  public void unbind() {
    Activity_PublishDynamic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.rv_Select = null;
    target.iv_SelectVideo = null;
    target.img_temp = null;
    target.iv_SelectVideo2 = null;
    target.iv_PlayBtn = null;
    target.tv_SelectTopic = null;
    target.tv_SelectLocation = null;
    target.et_PublishInfo = null;
    target.video_layout = null;
    target.iv_delete_file = null;

    // Detaches listeners so the views stop holding the activity through the captured target.
    ivSelectVideoView.setOnClickListener(null);
    ivSelectVideoView = null;
    ivPlayBtnView.setOnClickListener(null);
    ivPlayBtnView = null;
    tvSelectTopicView.setOnClickListener(null);
    tvSelectTopicView = null;
    tvSelectLocationView.setOnClickListener(null);
    tvSelectLocationView = null;
    ivDeleteFileView.setOnClickListener(null);
    ivDeleteFileView = null;
  }
}
