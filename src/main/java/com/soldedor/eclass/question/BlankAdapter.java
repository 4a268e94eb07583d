/*
 * ListView adapter that shows each string of items in a row_edittext row. getItem and getText both
 * return the string at a position, and getItemId is the position itself. getView inflates a new
 * row on every call, sizes its blanks text view while the app reports ready, and then puts the
 * string in it.
 */
package com.soldedor.eclass.question;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldedor.base.AppController;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;

import java.util.List;

public class BlankAdapter extends BaseAdapter {
    private Context context;
    public List<String> items;
    private LayoutInflater inflater;

    public Object getItem(int position) {
        return this.getText(position);
    }

    public BlankAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.items.size();
    }

    public String getText(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.row_edittext, null);
        TextView answerButton = (TextView) itemView.findViewById(R.id.blanks);
        // Sizes change only while AppController reports ready.
        if (AppController.getInstance().ready) {
            // getDimension returns float pixels, and the values pass through AppUtils.dimenToPx
            // before being used as minimum height and width. The text size is cast to whole
            // pixels.
            answerButton.setMinHeight(AppUtils.dimenToPx(context, context.getResources().getDimension(R.dimen._24sdp)));
            answerButton.setMinWidth(AppUtils.dimenToPx(context, context.getResources().getDimension(R.dimen._22sdp)));
            answerButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(R.dimen._13ssp));
        }
        answerButton.setText(this.items.get(position));
        return itemView;
    }
}
