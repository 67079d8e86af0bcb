/*
 * Callback that receives a payment outcome as a JSON string.
 */
package com.melrafen.mobile;

public interface OnMelrafenListener {

  public void onResponse(String result);

}
