package com.garmerio.android.im.common;

/**
 * API 异步回调监听
 *
 * @param <Result> 范型
 */

public interface ResultCallback<Result> {
    void onSuccess(Result result);

    /**
     * Failure carries only an int code, with no message or exception.
     */
    void onFail(int errCode);
}
