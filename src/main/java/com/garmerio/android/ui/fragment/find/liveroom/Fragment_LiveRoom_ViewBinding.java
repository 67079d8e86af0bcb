/*
 * Binds Fragment_LiveRoom's chat room list, refresh layout and loading frame from the view it is
 * given. unbind nulls them, so the fragment keeps no views after its view is gone. There is only a
 * two-argument constructor, so the caller has to pass the inflated view to search.
 */
package com.garmerio.android.ui.fragment.find.liveroom;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

/**
 * ButterKnife binding for Fragment_LiveRoom, in the form of the other committed bindings (the processor does not run).
 */
public class Fragment_LiveRoom_ViewBinding implements Unbinder {
  private Fragment_LiveRoom target;

  public Fragment_LiveRoom_ViewBinding(Fragment_LiveRoom target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent from source or the view has another type.
    target.rv_ChatRoom = Utils.findRequiredViewAsType(source, R.id.rv_ChatRoom, "field 'rv_ChatRoom'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", MySmartRefreshLayout.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_LiveRoom target = this.target;
    // Clearing works only once; a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_ChatRoom = null;
    target.smartRefreshLayout = null;
    target.ll_loading = null;
  }
}
