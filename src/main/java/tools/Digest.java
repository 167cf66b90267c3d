package tools;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * Short digest of a text: its CRC-32 as 8 upper-case hex digits ("" counts for null).
 */
public class Digest {

    public static String compute(String text) {
        CRC32 crc = new CRC32();
        crc.update((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
        return String.format(Locale.US, "%08X", crc.getValue());
    }
}
