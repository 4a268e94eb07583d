/*
 * Shows a voucher-code dialog and submits the code to the server. onCreateDialog builds the
 * dialog, and redeem checks the code's length before calling validateVoucher. On success it sets
 * the should_chk_updated flag, shows the server's message and dismisses. An error stays on the
 * dialog as a field error on the input.
 */
package com.soldedor.landing.purchase;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

/**
 * Asks for a voucher code and redeems it with the server (assignVoucher, as the voucher screen
 * does). On success the next update check is forced so the new subscription is read.
 */
public class RedeemFragment extends DialogFragment {

    public static RedeemFragment newInstance() {
        return new RedeemFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText code = new EditText(getActivity());
        code.setHint("Voucher code");
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setTitle("Redeem")
                .setView(code)
                .setPositiveButton("Redeem", null)
                .setNegativeButton("Cancel", null)
                .create();
        // The positive button's listener is replaced once the dialog is shown, so a tap runs
        // redeem without the dialog closing itself, and it stays open for a refused or failed
        // code.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> redeem(code)));
        return dialog;
    }

    private void redeem(EditText code) {
        String voucher = code.getText().toString().trim();
        // After trimming, codes of two characters or fewer are refused locally with no request:
        // "AB" fails, "ABC" is sent.
        if (voucher.length() <= 2) {
            code.setError("Invalid Voucher Number");
            return;
        }
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).validateVoucher(null, voucher))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivity() == null)
                            return;
                        PrefsHelper.putBoolean(getActivity(), "should_chk_updated", true);
                        // A reply without "message" gives an empty toast.
                        String message = response.has("message") ? response.get("message").getAsString() : "";
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        // Allowing state loss lets the dismiss go through if the reply arrives
                        // after the activity has saved its state.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onError(String message, String kind, int errorCode) {
                        // Only the field error is shown, and the dialog stays open for another
                        // try.
                        if (getActivity() != null)
                            code.setError(message);
                    }
                });
    }
}
