/*
 * Opens a popup dialog that lists the given items vertically and hands the chosen item's index to
 * the caller's listener. The dialog closes either on a row tap, which also reports the index, or
 * on the cross icon, which reports nothing.
 */
package com.soldedor.util.customView.scrollto;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;

import java.util.List;

public class ScrollDialog {
    public void showScrollDialog(Activity activity, List<ScrollItem> months, final ScrollSelectListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.scroll_header);
        RecyclerView rv_months = (RecyclerView) dialog.findViewById(R.id.rv_months);
        ImageView img_cross = (ImageView) dialog.findViewById(R.id.img_cross);
        TextView select = (TextView) dialog.findViewById(R.id.select);
        rv_months.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets a wrapping listener, so the dialog is dismissed before the caller's
        // listener runs with the selected index.
        rv_months.setAdapter(new ScrollAdapter(activity, months, new ScrollSelectListener() {
            @Override
            public void onSelect(int index) {
                dialog.dismiss();
                listener.onSelect(index);
            }
        }));
        img_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Show comes last, so the list and the close handler are already in place when the dialog
        // appears.
        dialog.show();
    }
}
