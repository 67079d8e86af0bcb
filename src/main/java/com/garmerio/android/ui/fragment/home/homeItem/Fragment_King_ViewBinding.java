/*
 * Connects Fragment_King's three view fields to views in its inflated layout, and detaches them
 * again. The constructor looks up each view by id with its expected type, so a missing view fails
 * at once rather than leaving a null field; unbind may be called only once.
 */
package com.garmerio.android.ui.fragment.home.homeItem;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

public class Fragment_King_ViewBinding implements Unbinder {
  private Fragment_King target;

  public Fragment_King_ViewBinding(Fragment_King target, View source) {
    this.target = target;

    target.rv_List = Utils.findRequiredViewAsType(source, R.id.rv_List, "field 'rv_List'", RecyclerView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_King target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.rv_List = null;
    target.ll_loading = null;
    target.smartRefreshLayout = null;
  }
}
