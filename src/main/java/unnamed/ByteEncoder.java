/*
 * Base64-encodes a byte array with android.util.Base64.
 */
package unnamed;

import android.util.Base64;

final class ByteEncoder {
    /**
     * Base64 text on one line.
     */
    static String encode(byte[] data) {
        // NO_WRAP leaves out the line breaks that the default flags insert.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
