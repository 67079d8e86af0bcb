/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.garmerio.android.entity.pay;

public class YSFPayResult {

}
