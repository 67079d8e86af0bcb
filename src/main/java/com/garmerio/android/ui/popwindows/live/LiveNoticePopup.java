// The voice room's announcement (公告) bubble, shown under the notice tab.
package com.garmerio.android.ui.popwindows.live;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garmerio.android.R;

/**
 * Closes on a tap outside or on the text.
 */
public class LiveNoticePopup extends PopupWindow {

    private final TextView tv_content;

    public LiveNoticePopup(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_live_notice, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_content = getContentView().findViewById(R.id.tv_content);
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background lets outside touches dismiss the window on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * An empty announcement shows "暂无公告".
     */
    public void setContent(String content) {
        tv_content.setText(TextUtils.isEmpty(content) ? "暂无公告" : content);
    }

    public void showPopupWindow(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor);
        }
    }
}
