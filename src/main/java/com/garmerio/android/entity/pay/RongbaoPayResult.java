/*
 * Holds one payHtml string, and is Serializable so it can go where Java serialization is required.
 */
package com.garmerio.android.entity.pay;

import java.io.Serializable;

public class RongbaoPayResult implements Serializable{

    private String payHtml;

    public String getPayHtml() {
        return payHtml;
    }

    public void setPayHtml(String payHtml) {
        this.payHtml = payHtml;
    }
}
