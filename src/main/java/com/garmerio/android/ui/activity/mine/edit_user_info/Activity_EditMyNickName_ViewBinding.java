/*
 * Binds the toolbar and nickname field of Activity_EditMyNickName, and routes taps on tv_ClearEdit
 * to the activity's click method through a debouncing listener. unbind clears the fields and
 * removes that listener, and it throws if called a second time.
 */
package com.garmerio.android.ui.activity.mine.edit_user_info;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_EditMyNickName_ViewBinding implements Unbinder {
  private Activity_EditMyNickName target;

  /**
   * Kept only so that unbind can remove the click listener from the clear button.
   */
  private View view2131297670;

  public Activity_EditMyNickName_ViewBinding(Activity_EditMyNickName target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_EditMyNickName_ViewBinding(final Activity_EditMyNickName target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.et_Nickname = Utils.findRequiredViewAsType(source, R.id.et_Nickname, "field 'et_Nickname'", EditText.class);
    // findRequiredView throws IllegalStateException if the layout lacks tv_ClearEdit, so the
    // layout must include this button.
    view = Utils.findRequiredView(source, R.id.tv_ClearEdit, "method 'click'");
    view2131297670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_EditMyNickName target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.et_Nickname = null;

    view2131297670.setOnClickListener(null);
    view2131297670 = null;
  }
}
