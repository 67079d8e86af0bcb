/*
 * Carries the phone, the new password, a verification code and the change type for the
 * user/changepassWord endpoint. The two constructors differ only in whether a code is passed in.
 */
package com.garmerio.android.utils.net.request.login;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_changepassWord extends IRequestEntity {
    @RequestParam
    public String phone;
    @RequestParam
    public String password;
    @RequestParam
    public String verificationCode;
    @RequestParam
    public String type;//修改的类型 1 代表修改自己的密码 2 代表忘记密码

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("user/changepassWord");
    }

    /**
     * All arguments are positional Strings: phone, password, code, then type. A mix-up between
     * password and code is not caught at compile time.
     */
    public Request_changepassWord(String phone, String password, String verificationCode, String type) {
        this.phone = phone;
        this.password = password;
        this.verificationCode = verificationCode;
        this.type = type;
    }
    /**
     * Takes no verification code. The four-argument form is the only one that accepts a code from
     * the caller.
     */
    public Request_changepassWord(String phone, String password, String type) {
        this.phone = phone;
        this.password = password;
        this.verificationCode = verificationCode;
        this.type = type;
    }


}
