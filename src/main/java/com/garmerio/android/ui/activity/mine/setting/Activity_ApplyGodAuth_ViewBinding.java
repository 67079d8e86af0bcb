/*
 * Looks up Activity_ApplyGodAuth's toolbar and RecyclerView into its fields, and clears them on
 * unbind. No click listeners are attached here.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_ApplyGodAuth_ViewBinding implements Unbinder {
  private Activity_ApplyGodAuth target;

  /**
   * Uses the decor view as the lookup root, so the content view must already be set.
   */
  public Activity_ApplyGodAuth_ViewBinding(Activity_ApplyGodAuth target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ApplyGodAuth_ViewBinding(Activity_ApplyGodAuth target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view has the wrong class.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.rv_FindTypeMore = Utils.findRequiredViewAsType(source, R.id.rv_FindTypeMore, "field 'rv_FindTypeMore'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Activity_ApplyGodAuth target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.rv_FindTypeMore = null;
  }
}
