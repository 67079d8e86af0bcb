// One entry of the message centre menu (Adapter_Message).
package com.garmerio.android.entity.Entity_Message;

/**
 * 消息中心入口: title, content and a background drawable resource.
 */
public class Entity_MessageCenter {

    private String title;
    private String content;
    private int bgResource;

    public Entity_MessageCenter(String title, String content, int bgResource) {
        this.title = title;
        this.content = content;
        this.bgResource = bgResource;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getBgResource() {
        return bgResource;
    }

}
