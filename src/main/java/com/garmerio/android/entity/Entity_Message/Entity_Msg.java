// One message of the message centre lists (order, interaction, official notice).
package com.garmerio.android.entity.Entity_Message;

import java.io.Serializable;

/**
 * 消息: type/typeName/sourceType/sourceId say what it is about (e.g. sourceType "interactiverinfo", type "community_1_gift_receive").
 */
public class Entity_Msg implements Serializable {

    /**
     * The class exposes only getters, so Gson fills these fields by name; being Serializable, a
     * whole message can travel as an Intent or Bundle extra.
     */
    private String id;
    private String title;
    private String content;
    private String description;
    /**
     * Text codes such as the example in the class comment; compare them with equals, never with
     * ==.
     */
    private String type;
    private String typeName;
    private String sourceType;
    private String sourceId;
    /**
     * Null when the JSON has no openHeadPortrait key.
     */
    private String openHeadPortrait;
    /**
     * The snake-case name is the JSON key Gson reads; the time stays unparsed text.
     */
    private String create_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getOpenHeadPortrait() {
        return openHeadPortrait;
    }

    public String getCreate_time() {
        return create_time;
    }

}
