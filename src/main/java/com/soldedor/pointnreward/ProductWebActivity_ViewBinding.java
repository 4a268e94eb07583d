/*
 * Binds ProductWebActivity's view fields and its Buy Now click to a layout in the ButterKnife
 * binding form. After the base binding runs, the constructor looks up each id in the source view
 * and writes it into the target's package-visible field. The required lookups fail when an id is
 * missing or a view has the wrong type, so the layout must contain all of these views. The
 * btnBuyNow view is kept in a field and given a listener that calls onBuyNow.
 */
package com.soldedor.pointnreward;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class ProductWebActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ProductWebActivity target;

    private View buyNowView;

    public ProductWebActivity_ViewBinding(final ProductWebActivity target, View source) {
        super(target, source);

        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.holderBuyNow = Utils.findRequiredView(source, R.id.holderBuyNow, "field 'holderBuyNow'");
        target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorView.class);
        target.imgGold = Utils.findRequiredViewAsType(source, R.id.imgGold, "field 'imgGold'", ImageView.class);
        target.tvCoinGold = Utils.findRequiredViewAsType(source, R.id.tvCoinGold, "field 'tvCoinGold'", TextView.class);
        target.imgSilver = Utils.findRequiredViewAsType(source, R.id.imgSilver, "field 'imgSilver'", ImageView.class);
        target.tvCoinSilver = Utils.findRequiredViewAsType(source, R.id.tvCoinSilver, "field 'tvCoinSilver'", TextView.class);
        target.imgBronze = Utils.findRequiredViewAsType(source, R.id.imgBronze, "field 'imgBronze'", ImageView.class);
        target.tvCoinBronze = Utils.findRequiredViewAsType(source, R.id.tvCoinBronze, "field 'tvCoinBronze'", TextView.class);

        buyNowView = Utils.findRequiredView(source, R.id.btnBuyNow, "method 'onBuyNow'");
        // DebouncingOnClickListener ignores repeated taps in quick succession, so a double tap
        // does not run onBuyNow twice.
        buyNowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBuyNow();
            }
        });
    }
}
