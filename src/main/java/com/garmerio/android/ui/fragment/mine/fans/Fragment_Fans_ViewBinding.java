/*
 * Assigns Fragment_Fans' refresh layout and RecyclerView from the inflated view, and sets both
 * back to null on unbind.
 */
package com.garmerio.android.ui.fragment.mine.fans;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

public class Fragment_Fans_ViewBinding implements Unbinder {
  private Fragment_Fans target;

  public Fragment_Fans_ViewBinding(Fragment_Fans target, View source) {
    this.target = target;

    // Both ids must exist in the layout with these types, or the lookup fails while binding.
    target.mrv_TypeList = Utils.findRequiredViewAsType(source, R.id.mrv_TypeList, "field 'mrv_TypeList'", MySmartRefreshLayout.class);
    target.rv_TypeList = Utils.findRequiredViewAsType(source, R.id.rv_TypeList, "field 'rv_TypeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Fragment_Fans target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrv_TypeList = null;
    target.rv_TypeList = null;
  }
}
