// The paging part common to the list entities ({records,total}).
package com.garmerio.android.entity.other;

/**
 * 分页: total count; extra carries page-wide data (e.g. the user's own rank), untyped as Gson reads it.
 */
public class Entity_PageInfo {

    private int total;
    private Object extra;

    public int getTotal() {
        return total;
    }

    public Object getExtra() {
        return extra;
    }

}
