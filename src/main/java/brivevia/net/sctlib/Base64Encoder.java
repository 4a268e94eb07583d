package brivevia.net.sctlib;

import android.util.Base64;

/**
 * Base64 text of the encrypted card details, on one line.
 */
class Base64Encoder {
    static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
