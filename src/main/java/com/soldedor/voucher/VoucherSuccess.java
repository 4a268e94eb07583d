package com.soldedor.voucher;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by PurchaseTypeActivity once the server accepts a voucher: shows the server's "message".
 */
public class VoucherSuccess extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra("message"));
        setContentView(message);
    }
}
