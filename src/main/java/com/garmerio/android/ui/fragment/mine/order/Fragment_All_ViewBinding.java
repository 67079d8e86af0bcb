/*
 * Binds Fragment_All's refresh layout and list to the views with matching ids in the inflated
 * layout, and clears both fields on unbind.
 */
package com.garmerio.android.ui.fragment.mine.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

public class Fragment_All_ViewBinding implements Unbinder {
  private Fragment_All target;

  public Fragment_All_ViewBinding(Fragment_All target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view has another type.
    target.mrv_TypeList = Utils.findRequiredViewAsType(source, R.id.mrv_TypeList, "field 'mrv_TypeList'", MySmartRefreshLayout.class);
    target.rv_TypeList = Utils.findRequiredViewAsType(source, R.id.rv_TypeList, "field 'rv_TypeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Fragment_All target = this.target;
    // A second unbind throws, since the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrv_TypeList = null;
    target.rv_TypeList = null;
  }
}
