// The same job is done by the existing cn.midelor.wftpay.token.security.SignUtils (sorted "key=value&..." text of
// a flat JSON object), so this hands on to it.
package com.melrafen.mobile.security;

public class SignUtils {

    public static String resultSign(String jsonStr) throws Exception {
        return cn.midelor.wftpay.token.security.SignUtils.resultSign(jsonStr);
    }
}
