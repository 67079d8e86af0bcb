/*
 * Response listener that adds a separate callback for results served from cache.
 */
package com.garmerio.android.utils.net.response;

/**
 * description ：帶緩存
 */
public interface OnNetCacheResponseListener<T> extends OnNetResponseListener<T> {

    void onCacheSuccess(int code, String msg, T body);

}
