/*
 * Card-entry screen that collects card number, expiry and PIN, encrypts them and sends a SOAP
 * DoTransaction request. Its arguments carry the remark, amount, process id, merchant transaction
 * id and description. Every text change in the three fields re-checks whether all are complete to
 * enable the pay button, and their focusNext callback moves focus along card, expiry, PIN, then
 * pay. The pay click builds the card payload, has the hosting activity encrypt it, and passes the
 * envelope to that activity's service, so the host must be an SCTPaymentActivity.
 */
package brivevia.net.sctlib;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.regex.Pattern;

public class PaymentFragment2 extends androidx.fragment.app.Fragment implements TextWatcher, View.OnClickListener, FieldFocusListener {
    public static final String TAG = "PaymentFragment";
    private Button payButton;
    private TextView amountText;
    private TextView disclaimerText;
    private SCTService paymentService;

    private SCTCard cardInput;
    private SCTExp expiryInput;
    private SCTPin pinInput;
    private LinearLayout expiryLayout;
    private String lastPayload = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(AppResources.LayoutRes.fragment_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardInput = view.findViewById(AppResources.IdRes.sctCard);
        expiryInput = view.findViewById(AppResources.IdRes.exp);
        expiryLayout = view.findViewById(AppResources.IdRes.expLayout);
        pinInput = view.findViewById(AppResources.IdRes.pin);

        payButton = view.findViewById(AppResources.IdRes.pay);
        amountText = view.findViewById(AppResources.IdRes.amt);
        disclaimerText = view.findViewById(AppResources.IdRes.verify);


        // The remark comes from the REMARKS value of the merchant reply and is appended below the
        // fixed notice; a null remark shows as the word null.
        String remark = getArguments().getString("remark");
        String disclaimer = "This Card Payment module is developed by nPay\n" +
                "Your card information will not be stored in this application.\n\n" + remark;
        disclaimerText.setText(disclaimer);

        androidx.appcompat.app.ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        disclaimerText.setText(disclaimer);
        Pattern pattern = Patterns.WEB_URL;
        String url3 = "";
        if (remark != null) {
            if (remark.equals("http://")) {
                url3 = "http://";
            }
            if (remark.equals("https://")) {
                url3 = "https://";
            }
        }
        // Turns each web-URL match in the text into a link; with an empty prefix the matched text
        // is used as the link as it stands.
        Linkify.addLinks(disclaimerText, pattern, url3);
        disclaimerText.setLinkTextColor(getResources().getColor(AppResources.ColorRes.primaryColor));


        cardInput.setFieldFocusListener(this);
        expiryInput.setFieldFocusListener(this);
        pinInput.setFieldFocusListener(this);

        payButton.setOnClickListener(this);
        // Starts disabled; onTextChanged enables it once all three inputs are complete.
        payButton.setEnabled(false);
        amountText.setText(getArguments().getString("merchantAmount") + " NPR");

        cardInput.addTextChangedListener(this);
        expiryInput.addTextChangedListener(this);
        pinInput.addTextChangedListener(this);
    }

    @Override
    public void focusNext(MaxLengthEditText editText) {
        if (editText instanceof SCTCard) {
            expiryInput.requestFocus();
        } else if (editText instanceof SCTExp) {
            pinInput.requestFocus();
        } else if (editText instanceof SCTPin) {
            payButton.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // Fetched from the hosting activity at click time rather than kept from view creation.
        paymentService = ((SCTPaymentActivity) getActivity()).getService();

        Bundle data = getArguments();
        String cardNumber = cardInput.getCardNumber();
        // Expiry is expected as month/year, so for MM/YY index 0 is the month and index 1 the
        // year; text without a slash throws here.
        String expiryYear = expiryInput.getExpiry().split("/")[1], expiryMonth = expiryInput.getExpiry().split("/")[0];
        String cvv = pinInput.getPin();


        MerchantConfig mConfig = new MerchantConfig(getActivity());
        String merchantID = mConfig.getMerchantId();
        String merchantUserName = mConfig.getMerchantUserName();
        String privateKey = mConfig.getPrivateKey();
        String initialVector = mConfig.getInitialVector();


        // Payload order is year, card number, CVV, month; a 16-digit card with 2-digit year and
        // month and a 4-digit PIN gives 24 characters.
        String card = lastPayload = expiryYear + cardNumber + cvv + expiryMonth;

        String encodedCard;
        try {
            byte[] cardBytes = card.getBytes("UTF-8");
            assert initialVector != null;
            byte[] iv1 = initialVector.getBytes("UTF-8");

            // Pad with spaces up to 32 bytes
            if (iv1.length < 32) {
                // Appends one space per missing byte, so a 16-byte vector gains 16 spaces and
                // reaches 32; a vector of 32 bytes or more is left as it is.
                for (int i = iv1.length; i < 32; i++) {
                    initialVector = initialVector + " ";
                }
            }

            byte[] iv = initialVector.getBytes("UTF-8");
            // Encryption is delegated to the activity with the padded vector; the result is Base64
            // text, whose characters need no XML escaping below.
            encodedCard = Base64Encoder.encode(((SCTPaymentActivity) getActivity()).encrypt(cardBytes, iv));

        } catch (Exception e) {
            e.printStackTrace();
            // Any encoding or encryption error ends the click before showLoading runs or anything
            // is sent.
            return;
        }


        ((SCTPaymentActivity) getActivity()).showLoading("Please wait...");

        Log.i(TAG, "onClick: process: " + data.getString("processID"));
        Log.i(TAG, "onClick: merchantID: " + merchantID);
        Log.i(TAG, "onClick: merchantTnxID: " + data.getString("merchantTnxId"));
        Log.i(TAG, "onClick: merchantUsername: " + merchantUserName);
        Log.i(TAG, "onClick: is: " + mConfig.getEnvironment());
        StringBuilder soap = new StringBuilder();
        String action = "nPAY/DoTransaction";
        // The endpoint depends on the configured environment, the same setting the merchant
        // validation URL uses.
        String url = UrlBuilder.getServiceUrl(mConfig.getEnvironment());
        // Each argument and config value goes through escapeXml; the encoded card string is
        // inserted as it is.
        soap.append("<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:npay=\"nPAY\">\n" +
                "   <soap:Header/>\n" +
                "   <soap:Body>\n" +
                "      <npay:DoTransaction>\n" +
                "         <npay:ProcessId>" + escapeXml(data.getString("processID")) + "</npay:ProcessId>\n" +
                "         <npay:MerchantId>" + escapeXml(merchantID) + "</npay:MerchantId>\n" +
                "         <npay:MerchantTxnId>" + escapeXml(data.getString("merchantTnxId")) + "</npay:MerchantTxnId>\n" +
                "         <npay:MerchantUserName>" + escapeXml(merchantUserName) + "</npay:MerchantUserName>\n" +
                "         <npay:PayAmt>" + escapeXml(data.getString("merchantAmount")) + "</npay:PayAmt>\n" +
                "         <npay:DescriptionMsg>" + escapeXml(data.getString("desc")) + "</npay:DescriptionMsg>\n" +
                "         <npay:CardDetails>" + encodedCard + "</npay:CardDetails>\n" +
                "      </npay:DoTransaction>\n" +
                "   </soap:Body>\n" +
                "</soap:Envelope>");
        paymentService.execute(new SoapRequest(url, action, soap.toString()));
    }

    // Escapes a value for use as XML element text; null stays null
    private static String escapeXml(String value) {
        // htmlEncode replaces &, <, > and quote characters with entities, which are valid in XML
        // element text too.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Rechecked after every edit in any of the three fields; for example, 15 card digits keep
        // the button disabled.
        payButton.setEnabled(cardInput.getCardNumber().length() == 16 && expiryInput.isValid() && pinInput.getPin().length() == 4);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
