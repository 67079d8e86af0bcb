/*
 * Connects Activity_Map's four view fields to views found by id under a root view, and clears them
 * again on unbind. The lookups fail with an exception naming the field when an id is missing or
 * has the wrong type.
 */
package com.garmerio.android.ui.activity.publish;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ruffian.library.widget.REditText;
import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_Map_ViewBinding implements Unbinder {
  private Activity_Map target;

  public Activity_Map_ViewBinding(Activity_Map target) {
    // With no root given, the activity's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Map_ViewBinding(Activity_Map target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", REditText.class);
  }

  @Override
  public void unbind() {
    Activity_Map target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.mapView = null;
    target.recyclerview = null;
    target.et_search = null;
  }
}
