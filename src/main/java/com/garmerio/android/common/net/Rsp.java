// The envelope read by the common module's RequestUtil callbacks (JsonCallBack, JsonCallBack2), same keys as the
// app's server: {"code","success","msg","data"}.
package com.garmerio.android.common.net;

import com.google.gson.annotations.SerializedName;

public class Rsp<T> {

    private int code = -1;// -1 until the body sets it, so a body without code is not a success
    private boolean success;
    @SerializedName(value = "msg", alternate = {"message"})
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success || code == 0;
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
