/*
 * Binds three views of Activity_SearchChatRoom's layout into its fields and attaches a debounced
 * listener on tv_Cancle that calls the activity's click. The activity has no field for tv_Cancle,
 * so this class keeps it in cancleView in order to detach the listener later. unbind clears the
 * fields and then the listener, and it throws if called twice.
 */
package com.garmerio.android.ui.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;

public class Activity_SearchChatRoom_ViewBinding implements Unbinder {
  private Activity_SearchChatRoom target;

  private View cancleView;

  @UiThread
  public Activity_SearchChatRoom_ViewBinding(Activity_SearchChatRoom target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SearchChatRoom_ViewBinding(final Activity_SearchChatRoom target, View source) {
    this.target = target;

    target.rv_SearchChat = Utils.findRequiredViewAsType(source, R.id.rv_SearchChat, "field 'rv_SearchChat'", RecyclerView.class);
    target.ll_Steep = Utils.findRequiredViewAsType(source, R.id.ll_Steep, "field 'll_Steep'", LinearLayout.class);
    target.et_Search = Utils.findRequiredViewAsType(source, R.id.et_Search, "field 'et_Search'", EditText.class);
    View view;
    // The error message mentions only the method because no field is bound to this view.
    view = Utils.findRequiredView(source, R.id.tv_Cancle, "method 'click'");
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_SearchChatRoom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_SearchChat = null;
    target.ll_Steep = null;
    target.et_Search = null;

    // Removing the listener drops the anonymous listener that captures target.
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}
