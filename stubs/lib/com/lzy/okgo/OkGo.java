// Stand-in for OkGo 3.x (com.lzy.okgo), which Maven Central doesn't serve: the global settings and
// the entry points for GET and POST. Requests go out through OkHttp 3 (on the class path).
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    /** Default timeout of the client built when none was set, in ms. */
    public static final long DEFAULT_MILLISECONDS = 60000;

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1L;
    private int retryCount = 3;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final Set<Call> runningCalls = new HashSet<>();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Context getContext() {
        return context;
    }

    /** Main-thread handler the callbacks are delivered on. */
    public Handler getDelivery() {
        return delivery;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        if (client == null) throw new IllegalArgumentException("okHttpClient == null");
        okHttpClient = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /** The mode a request uses unless it sets its own. */
    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode == null ? CacheMode.NO_CACHE : mode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** How long a cached body stays valid, in ms; negative means it never expires. */
    public OkGo setCacheTime(long time) {
        cacheTime = time < 0 ? -1L : time;
        return this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /** How many times a request that timed out is sent again. */
    public OkGo setRetryCount(int count) {
        if (count < 0) throw new IllegalArgumentException("retryCount must be > 0");
        retryCount = count;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Cancels every request still running, whichever client sends it. Cancelled requests get no callback. */
    public void cancelAll() {
        List<Call> calls;
        synchronized (runningCalls) {
            calls = new ArrayList<>(runningCalls);
            runningCalls.clear();
        }
        for (Call call : calls) {
            call.cancel();
        }
    }

    /** Used by the requests to keep track of their calls for cancelAll. */
    public void addCall(Call call) {
        synchronized (runningCalls) {
            runningCalls.add(call);
        }
    }

    public void removeCall(Call call) {
        synchronized (runningCalls) {
            runningCalls.remove(call);
        }
    }
}
