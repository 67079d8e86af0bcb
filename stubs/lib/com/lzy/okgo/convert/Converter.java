// Stand-in for OkGo 3.x (com.lzy.okgo), which Maven Central doesn't serve: turns the raw OkHttp
// response into the callback's body type. Called on the background thread.
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
