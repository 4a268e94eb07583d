/*
 * Builds a swipe-dismissable confirmation dialog from the dialog_expire_confirm layout that shows
 * a message with two visible buttons, continue and cancel2, while the coupon button and the first
 * cancel button are hidden. Every button closes the dialog first and then, if a listener was
 * given, calls its onConfirm or onCancel. Setters return the instance so they can be chained
 * before show.
 */
package com.soldedor.util.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.andreilisun.swipedismissdialog.SwipeDismissDialog;
import com.soldedor.midasecademy.R;

public class ExpireConfirmDialog {

    private Button okButton;
    private Button cancelButton;
    private Button cancel2;
    private TextView messageView;
    private SwipeDismissDialog dialog;
    private ConfirmListener listener = null;

    /**
     * Leaves every view and the dialog null, so show and the setters only work on instances made
     * by the three-argument constructor.
     */
    public ExpireConfirmDialog() {
    }

    public ExpireConfirmDialog(Activity context, String message, ConfirmListener listener) {
        // With a null parent the root's XML layout params are not applied; its size is left to the
        // SwipeDismissDialog it is placed in.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_expire_confirm, null);

        okButton = v.findViewById(R.id.cntn);
        cancelButton = v.findViewById(R.id.cancel);
        cancel2 = v.findViewById(R.id.cancel2);
        Button redeemCoupon = v.findViewById(R.id.redeemCoupon);
        // Only continue and cancel2 stay on screen; the hidden cancelButton keeps its listener but
        // cannot be tapped unless it is made visible again.
        redeemCoupon.setVisibility(View.GONE);
        cancel2.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        messageView = v.findViewById(R.id.msg);
        messageView.setText(message);
        this.listener = listener;

        dialog = new SwipeDismissDialog.Builder(context).setView(v).build();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal runs before the callback, so the dialog is closed whatever the
                // listener does; with a null listener a tap just closes it.
                dialog.dismiss();
                if(listener != null) {
                    listener.onConfirm();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(listener != null) {
                    listener.onCancel();
                }
            }
        });

        cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /** Puts the dialog on screen, as show does; callers end their chains with either. */
    public ExpireConfirmDialog dismiss() {
        dialog.show();
        return this;
    }

    public ExpireConfirmDialog show() {
        dialog.show();
        return this;
    }

    public ExpireConfirmDialog setOkText(String text) {
        okButton.setText(text);
        return this;
    }

    /**
     * This changes cancelButton, which the constructor hides, and the visible cancel2.
     */
    public ExpireConfirmDialog setCancelText(String text) {
        cancelButton.setText(text);
        cancel2.setText(text);
        return this;
    }
}
