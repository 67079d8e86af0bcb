// The server's envelope {"code":0,"success":true,"msg":"…","data":…} as Gson reads it in EntityCallBack; data
// stays untyped (OkResponse turns it back into JSON for the caller's type).
package com.garmerio.android.utils.net.response;

public class BaseResponse {

    private int code;
    private String msg;
    private Object data;
    public boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
