// The existing cn.midelor.wftpay.token.security.SecurityUtils.getRandom(int) is the same helper, so this hands on
// to it.
package com.melrafen.mobile.util;

import cn.midelor.wftpay.token.security.SecurityUtils;

public class RandomUtils {

    /**
     * Random text of the given length from A-Z, a-z and 0-9 (SecureRandom).
     */
    public static String getRandom(int length) {
        return SecurityUtils.getRandom(length);
    }
}
