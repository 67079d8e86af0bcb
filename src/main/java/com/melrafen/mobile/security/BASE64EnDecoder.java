// Decodes Base64 text (e.g. the embedded certificate) to bytes, with android.util.Base64.
package com.melrafen.mobile.security;

public class BASE64EnDecoder {

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
