/*
 * Binds Fragment_CaiYi's refresh layout, list and loading frame from the view given to the
 * constructor, and sets all three back to null on unbind. A missing id or a wrong view type stops
 * binding with an exception.
 */
package com.garmerio.android.ui.fragment.home.homeItem;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

/**
 * ButterKnife binding for Fragment_CaiYi, in the form of the other committed bindings (the processor does not run).
 */
public class Fragment_CaiYi_ViewBinding implements Unbinder {
  private Fragment_CaiYi target;

  public Fragment_CaiYi_ViewBinding(Fragment_CaiYi target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message of a failed lookup.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", MySmartRefreshLayout.class);
    target.rv_List = Utils.findRequiredViewAsType(source, R.id.rv_List, "field 'rv_List'", RecyclerView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_CaiYi target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv_List = null;
    target.ll_loading = null;
  }
}
