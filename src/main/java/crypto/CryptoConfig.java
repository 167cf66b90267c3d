/*
 * Static key parts are computed once, when the class is first initialized: keyPartA and keyPartC
 * come from KeyDecoder.decode and keyPartB from a separate helper, each built from a private
 * string constant.
 */
package crypto;

import com.chinaums.pppay.util.e_2;

public final class CryptoConfig {
   private static final String PARAM_A = "";
   private static final String PARAM_B = "";
   private static final String PARAM_C = "";
   
   public static String keyHint = "";
   
   // 密钥部分A，按配置选择
   public static byte[] keyPartA = KeyDecoder.decode(e_2.b.equals(com.chinaums.pppay.a_2.a_3.a) ? PARAM_A : PARAM_A);
   // 密钥部分B，按配置选择
   public static byte[] keyPartB = com.chinaums.pppay.util.d_2.a(e_2.b.equals(com.chinaums.pppay.a_2.a_3.a) ? PARAM_B : PARAM_B);
   // 密钥部分C
   public static byte[] keyPartC = KeyDecoder.decode(PARAM_C);
}
