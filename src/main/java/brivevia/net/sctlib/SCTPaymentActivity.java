/*
 * Drives a card payment through SOAP calls on one SCTService that reports back to this activity's
 * onResult. onCreate shows the validation fragment and sends ValidateMerchant using the merchant
 * values stored in MerchantConfig. onResult then either fills that fragment, shows a
 * ResultFragment for DoTransaction, or finishes with status_code "-1" for anything else. encrypt,
 * showLoading and finishPayment are for the fragments, which reach the service through getService.
 */
package brivevia.net.sctlib;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import org.w3c.dom.Element;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The card payment module's screen. Extras: merchantAmount, merchantTnxId, desc. It validates the
 * merchant of MerchantConfig (MerchantValidationFragment), takes the card (PaymentFragment2),
 * sends DoTransaction and shows the outcome (ResultFragment); dismissing returns the outcome as
 * the activity result ("brivevia.net.sctlib.COMPLETED").
 */
public class SCTPaymentActivity extends AppCompatActivity implements ResultListener {
    private SCTService service;
    private MerchantValidationFragment validation;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.soldedor.midasecademy.R.layout.sct_activity_payment);
        setSupportActionBar((androidx.appcompat.widget.Toolbar) findViewById(com.soldedor.midasecademy.R.id.sct_toolbar));
        setTitle("Card payment");
        // The activity is the service's ResultListener, so every call's outcome comes back to
        // onResult.
        service = new SCTService(this);
        MerchantConfig config = new MerchantConfig(this);
        validation = MerchantValidationFragment.newInstance("Validating merchant...", config.getMerchantUserName());
        // The fragment is committed before the call is sent, so the validation reply has a
        // fragment to fill.
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.dummy, validation).commit();
        // String.valueOf turns an unset id or user name into "null". htmlEncode escapes characters
        // such as & and < so they cannot break the envelope.
        service.execute(new SoapRequest(UrlBuilder.getServiceUrl(config.getEnvironment()), "nPAY/ValidateMerchant",
                "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:npay=\"nPAY\"><soap:Body><npay:ValidateMerchant>"
                        + "<npay:MerchantId>" + TextUtils.htmlEncode(String.valueOf(config.getMerchantId())) + "</npay:MerchantId>"
                        + "<npay:MerchantUserName>" + TextUtils.htmlEncode(String.valueOf(config.getMerchantUserName())) + "</npay:MerchantUserName>"
                        + "</npay:ValidateMerchant></soap:Body></soap:Envelope>"));
    }

    SCTService getService() {
        return service;
    }

    /** AES-CBC of the card details with the merchant's private key (zero-padded to 32 bytes) and the IV's first 16 bytes. */
    byte[] encrypt(byte[] data, byte[] iv) throws Exception {
        byte[] key = new byte[32];
        byte[] given = String.valueOf(new MerchantConfig(this).getPrivateKey()).getBytes("UTF-8");
        // The key is always 32 bytes. A 10-byte key fills bytes 0 to 9 and the rest stay zero,
        // while a 40-byte key is cut to its first 32.
        System.arraycopy(given, 0, key, 0, Math.min(given.length, 32));
        byte[] iv16 = new byte[16];
        // A shorter IV is padded with zero bytes and a longer one is cut at 16.
        System.arraycopy(iv, 0, iv16, 0, Math.min(iv.length, 16));
        // With PKCS5 padding the output is a whole number of 16-byte blocks. For example, 20 input
        // bytes give 32 output bytes.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv16));
        return cipher.doFinal(data);
    }

    void showLoading(String message) {
        // This creates an indeterminate dialog the user cannot cancel. It is kept in loading so
        // onResult can dismiss it when the reply comes.
        loading = ProgressDialog.show(this, null, message, true, false);
    }

    void finishPayment(Intent data) {
        // The result code is RESULT_OK on every path, so callers read success or failure from the
        // Intent's extras.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onResult(String action, Object result) {
        if (loading != null) loading.dismiss();
        // A successful call delivers an Element and a failure delivers the error text, so reply is
        // null exactly on failure.
        Element reply = result instanceof Element ? (Element) result : null;
        if ("ValidateMerchant".equals(action) && reply != null) {
            validation.showMerchant("", reply);
        } else if ("DoTransaction".equals(action)) {
            // On a failed DoTransaction, text(null, ...) returns null for CODE, GTNO and PID, and
            // the error text becomes the message.
            String message = reply == null ? String.valueOf(result) : text(reply, "MESSAGE");
            ResultFragment outcome = ResultFragment.newInstance(text(reply, "CODE"), message, text(reply, "GTNO"),
                    getIntent().getStringExtra("merchantTnxId"), text(reply, "PID"));
            getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.dummy, outcome).commit();
        } else {
            // A failed ValidateMerchant, or any other action, ends the activity here with the
            // error text as the message.
            finishPayment(new Intent("brivevia.net.sctlib.COMPLETED").putExtra("status_code", "-1").putExtra("message", String.valueOf(result)));
        }
    }

    private static String text(Element reply, String tag) {
        // Returns the text of the first element with that tag anywhere under the reply, or null
        // when there is none.
        if (reply == null || reply.getElementsByTagName(tag).getLength() == 0) return null;
        return reply.getElementsByTagName(tag).item(0).getTextContent();
    }
}
