// A top-level category with its leaves (the misspelt name is what callers import).
package com.garmerio.android.entity.find;

import java.util.List;

/**
 * 分类: alias and its leaf categories.
 */
public class Enttiiy_GameType {

    private String id;
    private String alias;
    private List<Entity_GameInfo> leafList;

    public String getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public List<Entity_GameInfo> getLeafList() {
        return leafList;
    }

}
