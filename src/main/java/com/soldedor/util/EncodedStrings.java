/*
 * Holds two fixed encoded string constants, each returned unchanged by its own accessor.
 */
package com.soldedor.util;

public class EncodedStrings {
    public static String primaryEncodedValue() {
        return "KDohNjJeSzExIFMpMiAhJSw3IlMkJzFJDjYcEhI6GggXChYYFQM=";
    }

    public static String secondaryEncodedValue() {
        return "BhwIWQwaDwQKSx4MEwAAGBEMARYLAw==";
    }
}
