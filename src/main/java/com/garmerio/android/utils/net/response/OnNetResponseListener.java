/*
 * Network request callbacks: success with a cache flag and body, or failure.
 */
package com.garmerio.android.utils.net.response;

public interface OnNetResponseListener<T> {
    public void onResponseSucess(boolean isCache,int code, String msg, T body);
    //获取的结果是异常
    public void onResponseFail(int code, String msg);


}
