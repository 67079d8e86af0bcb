/*
 * Wraps the OkGo HTTP library so callers get parsed results through OnNetResponseListener
 * callbacks. initOkGo sets up the shared OkGo client with a cookie interceptor, 10-second
 * timeouts, no cache and no retries. The sendRequest overloads route by request type to private
 * get/post methods, built either from a bare URL or from an IRequestEntity's URL and params. The
 * class-typed paths receive an OkResponse-wrapped BaseResponse and convert its data to the
 * requested class, while the entity-only paths receive raw text and parse it with Gson into a type
 * read from the listener's generic declaration. Success paths pass the server result code through
 * handCode, where codes 2 and 3 force a single logout, before the listener is told.
 */
package com.garmerio.android.utils.net;

import android.app.Application;
import android.text.TextUtils;

import com.czt.mp3recorder.Log;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.garmerio.android.base.MyApplication;
import com.garmerio.android.common.net.BaseResponseT;
import com.garmerio.android.common.util.Go2Utils;
import com.garmerio.android.common.variable.Variables;
import com.garmerio.android.ui.activity.login.Activity_Login;
import com.garmerio.android.ui.im.IMManager;
import com.garmerio.android.utils.L;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.gson.GsonUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.response.BaseResponse;
import com.garmerio.android.utils.net.response.EntityCallBack;
import com.garmerio.android.utils.net.response.OkResponse;
import com.garmerio.android.utils.net.response.OnNetCacheResponseListener;
import com.garmerio.android.utils.net.response.OnNetResponseListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGoUtil {

    /**
     * 超时时间 ，10秒
     */
    public static final int DEFAULT_MILLISECONDS = 10000;

    public static final String TAG = "OkGoUtil";

    /**
     * Must run before any request sent through this class, because every get/post below uses the
     * OkGo instance configured here.
     */
    public static void initOkGo(Application context) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The interceptor is added to the client OkGo is given below, so every response from these
        // requests passes through it.
        builder.addInterceptor(new ReceivedCookiesInterceptor());

        // All three limits share DEFAULT_MILLISECONDS (10000 ms), so changing that constant
        // changes each of them together.
        builder.readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);     //全局的读取超时时间
        builder.writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);    //全局的写入超时时间
        builder.connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);  //全局的连接超时时间

        // With retry count 0, a failed or timed-out call is not re-sent, and its callback's
        // onError is where the caller hears of it.
        OkGo.getInstance().init(context)
                                                    //必须调用初始化
                .setOkHttpClient(builder.build())                  //设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)                  //全局统一缓存模式，不使用缓存
                .setCacheTime(-1L)                                 //全局统一缓存时间，永不过期
                .setRetryCount(0);                                 //全局统一超时重连次数，不重连
    }

    /**
     * Lazily created by getInstance; it carries no request state, since every request builds its
     * own callback object.
     */
    public static OkGoUtil mSingleton;

    private OkGoUtil() {

    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both passed the outer test from creating two
     * instances.
     */
    public static OkGoUtil getInstance() {
        if (mSingleton == null) {
            synchronized (OkGoUtil.class) {
                if (mSingleton == null) {
                    mSingleton = new OkGoUtil();
                }
            }
        }
        return mSingleton;
    }

    /**
     * requestType 1 sends a GET; every other value sends a POST, so sendRequest(User.class, url,
     * 0, l) and sendRequest(User.class, url, 7, l) both post.
     */
    public <T> void sendRequest(Class<T> classOfT, String url, int requestType, OnNetResponseListener<T> onNetResponseListener) {
        switch (requestType) {
            case 1:
                get(classOfT, url, onNetResponseListener);
                break;
            default:
                post(classOfT, url, onNetResponseListener);
                break;
        }
    }

    /**
     * Unlike the URL overload, only types 1 (GET) and 0 (POST) send anything; any other
     * getRequestType() value returns without a request, and the listener is never called.
     */
    public <T> void sendRequest(Class<T> classOfT, IRequestEntity iRequestEntity, OnNetResponseListener<T> onNetResponseListener) {
        Objects.requireNonNull(iRequestEntity, "***************************************IRequestEntity不能为空***************************************");

        switch (iRequestEntity.getRequestType()) {
            case 1:
                get(classOfT, iRequestEntity, onNetResponseListener);
                break;
            case 0:
                post(classOfT, iRequestEntity, onNetResponseListener);
                break;
        }
    }

    /**
     * Without a target class this routes to the string-callback get/post, which take the parse
     * type from the listener's generic declaration; types other than 1 and 0 send nothing.
     */
    public <T> void sendRequest(IRequestEntity iRequestEntity, OnNetResponseListener<T> onNetResponseListener) {
        Objects.requireNonNull(iRequestEntity, "***************************************IRequestEntity不能为空***************************************");

        switch (iRequestEntity.getRequestType()) {
            case 1:
                get(iRequestEntity, onNetResponseListener);
                break;
            case 0:

                post(iRequestEntity, onNetResponseListener);
                break;
        }
    }


    /**
     * POST to a bare URL with no parameters; the body arrives as a BaseResponse through
     * EntityCallBack, and its data part is converted to classOfT.
     */
    private <T> void post(Class<T> classOfT, String requestUrl, final OnNetResponseListener<T> onNetResponseListener) {
        // TextUtils.isEmpty is true for both null and "", so either throws here, on the caller's
        // thread, before any request is queued.
        if (TextUtils.isEmpty(requestUrl)) {
            throw new NullPointerException("***************************************接口请求地址不能为空***************************************");
        }
        EntityCallBack entityCallBack = new EntityCallBack() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {

                // getDataToEntity may yield null; that null is still passed on to the listener.
                OkResponse okResponse = new OkResponse(response.body());

                T t = okResponse.getDataToEntity(classOfT);
                int rescode = okResponse.getCode();
                // handCode runs before the listener, so for a code of 2 or 3 the logout has
                // already begun and other OkGo requests are cancelled by the time the listener
                // sees it.
                handCode(rescode);
                if (onNetResponseListener != null) {
                    // Exceptions thrown inside the listener are caught and only printed, so they
                    // do not propagate out of onSuccess.
                    try {
                        onNetResponseListener.onResponseSucess(okResponse.isSucess(), rescode, okResponse.getMsg(), t);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Logged after the listener has already run, so this is a diagnostic only.
                if (t == null) {
                    L.e(TAG, "POST 数据请求结果为空");
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                // onResponseFail receives the HTTP status code and message, not a server result
                // code, and handCode is not consulted on failures.
                super.onError(response);
                if (onNetResponseListener != null) {
                    L.e(TAG, "POST onError:code=" + response.code() + ",   message:" + response.message());
                    onNetResponseListener.onResponseFail(response.code(), response.message());
                }
            }

            // Only listeners that also implement OnNetCacheResponseListener hear about cached
            // data; handCode is not run here, so a cached code of 2 or 3 does not log out.
            @Override
            public void onCacheSuccess(Response<BaseResponse> response) {
                super.onCacheSuccess(response);
                //判断是否继承OnNetCacheResponseListener
                if (onNetResponseListener instanceof OnNetCacheResponseListener) {
                    OkResponse okResponse = new OkResponse(response.body());
                    T t = okResponse.getDataToEntity(classOfT);
                    int rescode = okResponse.getCode();
                    ((OnNetCacheResponseListener<T>) onNetResponseListener).onCacheSuccess(rescode, okResponse.getMsg(), t);
                }
            }
        };

        // execute queues the request and returns at once; the callbacks above run later.
        OkGo.<BaseResponse>post(requestUrl).execute(entityCallBack);
    }

    /**
     * Same flow as the URL POST but without onCacheSuccess, so cache listeners get nothing extra
     * on this path.
     */
    private <T> void get(Class<T> classOfT, String requestUrl, final OnNetResponseListener<T> onNetResponseListener) {
        if (TextUtils.isEmpty(requestUrl)) {
            throw new NullPointerException("***************************************接口请求地址不能为空***************************************");
        }
        OkGo.<BaseResponse>get(requestUrl).execute(new EntityCallBack() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {

                OkResponse okResponse = new OkResponse(response.body());

                T t = okResponse.getDataToEntity(classOfT);
                int rescode = okResponse.getCode();
                handCode(rescode);
                if (onNetResponseListener != null) {
                    try {
                        onNetResponseListener.onResponseSucess(okResponse.isSucess(), rescode, okResponse.getMsg(), t);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (t == null) {
                    L.e(TAG, "POST 数据请求结果为空");
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (onNetResponseListener != null) {
                    L.e(TAG, "POST onError:code=" + response.code() + ",   message:" + response.message());
                    onNetResponseListener.onResponseFail(response.code(), response.message());
                }
            }
        });
    }

    /**
     * Entity-based POST: it handles the response the same way as the URL variant, and also logs
     * the raw data and null-checks the error response.
     */
    private <T> void post(Class<T> classOfT, IRequestEntity iRequestEntity, final OnNetResponseListener<T> onNetResponseListener) {
        Objects.requireNonNull(iRequestEntity, "***************************************IRequestEntity不能为空***************************************");
        // Runs before getRequestUrl() and getParams() are read at the end of the method, so
        // whatever it prepares on the entity is in place when the request is built.
        iRequestEntity.initRequestparamAnnotation();

        EntityCallBack entityCallBack = new EntityCallBack() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {

                OkResponse okResponse = new OkResponse(response.body());
                L.e(TAG, "请求的结果=" + okResponse.getData());

                T t = okResponse.getDataToEntity(classOfT);
                int rescode = okResponse.getCode();
                handCode(rescode);
                if (onNetResponseListener != null) {
                    try {
                        onNetResponseListener.onResponseSucess(okResponse.isSucess(), rescode, okResponse.getMsg(), t);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (t == null) {
                    L.e(TAG, "POST 数据请求结果为空");
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                // A null response skips both the log and onResponseFail.
                if (onNetResponseListener != null && response != null) {
                    L.e(TAG, "POST onError:code=" + response.code() + ",   message:" + response.message());
                    onNetResponseListener.onResponseFail(response.code(), response.message());
                }
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse> response) {
                super.onCacheSuccess(response);
                //判断是否继承OnNetCacheResponseListener
                if (onNetResponseListener instanceof OnNetCacheResponseListener) {
                    OkResponse okResponse = new OkResponse(response.body());
                    T t = okResponse.getDataToEntity(classOfT);
                    int rescode = okResponse.getCode();
                    ((OnNetCacheResponseListener<T>) onNetResponseListener).onCacheSuccess(rescode, okResponse.getMsg(), t);
                }
            }
        };


        // URL and params both come from the entity, and the params are attached to this POST as
        // its request parameters.
        PostRequest<BaseResponse> postRequest = OkGo.<BaseResponse>post(iRequestEntity.getRequestUrl()).params(iRequestEntity.getParams());
        postRequest.execute(entityCallBack);
    }

    /**
     * Entity-based GET: the response handling matches the URL GET, with no cache callback; the
     * entity's params travel with the GET request.
     */
    private <T> void get(Class<T> classOfT, IRequestEntity iRequestEntity, final OnNetResponseListener<T> onNetResponseListener) {
        Objects.requireNonNull(iRequestEntity, "***************************************IRequestEntity不能为空***************************************");
        iRequestEntity.initRequestparamAnnotation();

        EntityCallBack entityCallBack = new EntityCallBack() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {

                OkResponse okResponse = new OkResponse(response.body());
                T t = okResponse.getDataToEntity(classOfT);
                int rescode = okResponse.getCode();
                handCode(rescode);
                if (onNetResponseListener != null) {
                    try {
                        onNetResponseListener.onResponseSucess(okResponse.isSucess(), rescode, okResponse.getMsg(), t);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (t == null) {
                    L.e(TAG, "POST 数据请求结果为空");
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (onNetResponseListener != null) {
                    L.e(TAG, "POST onError:code=" + response.code() + ",   message:" + response.message());
                    onNetResponseListener.onResponseFail(response.code(), response.message());
                }
            }
        };
        GetRequest<BaseResponse> params = OkGo.<BaseResponse>get(iRequestEntity.getRequestUrl()).params(iRequestEntity.getParams());
        params.execute(entityCallBack);
    }

    /**
     * String-based POST: the raw response text is parsed by Gson into the listener's own type
     * argument, and the listener is told only when the result is a BaseResponseT.
     */
    private <T> void post(IRequestEntity iRequestEntity, final OnNetResponseListener<T> onNetResponseListener) {
        Objects.requireNonNull(iRequestEntity, "***************************************IRequestEntity不能为空***************************************");
        iRequestEntity.initRequestparamAnnotation();
        // Building the request sends nothing; the call goes out only at execute, after the
        // callback exists.
        PostRequest<String> postRequest = OkGo.<String>post(iRequestEntity.getRequestUrl()).params(iRequestEntity.getParams());

        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String jsonData = response.body().toString();
                Log.e("1111", response.body());
                // 取监听器实现的第一个泛型接口上的实际类型参数作为解析类型
                Type finalNeedType = ((ParameterizedType) onNetResponseListener.getClass().getGenericInterfaces()[0])
                        .getActualTypeArguments()[0];
                // finalNeedType comes from the listener's declaration: for new
                // OnNetResponseListener<BaseResponseT<User>>(){...} it is BaseResponseT<User>,
                // which Gson then builds. The listener must therefore be non-null, and its first
                // declared interface must be parameterized, or the cast above throws.
                Object obj = GsonUtil.getInstance().jsonToObj(jsonData, finalNeedType);
                // Any result that is not a BaseResponseT, including null, is dropped: neither
                // handCode nor the listener runs.
                if (obj instanceof BaseResponseT) {
                    BaseResponseT baseob = (BaseResponseT) obj;
                    int rescode = baseob.getRescode();
                    handCode(rescode);
                    if (onNetResponseListener != null) {
                        try {
                            // The whole parsed object is handed over as T, because T is the
                            // listener's type argument that Gson just built; the success flag,
                            // rescode and message are read from that same object.
                            onNetResponseListener.onResponseSucess(baseob.isSuccess(), rescode, baseob.getMessage(), (T) obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Failure reports the HTTP status and message; handCode is not consulted.
                if (onNetResponseListener != null && response != null) {
                    L.e(TAG, "POST onError:code=" + response.code() + ",   message:" + response.message());
                    onNetResponseListener.onResponseFail(response.code(), response.message());
                }
            }
        };
        postRequest.execute(callback);
    }

    /**
     * String-based GET: identical to the string POST above apart from the HTTP method, including
     * the requirement on how the listener is declared.
     */
    private <T> void get(IRequestEntity iRequestEntity, final OnNetResponseListener<T> onNetResponseListener) {
        Objects.requireNonNull(iRequestEntity, "***************************************IRequestEntity不能为空***************************************");
        iRequestEntity.initRequestparamAnnotation();
        GetRequest<String> request = OkGo.<String>get(iRequestEntity.getRequestUrl()).params(iRequestEntity.getParams());


        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String jsonData = response.body().toString();
                Log.e("1111", response.body());
                // 取监听器实现的第一个泛型接口上的实际类型参数作为解析类型
                Type finalNeedType = ((ParameterizedType) onNetResponseListener.getClass().getGenericInterfaces()[0])
                        .getActualTypeArguments()[0];
                Object obj = GsonUtil.getInstance().jsonToObj(jsonData, finalNeedType);
                if (obj instanceof BaseResponseT) {
                    BaseResponseT baseob = (BaseResponseT) obj;
                    int rescode = baseob.getRescode();
                    handCode(rescode);
                    if (onNetResponseListener != null) {
                        try {
                            onNetResponseListener.onResponseSucess(baseob.isSuccess(), rescode, baseob.getMessage(), (T) obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (onNetResponseListener != null && response != null) {
                    L.e(TAG, "POST onError:code=" + response.code() + ",   message:" + response.message());
                    onNetResponseListener.onResponseFail(response.code(), response.message());
                }
            }
        };
        request.execute(callback);
    }

    /**
     * Server result codes 2 and 3 force a logout, and any other code is ignored.
     * Variables.isLogout lets only the first such response act, so several requests that all
     * return 2 log out once.
     */
    private void handCode(int recode) {
        switch (recode) {
            case 2:
            case 3:
                if (Variables.isLogout) {
                    return;
                }
                // The flag is set before cancelAll and the logout calls, so a response handled
                // while they run already sees it and returns early.
                Variables.isLogout = true;
                // Cancels every pending OkGo request, so other queued calls from the old session
                // stop before the user is sent away.
                OkGo.getInstance().cancelAll();
                UserInstance.getInstance().logout();
                IMManager.loginOut();
                // Navigation uses the application instance because handCode holds no Activity
                // reference.
                Go2Utils.goFirst(MyApplication.instance, Activity_Login.class);
                break;
        }
    }


    /**
     * Clears every entry in OkGo's CacheManager, whichever request stored it.
     */
    public void deleteCache() {
        //清除所有的缓存：
        CacheManager.getInstance().deleteAll();
    }
}
