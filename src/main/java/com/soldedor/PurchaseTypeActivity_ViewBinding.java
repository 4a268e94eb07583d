/*
 * Binds PurchaseTypeActivity's error text, voucher field and send button from the source view,
 * after the base binding has run, and routes send-button clicks to shop_voucher. The button is
 * looked up once and used both for the typed field and for the listener, and it is also kept in
 * voucherButtonView.
 */
package com.soldedor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class PurchaseTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PurchaseTypeActivity target;

    private View voucherButtonView;

    public PurchaseTypeActivity_ViewBinding(PurchaseTypeActivity target, View source) {
        super(target, source);
        this.target = target;
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        target.voucher = Utils.findRequiredViewAsType(source, R.id.voucher, "field 'voucher'", EditText.class);
        // The lookup message names both the field and the method, so a missing btn_send reports
        // that both the field and the click handler lost their view.
        View voucherButton = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'shop_voucher'");
        target.btn_send = Utils.castView(voucherButton, R.id.btn_send, "field 'btn_send'", Button.class);
        voucherButtonView = voucherButton;
        // DebouncingOnClickListener drops clicks that arrive together with one already being
        // handled, which keeps a quick double tap from starting two voucher requests.
        voucherButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.shop_voucher();
            }
        });
    }
}
