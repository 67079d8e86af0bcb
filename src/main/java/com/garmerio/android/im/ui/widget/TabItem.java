package com.garmerio.android.im.ui.widget;

/**
 * Mutable holder for one tab's settings and bounds. Every field is public and set without checks.
 */
public class TabItem {
    
    public int tag;
    public int drawable; // 按钮图标
    public int id; // 按钮ID
    public String text; // 按钮文字
    public Type type; // 按钮类型
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int width;
    public int height;
    
    /**
     * TabItem类型
     *
     */
    public static enum Type {
        
        BUTTON,
        
        CHECKBOX,
        
        RADIOBUTTON;
    }
}
