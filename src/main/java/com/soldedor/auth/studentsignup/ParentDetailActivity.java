/*
 * Collects a parent's first and last name for a student signup and sends them, with the stored
 * country code and the passed mobile number, to checkparent; on a success status it opens
 * StudentPasswordActivity. Everything known about the student arrives as intent extras from the
 * previous screen and is forwarded unchanged, along with the parent's names. The "code" extra
 * decides whether the screen asks for parent details or hides the name fields, and the mobile
 * field is filled from the extras and locked. Control runs from continueRegister to the validator
 * callbacks and then to openStudentPassword.
 */
package com.soldedor.auth.studentsignup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SoftKeyboardDetector;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class ParentDetailActivity extends BaseActivity implements Validator.ValidationListener {

    Validator validator;

    ProgressDialog progressDialog;

    @NotEmpty(message = "Invalid First Name")
    @BindView(R.id.fname)
    EditText fname;


    @NotEmpty(message = "Invalid Last Name")
    @BindView(R.id.lname)
    EditText lname;

    /**
     * Filled from the "mobile" extra and disabled in initialize, so this check fails only when
     * that extra is empty or missing.
     */
    @NotEmpty
    @BindView(R.id.mobile)
    EditText mobile;

    @BindView(R.id.headertitle)
    TextView headertitle;

    @BindView(R.id.next_menu)
    TextView next;

    @BindView(R.id.country)
    TextView country;

    @BindView(R.id.continue_register)
    Button continue_register;


    @BindView(R.id.txt_error)
    TextView txt_error;

    @BindView(R.id.namelayer)
    LinearLayout namelayer;

    @BindView(R.id.footer)
    TextView footer;

    @BindView(R.id.help_text)
    TextView help_text;

    @BindView(R.id.join_as)
    TextView join_as;


    @Override
    public int getLayoutId() {
        return R.layout.activity_parent_detail;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        // The "code" extra must be present. Code "15" turns this into a screen for the user's own
        // details and hides the name layer; any other code asks for the parent's information.
        if(getIntent().getStringExtra("code").equals("15")) {

            initToolbar("Enter your detail",null,true);
            headertitle.setText("Please enter your mobile number.");
            namelayer.setVisibility(View.GONE);
        }
        else {
            initToolbar("Enter Parent's detail",null,true);
            headertitle.setText("Please enter your parent's information.");
        }

        // The country label shows the stored tempCountryCode, the same preference that is sent
        // with checkparent.
        country.setText(getStringPref("tempCountryCode"));

        mobile.setText(getIntent().getStringExtra("mobile"));
        mobile.setEnabled(false);
        mobile.setFocusable(false);

        progressDialog = new ProgressDialog(getActivity());

        validator = new Validator(this);
        validator.setValidationListener(this);

        next.setVisibility(View.VISIBLE);

        // The footer is hidden while the soft keyboard is open and shown again when it closes.
        SoftKeyboardDetector.register(this, new SoftKeyboardDetector.SoftKeyboardListener() {
            @Override
            public void onToggleSoftKeyboard(boolean shown) {
                if (shown) {
                    footer.setVisibility(View.GONE);
                } else {
                    footer.setVisibility(View.VISIBLE);
                }
            }
        });

        if (AppTypeHelper.isHelpNeeded(getActivity())) {
            help_text.setVisibility(View.VISIBLE);
        }
        else {
            help_text.setVisibility(View.GONE);
        }
        showJoinAs();
    }

    private void showJoinAs(){
        // The "source" extra must be present; unlike ChildDetailActivity, any source other than
        // "student" or "parent" gets midaseclass_other, with no app-type check.
        if(getIntent().getStringExtra("source").equals("student")) {
            join_as.setText(R.string.midaseclass_student);
        }
        else if(getIntent().getStringExtra("source").equals("parent")) {
            join_as.setText(R.string.midaseclass_parent);
        }

        else {
            join_as.setText(R.string.midaseclass_other);
        }
    }

    /**
     * countryCode starts as "+977" and changes only on a country result; the request reads the
     * preference, not this field.
     */
    int countryRequestCode=55;
    String countryCode="+977";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A country result with request code 55 updates the label and stores the new code in
        // tempCountryCode, so a later checkparent call sends it.
        if (resultCode == RESULT_OK && requestCode == countryRequestCode) {
            country.setText(data.getStringExtra("country"));
            countryCode=data.getStringExtra("countrycode");
            saveStringPref("tempCountryCode",countryCode);
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @OnClick
    public void continueRegister() {

        // Without a connection the validator is not run, and only the no-connection message is
        // shown.
        if (NetworkUtils.isNetworkAvailable(getActivity()))
            validator.validate();
        else
            showError(getString(R.string.no_connection));
    }

    private void showError(String msg) {

        SnackbarHelper.show(txt_error, msg);
    }

    @Override
    public void onValidationSucceeded() {


            // checkparent takes the "support" extra, the stored country code, the locked mobile
            // number and the two names; the reply is parsed in openStudentPassword.
            new RetrofitRequestHandler()
                    .attachActivity(this)
                    .showUncancelableProgress()
                    .setJsonCall(
                            AppController.getPrimaryApiFrom(getActivity())
                                    .checkparent(
                                            getIntent().getStringExtra("support"),
                                            getStringPref("tempCountryCode"),
                                            getInputText(mobile),
                                            getInputText(fname),
                                            getInputText(lname)))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject jsonObject) {

                            if (getActivity() != null) {
                                openStudentPassword(jsonObject.toString());
                            }
                        }

                        @Override
                        public void onError(String msg, String full, int code) {

                            if (getActivity() != null) {
                                showError(msg);
                            }
                        }
                    });
    }

    private void openStudentPassword(String responseJson) {

        // On a success status (compared case-insensitively), the reply's code and support are
        // forwarded with the student's extras; any other status shows the reply's message and
        // stays on this screen.
        ParentCheckResponse parentCheckResponse = AppController.fromActivity(getActivity()).getGson().fromJson(responseJson, ParentCheckResponse.class);
        if (parentCheckResponse.getStatus().toLowerCase().equals("success")) {
            Intent pd = new Intent(getActivity(), StudentPasswordActivity.class);
            pd.putExtra("source", getIntent().getStringExtra("source"));
            pd.putExtra("code", parentCheckResponse.getData().getCode());
            pd.putExtra("support", parentCheckResponse.getData().getSupport());
            pd.putExtra("fname", getInputText(fname));
            pd.putExtra("lname", getInputText(lname));
            pd.putExtra("mobile", getInputText(mobile));
            pd.putExtra("sdistrictid", getIntent().getStringExtra("sdistrictid"));
            pd.putExtra("sfname", getIntent().getStringExtra("sfname"));
            pd.putExtra("slname", getIntent().getStringExtra("slname"));
            pd.putExtra("classid", getIntent().getStringExtra("classid"));

            startActivity(pd);
        } else {
            showError(parentCheckResponse.getMessage());
        }

    }


    /**
     * Only the first error is shown, as a snackbar, and its field takes focus when it is an
     * EditText.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(getActivity());
        }
        View error_view=errors.get(0).getView();
        if(error_view instanceof EditText){
            error_view.requestFocus();
        }
        showError(errors.get(0).getCollatedErrorMessage(getActivity()));
    }

    @OnClick
    public void help() {
        AppUtils.openSignupVideo(this);
    }

    /**
     * Typed Gson target for the checkparent reply, read for its status, its message and the code
     * and support in its data.
     */
    public class ParentCheckResponse extends LoginResponse<StudentSignupResponse> {

        public ParentCheckResponse() {
        }

    }
}
