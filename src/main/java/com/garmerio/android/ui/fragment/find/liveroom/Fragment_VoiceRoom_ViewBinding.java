/*
 * Assigns Fragment_VoiceRoom's rv_ChatRoom, ll_loading and smartRefreshLayout fields from the
 * given view by id in the constructor, and unbind sets all three back to null. A second unbind
 * throws IllegalStateException, since the stored target is cleared on the first call.
 */
package com.garmerio.android.ui.fragment.find.liveroom;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

public class Fragment_VoiceRoom_ViewBinding implements Unbinder {
  private Fragment_VoiceRoom target;

  @UiThread
  public Fragment_VoiceRoom_ViewBinding(Fragment_VoiceRoom target, View source) {
    this.target = target;

    // Each lookup throws, naming its field, if the id is absent or the view has another type; e.g.
    // a plain FrameLayout under the smartRefreshLayout id fails the MySmartRefreshLayout check.
    target.rv_ChatRoom = Utils.findRequiredViewAsType(source, R.id.rv_ChatRoom, "field 'rv_ChatRoom'", RecyclerView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then nulling the stored target guards against a double unbind, while
    // the local still reaches the fields to clear.
    Fragment_VoiceRoom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views.
    target.rv_ChatRoom = null;
    target.ll_loading = null;
    target.smartRefreshLayout = null;
  }
}
