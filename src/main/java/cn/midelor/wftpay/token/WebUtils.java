// A form POST that returns the reply body. The pay SDK's com.melrafen.mobile.util.HttpUtils.doPost does exactly
// this, so this hands on to it.
package cn.midelor.wftpay.token;

import java.io.IOException;
import java.util.Map;

public class WebUtils {

    public static String doPost(String url, Map<String, String> params, int connectTimeout, int readTimeout) throws IOException {
        return com.melrafen.mobile.util.HttpUtils.doPost(url, params, connectTimeout, readTimeout);
    }
}
