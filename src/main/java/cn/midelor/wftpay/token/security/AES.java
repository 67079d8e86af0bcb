// The same helper as the pay SDK's com.melrafen.mobile.security.AES (written there), so this only inherits its
// static methods.
package cn.midelor.wftpay.token.security;

public class AES extends com.melrafen.mobile.security.AES {
}
