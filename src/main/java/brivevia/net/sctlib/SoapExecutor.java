/*
 * Sends one SOAP request on a background thread and hands the result back through a main-thread
 * Handler. Callers set a listener and a request, then call start. run posts the request over HTTP,
 * and a ResultDelivery posted to the shared Handler gives the listener either error text or the
 * parsed root element. The part of the action after the slash tags each result. cancel interrupts
 * the worker so that a finished request's result is dropped.
 */
package brivevia.net.sctlib;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

class SoapExecutor implements Runnable {

    private SoapRequest request;
    private Thread worker;
    private String soapAction;
    private ResultListener resultListener;
    /**
     * Created when the class loads, so it binds to that thread's Looper, and deliveries run
     * wherever that Looper runs.
     */
    private static Handler mainHandler = new Handler();

    {
        soapAction = "";
        worker = null;
    }


    void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    void setRequest(SoapRequest request) {
        this.request = request;
        // Clearing the worker lets the next start() create a new thread even if an earlier one is
        // still running.
        worker = null;
    }

    private String sendRequest(SoapRequest request) throws IOException {
        org.apache.http.impl.client.DefaultHttpClient client = new org.apache.http.impl.client.DefaultHttpClient();

        org.apache.http.params.HttpParams my_httpParams = client.getParams();
        // Allows 10 s to connect and 15 s between reads; running out raises an IOException that
        // run() reports as a failure.
        org.apache.http.params.HttpConnectionParams.setConnectionTimeout(my_httpParams, 10000);
        org.apache.http.params.HttpConnectionParams.setSoTimeout(my_httpParams, 15000);
        org.apache.http.params.HttpProtocolParams.setUseExpectContinue(client.getParams(), true);

        org.apache.http.client.methods.HttpPost post = new org.apache.http.client.methods.HttpPost(request.url);
        post.setHeader("soapaction", request.action);
        post.setHeader("Content-Type", "text/xml; charset=utf-8");
        post.setEntity(new org.apache.http.entity.StringEntity(request.body, "UTF-8"));

        String response;
        try {
        response =client.execute(post, new org.apache.http.client.ResponseHandler<String>() {
            @Override
            public String handleResponse(HttpResponse response) throws org.apache.http.client.ClientProtocolException, IOException {
                return readResponse(response);
            }

            public String readResponse(HttpResponse response)
                    throws org.apache.http.client.ClientProtocolException, IOException {
                HttpEntity entity = response.getEntity();
                final StringBuffer output = new StringBuffer();
                byte[] bytes = org.apache.http.util.EntityUtils.toByteArray(entity);

                // Decodes with the platform default charset, not a charset the response declares.
                output.append(new String(bytes, 0, bytes.length));
                return output.toString();
            }
        });
        } finally {
            // Shutting down the connection manager in finally releases the connection whether the
            // call returns or throws.
            client.getConnectionManager().shutdown();
        }
        return response;
    }

    private Element parseRoot(String response) throws IOException {


        Document doc = parseDocument(response);
        if (null == doc) {
            return null;
        }
        // Returns the document's first child, which has to be an element for the cast to succeed;
        // for a SOAP reply that is the envelope.
        Element val = (Element) doc.getChildNodes().item(0);
        return val;
    }

    private Document parseDocument(String xmlStr) {
        Document doc = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // SOAP responses carry no DTD, so doctype declarations and entity expansion are turned off where supported
        try {
            // Not every parser supports this feature; the exception is ignored and parsing goes on
            // without it.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        factory.setExpandEntityReferences(false);
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.parse(new InputSource(new StringReader(xmlStr)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return doc;
    }

    @Override
    public void run() {
        String response;

        // Keeps the text after the first slash, so the payment screen's action gives
        // DoTransaction; an action without a slash throws here.
        soapAction = request.action.split("/")[1];
        Boolean failed = false;

        try {
            response = sendRequest(request);

        } catch (IOException iex) {
            // A transport failure becomes text in response, and failed tells the delivery not to
            // parse it.
            response = iex.toString();
            failed = true;
            iex.printStackTrace();
        }

        Log.i("SCTExecutor", "run: response: " + response);

        // Set by cancel(); a cancelled run still finishes the network call but delivers nothing.
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        ResultDelivery delivery = new ResultDelivery(response, failed);
        mainHandler.removeCallbacks(delivery);
        mainHandler.post(delivery);
    }

    void start() {
        startThread();
    }

    private synchronized void startThread() {
        Log.i("SCTExecutor", "start: t: " + worker);
        if (worker == null) {
            // The thread is named with soapAction as it stands now, which run() only sets after
            // the thread starts.
            worker = new Thread(this, soapAction);
            worker.start();
        }
    }

    void cancel() {
        stopThread();
    }

    private synchronized void stopThread() {
        if (null != worker) {
            Thread backup = worker;
            // The field is cleared before interrupting so that a following start() makes a fresh
            // thread.
            worker = null;
            backup.interrupt();
        }
    }

    private class ResultDelivery implements Runnable {

        String response;
        Boolean failed = false;

        public ResultDelivery(String response, Boolean failed) {
            super();
            this.response = response;
            this.failed = failed;
        }

        @Override
        public void run() {

            // With no listener set, the result is discarded.
            if (null == resultListener) {
                return;
            }
            if (response == null) {
                String myResponse = "Transaction failed!!\nPlease check your internet connection or contact administrator.\n\nDetails:\n" + this.failed;
                resultListener.onResult(soapAction, myResponse);
            }
            try {
                // A failed request passes its error text; a successful one is parsed, and the root
                // element, or null if parsing failed, is passed on.
                if (failed) {
                    resultListener.onResult(soapAction, response);
                    return;
                }

                resultListener.onResult(soapAction, parseRoot(response));
            } catch (IOException ex) {
                resultListener.onResult(soapAction, ex.toString());
            }
        }
    }
}
