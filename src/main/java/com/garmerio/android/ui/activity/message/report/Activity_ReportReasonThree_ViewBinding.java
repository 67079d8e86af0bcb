/*
 * ButterKnife binding for the skill report screen. It assigns the toolbar and reason grid and
 * forwards debounced commit clicks to target.click. unbind clears the fields and detaches the
 * listener.
 */
package com.garmerio.android.ui.activity.message.report;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.MyRecyclerView;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_ReportReasonThree_ViewBinding implements Unbinder {
  private Activity_ReportReasonThree target;

  /**
   * Held so unbind can remove the commit button's click listener.
   */
  private View tvToCommitView;

  public Activity_ReportReasonThree_ViewBinding(Activity_ReportReasonThree target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ReportReasonThree_ViewBinding(final Activity_ReportReasonThree target,
      View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.mrv_ReasonList = Utils.findRequiredViewAsType(source, R.id.mrv_ReasonList, "field 'mrv_ReasonList'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ToCommit, "method 'click'");
    tvToCommitView = view;
    // The debounced listener drops taps that come before its reset, so a double tap reaches click
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_ReportReasonThree target = this.target;
    // Calling unbind twice throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.mrv_ReasonList = null;

    // Removes the listener first so the button no longer refers to the activity.
    tvToCommitView.setOnClickListener(null);
    tvToCommitView = null;
  }
}
