/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.garmerio.android.entity.home;

import java.io.Serializable;

public class Entity_HomeCenter implements Serializable {
}
