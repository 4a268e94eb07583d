/*
 * Registers a Student account from a form holding a user name, the student's and parent's names,
 * the parent's mobile number, a password and a class picked from a server-loaded list. initialize
 * creates the validator and the lists, requests the classes into the spinner and wires the
 * password eye toggle. Continue checks connectivity and runs Saripaar validation, and a valid form
 * is posted. A "success" reply saves the session, exports the response and replaces this fragment
 * with WebSuccessFragment in the host SignUpActivity. classItems and classNames share one order,
 * so one spinner position indexes both.
 */
package com.soldedor.auth.newsignup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.auth.SignUpActivity;
import com.soldedor.auth.classlist.ClassItem;
import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.auth.terms.PrivacyPolicyActivity;
import com.soldedor.auth.terms.TermsOfUseActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.util.MaDataExporter;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewSignUpFragment extends BaseFragment implements Validator.ValidationListener {


    @BindView(R.id.pe_new_password)
    ImageView eye_new_pw;
    /**
     * A non-empty user name is required here, and its text goes into the username slot of the
     * registration call.
     */
    @BindView(R.id.username)
    @NotEmpty(message = "Invalid User Name")
    EditText username;
    @BindView(R.id.classlist)
    Spinner classlist;
    @BindView(R.id.student_name)
    @NotEmpty(message = "Invalid Student First Name")
    EditText student_name;
    @BindView(R.id.student_lname)
    @NotEmpty(message = "Invalid Student Last Name")
    EditText student_lname;
    @BindView(R.id.parentname)
    @NotEmpty(message = "Invalid Parent First Name")
    EditText parentname;
    @BindView(R.id.parent_lname)
    @NotEmpty(message = "Invalid Parent Last Name")
    EditText parent_lname;
    /**
     * Only length is checked. Ten or more characters pass, for example "9876543210", and nine
     * fail.
     */
    @BindView(R.id.parentmobile)
    @Password(message = "Invalid Mobile Number", min = 10)
    EditText parentmobile;
    /**
     * Fails below six characters, for example "pass1".
     */
    @BindView(R.id.pasword)
    @Password(message = "Password must be at least 6 characters", min = 6)
    EditText pasword;
    @BindView(R.id.continue_register)
    Button continue_register;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.terms_condition)
    TextView terms_condition;
    @BindView(R.id.privacypolicy)
    TextView privacypolicy;

    /**
     * Starts as false, so the unboxing comparison in the toggle listener never meets null.
     */
    Boolean passwordVisible = false;
    ProgressDialog progressDialog;
    /**
     * Stays aligned with classNames by position, and the selected position picks the class id to
     * register.
     */
    ArrayList<ClassItem> classItems;
    ArrayList<String> classNames;
    ArrayAdapter<String> classAdapter;
    Call<com.soldedor.util.Retrofit.LoginResponse<com.soldedor.auth.UserDetails>> registerCall;
    Validator validator;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newsignup;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Creates the validator and the lists before loadClassList runs, because the class-list
     * callback writes into these lists.
     */
    @Override
    public void initialize() {
        progressDialog = new ProgressDialog(getHostActivity());
        validator = new Validator(this);
        validator.setValidationListener(this);
        classItems = new ArrayList<>();
        classNames = new ArrayList<>();
        loadClassList();
        setupPasswordToggle();

    }

    @OnClick(R.id.terms_condition)
    public void terms() {
        Intent terms = new Intent(getHostActivity(), TermsOfUseActivity.class);
        startActivity(terms);
    }

    @OnClick(R.id.privacypolicy)
    public void privacypolicy() {
        Intent legal = new Intent(getHostActivity(), PrivacyPolicyActivity.class);
        startActivity(legal);
    }

    /**
     * Fetches classes with an uncancelable progress display. A successful reply is handed to
     * populateClassList, and an error ends SignUpActivity.
     */
    void loadClassList() {
        RetrofitRequestHandler retrofitRequestHandler = new RetrofitRequestHandler();

        // The class-list request is built with a single-space argument and attached to the host
        // activity.
        retrofitRequestHandler.attachActivity(getHostActivity()).showUncancelableProgress().setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getClassList(" ")).enqueueJsonWithProgress(new com.soldedor.util.retrofitv1.ApiCallback3() {
            @Override
            public void onSuccess(JsonObject json) {
                // Ignores the reply if the fragment has been detached meanwhile, since getActivity
                // is null then.
                if (getHostActivity() != null) {
                    populateClassList(json.toString());
                }
            }

            @Override
            public void onError(String status, String msg, int errorCode) {
                if (getHostActivity() != null) {
                    // Closes the sign-up flow through the activity's static instance.
                    SignUpActivity.getInstance().finish();
                }
            }
        });
    }


    /**
     * Turns the JSON text into a ClassListResponse with Gson. A case-insensitive "success" status
     * refills both lists and sets a fresh adapter; otherwise the dialog is dismissed and
     * SignUpActivity finishes.
     */
    void populateClassList(String data) {

        ClassListActivity.ClassListResponse response = AppController.fromActivity(getHostActivity()).getGson().fromJson(data, ClassListActivity.ClassListResponse.class);

        if (response.getStatus().toLowerCase().equals("success")) {
            // removeAll on the same list clears it, so reloading does not duplicate entries.
            classItems.removeAll(classItems);
            classItems.addAll(response.getData());


            classNames.removeAll(classNames);

            // Keeps names in classItems order. With items [A id 11, B id 12], selecting "B" at
            // position 1 sends id 12.
            for (ClassItem classItem : classItems) {
                classNames.add(classItem.getClassname());
            }

            classAdapter = new ArrayAdapter<>(getHostActivity(), R.layout.row_class_dropdown, R.id.searchName,
                    classNames);

            // The spinner gets a new adapter over the refreshed names, shown through the
            // searchName view of row_class_dropdown.
            classlist.setAdapter(classAdapter);
            progressDialog.dismiss();
        } else {
            progressDialog.dismiss();
            SignUpActivity.getInstance().finish();
        }
    }

    /**
     * Shows the no-connection message without validating when there is no network. Otherwise it
     * starts Saripaar validation, which answers through the listener methods below.
     */
    @OnClick(R.id.continue_register)
    public void continueReg() {
        if (NetworkUtils.isNetworkAvailable(getHostActivity())) {
            validator.validate();
        } else {
            SnackbarHelper.show(txt_error, R.string.no_connection);
        }
    }

    @Override
    public void onValidationSucceeded() {

        // A negative position means nothing is selected, for example when the class list came back
        // empty. Going further would make classItems.get throw.
        if (classlist.getSelectedItemPosition() < 0) {
            SnackbarHelper.show(txt_error, R.string.try_again);
            return;
        }
        // Hides the button while the request runs so it cannot be submitted twice; unlike the
        // parent form, an open snackbar is not dismissed first.
        showLoading();
        // Sends role "Student", the typed user name, parent and student full names each joined
        // with one space ("Sam" and "Roe" give "Sam Roe"), the mobile text, the class id at the
        // selected position and the password.
        registerCall = AppController.fromActivity(getHostActivity()).getPrimaryApiService1().newRegister
                (
                        "Student",
                        getInputText(username),
                        getInputText(parentname) + " " + getInputText(parent_lname),
                        getInputText(parentmobile),
                        getInputText(student_name) + " " + getInputText(student_lname),
                        classItems.get(classlist.getSelectedItemPosition()).getClassid(),
                        getInputText(pasword)
                );
        registerCall.enqueue(new Callback<com.soldedor.util.Retrofit.LoginResponse<com.soldedor.auth.UserDetails>>() {
            @Override
            public void onResponse(Call<com.soldedor.util.Retrofit.LoginResponse<com.soldedor.auth.UserDetails>> call, Response<com.soldedor.util.Retrofit.LoginResponse<com.soldedor.auth.UserDetails>> response) {
                // Leaves the views alone if the fragment has left its activity.
                if (getHostActivity() == null) {
                    return;
                }
                hideLoading();
                // A missing body or a missing type shows the retry message, which avoids calling
                // toLowerCase on null. A type such as "Success" matches in any case. Any other
                // type displays the server's message.
                if (response.body() == null || response.body().getType() == null) {
                    SnackbarHelper.show(txt_error, R.string.try_again);
                } else if (response.body().getType().toLowerCase().equals("success")) {
                    // Saves the session, exports the response, then asks the host, which the cast
                    // requires to be a SignUpActivity, to slide in WebSuccessFragment.
                    UserSessionHelper.saveUserSession(getHostActivity(), response.body().getResponse());
                    MaDataExporter.exportResponse(getActivity(), response);
                    ((SignUpActivity) getHostActivity()).replaceFragment(new WebSuccessFragment(), R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    SnackbarHelper.show(txt_error, response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<com.soldedor.util.Retrofit.LoginResponse<com.soldedor.auth.UserDetails>> call, Throwable t) {
                // On network or parsing failure the button is brought back and the retry message
                // shown.
                hideLoading();
                SnackbarHelper.show(txt_error, R.string.try_again);
            }
        });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            error.getCollatedErrorMessage(getHostActivity());
        }

        // Shows just the last collated error message from the list, so the user sees one problem
        // per attempt.
        SnackbarHelper.show(txt_error, errors.get(errors.size() - 1).getCollatedErrorMessage(getHostActivity()));
    }

    /**
     * Swaps the continue button for the spinner; hideLoading puts the button back.
     */
    public void showLoading() {
        loading_spinner.setVisibility(View.VISIBLE);
        continue_register.setVisibility(View.GONE);
    }

    public void hideLoading() {
        loading_spinner.setVisibility(View.GONE);
        continue_register.setVisibility(View.VISIBLE);
    }

    /**
     * Each tap on the eye image toggles passwordVisible, and with it the icon and whether the
     * password text is masked.
     */
    public void setupPasswordToggle() {
        eye_new_pw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordVisible == false) {
                    passwordVisible = true;
                    eye_new_pw.setImageResource(R.drawable.ic_eye);
                    //Show Password
                    pasword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moves the cursor to the end of the text after the transformation switch. For
                    // 6 characters it sits at position 6.
                    pasword.setSelection(pasword.getText().length());
                } else {
                    passwordVisible = false;
                    eye_new_pw.setImageResource(R.drawable.ic_eye_close);
                    //Hide Password
                    pasword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pasword.setSelection(pasword.getText().length());
                }
            }
        });

    }
}
