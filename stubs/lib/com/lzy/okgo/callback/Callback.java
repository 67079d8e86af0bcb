// Stand-in for OkGo 3.x (com.lzy.okgo), which Maven Central doesn't serve: the request callbacks.
// convertResponse runs on the background thread; all the others on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {

    @SuppressWarnings("rawtypes")
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
