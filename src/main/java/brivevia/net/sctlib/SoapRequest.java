package brivevia.net.sctlib;

/**
 * One SOAP call: the service url, the SOAP action ("nPAY/<Operation>") and the envelope.
 */
class SoapRequest {
    final String url, action, body;

    SoapRequest(String url, String action, String body) {
        this.url = url;
        this.action = action;
        this.body = body;
    }
}
