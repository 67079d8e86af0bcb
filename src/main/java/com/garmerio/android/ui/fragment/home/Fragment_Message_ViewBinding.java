/*
 * Stores the toolbar from the message layout in Fragment_Message's myToolBar field, throwing if it
 * is missing or not a MyToolBar; unbind nulls it again and throws on a second call.
 */
package com.garmerio.android.ui.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Fragment_Message_ViewBinding implements Unbinder {
  private Fragment_Message target;

  public Fragment_Message_ViewBinding(Fragment_Message target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
  }

  @Override
  public void unbind() {
    Fragment_Message target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
  }
}
