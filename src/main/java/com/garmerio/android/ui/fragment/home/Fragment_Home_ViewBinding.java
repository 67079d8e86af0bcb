/*
 * Attaches the views of the home layout to the matching fields of a Fragment_Home, and detaches
 * them again on unbind. The constructor looks up eleven views in the given root and stores each
 * one in the fragment. It also hooks publish_dynamic_layout so that taps reach the fragment's
 * click method. unbind reverses both steps and may run only once per instance.
 */
package com.garmerio.android.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;
import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;
import com.garmerio.android.view.toolbar.MyToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Fragment_Home_ViewBinding implements Unbinder {
  private Fragment_Home target;

  /**
   * Holds the one view that got a listener, so unbind can remove the listener without looking the
   * view up again.
   */
  private View view7f0902a9;

  public Fragment_Home_ViewBinding(final Fragment_Home target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another class; the
    // quoted text names the field in that error.
    target.rv_Center = Utils.findRequiredViewAsType(source, R.id.rv_Center, "field 'rv_Center'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.ll_AdvPic = Utils.findRequiredViewAsType(source, R.id.ll_AdvPic, "field 'll_AdvPic'", LinearLayout.class);
    target.iv_Pic1 = Utils.findRequiredViewAsType(source, R.id.iv_Pic1, "field 'iv_Pic1'", RoundedImageView.class);
    target.iv_Pic2 = Utils.findRequiredViewAsType(source, R.id.iv_Pic2, "field 'iv_Pic2'", RoundedImageView.class);
    target.iv_Pic3 = Utils.findRequiredViewAsType(source, R.id.iv_Pic3, "field 'iv_Pic3'", RoundedImageView.class);
    target.mySmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySmartRefreshLayout, "field 'mySmartRefreshLayout'", MySmartRefreshLayout.class);
    // Found untyped first because the same view is both cast into a field and kept for the
    // listener; castView then checks that it is a RelativeLayout.
    View view = Utils.findRequiredView(source, R.id.publish_dynamic_layout, "field 'publish_dynamic_layout' and method 'click'");
    target.publish_dynamic_layout = Utils.castView(view, R.id.publish_dynamic_layout, "field 'publish_dynamic_layout'", RelativeLayout.class);
    view7f0902a9 = view;
    // The debouncing base drops further taps until the main thread has re-enabled clicks, so a
    // quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_Home target = this.target;
    // target was nulled by the first unbind, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_Center = null;
    target.indicator = null;
    target.viewPager = null;
    target.myToolBar = null;
    target.xbanner = null;
    target.ll_AdvPic = null;
    target.iv_Pic1 = null;
    target.iv_Pic2 = null;
    target.iv_Pic3 = null;
    target.mySmartRefreshLayout = null;
    target.publish_dynamic_layout = null;

    // The anonymous listener holds the fragment, so clearing it removes the view's link to the
    // fragment.
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
  }
}
