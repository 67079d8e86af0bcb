// An OkHttp interceptor that keeps the cookies the server sets (Set-Cookie) in SP "cookies", where WebActivity
// reads them to hand the session on to its WebView.
package com.garmerio.android.utils.net;

import com.garmerio.android.utils.SPUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> setCookies = response.headers("Set-Cookie");
        if (!setCookies.isEmpty()) {
            // Only the name=value part of each cookie is kept; several are joined with "; ".
            StringBuilder cookies = new StringBuilder();
            for (String header : setCookies) {
                String pair = header.split(";", 2)[0].trim();
                if (pair.isEmpty()) {
                    continue;
                }
                if (cookies.length() > 0) {
                    cookies.append("; ");
                }
                cookies.append(pair);
            }
            if (cookies.length() > 0) {
                SPUtils.setString("cookies", cookies.toString());
            }
        }
        return response;
    }
}
