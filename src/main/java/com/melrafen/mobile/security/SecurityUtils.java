/*
 * Combines RSA and AES into a hybrid scheme. encryptData AES-encrypts content under a fresh random
 * key, RSA-encrypts that key with the public key of a built-in X.509 certificate and returns both.
 * decryptData reverses this: it RSA-decrypts the key with the private key from a Base64 PKCS12
 * store and password, then AES-decrypts the content. sign produces a SHA256WithRSA signature over
 * the parameter map through RSA.signWithRsa. decryptData and sign print any failure and return
 * null instead of throwing.
 */
package com.melrafen.mobile.security;

import com.melrafen.mobile.util.RandomUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * <p>
 * 类描述: 提供加密、解密、签名方法</p>
 */
public class SecurityUtils {

	/**
	 * <p>
	 * 描述: 解密</p>
	 * 
	 * @param content
	 * @param encryptkey
	 * @param pfx
	 * @param pwd
	 * @return String
	 */
	public static String decryptData(String content, String encryptkey,
			String pfx, String pwd) {
		String key;
		try {
			// encryptkey must be Base64 RSA ciphertext, such as the "encryptkey" value from
			// encryptData; the private key is read from the first alias in the PKCS12 store.
			key = RSA.decrypt(encryptkey, pfx, pwd);
		} catch (Exception e) {
			// 密文解密失败
			e.printStackTrace();
			// A wrong password, bad Base64 or a key mismatch ends here with null before any AES
			// work, so callers must check for null.
			return null;
		}
		// The plaintext recovered by RSA is itself the AES key for content.
		return AES.decryptFromBase64(content, key);
	}

	/**
	 * <p>
	 * 描述: 用随机AES密钥加密数据，再用RSA公钥加密该AES密钥</p>
	 * 
	 * @param content
	 * @return Map<String,String>
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws UnsupportedEncodingException
	 */
	public static Map<String, String> encryptData(String content)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		Map<String, String> tmp = new HashMap<String, String>();
		// 公钥证书
		String publicKeyStr = "MIIEOzCCAyOgAwIBAgIUHznWu9UA1D4ylWrVYDxpmGb2w5owDQYJKoZIhvcNAQEFBQAwezELMAkGA1UEBhMCQ04xEzARBgNVBAoMCmlUcnVzQ2hpbmExHDAaBgNVBAsME0NoaW5hIFRydXN0IE5ldHdvcmsxOTA3BgNVBAMMMGlUcnVzQ2hpbmEgQ2xhc3MgMiBFbnRlcnByaXNlIFN1YnNjcmliZXIgQ0EgLSBHMzAeFw0xMzEyMDMwNjUzMzBaFw0xNDEyMDMwNjUzMzBaMIGtMSAwHgYJKoZIhvcNAQkBFhFpdHJ1czAwMUB0ZXN0LmNvbTEVMBMGA1UECwwMVUlEOml0cnVzMDAxMREwDwYDVQQDDAhpdHJ1czAwMTEkMCIGA1UECwwb5oiY55Wl5ZCI5L2c5LqL5Lia6YOo5rWL6K+VMTkwNwYDVQQKDDDljJfkuqzlpKnlqIHor5rkv6HnlLXlrZDllYbliqHmnI3liqHmnInpmZDlhazlj7gwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQC50XIXF8WcIK9XYaFsIcTpk6tftYb/R3RrB3MTCxr6HuFKJskk4kHpJJJUfhl382u9Zevr/VIhzsvD3GJcU8QfEd/1n23bg45MIFCa2Sim/BlvyCbCeQyJ30Q62QaWBUcNHKwxWLKlPp10K0m0InsWSAdzMwv3R9XKqUnSd1tmjrpashG6JLesSrzk/X2EVEiMjgxhZUmwmPF2Kl8LMZidt40Wu6H0R+Iucj726TUxkz+5KjyycheDY+rElkD9Kgh4LxL23tkc8lTd4iC95UOOICytl3c0VftLDROd7EaX8lnkIK+BSA6s2KXzczkH2n1HhuA3SUfbfdkQzl49OJuRAgMBAAGjgYMwgYAwCQYDVR0TBAIwADALBgNVHQ8EBAMCBaAwZgYDVR0fBF8wXTBboFmgV4ZVaHR0cDovL3RvcGNhLml0cnVzLmNvbS5jbi9wdWJsaWMvaXRydXNjcmw/Q0E9MkMxRDk3Mjg4REUxNEY4NUM2NjQwNjk4RkIyNDczOUFGNDdERkQxQTANBgkqhkiG9w0BAQUFAAOCAQEAg98dhcaki4A/eHJkyXr8eMa9YyfVtxSYP8gaZ8cuHYQUaCmRzeBNUSHAV5mt2rp80Wnc9VXQJk4kwGzoVrfrYpmn7DUH+qAUe2jcxS8tR+OT+iDcYYKofpyKzX6BLXqBspu99KeerJoz6xHJXnsURc04t+1qEYCvgRy2+FB0/Lzu6nouByPmAGQ/Hhlc4h1m4r9kUB2gxEgrD4pDbcsoKG2/2hdWPh50GyvXHnYKz+5m3hPdNYPLFIUSxq9kns8nuU2537TSEik7wXMa7kE8Dg9uxQaPj9pYeTN1E4fS/tddoplxrKVM2jl9sCrvYmjTEc3YOZWBfx94avcNYEJJGg==";

		// 公钥（公钥字符串->公钥证书byte数组->公钥）
		PublicKey bockRsaPublicKey = RSA.getPublicKey(publicKeyStr);

		// 随机生成AES密钥
		String AESKEY = RandomUtils.getRandom(16);

		// 使用AES加密数据
		String securitydata = AES.encryptToBase64(content, AESKEY);

		// 使用RSA公钥加密AES密钥
		String encryptkey = RSA.encrypt(AESKEY, bockRsaPublicKey);
		// The two entries must be sent together: the receiver decrypts "encryptkey" first to get
		// the key for "data".
		tmp.put("data", securitydata);
		tmp.put("encryptkey", encryptkey);
		return tmp;
	}

	public static String sign(Map<String, String> params, String pfx, String pssword) {
		try {
			// signWithRsa turns every failure into an IOException, so any signing error becomes
			// null below.
			return RSA.signWithRsa(params, pfx, pssword);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
