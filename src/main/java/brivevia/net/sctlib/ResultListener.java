package brivevia.net.sctlib;

/**
 * Gets a SOAP call's outcome on the main thread: the operation name and either the reply's root
 * Element or, on failure, the error text.
 */
interface ResultListener {
    void onResult(String action, Object result);
}
