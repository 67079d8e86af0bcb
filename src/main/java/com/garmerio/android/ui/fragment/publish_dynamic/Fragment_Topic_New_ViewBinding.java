/*
 * Binds Fragment_Topic_New's divider view and user list, and routes clicks on the change button to
 * its click method through a debouncing listener. unbind clears the fields and removes the click
 * listener.
 */
package com.garmerio.android.ui.fragment.publish_dynamic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;

public class Fragment_Topic_New_ViewBinding implements Unbinder {
  private Fragment_Topic_New target;

  /**
   * Holds the clicked view so unbind can detach its listener; cleared with the other references.
   */
  private View view7f090580;

  public Fragment_Topic_New_ViewBinding(final Fragment_Topic_New target, View source) {
    this.target = target;

    View view;
    target.ViewLine = Utils.findRequiredView(source, R.id.ViewLine, "field 'ViewLine'");
    target.rv_User = Utils.findRequiredViewAsType(source, R.id.rv_User, "field 'rv_User'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_Change, "method 'click'");
    view7f090580 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid taps reach click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_Topic_New target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ViewLine = null;
    target.rv_User = null;

    view7f090580.setOnClickListener(null);
    view7f090580 = null;
  }
}
