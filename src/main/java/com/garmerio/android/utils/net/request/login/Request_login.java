/*
 * Holds login credentials for the user/login endpoint. Phone and password are always set, and a
 * code is set only by the three-argument constructor.
 */
package com.garmerio.android.utils.net.request.login;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_login extends IRequestEntity{

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("user/login");
    }
    @RequestParam
    public String phone;
    @RequestParam
    public String password;
    @RequestParam
    public String code;

    /**
     * The third argument is named verificationCode but is stored in the field named code.
     */
    public Request_login(String phone, String password,String verificationCode) {
        this.phone = phone;
        this.password = password;
        this.code = verificationCode;
    }
    /**
     * Password-only login, so code stays null.
     */
    public Request_login(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
