/*
 * Binds Fragment_User_Dynamic's refresh layout and dynamics list from the view passed in, and
 * nulls both on unbind. The constructor needs the inflated view, because a missing id or a view of
 * another type makes its lookup throw.
 */
package com.garmerio.android.ui.fragment.find.userdetail_skill;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

/**
 * ButterKnife binding for Fragment_User_Dynamic, in the form of the other committed bindings (the processor does not run).
 */
public class Fragment_User_Dynamic_ViewBinding implements Unbinder {
  private Fragment_User_Dynamic target;

  public Fragment_User_Dynamic_ViewBinding(Fragment_User_Dynamic target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", MySmartRefreshLayout.class);
    target.rv_UserDynamic = Utils.findRequiredViewAsType(source, R.id.rv_UserDynamic, "field 'rv_UserDynamic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Fragment_User_Dynamic target = this.target;
    // target is set to null before the fields are cleared, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv_UserDynamic = null;
  }
}
