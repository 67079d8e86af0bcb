// Stand-in for OkGo 3.x (com.lzy.okgo), which Maven Central doesn't serve: reads the body as text.
package com.lzy.okgo.convert;

import okhttp3.ResponseBody;

public class StringConvert implements Converter<String> {

    public StringConvert() {
    }

    /** The whole body as a string (charset from Content-Type, UTF-8 otherwise), or null with no body. */
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        return body.string();
    }
}
