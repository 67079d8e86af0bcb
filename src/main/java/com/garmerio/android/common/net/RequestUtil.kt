/*
 * Sets up OkGo and sends form POST requests through it. initOkGo, reached via getInstance,
 * installs the shared OkHttpClient with no retries. The first post overload always puts the token
 * into the caller's map and uses that shared client. The second adds the token only when it is
 * non-empty, builds its own client for each call, and copies only Int, Boolean and String values.
 */
package com.garmerio.android.common.net

import android.app.Application
import android.text.TextUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.garmerio.android.common.config.Urls
import com.garmerio.android.common.util.UserInfo
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

//网络请求工具类
class RequestUtil {
    val TAG = "OkGoUtil"
    /**
     * Inside initOkGo this member hides the companion value of the same name, so the shared client
     * gets 15000 ms (15 s) timeouts, while postConfig uses the companion's 10000 ms.
     */
    val DEFAULT_MILLISECONDS: Int = 15000

    fun initOkGo(application: Application) {
        val builder = OkHttpClient.Builder()

        builder.readTimeout(DEFAULT_MILLISECONDS.toLong(), TimeUnit.MILLISECONDS)
        builder.writeTimeout(DEFAULT_MILLISECONDS.toLong(), TimeUnit.MILLISECONDS)
        builder.connectTimeout(DEFAULT_MILLISECONDS.toLong(), TimeUnit.MILLISECONDS)

        // A retry count of 0 means a failed request is reported once and not sent again.
        OkGo.getInstance().init(application).setOkHttpClient(builder.build()).setRetryCount(0)
    }

    companion object {
        val DEFAULT_MILLISECONDS = 10000
        val WRITE_MILLISECONDS = 1200000
        var mSingleton: RequestUtil? = null

        fun getInstance(): RequestUtil {
            // Created on the first call; the second check inside the lock stops a thread that was
            // waiting on the lock from making another instance.
            if (mSingleton == null) {
                synchronized(RequestUtil::class.java) {
                    if (mSingleton == null) {
                        mSingleton = RequestUtil()
                    }
                }
            }
            return mSingleton!!
        }

        fun postConfig(): OkHttpClient {
            val builder = OkHttpClient.Builder()
            // Builds a new client on every call, with 10 s read, write and connect timeouts.
            builder.readTimeout(DEFAULT_MILLISECONDS.toLong(), TimeUnit.MILLISECONDS)
            builder.writeTimeout(DEFAULT_MILLISECONDS.toLong(), TimeUnit.MILLISECONDS)
            builder.connectTimeout(DEFAULT_MILLISECONDS.toLong(), TimeUnit.MILLISECONDS)
            return builder.build()
        }

        fun <T> post(url: String?, params: HashMap<String, String>, jsonCallBack: JsonCallBack<T>, cacheMode: CacheMode = CacheMode.NO_CACHE) {

            val postRequest = OkGo.post<T>(Urls.getRequestUrl(url))
                .cacheMode(cacheMode)
            // This writes into the map the caller passed in, so the token stays in that map after
            // the call.
            params["token"] = UserInfo.getInstance().getToken()
            postRequest.params(params, true).execute(jsonCallBack)
        }


        fun <T> post(url: String?, params: HashMap<String, Any>, jsonCallBack: JsonCallBack2<T>, cacheMode: CacheMode = CacheMode.NO_CACHE) {

            // The client from postConfig replaces the one set in initOkGo for this request only.
            val postRequest = OkGo.post<T>(Urls.getRequestUrl(url))
                .cacheMode(cacheMode)
                .client(postConfig())
            if (!TextUtils.isEmpty(UserInfo.getInstance().getToken())) {
                params["token"] = UserInfo.getInstance().getToken()
            }

            // Values of other types are skipped without an error; a Long or Double, for example,
            // is never sent.
            for (entry in params) {
                val value = entry.value
                if (value is Int) {
                    postRequest.params(entry.key, value)
                } else if (value is Boolean) {
                    postRequest.params(entry.key, value)
                } else if (value is String) {
                    postRequest.params(entry.key, value)
                }
            }
            postRequest.execute(jsonCallBack)
        }
    }
}
