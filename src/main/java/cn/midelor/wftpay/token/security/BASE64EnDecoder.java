// The same helper as the pay SDK's com.melrafen.mobile.security.BASE64EnDecoder (written there), so this only
// inherits its static methods.
package cn.midelor.wftpay.token.security;

public class BASE64EnDecoder extends com.melrafen.mobile.security.BASE64EnDecoder {
}
