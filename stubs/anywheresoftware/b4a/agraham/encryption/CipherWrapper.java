// Stand-in for the B4A Encryption library's Cipher and KeyGenerator: hands on to javax.crypto.
package anywheresoftware.b4a.agraham.encryption;

import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherWrapper {
	private Cipher cipher;
	private byte[] iv;

	public void Initialize(String transformation) throws GeneralSecurityException {
		cipher = Cipher.getInstance(transformation);
	}

	public void setInitialisationVector(byte[] iv) {
		this.iv = iv;
	}

	public byte[] Encrypt(byte[] data, Object key, boolean useIV) throws GeneralSecurityException {
		return run(Cipher.ENCRYPT_MODE, data, key, useIV);
	}

	public byte[] Decrypt(byte[] data, Object key, boolean useIV) throws GeneralSecurityException {
		return run(Cipher.DECRYPT_MODE, data, key, useIV);
	}

	private byte[] run(int mode, byte[] data, Object key, boolean useIV) throws GeneralSecurityException {
		if (useIV)
			cipher.init(mode, (Key) key, new IvParameterSpec(iv));
		else
			cipher.init(mode, (Key) key);
		return cipher.doFinal(data);
	}

	public static class KeyGeneratorWrapper {
		private String algorithm;
		private Key key;

		public void Initialize(String algorithm) {
			this.algorithm = algorithm;
		}

		public void KeyFromBytes(byte[] b) {
			key = new SecretKeySpec(b, algorithm);
		}

		public Key getKey() {
			return key;
		}
	}
}
