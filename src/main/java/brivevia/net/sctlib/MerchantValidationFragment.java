/*
 * Screen that waits for a merchant check, then shows the result and lets the user choose card or
 * e-banking payment. newInstance stores a loading message and a merchant id as arguments, and
 * onViewCreated shows the message with the result area hidden. Other code calls showMerchant with
 * the parsed server reply. That call swaps in the result area and keeps the reply for the payment
 * buttons. Those buttons replace this fragment in the activity's container with PaymentFragment2
 * or WebViewFragment, passing the activity's launching extras plus the process id and remarks from
 * the reply.
 */
package brivevia.net.sctlib;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import org.w3c.dom.Element;

public class MerchantValidationFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {

    private TextView verifyText;
    private RoundedImageView cardView;
    private RoundedImageView ebankingView;
    /**
     * Set by showMerchant; the card and e-banking clicks read PROCESSID and REMARKS from it, so
     * they need showMerchant to have run first.
     */
    private Element responseElement;
    private static String merchantIdKey = "merchant_ID";
    private LinearLayout resultLayout;
    private TextView resultMessage;
    private ImageView successImage;
    private LinearLayout topLayout;
    String merchantName = "";
    /**
     * Records which payment path was chosen last; starts as card and is reported by
     * getCardSelected.
     */
    private Boolean cardSelected = true;
    WebViewFragment webViewFragment;

    public static MerchantValidationFragment newInstance(String message, String merchantID) {
        MerchantValidationFragment my = new MerchantValidationFragment();

        Bundle args = new Bundle();
        args.putString("loadingmsg", message);
        args.putString(merchantIdKey, merchantID);
        my.setArguments(args);
        return my;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.LayoutRes.loading_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView msg = view.findViewById(AppResources.IdRes.msg);
        resultMessage = view.findViewById(AppResources.IdRes.msg_result);

        successImage = view.findViewById(AppResources.IdRes.successIcon);
        topLayout = view.findViewById(AppResources.IdRes.topView);
        resultLayout = view.findViewById(AppResources.IdRes.result_view);

        verifyText = view.findViewById(AppResources.IdRes.verify);
        cardView = view.findViewById(AppResources.IdRes.card);
        ebankingView = view.findViewById(AppResources.IdRes.eBanking);

        cardView.setBackgroundColor(getResources().getColor(AppResources.ColorRes.primaryColor));
        ebankingView.setBackgroundColor(getResources().getColor(AppResources.ColorRes.primaryColorDark));
        // The result area stays hidden until showMerchant receives a reply.
        resultLayout.setVisibility(View.GONE);

        verifyText.setText(Html.fromHtml("<b>For Security Reason:</b><br>Please tap here to validate merchant manually.<br><small>(This will open your internet browser)</small>"));
        verifyText.setOnClickListener(this);
        cardView.setOnClickListener(this);
        ebankingView.setOnClickListener(this);

        String message = getArguments().getString("loadingmsg");
        msg.setText(message);
    }

    public void showMerchant(final String message, Element response) {

        responseElement = response;
        // Takes the text of the first MERCHANT_NAME element; a reply without one makes item(0)
        // return null and this line throw.
        merchantName = response.getElementsByTagName("MERCHANT_NAME").item(0).getTextContent();
        resultLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);

        // Runs on the UI thread about 100 ms later through the image's message queue, after the
        // layout switch above; getActivity() is read at that moment.
        successImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation an = AnimationUtils.loadAnimation(getActivity(), AppResources.AnimRes.coin_animation);
                successImage.startAnimation(an);

                // The merchant name comes from the server, so it is escaped before going into the HTML
                String safeName = merchantName == null ? null : TextUtils.htmlEncode(merchantName);
                resultMessage.setText(Html.fromHtml("<font color=\"#0000CC\">" + safeName + "</font>" + "<br> validated as nPay merchant. <br><small><u>(Mobile app Validated)</u></small>"));
            }
        }, 100);

    }

    @Override
    public void onClick(View view) {

        if (view.equals(verifyText)) {
            String url = UrlBuilder.getValidationUrl(new MerchantConfig(getActivity()).getEnvironment());
            // Appends the merchant id from the arguments as merchant_username, with call_from
            // fixed to mv1, and hands the URL to whatever app handles ACTION_VIEW.
            url = url.concat("?call_from=mv1&&merchant_username=" + getArguments().getString(merchantIdKey));

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } else if (view.equals(cardView)) {
            cardSelected = true;
            // Both payment branches read the same two values from the stored reply before building
            // the next screen's arguments.
            String processID = responseElement.getElementsByTagName("PROCESSID").item(0).getTextContent();
            String remark = responseElement.getElementsByTagName("REMARKS").item(0).getTextContent();

            PaymentFragment2 paymentFragment = new PaymentFragment2();
            // Starting from the activity's launching extras gives the payment screen values such
            // as merchantAmount, merchantTnxId and desc, which are not put here.
            Bundle bundle = getActivity().getIntent().getExtras();
            bundle.putString("processID", processID);
            bundle.putString("remark", remark);
            paymentFragment.setArguments(bundle);

            FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.setCustomAnimations(AppResources.AnimRes.enter, AppResources.AnimRes.exit);
            // Replacing the container removes this fragment, and no back-stack entry is added, so
            // back does not return to it.
            mFragmentTransaction.replace(AppResources.IdRes.dummy, paymentFragment, "loadingFragment");
            mFragmentTransaction.commit();
        } else if (view.equals(ebankingView)) {
            cardSelected = false;
            String processID = responseElement.getElementsByTagName("PROCESSID").item(0).getTextContent();
            String remark = responseElement.getElementsByTagName("REMARKS").item(0).getTextContent();

            Bundle origin = getActivity().getIntent().getExtras();


            webViewFragment = new WebViewFragment();
            Bundle bundle = getActivity().getIntent().getExtras();
            bundle.putString("processID", processID);
            bundle.putString("remark", remark);
            // Copies every launching extra on top of the bundle, so an extra named processID or
            // remark would take the place of the values just put.
            bundle.putAll(getActivity().getIntent().getExtras());

            webViewFragment.setArguments(bundle);

            FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.setCustomAnimations(AppResources.AnimRes.enter, AppResources.AnimRes.exit);
            mFragmentTransaction.replace(AppResources.IdRes.dummy, webViewFragment, "webViewFragment");
            mFragmentTransaction.commit();

        }
    }

    /**
     * Lets other code ask whether the card path (true) or the e-banking path (false) was taken
     * last.
     */
    Boolean getCardSelected() {
        return cardSelected;
    }
}
