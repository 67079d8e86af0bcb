/*
 * Holds one Decoration_Info for each kind of decoration that BaseModel's getters read. A slot left
 * null makes the matching BaseModel getter return its own string field.
 */
package com.garmerio.android.common.base;

import java.io.Serializable;

public class PrivilegeMap implements Serializable {

    /**
     * Every slot is null until its setter runs. Java serialization of this object fails if a
     * non-null slot holds a Decoration_Info that is not Serializable.
     */
    private Decoration_Info chat_background;
    private Decoration_Info entrance;
    private Decoration_Info head_portrait_box;
    private Decoration_Info homePage;
    private Decoration_Info message_bubble;

    public Decoration_Info getMessage_bubble() {
        return message_bubble;
    }

    public void setMessage_bubble(Decoration_Info message_bubble) {
        this.message_bubble = message_bubble;
    }

    public Decoration_Info getChat_background() {
        return chat_background;
    }

    public void setChat_background(Decoration_Info chat_background) {
        this.chat_background = chat_background;
    }

    public Decoration_Info getEntrance() {
        return entrance;
    }

    public void setEntrance(Decoration_Info entrance) {
        this.entrance = entrance;
    }

    public Decoration_Info getHead_portrait_box() {
        return head_portrait_box;
    }

    public void setHead_portrait_box(Decoration_Info head_portrait_box) {
        this.head_portrait_box = head_portrait_box;
    }

    public Decoration_Info getHomePage() {
        return homePage;
    }

    public void setHomePage(Decoration_Info homePage) {
        this.homePage = homePage;
    }
}
