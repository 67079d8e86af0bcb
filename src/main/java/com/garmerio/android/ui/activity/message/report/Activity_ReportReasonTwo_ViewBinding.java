/*
 * Wires the report-reason screen's views into its activity's fields and sends taps on the commit
 * button to the activity's click method. The constructor looks up each view by id and fails if one
 * is missing. unbind clears every field and the listener, and a second unbind call on the same
 * instance throws.
 */
package com.garmerio.android.ui.activity.message.report;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.MyRecyclerView;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_ReportReasonTwo_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private Activity_ReportReasonTwo target;

  /**
   * The commit button has no field in the activity, so this reference is the only way unbind can
   * remove its listener.
   */
  private View tvToCommitView;

  public Activity_ReportReasonTwo_ViewBinding(Activity_ReportReasonTwo target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ReportReasonTwo_ViewBinding(final Activity_ReportReasonTwo target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.mrv_ReasonList = Utils.findRequiredViewAsType(source, R.id.mrv_ReasonList, "field 'mrv_ReasonList'", MyRecyclerView.class);
    target.tv_InputNum = Utils.findRequiredViewAsType(source, R.id.tv_InputNum, "field 'tv_InputNum'", TextView.class);
    target.et_InputReason = Utils.findRequiredViewAsType(source, R.id.et_InputReason, "field 'et_InputReason'", EditText.class);
    target.fl_InputReason = Utils.findRequiredViewAsType(source, R.id.fl_InputReason, "field 'fl_InputReason'", FrameLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_ToCommit, "method 'click'");
    tvToCommitView = view;
    // A debouncing listener, so a burst of taps arriving together does not each reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_ReportReasonTwo target = this.target;
    // A second call throws rather than doing nothing, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.mrv_ReasonList = null;
    target.tv_InputNum = null;
    target.et_InputReason = null;
    target.fl_InputReason = null;

    tvToCommitView.setOnClickListener(null);
    tvToCommitView = null;
  }
}
