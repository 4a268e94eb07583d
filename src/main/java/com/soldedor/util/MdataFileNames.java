package com.soldedor.util;

/**
 * Names of the files the app keeps in its "madata" folder.
 */
public class MdataFileNames {

    /** The file that hands the topic to play (encrypted JSON) to the video player. */
    public static String getTokenDataFileName() {
        return "token.txt";
    }

    /** The file that holds the encrypted key of the signed-in user (see MaDataExporter). */
    public static String getUserDataFileName() {
        return "user.txt";
    }
}
