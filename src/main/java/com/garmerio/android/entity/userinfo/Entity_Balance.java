/*
 * An empty class with no fields or methods, so it holds no data at all.
 */
package com.garmerio.android.entity.userinfo;

public class Entity_Balance {

}
