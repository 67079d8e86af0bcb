// A decoration channel (type) of the decoration home page.
package com.garmerio.android.entity.mine;

/**
 * 装扮频道
 */
public class Entity_DecorateType {

    private String type;
    private String className;
    private String imageUrl;

    public String getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
