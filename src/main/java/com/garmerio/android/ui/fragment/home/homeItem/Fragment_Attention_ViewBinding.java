/*
 * Binds Fragment_Attention's followed list, refresh layout and loading frame from the fragment's
 * view, and nulls all three on unbind so no views stay referenced. It has no window-based
 * constructor, so the caller must pass the view.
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
 * ButterKnife binding for Fragment_Attention, in the form of the other committed bindings (the processor does not run).
 */
public class Fragment_Attention_ViewBinding implements Unbinder {
  private Fragment_Attention target;

  public Fragment_Attention_ViewBinding(Fragment_Attention target, View source) {
    this.target = target;

    // Each of the three lookups throws if its id is absent or its view is not the declared type.
    target.rv_attention = Utils.findRequiredViewAsType(source, R.id.rv_attention, "field 'rv_attention'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", MySmartRefreshLayout.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_Attention target = this.target;
    // target is nulled first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_attention = null;
    target.smartRefreshLayout = null;
    target.ll_loading = null;
  }
}
