/*
 * Keeps one mutable static tab index, shared by any code that sets or reads it.
 */
package com.garmerio.android.config;

/**
 * 功能模块或功能描述：用来方便取值传值的构造
 */

public class Variables {
    public static int index;    //通过点击进入的tab标签索引
}
