/*
 * A chat-room search screen with a two-column grid of four blank entries, a search box, and a
 * cancel button that closes the screen. Submitting with the keyboard's search action or the Enter
 * key reads the box. Non-empty text hides the soft keyboard, and empty text passes a prompt to
 * Toa.
 */
package com.garmerio.android.ui.activity.find;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_ChatRoomList;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.entity.find.Entity_MoreFindType;
import com.garmerio.android.utils.AppUtil;
import com.garmerio.android.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class Activity_SearchChatRoom extends BaseActivity implements TextView.OnEditorActionListener {

  Adapter_ChatRoomList adapterChatRoomList;
  @BindView(R.id.rv_SearchChat) RecyclerView rv_SearchChat;
  @BindView(R.id.ll_Steep) LinearLayout ll_Steep;
  @BindView(R.id.et_Search) EditText et_Search;

  /**
   * Text taken from the search box on the most recent submit.
   */
  private String searchStr;

  public static void open(Activity activity) {
    activity.startActivity(new Intent(activity, Activity_SearchChatRoom.class));
  }

  @Override public int getContentViewId() {
    return R.layout.activity_search_chatroom;
  }

  @Override public void initData() {
    ScreenUtil.AutoSteepProssByPadding(ll_Steep);
    // Two columns per row, so the four placeholder entries fill two rows.
    rv_SearchChat.setLayoutManager(new GridLayoutManager(this, 2));
    List<Entity_MoreFindType> list = new ArrayList<>();
    list.add(new Entity_MoreFindType());
    list.add(new Entity_MoreFindType());
    list.add(new Entity_MoreFindType());
    list.add(new Entity_MoreFindType());
    adapterChatRoomList = new Adapter_ChatRoomList(list, this);
    rv_SearchChat.setAdapter(adapterChatRoomList);
  }

  @Override
  public void bindEvent() {
    super.bindEvent();
    // Registers this activity so onEditorAction receives the search box's editor actions.
    et_Search.setOnEditorActionListener(this);
  }

  @OnClick({ R.id.tv_Cancle })
  public void click(View v) {
    // Only tv_Cancle is bound to this method, so this check matches every call.
    int id = v.getId();
    if (id == R.id.tv_Cancle) {
      finish();
    }
  }

  /**
   * Handles two paths: the search action and an Enter key event. Both return true so the editor
   * skips its default handling, and any other action returns false.
   */
  @Override public boolean onEditorAction(TextView view, int what, KeyEvent keyEvent) {
    if (what == EditorInfo.IME_ACTION_SEARCH) {
      searchStr = view.getText().toString();
      if (!TextUtils.isEmpty(searchStr)) {
        AppUtil.hideSofeInputMethod(this, et_Search);

      } else {
        Toa("请输入搜索内容");
      }
      return true;
    }
    // keyEvent is null when the call comes from an editor action rather than a key, hence the null
    // check.
    if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
      // Enter sends a down and an up event. Only the down event runs the search, and the up event
      // is consumed so the search does not run twice.
      if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
        return true;
      }
      searchStr = view.getText().toString();
      if (!TextUtils.isEmpty(searchStr)) {
        AppUtil.hideSofeInputMethod(this, et_Search);

      } else {
        Toa("请输入搜索内容");
      }
      return true;
    }
    return false;
  }
}
