// 更换手机号: old phone + its code, new phone + its code. The URL path is not in the first commit; this one follows the
// siblings' controller/action style.
package com.garmerio.android.utils.net.request.login;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 更换手机号: old phone + its code, new phone + its code
 */
public class Request_changeMobile extends IRequestEntity {
    @RequestParam
    public String oldPhone; //原手机号
    @RequestParam
    public String oldVerificationCode; //原手机验证码
    @RequestParam
    public String phone; //新手机号
    @RequestParam
    public String verificationCode; //新手机验证码

    public Request_changeMobile(String oldPhone, String oldVerificationCode, String phone, String verificationCode) {
        this.oldPhone = oldPhone;
        this.oldVerificationCode = oldVerificationCode;
        this.phone = phone;
        this.verificationCode = verificationCode;
    }

    public String getOldPhone() {
        return oldPhone;
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }

    public String getOldVerificationCode() {
        return oldVerificationCode;
    }

    public void setOldVerificationCode(String oldVerificationCode) {
        this.oldVerificationCode = oldVerificationCode;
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
        return INetUtil.getRequestUrl("user/changeMobile");
    }
}
