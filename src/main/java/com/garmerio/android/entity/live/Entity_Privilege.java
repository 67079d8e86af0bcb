// A VIP / fan-club privilege.
package com.garmerio.android.entity.live;

import java.io.Serializable;

/**
 * 特权: name, brief, pictures (imgUrl, imageUrl, imgUrlColor), condition/describe for the detail dialog; descType "text" shows
 * description as text, else description is an image URL.
 */
public class Entity_Privilege implements Serializable {

    private String id;
    private String type;
    private String name;
    private String brief;
    private String imgUrl;
    private String imageUrl;
    private String imgUrlColor;
    private String description;
    private String descType;
    private String condition;
    private String describe;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImgUrlColor() {
        return imgUrlColor;
    }

    public String getDescription() {
        return description;
    }

    public String getDescType() {
        return descType;
    }

    public String getCondition() {
        return condition;
    }

    public String getDescribe() {
        return describe;
    }

}
