// The same helper as the pay SDK's com.melrafen.mobile.security.Base64 (written there), so this only inherits its
// static methods.
package cn.midelor.wftpay.token.security;

public class Base64 extends com.melrafen.mobile.security.Base64 {
}
