/*
 * Connects Fragment_ChatRoom's rv_ChatRoom field to the view with that id in the constructor, and
 * unbind sets it back to null. A second unbind throws IllegalStateException.
 */
package com.garmerio.android.ui.fragment.find.chatroom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmerio.android.R;

public class Fragment_ChatRoom_ViewBinding implements Unbinder {
  private Fragment_ChatRoom target;

  @UiThread
  public Fragment_ChatRoom_ViewBinding(Fragment_ChatRoom target, View source) {
    this.target = target;

    // Throws, naming field 'rv_ChatRoom', if the id is missing or the view is not a RecyclerView.
    target.rv_ChatRoom = Utils.findRequiredViewAsType(source, R.id.rv_ChatRoom, "field 'rv_ChatRoom'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_ChatRoom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the "Bindings already cleared." check.
    this.target = null;

    target.rv_ChatRoom = null;
  }
}
