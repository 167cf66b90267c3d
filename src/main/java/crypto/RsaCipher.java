/*
 * Encrypts bytes with an RSA public key given as raw modulus and exponent bytes, using Spongy
 * Castle's PKCS#1 encoding. Inputs of up to 100 bytes go through encryptBlock once. Longer inputs
 * are cut into 100-byte chunks, and each chunk is encrypted on its own. The ciphertext blocks are
 * then joined in chunk order.
 */
package crypto;

import java.math.BigInteger;
import java.nio.ByteBuffer;

import org.spongycastle.crypto.AsymmetricBlockCipher;
import org.spongycastle.crypto.encodings.PKCS1Encoding;
import org.spongycastle.crypto.engines.RSAEngine;
import org.spongycastle.crypto.params.RSAKeyParameters;

/**
 * RSA工具类.
 * 
 */
public final class RsaCipher {

    /**
     * 使用RSA算法对传入的字节数组进行加密(公钥).
     * 
     * @param input       待加密的字节数组
     * @param modulus     RSA密钥的模
     * @param exponent    RSA公钥指数
     * @return	加密之后的字节数组
     */
    public static final byte[] encrypt(byte[] input, byte[] modulus, byte[] exponent) {

        // On the single-block path the result is whatever encryptBlock returns, including null
        // when encryption fails.
        if (input.length <= 100) {
            return encryptBlock(input, modulus, exponent);
        }

        // 分块加密
        byte[][] split = null;

        // The chunk count is the ceiling of length/100: 250 bytes gives 2 + 1 = 3 chunks, while
        // 300 bytes gives exactly 3.
        if (input.length % 100 == 0) {
            split = new byte[input.length / 100][];
        } else {
            split = new byte[input.length / 100 + 1][];
        }
        ByteBuffer buff = ByteBuffer.wrap(input);

        for (int i = 0; i < split.length; i++) {
            // Only the last chunk can be short: for 250 bytes the sizes are 100, 100 and 250 % 100
            // = 50, so the buffer is drained exactly.
            split[i] = new byte[i == split.length - 1 && input.length % 100 != 0 ? input.length % 100 : 100];

            buff.get(split[i]);
        }

        buff.clear();

        byte[][] tmp = new byte[split.length][];
        for (int i = 0; i < split.length; i++) {

            tmp[i] = encryptBlock(split[i], modulus, exponent);
        }

        int length = 0;

        for (int i = 0; i < tmp.length; i++) {
            // A chunk for which encryptBlock returned null adds no length here and is not written
            // below.
            if (tmp[i] != null) {
                length += tmp[i].length;
            }
        }

        buff = ByteBuffer.allocate(length);

        for (int i = 0; i < tmp.length; i++) {
            if (tmp[i] != null) {
                buff.put(tmp[i]);
            }
        }

        buff.flip();
        byte[] retVal = buff.array();
        buff.clear();

        return retVal;
    }

    /**
     * 使用RSA(公钥)算法加密传入的字节数组.
     * 
     * @param input    待加密的字节数组
     * @param modulus  RSA密钥的模
     * @param exponent RSA公钥指数
     * @return	加密之后的字节数组，失败时为null
     */
    private static final byte[] encryptBlock(byte[] input, byte[] modulus, byte[] exponent) {

        try {
            // Signum 1 reads the bytes as an unsigned big-endian magnitude, so a leading byte of
            // 0x80 or more does not make the value negative.
            BigInteger m = new BigInteger(1, modulus);
            BigInteger e = new BigInteger(1, exponent);

            RSAKeyParameters key = new RSAKeyParameters(false, m, e);

            AsymmetricBlockCipher cipher = new PKCS1Encoding(new RSAEngine());
            cipher.init(true, key);

            // PKCS#1 v1.5 needs the input to be at least 11 bytes shorter than the modulus, for
            // example at most 117 bytes for a 128-byte modulus; a longer block makes processBlock
            // throw, and this method then returns null.
            return cipher.processBlock(input, 0, input.length);
        } catch (Exception e) {
            return null;
        }
    }
}
