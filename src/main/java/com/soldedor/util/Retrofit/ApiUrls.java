package com.soldedor.util.Retrofit;

/**
 * Base URLs of the backend and the numbering tables the quiz screens read.
 * <p>
 * The backend is the one named by the system property "midas.backend" (default
 * http://127.0.0.1:8089/, where stubs/backend/BackendStandIn listens). The chat and IFC modules
 * are routes under the same server.
 */
public class ApiUrls {

    public static final String baseUrl = withSlash(System.getProperty("midas.backend", "http://127.0.0.1:8089/"));
    public static final String apiUrl = baseUrl;
    public static final String chatApiUrl = baseUrl + "chat/";
    public static final String ifcModuleUrl = baseUrl + "ifc/";

    /** Devanagari numerals by value: devanagariNumerals[n] is n written in Devanagari digits. */
    public static final String[] devanagariNumerals = new String[1000];

    /** Option labels in Devanagari order (क, ख, ग, ...). */
    public static final String[] devanagariConsonants = {"क", "ख", "ग", "घ", "ङ", "च", "छ", "ज", "झ", "ञ"};

    /** Option labels a, b, c, ... */
    public static final String[] latinLetters = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j"};

    static {
        for (int n = 0; n < devanagariNumerals.length; n++) {
            StringBuilder s = new StringBuilder();
            for (char c : Integer.toString(n).toCharArray()) s.append((char) ('\u0966' + (c - '0')));
            devanagariNumerals[n] = s.toString();
        }
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
