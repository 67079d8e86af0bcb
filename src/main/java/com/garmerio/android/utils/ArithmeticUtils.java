// Exact decimal multiplication for prices (price x quantity), with BigDecimal.
package com.garmerio.android.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ArithmeticUtils {

    /**
     * v1 x v2 rounded half-up to scale decimals, e.g. mul("12.5", "3", 2) gives "37.50".
     */
    public static String mul(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(v1.trim());
        BigDecimal b2 = new BigDecimal(v2.trim());
        return b1.multiply(b2).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String mul(int v1, String v2, int scale) {
        return mul(String.valueOf(v1), v2, scale);
    }

    public static String mul(String v1, int v2, int scale) {
        return mul(v1, String.valueOf(v2), scale);
    }
}
