/*
 * Sends follow and unfollow requests for another user and reports the outcome by toast and, on
 * success, through an optional OnFocusListener. focusUserReq and cancelFocusReq run the same
 * guards in order: an empty id, the signed-in user's own id, then the online check, which opens
 * the login screen instead of sending. Calls that pass the guards send Request_focusUser or
 * Request_cancelFocus through OkGoUtil. The callback hands back this FocusUtil together with its
 * caller-set index.
 */
package com.garmerio.android.utils.net.request.mine.focusUser;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.ui.activity.login.Activity_Login;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.response.OnNetResponseListener;

public class FocusUtil {

    /**
     * Used to show the self-follow toast and to open the login screen.
     */
    Context context;

    public FocusUtil(Context context) {
        this.context = context;
    }


    /**
     * Read when the response arrives, not when the request is sent, so setting it any time before
     * the reply is enough.
     */
    private OnFocusListener onFocusListener;

    /**
     * Each guard returns early. An empty or null id does nothing, the user's own id shows a toast,
     * and a signed-out user is sent to Activity_Login; only then is the request sent.
     */
    public void focusUserReq(final String userId) {
        // Stored before the empty check, so the field holds the last id passed even when the
        // request is dropped.
        this.userId = userId;
        if (TextUtils.isEmpty(userId)) return;

        //如果做的自己
        if (TextUtils.equals(UserInstance.getInstance().getUid(), userId)) {
            Toast.makeText(context, "不能关注自己哦", Toast.LENGTH_SHORT).show();
            return;
        }

        //用户未登录
        if (!UserInstance.getInstance().isOnline()) {
            //用户未登录此处应该跳转登录界面
            Activity_Login.open(context);
            return;
        }

        OkGoUtil.getInstance().sendRequest(Object.class
                , new Request_focusUser(userId), new OnNetResponseListener<Object>() {
                    @Override
                    public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                        // A reply with isSucess false also lands here, and then the server's msg
                        // is shown in place of the fixed success text.
                        ToastUtils.show(isSucess ? "关注成功" : msg);
                        if (null != onFocusListener && isSucess) {
                            onFocusListener.onFocus(FocusUtil.this, userId, true);
                        }

                    }

                    // A failed request only shows a generic toast and the listener is not called,
                    // so listeners hear of successful follows alone.
                    @Override
                    public void onResponseFail(int code, String msg) {
                        ToastUtils.show("获取数据失败");
                    }
                });
    }

    /**
     * Same guard order as focusUserReq, including the same self-follow toast text.
     */
    public void cancelFocusReq(final String userId) {
        this.userId = userId;
        if (TextUtils.isEmpty(userId)) return;

        //如果做的自己
        if (TextUtils.equals(UserInstance.getInstance().getUid(), userId)) {
            Toast.makeText(context, "不能关注自己哦", Toast.LENGTH_SHORT).show();
            return;
        }

        //用户未登录
        if (!UserInstance.getInstance().isOnline()) {
            //用户未登录此处应该跳转登录界面
            Activity_Login.open(context);
            return;
        }

        OkGoUtil.getInstance().sendRequest(Object.class
                , new Request_cancelFocus(userId), new OnNetResponseListener<Object>() {
                    @Override
                    public void onResponseSucess(boolean isSucess, int code, String msg, Object data) {
                        // Shows the server's msg whether or not the unfollow succeeded, unlike the
                        // follow path, which shows fixed text on success.
                        ToastUtils.show(msg);
                        // As on the follow path, the listener hears of an unfollow only when the
                        // server reports success, and then receives false.
                        if (null != onFocusListener && isSucess) {
                            onFocusListener.onFocus(FocusUtil.this, userId, false);
                        }

                    }

                    @Override
                    public void onResponseFail(int code, String msg) {
                        ToastUtils.show("获取数据失败");
                    }
                });
    }

    /**
     * Last id passed to either request method; the callbacks use their own final userId parameter,
     * not this field.
     */
    private String userId;

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    /**
     * isFocus is true after a successful follow and false after a successful unfollow; the
     * FocusUtil itself is passed so the receiver can read its index.
     */
    public interface OnFocusListener {
        void onFocus(FocusUtil focusUtil, String userId, boolean isFocus);
    }


    /**
     * Caller-supplied value handed back with the FocusUtil in each callback; it stays 0 unless
     * setIndex is called.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
