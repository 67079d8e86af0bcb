// The server's JSON envelope {"code","success","msg","data"} with a typed payload, for
// OkGoUtil.sendRequest(IRequestEntity, OnNetResponseListener<BaseResponseT<X>>).
package com.garmerio.android.common.net;

import com.google.gson.annotations.SerializedName;

public class BaseResponseT<T> {

    @SerializedName(value = "code", alternate = {"rescode"})
    private int rescode = -1;// -1 until the body sets it, so a body without code is not a success
    private boolean success;
    @SerializedName(value = "msg", alternate = {"message"})
    private String message;
    public T data;

    public int getRescode() {
        return rescode;
    }

    public void setRescode(int rescode) {
        this.rescode = rescode;
    }

    /**
     * Like OkResponse.isSucess: the success flag, or code 0.
     */
    public boolean isSuccess() {
        return success || rescode == 0;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
