/*
 * Registration request for user/register. It carries the phone and verification code, plus a
 * password in one of its two overloads.
 */
package com.garmerio.android.utils.net.request.login;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_register extends IRequestEntity {
    @RequestParam
    public String phone;
    @RequestParam
    public String verificationCode;
    @RequestParam
    public String password;

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("user/register");
    }

    /**
     * Sends only the phone and code, so password stays null.
     */
    public Request_register(String phone, String verificationCode) {
        this.phone = phone;
        this.verificationCode = verificationCode;
    }

    /**
     * Watch the argument order. password comes second here, while the field declarations list
     * verificationCode before password.
     */
    public Request_register(String phone, String password, String verificationCode) {
        this.phone = phone;
        this.password = password;
        this.verificationCode = verificationCode;
    }
}
