// What the share dialog shares (type of page, owner, URL).
package com.garmerio.android.entity.other;

import java.io.Serializable;

/**
 * 分享信息
 */
public class Entity_ShareInfo implements Serializable {

    /**
     * All fields are Strings, so the Serializable object can be passed whole, for example in
     * Intent extras.
     */
    private String type;
    private String userId;
    private String url;

    /**
     * Leaves all three fields null; callers fill them with the setters.
     */
    public Entity_ShareInfo() {
    }

    /**
     * Sets only type; userId and url stay null until set.
     */
    public Entity_ShareInfo(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
