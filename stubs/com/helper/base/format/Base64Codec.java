// Stand-in for the Base64 helper library (not served by Maven Central): only the members this app calls.
package com.helper.base.format;

import android.util.Base64;

import java.io.IOException;

/** Base64 text without line breaks. */
public final class Base64Codec {
    private Base64Codec() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) throws IOException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException("not Base64: " + e.getMessage(), e);
        }
    }
}
