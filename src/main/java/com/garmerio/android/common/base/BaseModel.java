/*
 * A serializable user model whose decoration getters first look for an image URL in the attached
 * PrivilegeMap and use their own string field only when none is found. Each of those getters
 * checks that decorateMap is set and that it holds that kind of decoration, then returns its
 * getImgUrl(). Otherwise the getter returns the value stored through its setter. This means a
 * value set directly is hidden whenever the map carries that decoration. getHeadPortrait and
 * getHeadPortraitBox ignore the map and return their fields as stored.
 */
package com.garmerio.android.common.base;

import java.io.Serializable;

public class BaseModel implements Serializable {
    private PrivilegeMap decorateMap;// 装饰信息，优先于下面对应的字段
    public String headPortrait;// 用户头像
    /**
     * This field is separate from head_portrait_box: only getHead_portrait_box checks decorateMap,
     * and this getter never does.
     */
    private String headPortraitBox;// 用户头像框
    private String message_bubble;// 聊天气泡
    private String chat_background;// 聊天背景
    private String entrance;// 进场特效
    private String head_portrait_box;// 用户头像框
    private String homePage;// 主页

    public String getHeadPortraitBox() {
        return headPortraitBox;
    }

    public void setHeadPortraitBox(String headPortraitBox) {
        this.headPortraitBox = headPortraitBox;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public PrivilegeMap getDecorateMap() {
        return decorateMap;
    }

    public void setDecorateMap(PrivilegeMap decorateMap) {
        this.decorateMap = decorateMap;
    }

    public String getMessage_bubble() {
        // For example, if the map's bubble has imgUrl "a.png" and the field is "b.png", the getter
        // returns "a.png". If the map has no bubble, it returns "b.png".
        if (getDecorateMap() != null && getDecorateMap().getMessage_bubble() != null) {
            // If this URL is null, null is returned and the field is not used as a fallback.
            return getDecorateMap().getMessage_bubble().getImgUrl();
        }
        return message_bubble;
    }

    public void setMessage_bubble(String message_bubble) {
        this.message_bubble = message_bubble;
    }

    public String getChat_background() {
        if (getDecorateMap() != null && getDecorateMap().getChat_background() != null) {
            return getDecorateMap().getChat_background().getImgUrl();
        }
        return chat_background;
    }

    public void setChat_background(String chat_background) {
        this.chat_background = chat_background;
    }

    public String getEntrance() {
        if (getDecorateMap() != null && getDecorateMap().getEntrance() != null) {
            return getDecorateMap().getEntrance().getImgUrl();
        }
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getHead_portrait_box() {
        if (getDecorateMap() != null && getDecorateMap().getHead_portrait_box() != null) {
            return getDecorateMap().getHead_portrait_box().getImgUrl();
        }
        return head_portrait_box;
    }

    public void setHead_portrait_box(String head_portrait_box) {
        this.head_portrait_box = head_portrait_box;
    }

    public String getHomePage() {
        if (getDecorateMap() != null && getDecorateMap().getHomePage() != null) {
            return getDecorateMap().getHomePage().getImgUrl();
        }
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }
}
