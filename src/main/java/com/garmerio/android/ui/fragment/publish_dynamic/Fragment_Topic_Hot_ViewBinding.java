/*
 * Connects Fragment_Topic_Hot's refresh layout and topic list to their ids in the inflated view
 * and nulls them again on unbind.
 */
package com.garmerio.android.ui.fragment.publish_dynamic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

public class Fragment_Topic_Hot_ViewBinding implements Unbinder {
  private Fragment_Topic_Hot target;

  public Fragment_Topic_Hot_ViewBinding(Fragment_Topic_Hot target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.mrv_Topic = Utils.findRequiredViewAsType(source, R.id.mrv_Topic, "field 'mrv_Topic'", MySmartRefreshLayout.class);
    target.rv_SelectTopic = Utils.findRequiredViewAsType(source, R.id.rv_SelectTopic, "field 'rv_SelectTopic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Fragment_Topic_Hot target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrv_Topic = null;
    target.rv_SelectTopic = null;
  }
}
