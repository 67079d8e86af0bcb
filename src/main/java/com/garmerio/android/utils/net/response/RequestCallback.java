/*
 * Single callback receiving a cache flag, code, message and typed response.
 */
package com.garmerio.android.utils.net.response;

public interface RequestCallback<T> {
    void onResponse(boolean isCache, int code, String msg, T response);
}
