/*
 * Binds Fragment_UserInfo_Photos' photo list and refresh layout from the view passed to the
 * constructor, and nulls both fields on unbind. The view must hold both ids with views of the
 * declared types, or the constructor throws.
 */
package com.garmerio.android.ui.fragment.find.userinfo;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

/**
 * ButterKnife binding for Fragment_UserInfo_Photos, in the form of the other committed bindings (the processor does not run).
 */
public class Fragment_UserInfo_Photos_ViewBinding implements Unbinder {
  private Fragment_UserInfo_Photos target;

  public Fragment_UserInfo_Photos_ViewBinding(Fragment_UserInfo_Photos target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or the view has another type.
    target.rv_UserPhotos = Utils.findRequiredViewAsType(source, R.id.rv_UserPhotos, "field 'rv_UserPhotos'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_UserInfo_Photos target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_UserPhotos = null;
    target.smartRefreshLayout = null;
  }
}
