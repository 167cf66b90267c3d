package crypto;

import java.nio.ByteBuffer;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES(TripleDES)工具类<br>.
 */
public final class TripleDesCipher {

	/**
	 * 根据字节数组密钥生成Java`Key`对象.
	 * 
	 * @param keyBytes 密钥的字节数组
	 * @return Java`Key`对象
	 * @throws Exception
	 */
	private static final Key toSecretKey(byte[] keyBytes) throws Exception {
		DESedeKeySpec desedeKeySpec = new DESedeKeySpec(keyBytes);
		SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DESede");
		return secretKeyFactory.generateSecret(desedeKeySpec);
	}

	/**
	 * 使用3DES算法加密传入的字节数组.
	 * 
	 * @param input    待加密的字节数组
	 * @param keyBytes 密钥的字节数组
	 * @return	加密之后的字节数组
	 * @throws Exception
	 */
	public static byte[] encrypt(byte[] input, byte[] keyBytes) throws Exception {
		if (keyBytes.length < 24) {
			keyBytes = padKey(keyBytes);
		}

		final Key key = toSecretKey(keyBytes);
		final Cipher cipher = Cipher.getInstance("DESede");
		cipher.init(Cipher.ENCRYPT_MODE, key);

		return cipher.doFinal(input);
	}

	/**
	 * 3DES密钥长度不足时，填充合适长度的密钥.
	 * 
	 * @param keyBytes 待填充的密钥数组
	 * @return 填充成功的密钥数组
	 */
	private static byte[] padKey(byte[] keyBytes) {
		byte[] temp = new byte[8];
		ByteBuffer buffer = ByteBuffer.wrap(keyBytes);
		buffer.get(temp);
		buffer.clear();
		buffer = ByteBuffer.allocate(24);
		buffer.put(keyBytes);
		buffer.put(temp);
		buffer.flip();
		temp = buffer.array();
		buffer.clear();

		return temp;
	}

	/**
	 * 使用3DES算法解密传入的字节数组.
	 * @param input		待解密的字节数组
	 * @param keyBytes	密钥的字节数组
	 * @return	解密之后的字节数组
	 * @throws Exception
	 */
	public static byte[] decrypt(byte[] input, byte[] keyBytes) throws Exception {
		if (keyBytes.length < 24) {
			keyBytes = padKey(keyBytes);
		}
		final Key key = toSecretKey(keyBytes);
		Cipher cipher = Cipher.getInstance("DESede");
		cipher.init(Cipher.DECRYPT_MODE, key);

		return cipher.doFinal(input);
	}
}
