/*
 * Binds each annotated field of ParentChildDetail to its view in the layout and wires up click
 * handling after the base class has bound its own views. Each lookup goes through a required-view
 * helper with a description of the field, so a view that is absent from the layout is reported
 * with that description. Four views get debounced click listeners: next_menu and continue_register
 * both call continueRegs, district calls selectdistrict and help_text calls help. The clickable
 * views are kept in fields next to the target.
 */
package com.soldedor.auth.simpleflow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.Supportedby;

public class ParentChildDetail_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity whose fields are filled and whose click methods are called.
     */
    private ParentChildDetail target;

    /**
     * These hold the four clickable views whose listeners are set in the constructor.
     */
    private View helpTextView;
    private View continueRegisterView;
    private View districtView;
    private View nextView;

    public ParentChildDetail_ViewBinding(final ParentChildDetail target, View source) {
        // The base binding runs first, so the views declared in BaseActivity are bound before this
        // activity's own views.
        super(target, source);

        this.target = target;

        View view;
        target.join_as = Utils.findRequiredViewAsType(source, R.id.join_as, "field 'join_as'", TextView.class);
        target.ll_grade_selection = Utils.findRequiredViewAsType(source, R.id.ll_grade_selection, "field 'll_grade_selection'", LinearLayout.class);
        target.classlist = Utils.findRequiredViewAsType(source, R.id.classlist, "field 'classlist'", Spinner.class);
        target.student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'student_name'", EditText.class);
        target.etaddress = Utils.findRequiredViewAsType(source, R.id.etaddress, "field 'etaddress'", EditText.class);
        target.student_lname = Utils.findRequiredViewAsType(source, R.id.student_lname, "field 'student_lname'", EditText.class);
        // next_menu both fills the field next and calls continueRegs, so the toolbar text and the
        // continue button submit in the same way.
        view = Utils.findRequiredView(source, R.id.next_menu, "field 'next' and method 'continueRegs'");
        target.next = Utils.castView(view, R.id.next_menu, "field 'next'", TextView.class);
        nextView = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so a double tap does not start continueRegs twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.continueRegs();
            }
        });
        view = Utils.findRequiredView(source, R.id.continue_register, "field 'continue_register' and method 'continueRegs'");
        target.continue_register = Utils.castView(view, R.id.continue_register, "field 'continue_register'", Button.class);
        continueRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.continueRegs();
            }
        });
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        // Tapping district opens the location picker through selectdistrict; initialize hides this
        // view for country codes other than the one it checks.
        view = Utils.findRequiredView(source, R.id.district, "field 'district' and method 'selectdistrict'");
        target.district = Utils.castView(view, R.id.district, "field 'district'", TextView.class);
        districtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectdistrict();
            }
        });
        target.supporteby = Utils.findRequiredViewAsType(source, R.id.supporteby, "field 'supporteby'", Supportedby.class);
        target.parenttitle = Utils.findRequiredViewAsType(source, R.id.parenttitle, "field 'parenttitle'", TextView.class);
        target.parentcntn = Utils.findRequiredViewAsType(source, R.id.parentcntn, "field 'parentcntn'", CardView.class);
        target.parent_fname = Utils.findRequiredViewAsType(source, R.id.parent_fname, "field 'parent_fname'", EditText.class);
        target.parent_lname = Utils.findRequiredViewAsType(source, R.id.parent_lname, "field 'parent_lname'", EditText.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        // help_text doubles as the help link: tapping it calls help, and initialize decides
        // whether it is visible.
        view = Utils.findRequiredView(source, R.id.help_text, "field 'help_text' and method 'help'");
        target.help_text = Utils.castView(view, R.id.help_text, "field 'help_text'", TextView.class);
        helpTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.help();
            }
        });
    }
}
