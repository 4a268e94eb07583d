package brivevia.net.sctlib;

/**
 * Runs the module's SOAP calls one at a time and hands each outcome to the listener.
 */
class SCTService {
    private final SoapExecutor executor = new SoapExecutor();

    SCTService(ResultListener listener) {
        executor.setResultListener(listener);
    }

    void execute(SoapRequest request) {
        executor.setRequest(request);
        executor.start();
    }

    void cancel() {
        executor.cancel();
    }
}
