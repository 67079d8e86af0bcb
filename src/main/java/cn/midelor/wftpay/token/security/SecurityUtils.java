/*
 * Combines RSA, AES and random text into envelope encryption: encryptData draws a random
 * 16-character key, encrypts the payload with AES under it and encrypts that key with RSA under an
 * embedded certificate, returning both in a map. decryptData undoes the pair in the opposite
 * order, recovering the key with the keystore's private key before decrypting the payload. sign
 * wraps RSA.signWithRsa and, like decryptData's RSA step, reports failure by printing the stack
 * trace and returning null.
 */
package cn.midelor.wftpay.token.security;

import java.io.IOException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SecurityUtils {
	
	public static String sign(Map<String, String> dataMap,String dataSign, String certPwd){
		try {
			return RSA.signWithRsa(dataMap, dataSign, certPwd);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public static Map<String,String> encryptData(String data) throws Exception{
		// The embedded Base64 text is parsed as an X.509 certificate and only its public key is
		// kept.
		PublicKey publicKey = RSA.getPublicKey("MIIEOzCCAyOgAwIBAgIUHznWu9UA1D4ylWrVYDxpmGb2w5owDQYJKoZIhvcNAQEFBQAwezELMAkGA1UEBhMCQ04xEzARBgNVBAoMCmlUcnVzQ2hpbmExHDAaBgNVBAsME0NoaW5hIFRydXN0IE5ldHdvcmsxOTA3BgNVBAMMMGlUcnVzQ2hpbmEgQ2xhc3MgMiBFbnRlcnByaXNlIFN1YnNjcmliZXIgQ0EgLSBHMzAeFw0xMzEyMDMwNjUzMzBaFw0xNDEyMDMwNjUzMzBaMIGtMSAwHgYJKoZIhvcNAQkBFhFpdHJ1czAwMUB0ZXN0LmNvbTEVMBMGA1UECwwMVUlEOml0cnVzMDAxMREwDwYDVQQDDAhpdHJ1czAwMTEkMCIGA1UECwwb5oiY55Wl5ZCI5L2c5LqL5Lia6YOo5rWL6K+VMTkwNwYDVQQKDDDljJfkuqzlpKnlqIHor5rkv6HnlLXlrZDllYbliqHmnI3liqHmnInpmZDlhazlj7gwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQC50XIXF8WcIK9XYaFsIcTpk6tftYb/R3RrB3MTCxr6HuFKJskk4kHpJJJUfhl382u9Zevr/VIhzsvD3GJcU8QfEd/1n23bg45MIFCa2Sim/BlvyCbCeQyJ30Q62QaWBUcNHKwxWLKlPp10K0m0InsWSAdzMwv3R9XKqUnSd1tmjrpashG6JLesSrzk/X2EVEiMjgxhZUmwmPF2Kl8LMZidt40Wu6H0R+Iucj726TUxkz+5KjyycheDY+rElkD9Kgh4LxL23tkc8lTd4iC95UOOICytl3c0VftLDROd7EaX8lnkIK+BSA6s2KXzczkH2n1HhuA3SUfbfdkQzl49OJuRAgMBAAGjgYMwgYAwCQYDVR0TBAIwADALBgNVHQ8EBAMCBaAwZgYDVR0fBF8wXTBboFmgV4ZVaHR0cDovL3RvcGNhLml0cnVzLmNvbS5jbi9wdWJsaWMvaXRydXNjcmw/Q0E9MkMxRDk3Mjg4REUxNEY4NUM2NjQwNjk4RkIyNDczOUFGNDdERkQxQTANBgkqhkiG9w0BAQUFAAOCAQEAg98dhcaki4A/eHJkyXr8eMa9YyfVtxSYP8gaZ8cuHYQUaCmRzeBNUSHAV5mt2rp80Wnc9VXQJk4kwGzoVrfrYpmn7DUH+qAUe2jcxS8tR+OT+iDcYYKofpyKzX6BLXqBspu99KeerJoz6xHJXnsURc04t+1qEYCvgRy2+FB0/Lzu6nouByPmAGQ/Hhlc4h1m4r9kUB2gxEgrD4pDbcsoKG2/2hdWPh50GyvXHnYKz+5m3hPdNYPLFIUSxq9kns8nuU2537TSEik7wXMa7kE8Dg9uxQaPj9pYeTN1E4fS/tddoplxrKVM2jl9sCrvYmjTEc3YOZWBfx94avcNYEJJGg==");
		// A fresh key is drawn on every call, so each result carries its own encryptkey.
		String aesKey = getRandom(16);
		String encryptKey = RSA.encrypt(aesKey,publicKey );
		String encryptData = AES.encryptToBase64(data, aesKey);
		Map<String,String> dataMap = new HashMap<String,String>();
		// The "data" and "encryptkey" entries hold the AES output and the RSA-wrapped key that
		// decryptData takes as its first two arguments.
		dataMap.put("data", encryptData);
		dataMap.put("encryptkey", encryptKey);
		return dataMap;
	}
	
    public static String decryptData(String data,String encryptKey, String certValue, String certPwd){
		
		String decryptKey;
		try {
			// The RSA step must succeed first because its output is the AES key; certValue is
			// keystore text, as in RSA.getPrivateKey.
			decryptKey = RSA.decrypt(encryptKey,certValue,certPwd);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		return AES.decryptFromBase64(data, decryptKey);
	}
    
    /**
     * Shared by every call of getRandom.
     */
    public static Random random = new SecureRandom();
	public static String getRandom(int length){

		StringBuilder builder = new StringBuilder();
		
		for (int i = 0; i < length; i++) {
			// Each character is a letter or a digit with equal odds, and a letter is then upper or
			// lower case with equal odds.
			boolean isLetter = random.nextInt(2) % 2 == 0;
			if (isLetter) {
				// 0x41 is 'A' and 0x61 is 'a'; adding 0 to 25 picks one letter, for example 0x61 +
				// 2 gives 'c'.
				int offset = random.nextInt(2) % 2 == 0 ? 0x41: 0x61;
				builder.append((char) (offset + random.nextInt(26)));
			} else {
				// A digit also appends exactly one character, so the result always has length
				// ASCII characters.
				builder.append(Integer.toString(random.nextInt(10)));
			}
		}
		return builder.toString();
	}
}
