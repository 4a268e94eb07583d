/*
 * Shows the payment service's e-banking page in a WebView. It builds the page address from the
 * live or test setting and the fragment's processID and merchantAmount arguments.
 */
package brivevia.net.sctlib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * E-banking: the payment service's bank page for this process, inside the module.
 */
public class WebViewFragment extends androidx.fragment.app.Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView web = new WebView(getActivity());
        // Giving the WebView its own client keeps link navigation inside the view rather than
        // opening an outside browser.
        web.setWebViewClient(new WebViewClient());
        // The fragment must be created with arguments, since getArguments() is used without a null
        // check.
        web.loadUrl(UrlBuilder.getEbankingUrl(new MerchantConfig(getActivity()).getEnvironment())
                + "?processid=" + getArguments().getString("processID") + "&amount=" + getArguments().getString("merchantAmount"));
        return web;
    }
}
