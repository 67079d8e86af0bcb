package com.garmerio.android.utils.gson;

/**
 * 标记接口，实现该接口类型即可通过ObjectGsonAdapter进行反序列化操作
 */
public interface GsonObject {
}
