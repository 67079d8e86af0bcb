/*
 * Connects Activity_EditMyAudio's eight annotated view fields to views under a root, and sends
 * taps on tv_AudioTime and tv_ClearAudio to target.click through DebouncingOnClickListener.
 * Required lookups throw if an id is missing or has the wrong view type, and the message names the
 * field or method. unbind clears the fields and detaches both listeners, and it can run only once.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_EditMyAudio_ViewBinding implements Unbinder {
  private Activity_EditMyAudio target;

  private View tvAudioTimeView;

  /**
   * tv_ClearAudio has no field in the activity. This reference exists only so that unbind can
   * detach its listener.
   */
  private View tvClearAudioView;

  public Activity_EditMyAudio_ViewBinding(Activity_EditMyAudio target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_EditMyAudio_ViewBinding(final Activity_EditMyAudio target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'myToolBar'", MyToolBar.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tv_Time'", TextView.class);
    target.circleView1 = Utils.findRequiredView(source, R.id.circleView1, "field 'circleView1'");
    target.circleView2 = Utils.findRequiredView(source, R.id.circleView2, "field 'circleView2'");
    target.tv_RecordView = Utils.findRequiredViewAsType(source, R.id.tv_RecordView, "field 'tv_RecordView'", LinearLayout.class);
    target.tv_RecordSucessView = Utils.findRequiredViewAsType(source, R.id.tv_RecordSucessView, "field 'tv_RecordSucessView'", LinearLayout.class);
    View view;
    // Found once and used for both the field and the click listener, which is why the error
    // message names both.
    view = Utils.findRequiredView(source, R.id.tv_AudioTime, "field 'tv_AudioTime' and method 'click'");
    target.tv_AudioTime = Utils.castView(view, R.id.tv_AudioTime, "field 'tv_AudioTime'", TextView.class);
    tvAudioTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rl_RecordAudio = Utils.findRequiredViewAsType(source, R.id.rl_RecordAudio, "field 'rl_RecordAudio'", RelativeLayout.class);
    // Bound only for its click, so no field on the target is assigned.
    view = Utils.findRequiredView(source, R.id.tv_ClearAudio, "method 'click'");
    tvClearAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_EditMyAudio target = this.target;
    // Guards against a second unbind; target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tv_Time = null;
    target.circleView1 = null;
    target.circleView2 = null;
    target.tv_RecordView = null;
    target.tv_RecordSucessView = null;
    target.tv_AudioTime = null;
    target.rl_RecordAudio = null;

    // Detaching the listeners drops their references to the activity captured in the anonymous
    // classes.
    tvAudioTimeView.setOnClickListener(null);
    tvAudioTimeView = null;
    tvClearAudioView.setOnClickListener(null);
    tvClearAudioView = null;
  }
}
