// Base64 (commons-codec shaped API), done with android.util.Base64.
package com.melrafen.mobile.security;

public class Base64 {

    /**
     * Standard Base64 without line breaks.
     */
    public static byte[] encodeBase64(byte[] binaryData) {
        return android.util.Base64.encode(binaryData, android.util.Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(byte[] base64Data) {
        return android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT);
    }
}
