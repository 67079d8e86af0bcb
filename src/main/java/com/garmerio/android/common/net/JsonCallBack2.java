// An OkGo callback of RequestUtil.post that parses the body like JsonCallBack and reports one result,
// onSuccess(success, message, rsp), taking success and message from the Rsp envelope; a failed request reports
// success = false and no rsp. onFinish follows either way.
package com.garmerio.android.common.net;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

public abstract class JsonCallBack2<T> extends AbsCallback<T> {

    public abstract void onSuccess(boolean success, String message, T rsp);

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        return JsonCallBack.parse(response, getClass(), JsonCallBack2.class);
    }

    @Override
    public void onSuccess(Response<T> response) {
        T body = response.body();
        if (body instanceof Rsp) {
            Rsp<?> rsp = (Rsp<?>) body;
            onSuccess(rsp.isSuccess(), rsp.getMessage(), body);
        } else {
            onSuccess(false, null, body);
        }
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        String message = null;
        if (response != null) {
            Throwable exception = response.getException();
            message = exception != null ? exception.getMessage() : response.message();
        }
        onSuccess(false, message, null);
    }
}
