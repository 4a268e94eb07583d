/*
 * Collects a student's first and last name, optional e-mail, district and class during signup,
 * registers them with storeStudentInfoToLog, and then sends the user to the next step. initialize
 * reads the intent extras first, because they decide whether the class spinner is needed (filled
 * from getDummyClassList) and whether the parent fields show. It then opens an account picker
 * whose result fills the e-mail field. The district picker and the account picker both return
 * through onActivityResult, setting districtId and the e-mail that the signup request later reads.
 * Tapping next or continue runs the Saripaar validator; its success callback sends the request
 * and, depending on the returned code, opens ParentDetailActivity or StudentPasswordActivity with
 * the entered values as extras.
 */
package com.soldedor.auth.studentsignup;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.AccountPicker;
import com.google.gson.JsonObject;
import com.soldedor.auth.SignUpActivity;
import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.auth.classlist.ClassItem;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.LiveChatWebActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.customView.Supportedby;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;
import java.util.List;

public class ChildDetailActivity extends BaseActivity implements Validator.ValidationListener  {

    /**
     * Saripaar validator over the annotated fields below; it reports back through
     * onValidationSucceeded or onValidationFailed on this activity.
     */
    Validator validator;
    ProgressDialog progressDialog;

    @BindView(R.id.next_menu)
    TextView next;

    @BindView(R.id.continue_register)
    Button continue_register;

    @NotEmpty(message = "Invalid First Name")
    @BindView(R.id.student_name)
    EditText student_name;

    @BindView(R.id.etaddress)
    EditText etaddress;

    @NotEmpty(message = "Invalid Last Name")
    @BindView(R.id.student_lname)
    EditText student_lname;

    @Email
    @BindView(R.id.et_Email)
    EditText etEmail;


    @BindView(R.id.txt_error)
    TextView txt_error;

    @BindView(R.id.district)
    TextView district;

    @BindView(R.id.supporteby)
    Supportedby supporteby;

    @BindView(R.id.parenttitle)
    TextView parenttitle;

    @BindView(R.id.parentcntn)
    CardView parentcntn;

    @NotEmpty(message = "Invalid First Name")
    @BindView(R.id.parent_fname)
    EditText parent_fname;

    @NotEmpty(message = "Invalid Last Name")
    @BindView(R.id.parent_lname)
    EditText parent_lname;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @BindView(R.id.help_text)
    TextView help_text;

    @BindView(R.id.join_as)
    TextView join_as;

    @BindView(R.id.ll_grade_selection)
    LinearLayout ll_grade_selection;

    @BindView(R.id.classlist)
    Spinner classlist;

    /**
     * classNames and classItems are filled together in the same order, so one spinner position
     * indexes both lists; classAdapter displays classNames.
     */
    ArrayAdapter<String> classAdapter;
    ArrayList<String> classNames;
    ArrayList<ClassItem> classItems;

    /**
     * districtId stays empty until a district is picked, and the signup request sends whatever
     * value it holds at that moment.
     */
    String source = "";
    String districtId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_child_detail;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {

        initToolbar(getResources().getString(R.string.log_enterdetail1), null, true);

        // Must run before setupClassSpinner, since it sets hasClassId, which decides whether the
        // class list is fetched at all.
        readIntentExtras();

        progressDialog = new ProgressDialog(getActivity());
        validator = new Validator(this);
        validator.setValidationListener(this);

        classItems = new ArrayList<>();
        classNames = new ArrayList<>();

        next.setVisibility(View.VISIBLE);
        next.setTypeface(FontHelper.getRegularFont(getActivity()));
        next.setText(getResources().getString(R.string.log_next));

        // The district row is shown only when the stored tempCountryCode is exactly "+977" after
        // trimming; otherwise it is hidden, no district can be picked and districtId is sent
        // empty.
        if (!getStringPref("tempCountryCode").trim().equals("+977")) {
            district.setVisibility(View.GONE);
        }

        setupClassSpinner();


        if (AppTypeHelper.isHelpNeeded(getActivity())) {
            help_text.setVisibility(View.VISIBLE);
        }
        else {
            help_text.setVisibility(View.GONE);
        }
        etaddress.setVisibility(View.GONE);

        // The account picker opens on every initialize; if the user cancels, onActivityResult
        // ignores the result and the e-mail field keeps what was typed.
        chooseAccount();
    }


    /**
     * Set from the "classsid" extra in readIntentExtras and overwritten by the spinner selection
     * when no id was passed; hasClassId records that a non-empty id came in.
     */
    String classId = "";
    boolean hasClassId = false;

    // Lets the user pick an account so its name can prefill the e-mail field
    public void chooseAccount(){

        // Request code 871 must match the case in onActivityResult that copies KEY_ACCOUNT_NAME
        // into etEmail.
        startActivityForResult(AccountPicker.newChooseAccountIntent(null, null, null, false, null, null, null, null),871);
    }

    private void setupClassSpinner() {
        // With a class id from the intent, the grade row is hidden and no list is fetched;
        // otherwise the row is shown and the list is loaded.
        if(hasClassId) {
            ll_grade_selection.setVisibility(View.GONE);
        }
        else {
            ll_grade_selection.setVisibility(View.VISIBLE);
            classlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                    // Looks up the class at the same position in classItems, relying on classNames
                    // having been built from classItems in order.
                    classId = classItems.get(position).getClassid();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            loadClassList();
        }
    }

    /**
     * Reads "source" and "classsid"; a missing class id becomes "", and a non-empty one sets
     * hasClassId. If reading throws, hasClassId is forced to false so the spinner path is taken.
     */
    private void readIntentExtras() {
        try{
            source = getIntent().getStringExtra("source");
            classId = getIntent().getStringExtra("classsid");
            Logger.log("classid : "+classId);
            if(classId == null) {
                classId = "";
            }
            if(!classId.isEmpty()) {
                hasClassId = true;
            }
        }
        catch(Exception e) {
            hasClassId = false;
        }

        // The "student" and "parent" sources each get their own label; any other source uses
        // log_join when the default app type is "K", and midaseclass_other otherwise.
        if(source.equals("student")) {
            join_as.setText(R.string.midaseclass_student);
        }
        else if(source.equals("parent")) {
            join_as.setText(R.string.midaseclass_parent);
        }
        else  {
            if(AppTypeHelper.getDefaultAppType().trim().equals("K")){
                join_as.setText(R.string.log_join);
            }else {
                join_as.setText(R.string.midaseclass_other);
            }
        }

        // Only this exact class id shows the parent title and card, moves focus from the student
        // last name to the parent first name and makes the e-mail field visible; every other id
        // hides the parent section.
        if (classId.equals("622667")) {
            parenttitle.setVisibility(View.VISIBLE);
            parentcntn.setVisibility(View.VISIBLE);
            student_lname.setNextFocusDownId(R.id.parent_fname);
            etEmail.setVisibility(View.VISIBLE);
        } else {
            parenttitle.setVisibility(View.GONE);
            parentcntn.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to the district view in ChildDetailActivity_ViewBinding; request code 1 matches the
     * case in onActivityResult that reads the "location" and "locationid" extras set by
     * ChildLocation.
     */
    @OnClick
    public void selectdistrict() {
        startActivityForResult(new Intent(getActivity(), ChildLocation.class), 1);
    }

    /**
     * Bound to tvLogin; going back leaves this screen without submitting anything.
     */
    @OnClick
    public void onLogin() {
        onBackPressed();
    }



    /**
     * Fetches the class list behind an uncancelable progress indicator. On success the JSON goes
     * to populateClassList; on error the screen returned by SignUpActivity.getInstance() is
     * finished, and any exception from that is ignored.
     */
    void loadClassList() {

        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .showUncancelableProgress()
                .setJsonCall(
                        AppController.getPrimaryApiFrom(getActivity()).getDummyClassList())
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {

                        // The callback can arrive after the activity is gone, so the work is
                        // skipped when getActivity() returns null.
                        if (getActivity() != null) {
                            populateClassList(jsonObject.toString());
                        }
                    }

                    @Override
                    public void onError(String msg, String full, int code) {

                        if (getActivity() != null) {
                            try {
                                progressDialog.dismiss();
                                SignUpActivity.getInstance().finish();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
    }

    void populateClassList(String jsonObject) {

        // Parses the reply with the app's Gson into ClassListActivity.ClassListResponse; the
        // status is lower-cased before comparison, so "Success" or "SUCCESS" also count.
        ClassListActivity.ClassListResponse classListResponse = AppController.fromActivity(getActivity()).getGson().fromJson(jsonObject, ClassListActivity.ClassListResponse.class);

        if (classListResponse.getStatus().toLowerCase().equals("success")) {

            // Clearing both lists before refilling keeps them the same length and order even if
            // the list is loaded again.
            classItems.clear();
            classItems.addAll(classListResponse.getResponse());

            classNames.clear();
            for(ClassItem item : classItems) {
                classNames.add(item.getClassname());
            }

            classAdapter = new ArrayAdapter<>(getActivity(),
                    R.layout.row_class_dropdown, R.id.searchName, classNames);

            classlist.setAdapter(classAdapter);
            progressDialog.dismiss();
        } else {

            progressDialog.dismiss();
            // A non-success status closes this screen, since no class can be chosen.
            finish();
        }

    }


    /**
     * Bound to both the next menu item and the continue button. With no connection, validation is
     * not run and the error is shown both as a snackbar and as the txt_error text.
     */
    @OnClick
    public void continueRegs() {

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            validator.validate();
        } else {
            SnackbarHelper.show(txt_error, R.string.no_connection);
            txt_error.setText(R.string.no_connection);
        }
    }

    @Override
    public void onValidationSucceeded() {

        if (districtId.equals("")) {
        }

        String add = etaddress.getText().toString();
        if (add.length() > 0) {
        } else {
        }


        // Sends, in this order, districtId, the "support" extra, the stored country code, the
        // "mobile" extra, parent and student names, classId and e-mail; the parent names are sent
        // even when the parent card is hidden.
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .showUncancelableProgress()
                .setJsonCall(
                        AppController.getPrimaryApiFrom(getActivity())
                                .storeStudentInfoToLog(districtId, getIntent().getStringExtra("support"), getStringPref("tempCountryCode"),
                                        getIntent().getStringExtra("mobile"), getInputText(parent_fname),getInputText(parent_lname),
                                        getInputText(student_name), getInputText(student_lname), classId, getInputText(etEmail)))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {

                        if (getActivity() != null) {
                            ChildSignupResponse loginResponse = AppController.fromActivity(getActivity())
                                    .getGson()
                                    .fromJson(jsonObject, ChildSignupResponse.class);

                            // The returned username is saved under the "tempusername" preference
                            // before either branch opens the next screen.
                            saveStringPref("tempusername", loginResponse.getData().getUsername());

                            // Any code other than "15" goes to ParentDetailActivity with only the
                            // student's data. Code "15" records a tracking event and goes straight
                            // to StudentPasswordActivity, also passing the parent names, address
                            // and e-mail.
                            if (!loginResponse.getData().getCode().trim().equals("15")) {
                                Intent pd = new Intent(getActivity(), ParentDetailActivity.class);
                                pd.putExtra("source", getIntent().getStringExtra("source"));
                                pd.putExtra("code", loginResponse.getData().getCode());
                                pd.putExtra("support", loginResponse.getData().getSupport());
                                pd.putExtra("sfname", getInputText(student_name));
                                pd.putExtra("slname", getInputText(student_lname));
                                pd.putExtra("sdistrictid", districtId);
                                pd.putExtra("classid", classId);
                                pd.putExtra("mobile", getIntent().getStringExtra("mobile"));
                                startActivity(pd);
                            } else {
                                TrackingHelper.sendSignUpTrack(
                                        getActivity(),
                                        "SignUp NameEntered",
                                        "startSignup",
                                        "Mobile = "+ getIntent().getStringExtra("mobile") + "\n" +
                                                "Parent Name = " + getInputText(parent_fname)+" "+ getInputText(parent_lname)+"\n"+
                                                "Student Name = " + getInputText(student_name)+" ",
                                        getIntent().getStringExtra("mobile"));
                                Intent pd = new Intent(getActivity(), StudentPasswordActivity.class);
                                pd.putExtra("source", getIntent().getStringExtra("source"));
                                pd.putExtra("code", loginResponse.getData().getCode());
                                pd.putExtra("support", loginResponse.getData().getSupport());
                                pd.putExtra("fname", getInputText(parent_fname));
                                pd.putExtra("address", etaddress.getText().toString());
                                pd.putExtra("lname", getInputText(parent_lname));
                                pd.putExtra("mobile", getIntent().getStringExtra("mobile"));
                                pd.putExtra("sdistrictid", districtId);
                                pd.putExtra("sfname", getInputText(student_name));
                                pd.putExtra("slname", getInputText(student_lname));
                                pd.putExtra("classid", classId);
                                pd.putExtra("email", getInputText(etEmail));
                                startActivity(pd);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg, String full, int code) {

                        if (getActivity() != null) {
                            // Server errors are shown as a snackbar anchored on txt_error; the
                            // user stays on this screen and can retry.
                            SnackbarHelper.show(txt_error, msg);
                        }
                    }
                });
    }


    /**
     * Every failed field is reported: an EditText gets an inline error, and any other view gets a
     * short toast.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(getActivity());

            // Display error messages
            View view = error.getView();
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Typed Gson target for the signup reply; its data payload is a StudentSignupResponse, read
     * through getData() for the username, code and support values.
     */
    public static class ChildSignupResponse extends LoginResponse<StudentSignupResponse> {

        public ChildSignupResponse() {
        }


    }

    /**
     * Bound to help_text, which is visible only when AppTypeHelper.isHelpNeeded returns true.
     */
    @OnClick
    public void help() {
        AppUtils.openSignupVideo(this);
    }

    @OnClick
    void onLiveChat() {
        startActivity(new Intent(getActivity(),LiveChatWebActivity.class));
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker leaves the district, districtId
     * and the e-mail field unchanged; case 1 comes from selectdistrict and case 871 from
     * chooseAccount.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    district.setText(data.getStringExtra("location"));
                    districtId = data.getStringExtra("locationid");
                    break;
                case 871:
                     String email = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                     etEmail.setText(email);
                     break;
            }
        }
    }
}
