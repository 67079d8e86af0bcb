// Stand-in for OkGo 3.x (com.lzy.okgo), which Maven Central doesn't serve: the request base with
// the chainable settings the app calls and execute(), which sends the request through OkHttp.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Threads: onStart, onCacheSuccess, onSuccess, onError and onFinish run on the main thread, in that
 * order; convertResponse runs on OkHttp's background thread. HTTP 404 and 5xx are errors, any other
 * status is handed to convertResponse. A request cancelled by OkGo.cancelAll gets no callback.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected CacheMode cacheMode;
    protected long cacheTime;
    protected int retryCount;
    protected OkHttpClient client;

    protected Request(String url) {
        this.url = url;
        // Only the global cache mode, cache time and retry count are copied here. OkGo's own
        // Request constructor also adds the global common params and headers and the default
        // Accept-Language and User-Agent headers.
        OkGo okGo = OkGo.getInstance();
        cacheMode = okGo.getCacheMode();
        cacheTime = okGo.getCacheTime();
        retryCount = okGo.getRetryCount();
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    public R params(Map<String, String> map, boolean... isReplace) {
        params.put(map, isReplace);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, boolean value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R cacheMode(CacheMode mode) {
        cacheMode = mode == null ? CacheMode.NO_CACHE : mode;
        return (R) this;
    }

    /** Sends this request with its own client instead of the global one. */
    public R client(OkHttpClient okHttpClient) {
        client = okHttpClient;
        return (R) this;
    }

    /** The OkHttp request for the current URL and params. */
    protected abstract okhttp3.Request generateRequest();

    /** Key of this request in the cache: method, URL and text params (sorted by key). */
    protected String cacheKey(String method) {
        // OkGo keys its cache by the URL with the text params appended in the order they were put.
        // This key starts with the method and sorts the keys, so the same params put in another
        // order share one entry.
        List<String> keys = new ArrayList<>(params.urlParamsMap.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder(method).append(' ').append(url);
        char sep = url != null && url.indexOf('?') >= 0 ? '&' : '?';
        for (String key : keys) {
            for (String value : params.urlParamsMap.get(key)) {
                sb.append(sep).append(key).append('=').append(value);
                sep = '&';
            }
        }
        return sb.toString();
    }

    protected abstract String method();

    public void execute(final Callback<T> callback) {
        if (callback == null) throw new NullPointerException("callback == null");
        final OkGo okGo = OkGo.getInstance();
        final String key = cacheKey(method());
        final CacheMode mode = cacheMode;
        okhttp3.Request built;
        Throwable buildError = null;
        try {
            built = generateRequest();
        } catch (RuntimeException e) {
            built = null;
            buildError = e;
        }
        final okhttp3.Request rawRequest = built;
        final Throwable failure = buildError;
        okGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                if (mode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                    Object cached = CacheManager.getInstance().get(key, cacheTime);
                    if (cached != null) {
                        callback.onCacheSuccess(Response.success(true, (T) cached, null, null));
                    }
                }
                if (failure != null) {
                    callback.onError(Response.<T>error(false, null, null, failure));
                    callback.onFinish();
                    return;
                }
                OkHttpClient httpClient = client != null ? client : okGo.getOkHttpClient();
                send(httpClient.newCall(rawRequest), callback, key, mode, 0);
            }
        });
    }

    private void send(final Call call, final Callback<T> callback, final String key, final CacheMode mode, final int attempt) {
        final OkGo okGo = OkGo.getInstance();
        okGo.addCall(call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                okGo.removeCall(call);
                if (call.isCanceled()) return;
                if (e instanceof SocketTimeoutException && attempt < retryCount) {
                    send(call.clone(), callback, key, mode, attempt + 1);
                    return;
                }
                deliverError(callback, Response.<T>error(false, call, null, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                okGo.removeCall(call);
                if (call.isCanceled()) {
                    response.close();
                    return;
                }
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    deliverError(callback, Response.<T>error(false, call, response,
                            new IOException("HTTP " + code + " " + response.message())));
                    return;
                }
                final T body;
                try {
                    body = callback.convertResponse(response);
                } catch (Throwable t) {
                    response.close();
                    deliverError(callback, Response.<T>error(false, call, response, t));
                    return;
                }
                if (mode == CacheMode.FIRST_CACHE_THEN_REQUEST && body != null) {
                    CacheManager.getInstance().replace(key, body);
                }
                final Response<T> success = Response.success(false, body, call, response);
                okGo.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(success);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private void deliverError(final Callback<T> callback, final Response<T> error) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
                callback.onFinish();
            }
        });
    }
}
