/*
 * Adapter that shows each option string in a row_fill_option row, with the same lookups as
 * BlankAdapter: getItem and getText return the string at a position, and getItemId is the
 * position. getView inflates a new row on each call and stores its ans_btn view in the
 * answerButton field. It applies a minimum height and a text size while the app reports ready,
 * then sets the text.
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

public class FillOptionAdapter extends BaseAdapter {
    private Context context;
    public List<String> items;
    /**
     * Holds the text view of the row that getView built most recently, and is replaced on every
     * call.
     */
    TextView answerButton;
    private LayoutInflater inflater;

    public Object getItem(int position) {
        return this.getText(position);
    }

    public FillOptionAdapter(Context context, List<String> items) {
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
        View itemView = inflater.inflate(R.layout.row_fill_option, null);
        answerButton = (TextView)itemView.findViewById(R.id.ans_btn);
        // Sizes change only while AppController reports ready. The text size
        // is given in pixels.
        if (AppController.getInstance().ready) {
            answerButton.setMinHeight(AppUtils.dimenToPx(this.context,
                    context.getResources().getDimension(R.dimen._24sdp)));
            answerButton.setMinHeight(AppUtils.dimenToPx(this.context,
                    context.getResources().getDimension(R.dimen._24sdp)));
            answerButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                    .getDimension(R.dimen._13ssp));
        }
        // Catching the exception means getView still returns the inflated row for such a position;
        // getCount keeps normal positions below the list size.
        try {
            answerButton.setText(this.items.get(position));
        }catch (IndexOutOfBoundsException p){
            // positions past the end of the list are left without text
        }

        return itemView;
    }
}
