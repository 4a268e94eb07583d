package brivevia.net.sctlib;

/**
 * Where the payment service is. The host comes from the "sctlib.host" setting (by default the
 * app's backend, "midas.backend"); the live and the test service differ by path.
 */
class UrlBuilder {
    private static String base(boolean live) {
        String host = System.getProperty("sctlib.host", com.soldedor.util.Retrofit.ApiUrls.baseUrl);
        return (host.endsWith("/") ? host : host + "/") + (live ? "npay/live/" : "npay/test/");
    }

    static String getServiceUrl(boolean live) {
        return base(live) + "service";
    }

    static String getValidationUrl(boolean live) {
        return base(live) + "validate";
    }

    static String getEbankingUrl(boolean live) {
        return base(live) + "ebanking";
    }
}
