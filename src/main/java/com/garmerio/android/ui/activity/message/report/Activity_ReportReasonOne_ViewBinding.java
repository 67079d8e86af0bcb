/*
 * ButterKnife binding for the person report screen. It assigns the toolbar, reason list, counter
 * label and input field to the activity. It also attaches a debounced listener to the commit
 * button that forwards to target.click, and unbind undoes all of it.
 */
package com.garmerio.android.ui.activity.message.report;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.MyRecyclerView;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_ReportReasonOne_ViewBinding implements Unbinder {
  private Activity_ReportReasonOne target;

  /**
   * Kept so unbind can detach the commit button's listener.
   */
  private View tvToCommitView;

  public Activity_ReportReasonOne_ViewBinding(Activity_ReportReasonOne target) {
    // Uses the decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ReportReasonOne_ViewBinding(final Activity_ReportReasonOne target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    // Typed lookup: it throws if mrv_ReasonList is missing or is not a MyRecyclerView, so the
    // layout must declare that exact view type.
    target.mrv_ReasonList = Utils.findRequiredViewAsType(source, R.id.mrv_ReasonList, "field 'mrv_ReasonList'", MyRecyclerView.class);
    target.tv_InputNum = Utils.findRequiredViewAsType(source, R.id.tv_InputNum, "field 'tv_InputNum'", TextView.class);
    target.et_InputReason = Utils.findRequiredViewAsType(source, R.id.et_InputReason, "field 'et_InputReason'", EditText.class);
    // Throws if the layout has no tv_ToCommit; the message names the click method it serves.
    view = Utils.findRequiredView(source, R.id.tv_ToCommit, "method 'click'");
    tvToCommitView = view;
    // The debounced listener ignores repeat taps that come before it resets, so one quick double
    // tap gives one click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_ReportReasonOne target = this.target;
    // The second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.mrv_ReasonList = null;
    target.tv_InputNum = null;
    target.et_InputReason = null;

    // Detaches the listener before the reference is dropped, so the button stops pointing back at
    // the activity.
    tvToCommitView.setOnClickListener(null);
    tvToCommitView = null;
  }
}
