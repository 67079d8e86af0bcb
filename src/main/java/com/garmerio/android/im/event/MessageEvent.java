// The String-typed EventBus event of the IM and live-room code (types in EventTypes), with an optional payload and
// one extra int. The class is not generic, so Kotlin subscribers can take a plain MessageEvent; the generic
// constructors accept MessageEvent<Int>(type, value) and MessageEvent<Any>(type) as well.
package com.garmerio.android.im.event;

public class MessageEvent {

    private String type;
    private Object data;
    private int extraInt1;

    public MessageEvent(String type) {
        this.type = type;
    }

    public <T> MessageEvent(String type, T data) {
        this.type = type;
        this.data = data;
    }

    /**
     * For MessageEvent<X>(type) with an explicit type argument and no payload.
     */
    @SafeVarargs
    public <T> MessageEvent(String type, T... none) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public int getExtraInt1() {
        return extraInt1;
    }

    public void setExtraInt1(int extraInt1) {
        this.extraInt1 = extraInt1;
    }
}
