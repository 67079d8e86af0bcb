/*
 * Describes one tab for the tab layout library through CustomTabEntity. The library reads the
 * title and the selected and unselected icon ints through the three overridden getters. Those
 * getters return the same fields that getTitle, getIconTrue and getIconFalse expose.
 */
package com.garmerio.android.entity.other;

import com.flyco.tablayout.listener.CustomTabEntity;

public class Entity_Tab implements CustomTabEntity {

    protected String title;

    /**
     * Returned to the library as the selected icon, and it can be changed after construction
     * through setIconTrue.
     */
    protected int iconTrue;

    protected int iconFalse;

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return iconTrue;
    }

    @Override
    public int getTabUnselectedIcon() {
        return iconFalse;
    }

    public Entity_Tab(String title, int iconTrue, int iconFalse) {
        this.title = title;
        this.iconTrue = iconTrue;
        this.iconFalse = iconFalse;
    }

    /**
     * Builds a title-only tab, so both icon fields stay 0 and the library receives 0 for each
     * icon.
     */
    public Entity_Tab(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconTrue() {
        return iconTrue;
    }

    public void setIconTrue(int iconTrue) {
        this.iconTrue = iconTrue;
    }

    public int getIconFalse() {
        return iconFalse;
    }

    public void setIconFalse(int iconFalse) {
        this.iconFalse = iconFalse;
    }
}
