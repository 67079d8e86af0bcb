/*
 * Provides the RSA half of a hybrid scheme plus request signing: encrypt turns text into Base64
 * ciphertext under a certificate's public key, decrypt reverses it with a private key taken from a
 * PKCS#12 keystore, and signWithRsa signs a canonical key=value string with SHA256withRSA.
 * getPrivateKey and getPublicKey take the Base64 text of a keystore or certificate and decode it
 * in memory, so decrypt and signWithRsa reload the keystore on every call.
 */
package cn.midelor.wftpay.token.security;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Enumeration;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONObject;

public class RSA {
	public static final String RSA_ALGORITHM = "Rsa/ECB/PKCS1Padding";
	public static final String CHAR_ENCODING = "UTF-8";

	/**
	 * 用公钥进行加密
	 * @param str
	 * @param pubKeyFromCrt
	 * @return
	 * @throws Exception
	 */
	public static String encrypt(String str,PublicKey pubKeyFromCrt) throws Exception{
		Cipher cipher = Cipher.getInstance(RSA_ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, pubKeyFromCrt);
		// The plaintext is encoded with the platform default charset, while the Base64 output is
		// read back as UTF-8; with PKCS#1 padding the input must fit the key size minus 11 bytes.
		byte[] bytes = cipher.doFinal(str.getBytes());
		bytes = Base64.encodeBase64(bytes);
		return new String(bytes, CHAR_ENCODING);
	}
	
	/**
	 * 用私钥进行解密
	 * @param encryptstr
	 * @param certPath
	 * @param certPwd
	 * @return
	 * @throws Exception
	 */
	public static String decrypt(String encryptstr,String certPath,String certPwd) throws Exception{
		Key key = getPrivateKey(certPath, certPwd);
		Cipher cipher = Cipher.getInstance(RSA_ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, key);
    	// Input is Base64 ciphertext as produced by encrypt; the recovered bytes are turned into
    	// text with the default charset.
    	byte[] bytes = cipher.doFinal(Base64.decodeBase64(encryptstr.getBytes()));
    	return new String(bytes);
	}
	
	/**
	 * 获取私钥
	 * @param certPath
	 * @param certPwd
	 * @return
	 * @throws NoSuchProviderException
	 * @throws KeyStoreException
	 * @throws CertificateException
	 * @throws NoSuchAlgorithmException
	 * @throws IOException
	 * @throws UnrecoverableKeyException
	 */
	public static Key getPrivateKey(String certPath,String certPwd) throws NoSuchProviderException, KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException, UnrecoverableKeyException{
		// certPath holds encoded keystore text rather than a file path, and it is decoded straight
		// into the keystore bytes.
		byte[] bytes = BASE64EnDecoder.decode(certPath);
		// 将字符文本转换成输入流
		ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(bytes);
		KeyStore ks=null;
		Key key=null;
		// Requires a provider registered under "BC", or getInstance throws
		// NoSuchProviderException.
		ks = KeyStore.getInstance("PKCS12","BC");
		char[] nPassword = certPwd.toCharArray();

		ks.load(tInputStringStream,nPassword);

		Enumeration<String> enum1 = ks.aliases();
		String keyAlias = null;
		// Only the first alias is used, and the same password unlocks both the store and that key
		// entry.
		if (enum1.hasMoreElements()) // we are readin just one certificate.
		{
			keyAlias = (String) enum1.nextElement();
		} else {
			keyAlias = null;
		}

		key= ks.getKey(keyAlias,nPassword);
		return key;
	} 
	
	/**
	 * 获取公钥
	 * @param certPath
	 * @return
	 */
	public static PublicKey getPublicKey(String certPath) {
		byte[] bytes = BASE64EnDecoder.decode(certPath);
		// 将字符文本转换成输入流
		ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(bytes);
		java.security.cert.CertificateFactory cf;
		java.security.cert.Certificate cert;
		try {
	
			cf = CertificateFactory.getInstance("x509");
			cert = cf.generateCertificate(tInputStringStream);
		
			return cert.getPublicKey();
		} catch (Exception e) {
			// Any decode or parse failure is swallowed and returned as null instead of an
			// exception.
			return  null;
		}
	}
	
	public static String signWithRsa(Map<String, String> result,String signData,String certPwd) throws IOException {
		try{
			// The map becomes JSON and then a sorted key=value& string via SignUtils, so the
			// signature covers text that does not depend on map iteration order.
			String res = SignUtils.resultSign(new JSONObject(result).toString());
			
			Signature sig = null;
			PrivateKey privateKey = (PrivateKey) RSA.getPrivateKey(signData, certPwd);
	
			sig = Signature.getInstance("SHA256WithRSA");
	
			sig.initSign(privateKey);
			sig.update(res.getBytes("UTF-8"));
			res = new String(Base64.encodeBase64(sig.sign()));
			return res;
		}catch(Exception e){
			// Every failure, including a wrong password or missing provider, surfaces as a bare
			// IOException without the original cause.
			throw new IOException();
		}
	}
}
