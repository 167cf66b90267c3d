package tools;

/**
 * Hex text of ASCII bytes back to the text, e.g. "4142" gives "AB".
 */
public class StringCodec {

    public static String decode(String hex) {
        return new String(HexCodec.fromHex(hex), java.nio.charset.StandardCharsets.US_ASCII);
    }
}
