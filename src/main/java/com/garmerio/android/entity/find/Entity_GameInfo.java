// A category leaf (game/skill type) of the category tree.
package com.garmerio.android.entity.find;

import java.io.Serializable;

/**
 * 分类(叶子)
 */
public class Entity_GameInfo implements Serializable {

    private String id;
    private String alias;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public String getImgUrl() {
        return imgUrl;
    }

}
