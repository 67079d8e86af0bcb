// The int-coded EventBus event (99 logout, 101–108 profile, order, focus, dynamic changes …), with an optional
// payload.
package com.garmerio.android.common.event;

public class EventBusCode {

    private int code;
    private Object obj;

    public EventBusCode(int code) {
        this.code = code;
    }

    public EventBusCode(int code, Object obj) {
        this.code = code;
        this.obj = obj;
    }

    public int getCode() {
        return code;
    }

    public Object getObj() {
        return obj;
    }
}
