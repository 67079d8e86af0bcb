/*
 * Assigns Fragment_Actions' refresh layout, RecyclerView and search field from the inflated view,
 * and nulls all three on unbind.
 */
package com.garmerio.android.ui.fragment.mine.fans;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

public class Fragment_Actions_ViewBinding implements Unbinder {
  private Fragment_Actions target;

  public Fragment_Actions_ViewBinding(Fragment_Actions target, View source) {
    this.target = target;

    target.mrv_TypeList = Utils.findRequiredViewAsType(source, R.id.mrv_TypeList, "field 'mrv_TypeList'", MySmartRefreshLayout.class);
    target.rv_TypeList = Utils.findRequiredViewAsType(source, R.id.rv_TypeList, "field 'rv_TypeList'", RecyclerView.class);
    // Each lookup fails if the id is missing or the view has another type, so the layout must hold
    // all three.
    target.et_Search = Utils.findRequiredViewAsType(source, R.id.et_Search, "field 'et_Search'", EditText.class);
  }

  @Override
  public void unbind() {
    Fragment_Actions target = this.target;
    // Unbinding twice throws, since target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrv_TypeList = null;
    target.rv_TypeList = null;
    target.et_Search = null;
  }
}
