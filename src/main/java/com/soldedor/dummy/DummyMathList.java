/*
 * Shows a fixed list of formula strings in a vertical RecyclerView. initialize parses a JSON array
 * literal with the app's shared Gson into a list of strings. It wraps that list in a
 * FormulaAdapter and attaches it to mainlist with a LinearLayoutManager, so mainlist must already
 * be bound from the layout that getLayoutId names.
 */
package com.soldedor.dummy;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

import java.util.ArrayList;
import java.util.List;

public class DummyMathList extends BaseActivity {
    @Override
    public void initialize() {
        initToolbar("Math list", null, true);
        formulas = new ArrayList<>();
        // Gson reads the literal into a List<String> through the TypeToken, giving seven entries,
        // and each entry becomes one row. Most entries wrap LaTeX text in \( and \) delimiters,
        // and some include HTML entities such as &nbsp;.
        formulas = AppController.fromActivity(this).getGson().fromJson("[\"Solve:&nbsp;\\\\(2 \\\\sqrt(3)sin^2 \\\\theta = cos\\\\theta ( 0^\\\\circ \\\\leq \\\\theta \\\\leq 360^\\\\circ)\\\\)\",\"\\\\(Take \\frac{1}{2} cups of sugar, \\\\dots 3\\times\\frac{1}{2}=1\\frac{1}{2}\\\\)\",\"\\\\(Ca (HCO_3)_2\\u00a0\\\\xrightarrow \\\\bigtriangleup CaCO_3 + H_2O + CO_2\\\\)\",\"Change the given word equation into formula equation. Also, write down the type of a chemical reaction.a) Calcium bicarbonate &rarr; Calcium carbonate + water + carbon dioxideb) Sulphuric acid + Aluminium &rarr; Aluminium sulphate + hydrogen\\\\(c_{n+2}=(2n-3)c_{n+1}-b_{n}(n+1)(n-2)\\\\)\",\"\\\\(\\frac{x^2-y}{1-xy}=\\\\cfrac{\\\\sum_{n=0}^\\\\infty \\frac{y^{n}P_{n+1}(x)}{n!}}{\\\\sum_{n=0}^\\\\infty \\frac{y^{n}P'_{n}(x)}{n!}}\\\\)\",\"\\\\(\\frac{1}{\\\\sqrt{1+a^2}}+\\frac{1}{\\\\sqrt{1+b^2}}+\\frac{1}{\\\\sqrt{1+c^2}}\\\\le\\frac{3}{2}\\\\)&nbsp;\",\"\\\\(p(x) = ax^3 - x^2 + bx - 1\\\\)\"]", new TypeToken<List<String>>() {}.getType());
        // The adapter stores this same list object, so later changes to formulas appear after a
        // notify call.
        adapter=new FormulaAdapter(formulas);
        mainlist.setLayoutManager(new LinearLayoutManager(this));
        mainlist.setAdapter(adapter);
    }

    List<String> formulas;
    FormulaAdapter adapter;
    @BindView(R.id.mainlist)
    RecyclerView mainlist;
    @Override
    public int getLayoutId() {
        return R.layout.activity_dummy_math_list;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
