/*
 * Collects a child's first and last name, a class choice and, for one fixed class id, the parent's
 * names, then sends them in one sign-up request and opens the next screen based on the reply.
 * initialize reads the intent extras first, and that decides whether the grade spinner is shown
 * and the class list fetched. The spinner selection and the location picker result fill classId
 * and districtId, which the submit step reads later. Tapping continue checks the network and runs
 * the Saripaar validator; onValidationSucceeded then posts the data and either saves a session or
 * forwards the collected values to a password or parent-detail screen.
 */
package com.soldedor.auth.simpleflow;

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

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.auth.SignUpActivity;
import com.soldedor.auth.classlist.ClassItem;
import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.auth.newparentregister.NameInputActivity;
import com.soldedor.auth.studentsignup.ChildDetailActivity;
import com.soldedor.auth.studentsignup.ChildLocation;
import com.soldedor.auth.studentsignup.ParentDetailActivity;
import com.soldedor.auth.studentsignup.StudentPasswordActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FontHelper;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.customView.Supportedby;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;
import java.util.List;

public class ParentChildDetail extends BaseActivity  implements Validator.ValidationListener{



    @BindView(R.id.join_as)
    TextView join_as;

    @BindView(R.id.ll_grade_selection)
    LinearLayout ll_grade_selection;

    @BindView(R.id.next_menu)
    TextView next;


    @BindView(R.id.classlist)
    Spinner classlist;

    @BindView(R.id.help_text)
    TextView help_text;

    @NotEmpty(message = "Invalid First Name")
    @BindView(R.id.student_name)
    EditText student_name;

    @BindView(R.id.etaddress)
    EditText etaddress;


    @NotEmpty(message = "Invalid Last Name")
    @BindView(R.id.student_lname)
    EditText student_lname;

    @BindView(R.id.continue_register)
    Button continue_register;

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

    @BindView(R.id.parent_fname)
    EditText parent_fname;

    @BindView(R.id.parent_lname)
    EditText parent_lname;


    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    /**
     * classItems and classNames are parallel lists: the spinner shows classNames, and the
     * selection listener reads classItems at the same position to get the class id.
     */
    ArrayList<ClassItem> classItems;
    ArrayList<String> classNames;
    ArrayAdapter<String> classAdapter;
    ProgressDialog progressDialog;

    String parentFirstName;
    String parentLastName;

    Validator validator;


    /**
     * districtId stays empty until the location picker returns a result; classId comes from the
     * intent or, when that is empty, from the spinner.
     */
    String sourceType="";
    String districtId="";
    String classId="";
    String emptyText = "";

    /**
     * True only when the intent carried a non-empty class id; the grade selector is then hidden
     * and no class list is requested.
     */
    boolean hasClassId=false;

    @Override
    public void initialize(){

        initToolbar(getResources().getString(R.string.log_enterdetail1), null, true);
        // Must run before setupClassList, because it sets hasClassId, which decides whether the
        // grade selector is shown and the class list requested.
        readIntentExtras();

        progressDialog=new ProgressDialog(getActivity());

        // The validator checks the @NotEmpty fields (the two student name inputs) and reports to
        // onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        classItems=new ArrayList<>();
        classNames=new ArrayList<>();

        next.setVisibility(View.VISIBLE);
        next.setTypeface(FontHelper.getRegularFont(getActivity()));
        next.setText(getResources().getString(R.string.log_next));

        // The district row stays visible only when the stored "tempCountryCode", trimmed, equals
        // "+977"; for any other code it is hidden and districtId is sent empty.
        if(getStringPref("tempCountryCode").trim().equals("+977"));
        else district.setVisibility(View.GONE);

        setupClassList();

        if(AppTypeHelper.isHelpNeeded(getActivity())){
            help_text.setVisibility(View.VISIBLE);
        }else
        {
            help_text.setVisibility(View.GONE);
        }
        // The address field is always hidden, so the "address" extra passed on later carries text
        // the user could not enter.
        etaddress.setVisibility(View.GONE);
    }

    /**
     * Either hides the grade selector, when the class id came from the intent, or shows it,
     * attaches the selection listener and starts loading the class list.
     */
    private void setupClassList() {

        if(hasClassId){
            ll_grade_selection.setVisibility(View.GONE);
        }else{
            ll_grade_selection.setVisibility(View.VISIBLE);

            classlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes classItems directly, which relies on the adapter having
                    // been built from classNames in the same order.
                    classId=classItems.get(position).getClassid();
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            loadClassList();
        }
    }

    /**
     * Reads the "source" and "classsid" extras, sets the join-as label from the source and shows
     * the parent-name card only for one fixed class id.
     */
    private void readIntentExtras() {
        try{
            sourceType = getIntent().getStringExtra("source");
            classId=getIntent().getStringExtra("classsid");
            // A missing "classsid" extra becomes "" so the later equals checks see an empty id
            // rather than null.
            if(classId==null) classId="";
            Logger.log("classid : "+classId);
            // For example, "classsid" = "101" sets hasClassId and hides the grade selector; an
            // absent extra gives "" and the class list is fetched instead.
            if(!"".equals(classId))
                hasClassId=true;
        }catch (Exception e){

            hasClassId=false;
        }

        // "student" and "parent" each get their own label; any other source falls back to log_join
        // when the default app type is "K", and to midaseclass_other otherwise.
        if(sourceType.equals("student")) {
            join_as.setText(R.string.midaseclass_student);
        } else  if(sourceType.equals("parent")){
            join_as.setText(R.string.midaseclass_parent);
        }else if (AppTypeHelper.getDefaultAppType().trim().equals("K")) {
            join_as.setText(R.string.log_join);
        }
        else{
            join_as.setText(R.string.midaseclass_other);
        }

        // onValidationSucceeded compares against the same id, so the parent card shown here is
        // also the one whose fields supply the parent names.
        if(classId.equals("622667")){
            parenttitle.setVisibility(View.VISIBLE);
            parentcntn.setVisibility(View.VISIBLE);

        }
        else{
            parenttitle.setVisibility(View.GONE);
            parentcntn.setVisibility(View.GONE);

        }


    }
    /**
     * Opens the location picker with request code 1, which onActivityResult matches to read the
     * chosen location.
     */
    @OnClick
    public void selectdistrict(){
        Intent sti = new Intent(getActivity(), ChildLocation.class);
        startActivityForResult(sti, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                break;
            case 1:
                // Only a RESULT_OK reply updates the district label and districtId; a cancelled
                // picker keeps the earlier values.
                if (resultCode == getActivity().RESULT_OK){
                    district.setText(data.getStringExtra("location"));
                    districtId = data.getStringExtra("locationid");
                }
                break;
        }
    }

    /**
     * Requests the class list behind a progress indicator the user cannot cancel; on success the
     * JSON is handed to handleClassList, and on error the SignUpActivity instance is finished.
     */
    void loadClassList(){
        new RetrofitRequestHandler().attachActivity(getActivity()).showUncancelableProgress().setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getDummyClassList()).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(com.google.gson.JsonObject response) {
                if (getActivity() ==null)return;
                handleClassList(response.toString());
            }
            @Override
            public void onError(String errorMessage, String type, int statusCode) {
                if (getActivity() ==null)return;
                try{
                    progressDialog.dismiss();
                    SignUpActivity.getInstance().finish();
                }catch (Exception e){

                }
            }
        });
    }
    /**
     * Parses the JSON into a ClassListResponse and compares its status with "success" ignoring
     * case; on success it rebuilds the spinner, otherwise this screen is closed.
     */
    void handleClassList(String response){
        ClassListActivity.ClassListResponse classListResponse = AppController.fromActivity(getActivity()).getGson().fromJson(response, ClassListActivity.ClassListResponse.class);
        if (classListResponse.getStatus().toLowerCase().equals("success")) {
            // Use Class item fetched from class list api
            classItems.removeAll(classItems);
            classItems.addAll(classListResponse.getResponse());

            // Setup class names for showing on dropdown
            classNames.removeAll(classNames);
            for(ClassItem item :classItems){
                classNames.add(item.getClassname());
            }

            // Each dropdown row uses row_class_dropdown and writes the class name into its
            // searchName text view.
            classAdapter = new ArrayAdapter<String>(getActivity(), R.layout.row_class_dropdown, R.id.searchName,  classNames);
            classlist.setAdapter(classAdapter);
            progressDialog.dismiss();
        } else {
            progressDialog.dismiss();
            finish();
        }
    }


    @OnClick
    public void continueRegs(){
        // Validation and the request run only when a network is available; otherwise the
        // no-connection message appears both as a snackbar and inline in txt_error.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            validator.validate();
        } else {
            SnackbarHelper.show(txt_error, R.string.no_connection);
            txt_error.setText(R.string.no_connection);
        }
    }

    @Override
    public void onValidationSucceeded() {
        // userName and pwd are each a single space and are sent as such in the request.
        String userName=" ";
        String pwd=" ";
        if(districtId.equals("")){
        }
        if(etaddress.getText().toString().length()==0){
        }

        // The parent names default to the "fname" and "lname" extras; for the fixed class id they
        // are replaced by the text typed into the parent card.
        parentFirstName=getIntent().getStringExtra("fname");
        parentLastName=getIntent().getStringExtra("lname");
        if(classId.equals("622667")){
            parentFirstName= getInputText(parent_fname);
            parentLastName =getInputText(parent_lname);

        }


        // storeNameChildToLog receives the support, password, cndn and mobile extras, the stored
        // country code, districtId, the parent and student names, and null in the remaining slots.
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .showUncancelableProgress()
                .setJsonCall(
                        AppController.
                                getPrimaryApiFrom(getActivity()).
                                storeNameChildToLog(ParentChildDetail.this.getIntent().getStringExtra("support"), ParentChildDetail.this.getIntent().getStringExtra("password"), ParentChildDetail.this.getIntent().getStringExtra("cndn"), userName, pwd, getStringPref("tempCountryCode"),
                                        ParentChildDetail.this.getIntent().getStringExtra("mobile"),null,null,districtId,null,parentFirstName,parentLastName,getInputText(student_name),getInputText(student_lname)))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(com.google.gson.JsonObject response) {
                        if (getActivity() == null) return;
                        ChildDetailActivity.ChildSignupResponse signupResponse = AppController.fromActivity(getActivity()).getGson().fromJson(response, ChildDetailActivity.ChildSignupResponse.class);
                        // The username is saved under "tempusername" before any branching, so
                        // every successful reply stores it.
                        saveStringPref("tempusername", signupResponse.getData().getUsername());
                        // When the "cndn" extra, trimmed, is "8", the same reply is parsed again
                        // as a NameInputResponse, its data is saved as the session, and the
                        // landing screen opens with NEW_TASK and CLEAR_TASK so back cannot return
                        // into sign-up.
                        if(getIntent().getStringExtra("cndn").trim().equals("8")){
                            NameInputActivity.NameInputResponse nameInputResponse = AppController.fromActivity(getActivity()).getGson().fromJson(response.toString(), NameInputActivity.NameInputResponse.class);
                            UserSessionHelper.saveUserSession(getActivity(), nameInputResponse.getData());
                            Intent intent = new Intent(getActivity(), LaunchRouter.getLandingActivity(getActivity()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else {
                            // Code "15" leads to StudentPasswordActivity with the parent names,
                            // address and student data; any other code leads to
                            // ParentDetailActivity with the student data only.
                            if (signupResponse.getData().getCode().trim().equals("15")) {
                                Intent intent = new Intent(getActivity(), StudentPasswordActivity.class);
                                intent.putExtra("source", getIntent().getStringExtra("source"));
                                intent.putExtra("code", signupResponse.getData().getCode());
                                intent.putExtra("support", signupResponse.getData().getSupport());
                                intent.putExtra("fname", parentFirstName);
                                intent.putExtra("address", etaddress.getText().toString());
                                intent.putExtra("lname", parentLastName);
                                intent.putExtra("mobile", ParentChildDetail.this.getIntent().getStringExtra("mobile"));
                                intent.putExtra("sdistrictid", districtId);
                                intent.putExtra("sfname", getInputText(student_name));
                                intent.putExtra("slname", getInputText(student_lname));
                                intent.putExtra("classid",classId );
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), ParentDetailActivity.class);
                                intent.putExtra("source", getIntent().getStringExtra("source"));
                                intent.putExtra("code", signupResponse.getData().getCode());
                                intent.putExtra("support", signupResponse.getData().getSupport());
                                intent.putExtra("sfname", getInputText(student_name));
                                intent.putExtra("slname", getInputText(student_lname));
                                intent.putExtra("sdistrictid", districtId);
                                intent.putExtra("classid", classId);
                                intent.putExtra("mobile", ParentChildDetail.this.getIntent().getStringExtra("mobile"));
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage, String type, int statusCode) {
                        if (getActivity() == null) return;
                            // The error text is shown as a snackbar anchored on txt_error and the
                            // screen stays open, so the user can submit again.
                            SnackbarHelper.show(txt_error, errorMessage);
                    }
                });

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(getActivity());
        }
        // Focus and the message both come from the last error in the list, and focus moves only
        // when that view is an EditText.
        View focusView = errors.get(errors.size() - 1).getView();
        if (focusView instanceof EditText) {
            focusView.requestFocus();
        }
        SnackbarHelper.show(txt_error, errors.get(errors.size() - 1).getCollatedErrorMessage(getActivity()));
    }


    @Override
    public int getLayoutId(){
        return R.layout.activity_parent_child_detail;
    }

    @Override
    public Activity getActivity(){
        return this;
    }

    /**
     * Opens the sign-up help video through AppUtils.
     */
    @OnClick
    public void help(){
        AppUtils.openSignupVideo(this);
    }

}
