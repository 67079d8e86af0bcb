// 校验手机验证码 (更换手机号第一步). The URL path is not in the first commit; this one follows the siblings' controller/action
// style.
package com.garmerio.android.utils.net.request.login;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 校验手机验证码 (更换手机号第一步)
 */
public class Request_veryCode extends IRequestEntity {
    @RequestParam
    public String phone; //手机号
    @RequestParam
    public String verificationCode; //验证码

    public Request_veryCode(String phone, String verificationCode) {
        this.phone = phone;
        this.verificationCode = verificationCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("user/veryCode");
    }
}
