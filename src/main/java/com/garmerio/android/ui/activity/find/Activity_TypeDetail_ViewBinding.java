/*
 * Binds the view fields of Activity_TypeDetail from a root view and routes taps on three frame
 * views to its click method; unbind undoes both. The one-argument constructor uses the activity
 * window's decor view as the root. findRequiredView and findRequiredViewAsType throw when an id is
 * missing or of the wrong type, so the layout must contain every id used here.
 */
package com.garmerio.android.ui.activity.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_TypeDetail_ViewBinding implements Unbinder {
  private Activity_TypeDetail target;

  /**
   * The click views are kept so that unbind can remove their listeners.
   */
  private View flZhiNengView;

  private View flGenderView;

  private View flShaiXuanView;

  public Activity_TypeDetail_ViewBinding(Activity_TypeDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_TypeDetail_ViewBinding(final Activity_TypeDetail target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.mrv_TypeList = Utils.findRequiredViewAsType(source, R.id.mrv_TypeList, "field 'mrv_TypeList'", MySmartRefreshLayout.class);
    target.rv_TypeList = Utils.findRequiredViewAsType(source, R.id.rv_TypeList, "field 'rv_TypeList'", RecyclerView.class);
    target.tv_ZhiNeng = Utils.findRequiredViewAsType(source, R.id.tv_ZhiNeng, "field 'tv_ZhiNeng'", TextView.class);
    target.tv_Gender = Utils.findRequiredViewAsType(source, R.id.tv_Gender, "field 'tv_Gender'", TextView.class);
    target.tv_ShaiXuan = Utils.findRequiredViewAsType(source, R.id.tv_ShaiXuan, "field 'tv_ShaiXuan'", TextView.class);
    target.ll_Sort = Utils.findRequiredViewAsType(source, R.id.ll_Sort, "field 'll_Sort'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_ZhiNeng, "method 'click'");
    flZhiNengView = view;
    // DebouncingOnClickListener drops taps that arrive before its reset has been posted to the
    // main thread, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_Gender, "method 'click'");
    flGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_ShaiXuan, "method 'click'");
    flShaiXuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Runs only once: target is cleared first, so a second call throws. Nulling the fields and
   * removing the listeners leaves the views with no reference back to the activity.
   */
  @Override
  public void unbind() {
    Activity_TypeDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.mrv_TypeList = null;
    target.rv_TypeList = null;
    target.tv_ZhiNeng = null;
    target.tv_Gender = null;
    target.tv_ShaiXuan = null;
    target.ll_Sort = null;

    flZhiNengView.setOnClickListener(null);
    flZhiNengView = null;
    flGenderView.setOnClickListener(null);
    flGenderView = null;
    flShaiXuanView.setOnClickListener(null);
    flShaiXuanView = null;
  }
}
