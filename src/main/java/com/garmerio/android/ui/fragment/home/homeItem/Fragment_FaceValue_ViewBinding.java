/*
 * Binds the three views of Fragment_FaceValue in the Butter Knife style. The constructor looks
 * each one up in source by id and assigns it to the fragment's field. unbind clears those fields
 * and the held target.
 */
package com.garmerio.android.ui.fragment.home.homeItem;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

public class Fragment_FaceValue_ViewBinding implements Unbinder {
  private Fragment_FaceValue target;

  public Fragment_FaceValue_ViewBinding(Fragment_FaceValue target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.rv_List = Utils.findRequiredViewAsType(source, R.id.rv_List, "field 'rv_List'", RecyclerView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_FaceValue target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_List = null;
    target.ll_loading = null;
    target.smartRefreshLayout = null;
  }
}
