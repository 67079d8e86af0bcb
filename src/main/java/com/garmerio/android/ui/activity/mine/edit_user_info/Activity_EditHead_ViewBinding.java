/*
 * Connects Activity_EditHead's annotated fields and its click method to the inflated views. The
 * constructor looks up each view, assigns the four fields, and sets a debouncing listener on all
 * six clickable views, each of which calls target.click. The three label views are kept only so
 * unbind can detach their listeners. unbind clears the fields and listeners and can succeed only
 * once.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_EditHead_ViewBinding implements Unbinder {
  private Activity_EditHead target;

  private View ivMyVideoView;
  private View ivMyHeadView;
  private View ivMyPhotoView;
  private View tvChangeVideoView;
  private View tvChangeHeadView;
  private View tvChangePhotoView;

  public Activity_EditHead_ViewBinding(Activity_EditHead target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_EditHead_ViewBinding(final Activity_EditHead target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field or method in the error.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolBar'", MyToolBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_MyVideo, "field 'iv_MyVideo' and method 'click'");
    target.iv_MyVideo = Utils.castView(view, R.id.iv_MyVideo, "field 'iv_MyVideo'", RoundedImageView.class);
    ivMyVideoView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap opens one permission request and picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_MyHead, "field 'iv_MyHead' and method 'click'");
    target.iv_MyHead = Utils.castView(view, R.id.iv_MyHead, "field 'iv_MyHead'", RoundedImageView.class);
    ivMyHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_MyPhoto, "field 'iv_MyPhoto' and method 'click'");
    target.iv_MyPhoto = Utils.castView(view, R.id.iv_MyPhoto, "field 'iv_MyPhoto'", RoundedImageView.class);
    ivMyPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ChangeVideo, "method 'click'");
    tvChangeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ChangeHead, "method 'click'");
    tvChangeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ChangePhoto, "method 'click'");
    tvChangePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_EditHead target = this.target;
    // A second unbind throws, because target is set to null right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.iv_MyVideo = null;
    target.iv_MyHead = null;
    target.iv_MyPhoto = null;

    // Removing each listener drops its reference to the activity before the view fields are
    // cleared.
    ivMyVideoView.setOnClickListener(null);
    ivMyVideoView = null;
    ivMyHeadView.setOnClickListener(null);
    ivMyHeadView = null;
    ivMyPhotoView.setOnClickListener(null);
    ivMyPhotoView = null;
    tvChangeVideoView.setOnClickListener(null);
    tvChangeVideoView = null;
    tvChangeHeadView.setOnClickListener(null);
    tvChangeHeadView = null;
    tvChangePhotoView.setOnClickListener(null);
    tvChangePhotoView = null;
  }
}
