/*
 * Butter Knife binding for Activity_AppIntro. The constructor finds the video view and the start
 * button in the given root, stores them on the activity, and sends start-button clicks to the
 * activity's click method. unbind clears those references and the listener, and can run only once.
 */
package com.garmerio.android.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.ruffian.library.widget.RTextView;
import com.garmerio.android.R;

public class Activity_AppIntro_ViewBinding implements Unbinder {
  private Activity_AppIntro target;

  private View view7f090606;

  public Activity_AppIntro_ViewBinding(Activity_AppIntro target) {
    // The one-argument form searches the window's decor view, so the activity's content must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_AppIntro_ViewBinding(final Activity_AppIntro target, View source) {
    this.target = target;

    View view;
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", PLVideoTextureView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'click'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", RTextView.class);
    // The button is also kept here so unbind can detach its listener after the activity field has
    // been nulled.
    view7f090606 = view;
    // DebouncingOnClickListener ignores a repeat click posted before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_AppIntro target = this.target;
    // target is set to null by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_view = null;
    target.tv_start = null;

    view7f090606.setOnClickListener(null);
    view7f090606 = null;
  }
}
