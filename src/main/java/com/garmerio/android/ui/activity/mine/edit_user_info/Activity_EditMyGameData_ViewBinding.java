/*
 * Connects Activity_EditMyGameData to its layout. The constructor looks up each annotated view by
 * id, stores it in the activity's fields, and attaches a debouncing click listener to each of the
 * ten clickable views; each listener forwards to the activity's click method. Each clickable view
 * is also kept in a field of its own so that unbind can detach its listener later. unbind clears
 * the activity's view fields and every listener, and it can run only once per binding.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_EditMyGameData_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means unbind has already run.
   */
  private Activity_EditMyGameData target;

  /**
   * Holds the tv_SetHead view so unbind can remove its listener; each view field that follows does
   * the same for one clickable row, in the order the rows are bound below.
   */
  private View view2131297779;

  private View view2131296864;

  private View view2131296863;

  private View view2131296856;

  private View view2131296858;

  private View view2131296859;

  private View view2131296860;

  private View view2131296857;

  private View view2131296862;

  private View view2131296861;

  public Activity_EditMyGameData_ViewBinding(Activity_EditMyGameData target) {
    // Uses the window's decor view as the search root, so every bound id must already be in the
    // activity's content; construct this only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_EditMyGameData_ViewBinding(final Activity_EditMyGameData target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout change that drops or retypes one of these views
    // fails here, at bind time.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.tv_MySign = Utils.findRequiredViewAsType(source, R.id.tv_MySign, "field 'tv_MySign'", TextView.class);
    target.tv_MyNickName = Utils.findRequiredViewAsType(source, R.id.tv_MyNickName, "field 'tv_MyNickName'", TextView.class);
    target.tv_MyAge = Utils.findRequiredViewAsType(source, R.id.tv_MyAge, "field 'tv_MyAge'", TextView.class);
    target.tv_MyAiHao = Utils.findRequiredViewAsType(source, R.id.tv_MyAiHao, "field 'tv_MyAiHao'", TextView.class);
    target.tv_MyPosition = Utils.findRequiredViewAsType(source, R.id.tv_MyPosition, "field 'tv_MyPosition'", TextView.class);
    target.tv_MySchool = Utils.findRequiredViewAsType(source, R.id.tv_MySchool, "field 'tv_MySchool'", TextView.class);
    target.tv_MyAddress = Utils.findRequiredViewAsType(source, R.id.tv_MyAddress, "field 'tv_MyAddress'", TextView.class);
    // Each clickable view is looked up, remembered in its field and then given a listener; all ten
    // repeat this pattern and share the one click method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_SetHead, "method 'click'");
    view2131297779 = view;
    // DebouncingOnClickListener drops a tap that arrives while a previous tap is still being
    // handled, so a quick double tap does not open an editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_SetSign, "method 'click'");
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_SetNickName, "method 'click'");
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_SetAge, "method 'click'");
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_SetMyAiHao, "method 'click'");
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_SetMyPosition, "method 'click'");
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_SetMySchool, "method 'click'");
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_SetMyAddress, "method 'click'");
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_SetMySound, "method 'click'");
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_SetMySkill, "method 'click'");
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_EditMyGameData target = this.target;
    // A second unbind fails loudly instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views; any use of them after
    // unbind throws NullPointerException.
    target.myToolBar = null;
    target.tv_MySign = null;
    target.tv_MyNickName = null;
    target.tv_MyAge = null;
    target.tv_MyAiHao = null;
    target.tv_MyPosition = null;
    target.tv_MySchool = null;
    target.tv_MyAddress = null;

    // Listeners are removed through the stored view fields, because this binding is the only place
    // those clickable views are kept.
    view2131297779.setOnClickListener(null);
    view2131297779 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
  }
}
