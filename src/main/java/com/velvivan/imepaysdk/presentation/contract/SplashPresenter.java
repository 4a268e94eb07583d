package com.velvivan.imepaysdk.presentation.contract;

/**
 * The splash step: validates the merchant with the IME pay server and reports the outcome.
 */
public interface SplashPresenter {
    void initialize(String merchantCode, String applicationId, String userName, String password, String transRemarks,
                    String merchantName, String transactionId);

    void release();

    interface SplashView {
        void setProgressVisible(boolean value, String tag);

        /** requestType 1: the server confirmed that the payment was made; -1: it did not (response: its message). */
        void onResult(String response, int requestType);
    }
}
