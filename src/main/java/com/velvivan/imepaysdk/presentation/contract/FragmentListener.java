package com.velvivan.imepaysdk.presentation.contract;

import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

/**
 * What every IME pay screen asks of its host: the payment it is making.
 */
public interface FragmentListener {
    IMEPayActivity.PaymentDetails getPaymentDetails();
}
