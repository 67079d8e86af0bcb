/*
 * Declares an empty public class; nothing is defined inside it.
 */
package com.garmerio.android.utils.pay;

public class PayUtils {
}
