/*
 * Row holder for one formula: the constructor binds formula_one from the row view, keeps the row
 * as rootView and gives the text view the font loaded from the asset fonts/math.otf, and
 * setFormula then only replaces the text.
 */
package com.soldedor.dummy;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;

public class DumyView extends RecyclerView.ViewHolder {
    @BindView(R.id.formula_one)
    TextView formula_one;
    public View rootView;

    public DumyView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;
        Typeface tf = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/math.otf");
        formula_one.setTypeface(tf);
    }

    public void setFormula(String formula) {
        formula_one.setText(formula);
    }
}
