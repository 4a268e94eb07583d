/*
 * Returns the fixed environment names "prod" and "live" as plain string constants.
 */
package com.soldedor.util;

public class EnvironmentNames {

    public static String getProdEnvironment() {
        return "prod";
    }

    public static String getLiveEnvironment() {
        return "live";
    }


}
