/*
 * Binds an Activity_UpdataPwd to its layout. The toolbar, the eye TextView and the two password
 * EditTexts go into the activity's fields, and clicks on tv_Eye and tv_commit both go to the
 * activity's click method. unbind clears the four fields and both listeners and throws if run
 * twice.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_UpdataPwd_ViewBinding implements Unbinder {
  private Activity_UpdataPwd target;

  private View tvEyeView;

  private View tvCommitView;

  public Activity_UpdataPwd_ViewBinding(Activity_UpdataPwd target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_UpdataPwd_ViewBinding(final Activity_UpdataPwd target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_Eye, "field 'tv_Eye' and method 'click'");
    target.tv_Eye = Utils.castView(view, R.id.tv_Eye, "field 'tv_Eye'", TextView.class);
    tvEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The two EditTexts get fields only and no listener, since only tv_Eye and tv_commit feed
    // click.
    target.et_NewPwd = Utils.findRequiredViewAsType(source, R.id.et_NewPwd, "field 'et_NewPwd'", EditText.class);
    target.et_RePwd = Utils.findRequiredViewAsType(source, R.id.et_RePwd, "field 'et_RePwd'", EditText.class);
    // tv_commit is click-only: the activity has no field for it, so the binding keeps the view to
    // remove its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'click'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_UpdataPwd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tv_Eye = null;
    target.et_NewPwd = null;
    target.et_RePwd = null;

    tvEyeView.setOnClickListener(null);
    tvEyeView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
