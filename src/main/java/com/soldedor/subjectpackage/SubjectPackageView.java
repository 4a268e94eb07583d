/*
 * Row holder for a subject package. It exposes the subject list, feature list, package name and
 * check box views for code in this package to fill, and sets no content itself.
 */
package com.soldedor.subjectpackage;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;

/**
 * Holder with four views filled through SubjectPackageView_ViewBinding when it is created from its
 * row view.
 */
public class SubjectPackageView extends RecyclerView.ViewHolder {

    @BindView(R.id.subject_list)
    TextView subject_list;

    @BindView(R.id.feature_list)
    TextView feature_list;

    @BindView(R.id.package_name)
    TextView package_name;

    @BindView(R.id.check_box)
    AppCompatCheckBox check_box;

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected SubjectPackageView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
