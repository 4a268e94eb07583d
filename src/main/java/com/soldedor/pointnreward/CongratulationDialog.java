/*
 * Shows a one-off congratulation popup. It inflates a data-bound card layout, wraps it in an
 * AlertDialog with a transparent inset background, fills in the title and message, and shows it.
 * The OK button is the only way to close it. When asked, the message becomes a tappable link that
 * opens the rating screen.
 */
package com.soldedor.pointnreward;

import static android.graphics.Color.TRANSPARENT;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.soldedor.binding.BaseCardBinding;
import com.soldedor.landing.purchase.PackageRateActivity;
import com.soldedor.midasecademy.R;

public class CongratulationDialog {


    public static void showCongratulation(Context context, String title, String message, boolean showRateLink) {

        BaseCardBinding binding = (BaseCardBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_congratulation, null, false);

        AlertDialog dialog = new AlertDialog.Builder(context).create();

        ColorDrawable colorDrawable = new ColorDrawable(TRANSPARENT);
        // Keeps the card 40 px from the window edges on every side, and the transparent fill
        // replaces the default dialog background.
        InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, 40);//you are adding padding 40 here
        dialog.getWindow().setBackgroundDrawable(insetDrawable);
        // Back presses and taps outside do nothing, so btnOk is the only way to close the dialog.
        dialog.setCancelable(false);
        dialog.setView(binding.getRoot());

        binding.tvMain.setText(title);
        binding.tvMessage.setText(message);

        if (showRateLink) {
            // Bold plus underline only makes the message look like a link; the click listener
            // below is what makes it act as one.
            binding.tvMessage.setTypeface(binding.tvMessage.getTypeface(), Typeface.BOLD);
            binding.tvMessage.setPaintFlags(binding.tvMessage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.tvMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing here dismisses the dialog on this tap, so it stays open behind the
                    // rating screen.
                    context.startActivity(new Intent(context, PackageRateActivity.class).putExtra("selectedchild", "N"));
                }
            });
        }

        binding.btnOk.setOnClickListener(view -> dismissDialog(dialog, view));

        dialog.show();
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

}
