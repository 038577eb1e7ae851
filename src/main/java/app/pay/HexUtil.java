/*
 * Holds the shared 16-byte IV and the hex decoder that turns md5 output into an AES key.
 */
package app.pay;

import javax.crypto.spec.IvParameterSpec;

public class HexUtil {
    public static final IvParameterSpec zeroIv = new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});

    /**
     * Returns null for empty, odd-length or non-hex input; otherwise each pair decodes in order,
     * e.g. "A5" gives 165, stored as byte -91.
     */
    public static byte[] hexToBytes(String s) {
        s = s.trim();
        int len = s.length();
        if (len == 0 || len % 2 == 1) {
            return null;
        }
        byte[] bytes = new byte[(len / 2)];
        int j = 0;
        while (j < s.length()) {
            try {
                bytes[j / 2] = (byte) Integer.decode("0x" + s.substring(j, j + 2)).intValue();
                j += 2;
            } catch (Exception e) {
                return null;
            }
        }
        return bytes;
    }
}
