/*
 * Binds Activity_Member's toolbar, nickname text and rounded head image through ButterKnife, with
 * no click handlers. The constructor fills the three fields from the given root view. unbind
 * clears them and throws if it is run a second time.
 */
package com.garmerio.android.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_Member_ViewBinding implements Unbinder {
  private Activity_Member target;

  public Activity_Member_ViewBinding(Activity_Member target) {
    // Looks up views in the window's decor view, which requires the content view to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Member_ViewBinding(Activity_Member target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.tv_NickName = Utils.findRequiredViewAsType(source, R.id.tv_NickName, "field 'tv_NickName'", TextView.class);
    target.riv_Head = Utils.findRequiredViewAsType(source, R.id.riv_Head, "field 'riv_Head'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    Activity_Member target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tv_NickName = null;
    target.riv_Head = null;
  }
}
