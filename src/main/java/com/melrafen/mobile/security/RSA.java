package com.melrafen.mobile.security;

import com.melrafen.mobile.json.JSON;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Enumeration;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Static RSA helpers. Encryption uses an X.509 certificate's public key. Decryption and SHA-256
 * signing use the first key in a Base64-encoded PKCS#12 bundle.
 */
public class RSA {

	/**
	 * encrypt and decrypt share this transformation, so both sides must agree on it. With PKCS#1
	 * v1.5 padding, one doFinal accepts at most the key size in bytes minus 11. For a 2048-bit key
	 * that is 245 bytes.
	 */
	public static final String RSA_ALGORITHM = "Rsa/ECB/PKCS1Padding";
	public static final String CHAR_ENCODING = "UTF-8";

	/**
	 * <p>
	 * 描述: 加密 </p>
	 * 
	 * @param content
	 * @param publicKey
	 * @return String
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws UnsupportedEncodingException
	 */
	public static String encrypt(String content, PublicKey publicKey)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance(RSA_ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// The whole input goes into one block, so it must fit the limit above. Longer input makes
		// doFinal throw IllegalBlockSizeException.
		byte[] output = cipher.doFinal(content.getBytes());
		return new String(Base64.encodeBase64(output), CHAR_ENCODING);
	}

	/**
	 * <p>
	 * 描述: 解密</p>
	 * 
	 * @param base64Data
	 * @param pfx
	 * @param password
	 * @return String
	 * @throws IOException
	 * @throws NoSuchProviderException
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 * @throws CertificateException
	 * @throws UnrecoverableKeyException
	 * @throws InvalidKeyException
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
	public static String decrypt(String base64Data, String pfx, String password)
			throws IOException, InvalidKeyException, KeyStoreException,
			NoSuchAlgorithmException, NoSuchProviderException,
			UnrecoverableKeyException, CertificateException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		Key key = getPrivateKey(pfx, password);
		Cipher ch = Cipher.getInstance(RSA_ALGORITHM);
		ch.init(Cipher.DECRYPT_MODE, key);
		// Expects the Base64 text that encrypt produces. A wrong key or altered ciphertext fails
		// here with BadPaddingException.
		byte[] Bcipher = ch.doFinal(Base64.decodeBase64(base64Data.getBytes()));
		return new String(Bcipher);
	}

	/**
	 * <p>
	 * 描述: 从X.509证书中取出公钥，失败时返回null </p>
	 * 
	 * @param publicKeyStr
	 * @return PublicKey
	 */
	public static PublicKey getPublicKey(String publicKeyStr) {
		// The argument is a Base64 DER certificate, not a bare public key.
		byte[] Bpublic_key_Byte = BASE64EnDecoder.decode(publicKeyStr);
		ByteArrayInputStream bInput = new ByteArrayInputStream(
				Bpublic_key_Byte);
		CertificateFactory factory = null;

		try {
			factory = CertificateFactory.getInstance("x509");
			Certificate cert = factory.generateCertificate(bInput);
			return cert.getPublicKey();

		} catch (Exception e) {
			// Any failure, such as bad Base64 or data that is not a certificate, yields null.
			// Callers must check before use.
			return null;
		}
	}

	/**
	 * <p>
	 * 描述: 从PKCS12证书中取出私钥</p>
	 * 
	 * @param pfx
	 * @param password
	 * @return Key
	 * @throws IOException
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 * @throws CertificateException
	 * @throws NoSuchProviderException
	 * @throws UnrecoverableKeyException
	 */
	public static Key getPrivateKey(String pfx, String password)
			throws IOException, KeyStoreException, NoSuchAlgorithmException,
			NoSuchProviderException, UnrecoverableKeyException,
			CertificateException {
		byte[] privateKeyByte = BASE64EnDecoder.decode(pfx);
		ByteArrayInputStream bInput = new ByteArrayInputStream(privateKeyByte);
		// Needs the Bouncy Castle provider registered as "BC", or this throws
		// NoSuchProviderException.
		KeyStore store = KeyStore.getInstance("PKCS12", "BC");

		char[] nPassword = password.toCharArray();
		// The same password opens the store and unlocks the key entry.
		store.load(bInput, nPassword);
		String keyAlias = null;
		Enumeration<String> emunms = store.aliases();
		// Only the first alias is used, so the bundle is expected to hold a single key entry.
		if (emunms.hasMoreElements()) {
			keyAlias = emunms.nextElement();
		}
		return store.getKey(keyAlias, nPassword);
	}

	/**
	 * <p>
	 * 描述: 签名 </p>
	 * 
	 * @param content
	 * @param pfx
	 * @param pwd
	 * @return String
	 * @throws IOException
	 */
	public static String signWithRsa(Map<String, String> content, String pfx,
			String pwd) throws IOException {
		try {
			// Signs the map's JSON after SignUtils.resultSign, as UTF-8. A verifier must rebuild
			// exactly these bytes.
			byte[] Content = SignUtils.resultSign(JSON.toJSONString(content))
					.getBytes("UTF-8");

			// Any exception in this block, including a failed cast, leaves the method as a plain
			// IOException.
			PrivateKey key = (PrivateKey) getPrivateKey(pfx, pwd);
			Signature st = Signature.getInstance("SHA256WithRSA");
			st.initSign(key);
			st.update(Content);
			byte[] sig = st.sign();
			// Raw signature in Base64. A 2048-bit key gives 256 bytes, which become 344
			// characters.
			return new String(Base64.encodeBase64(sig));
		} catch (Exception e) {
			throw new IOException();
		}

	}

}
