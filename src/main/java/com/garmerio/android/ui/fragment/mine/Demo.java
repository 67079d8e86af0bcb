/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.garmerio.android.ui.fragment.mine;

public class Demo {
}
