/*
 * Binds the chat detail activity to its inflated layout. It looks up the toolbar and three
 * clickable views under a source view, keeps the clickable ones so their listeners can be removed
 * later, and sends every click on them to the activity's click method. unbind undoes all of this
 * exactly once and throws if it is called again.
 */
package com.garmerio.android.ui.activity.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_ChatDetail_ViewBinding implements Unbinder {
  private Activity_ChatDetail target;

  private View viewChatRecord;

  private View viewBlack;

  private View viewJuBao;

  public Activity_ChatDetail_ViewBinding(Activity_ChatDetail target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ChatDetail_ViewBinding(final Activity_ChatDetail target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing from the layout, and the quoted
    // text names the field in that error.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_ChatRecord, "method 'click'");
    viewChatRecord = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Black, "method 'click'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_JuBao, "method 'click'");
    viewJuBao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_ChatDetail target = this.target;
    // Clearing target before anything else makes a second unbind fail at this check instead of
    // touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the activity.
    viewChatRecord.setOnClickListener(null);
    viewChatRecord = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewJuBao.setOnClickListener(null);
    viewJuBao = null;
  }
}
