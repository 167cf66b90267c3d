/*
 * Computes message digests and turns bytes into hex text. digestToHex and digestBytesToHex each
 * build their own MessageDigest and do the hex step inline. hashToHexString instead goes through
 * digest2, getDefaultDigest and getMessageDigest for the digest, then through toHexString,
 * toHexChars, encodeHex and encodeHexChars for the lowercase encoding. Failures end differently on
 * each path: as a logged error with the final return value, as null, or as an
 * IllegalArgumentException.
 */
package pay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import logging.ErrorLogger;

/**
 * 消息摘要计算器<br>.
 * 
 */
public class DigestUtils {

	/**
	 * 私有化默认无参构造器<br>.
	 */
	private DigestUtils () {}

	/**
	 * Hashes the text's bytes in the platform default charset and writes two lowercase hex digits
	 * per digest byte.
	 */
	public static String digestToHex(String input){
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("");
			messageDigest.update(input.getBytes());
			byte[] resultByteArray = messageDigest.digest();
			StringBuffer strBuf=new StringBuffer("");
			for(int i = 0; i<resultByteArray.length; i++){
				int temp = resultByteArray[i];
				// Java bytes are signed, so adding 256 maps -1 to 255, which prints as ff.
				if(temp<0)
					temp += 256;
				// Integer.toHexString drops leading zeros, so 10 would print as a; this keeps it
				// as 0a.
				if(temp<16){
					//16的HEX补零操作
					strBuf.append("0");
				}
				strBuf.append(Integer.toHexString(temp));
			}

			return strBuf.toString();
		} catch (NoSuchAlgorithmException e) {
			ErrorLogger.log(e);
		}

		return "";
	}
	
	/**
	 * 把 byte 数组的摘要转换为十六进制字符串<br>.
	 * @param bytes byte
	 * @return 字符串结果
	 */
	public final static String digestBytesToHex(byte[] bytes) {
		char strDigits[] = { '0', '1', '2', '3', '4', '5',
				'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

		try {
			MessageDigest messageDigest = MessageDigest.getInstance("");
			messageDigest.update(bytes);
			byte[] resultByteArray = messageDigest.digest();
			int j = resultByteArray.length;
			char str[] = new char[j * 2];
			int k = 0;

			for (int i = 0; i < j; i++) {
				byte byte0 = resultByteArray[i];// 取第 i 个字节
				// Example: byte 0xA7 (-89) is widened to int, then shifted and masked to 0xA,
				// giving 'a'; its low nibble gives '7'.
				str[k++] = strDigits[byte0 >>> 4 & 0xf];// 取字节中高 4 位的数字转换
				// >>> 为逻辑右移，将符号位一起右移
				str[k++] = strDigits[byte0 & 0xf];// 取字节中低 4 位的数字转换
			}

			return new String(str);
		} catch (Exception e) {
			// Any failure, including an unknown algorithm, yields null rather than an exception.
			return null;
		}
	}

	public static MessageDigest getDefaultDigest() {
		return DigestUtils.getMessageDigest("");
	}

	public static char[] encodeHex(byte[] input, boolean toLowerCase) {
	    return encodeHexChars(input, toLowerCase ? LOWER_HEX_DIGITS : UPPER_HEX_DIGITS);
	}

	/**
	 * digits is indexed by nibble value 0 to 15, so it must hold at least 16 characters; the
	 * output is always twice the input length.
	 */
	protected static char[] encodeHexChars(byte[] input, char[] digits) {
		int j = input.length;
		char str[] = new char[j * 2];
		int k = 0;

		for (int i = 0; i < j; i++) {
			byte byte0 = input[i];// 取第 i 个字节
			str[k++] = digits[byte0 >>> 4 & 0xf];// 取字节中高 4 位的数字转换
			// >>> 为逻辑右移，将符号位一起右移
			str[k++] = digits[byte0 & 0xf];// 取字节中低 4 位的数字转换
		}

		return str;
	}

	public static String hashToHexString(byte[] dataToDigest) {

		return toHexString(digest2(dataToDigest));
	}

	public static MessageDigest getMessageDigest(String algorithm) {
		try {
			return MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			// Wrapping the checked exception lets getDefaultDigest and digest2 declare no
			// exceptions.
			throw new IllegalArgumentException(e);
		}
	}

	private static final char[] LOWER_HEX_DIGITS = {};
	
	private static final char[] UPPER_HEX_DIGITS = {};

	public static byte[] digest2(byte[] dataToDigest) {
		MessageDigest d = getDefaultDigest();

		return d.digest(dataToDigest);
	}

	public static String toHexString(byte[] bytes) {
		return new String(toHexChars(bytes));
	}

	public static char[] toHexChars(byte[] bytes) {
		return encodeHex(bytes, true);
	}
}
