// Stand-in for the eSewa payment SDK (not served by Maven Central): only the members this app calls.
package com.esewa.android.sdk.payment;

/** The merchant's eSewa settings: client id, secret key and environment. */
public class ESewaConfiguration {

    private String clientId;
    private String secretKey;
    private String environment;

    public ESewaConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public ESewaConfiguration secretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    public ESewaConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }
}
