// A titled group of decorations.
package com.garmerio.android.entity.mine;

import java.util.List;

/**
 * 装扮分组
 */
public class Entity_DecorateMap {

    private String title;
    private List<Entity_Decorate> list;

    public String getTitle() {
        return title;
    }

    /**
     * Returns the list itself, not a copy, and null when it was never filled.
     */
    public List<Entity_Decorate> getList() {
        return list;
    }

}
