/*
 * Holds a Qiniu upload token string and a long time value, each set and read through a plain
 * setter and getter with no checks.
 */
package com.garmerio.android.entity.other;

/**
 * 七牛上传token信息
 */
public class Entity_QiNiuToken {

    private long time;
    private String uptoken;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUptoken() {
        return uptoken;
    }

    public void setUptoken(String uptoken) {
        this.uptoken = uptoken;
    }
}
