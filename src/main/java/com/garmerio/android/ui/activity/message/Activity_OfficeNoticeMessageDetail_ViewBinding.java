/*
 * Looks up the toolbar, the title TextView and the content TextView of the announcement detail
 * screen under a source view, and sets the activity's fields. unbind clears them once and throws
 * if it is called again.
 */
package com.garmerio.android.ui.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_OfficeNoticeMessageDetail_ViewBinding implements Unbinder {
  private Activity_OfficeNoticeMessageDetail target;

  public Activity_OfficeNoticeMessageDetail_ViewBinding(Activity_OfficeNoticeMessageDetail target) {
    // Searches from the decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_OfficeNoticeMessageDetail_ViewBinding(Activity_OfficeNoticeMessageDetail target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing, naming the field in the error.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
    target.tv_MsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_MsgTitle, "field 'tv_MsgTitle'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_OfficeNoticeMessageDetail target = this.target;
    // Clearing target first lets a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.tv_MsgTitle = null;
    target.tvMessageContent = null;
  }
}
