// A row of the school / position pickers.
package com.garmerio.android.entity.userinfo;

/**
 * 学校/职位
 */
public class Entity_Position {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
