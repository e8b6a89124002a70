/*
 * Hashes text with MD5 over its UTF-8 bytes and renders the 16-byte digest as 32 lower-case hex
 * digits.
 */
package britenex.buddha.appCenter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 as the server expects it: lower-case hex. */
public class UtilsMd5 {
    public static String encodeByMD5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // The mask gives 0–255, and %02x pads each byte to two digits, so 0x0a prints as
                // 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Checked failures become unchecked, so callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
