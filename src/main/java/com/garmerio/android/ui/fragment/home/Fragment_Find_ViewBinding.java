/*
 * Connects Fragment_Find to its inflated layout. The constructor looks up three fields by id and
 * routes taps on the image and on both room rows to target.click, and unbind reverses every step.
 * If a required view is missing from the layout, the constructor throws instead of leaving a field
 * null.
 */
package com.garmerio.android.ui.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.MyRecyclerView;
import com.garmerio.android.view.RatioRoundImageView;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

public class Fragment_Find_ViewBinding implements Unbinder {
  private Fragment_Find target;

  private View ivBottomImgView;

  private View llChatRoomView;

  private View llLiveRoomView;

  /**
   * All three click listeners are ButterKnife debouncing listeners that call the same click
   * method, which tells the views apart by id.
   */
  public Fragment_Find_ViewBinding(final Fragment_Find target, View source) {
    this.target = target;

    View view;
    target.mrv_FindType = Utils.findRequiredViewAsType(source, R.id.mrv_FindType, "field 'mrv_FindType'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_BottomImg, "field 'iv_BottomImg' and method 'click'");
    target.iv_BottomImg = Utils.castView(view, R.id.iv_BottomImg, "field 'iv_BottomImg'", RatioRoundImageView.class);
    // Kept so that unbind can remove the listener later; the two room rows are stored the same
    // way.
    ivBottomImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", MySmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_ChatRoom, "method 'click'");
    llChatRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liveRoom, "method 'click'");
    llLiveRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_Find target = this.target;
    // A second unbind call fails fast here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrv_FindType = null;
    target.iv_BottomImg = null;
    target.smartRefreshLayout = null;

    // Removing the listeners cuts the link from the views back to the fragment once the bindings
    // are cleared.
    ivBottomImgView.setOnClickListener(null);
    ivBottomImgView = null;
    llChatRoomView.setOnClickListener(null);
    llChatRoomView = null;
    llLiveRoomView.setOnClickListener(null);
    llLiveRoomView = null;
  }
}
