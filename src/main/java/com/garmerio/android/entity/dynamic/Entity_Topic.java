// A topic a dynamic can be published under.
package com.garmerio.android.entity.dynamic;

import java.io.Serializable;

/**
 * 话题
 */
public class Entity_Topic implements Serializable {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

}
