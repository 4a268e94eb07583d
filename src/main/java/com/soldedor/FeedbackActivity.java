/*
 * Collects user feedback and posts it to the primary API. initialize turns the toolbar's text item
 * into a Submit button, picks a description hint by whether the launching intent carries
 * "sourcefeature", and fills the problem-type spinner. The spinner listener writes the shared
 * selectedType and shows the free-text title field only for "Others". submitFeedback reads
 * selectedType, replaced by the typed title while that field is visible, checks the inputs in
 * order and sends the request. Success shows a dialog whose OK button closes the activity, and
 * failure shows a toast.
 */
package com.soldedor;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.Logger;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {
    /**
     * The toolbar's text item, reused on this screen as the Submit button.
     */
    @BindView(R.id.next_menu)
    TextView next;

    @BindView(R.id.et_feedback_title)
    EditText et_title;

    @BindView(R.id.et_feedback_description)
    EditText et_description;

    @BindView(R.id.app_tool_bar)
    Toolbar toolbar;

    @BindView(R.id.shadow_toolbar)
    View shadow;

    @BindView(R.id.spinner_title)
    Spinner title_selection;

    @BindView(R.id.error_msger)
    TextView error_msg;

    @BindView(R.id.text_input_title)
    TextInputLayout title_layout;


    /**
     * Index-aligned with the spinner entries; index 0 is the placeholder prompt that
     * submitFeedback rejects.
     */
    List<String> problemTypes = new ArrayList<>();
    /**
     * Set by the spinner listener, or overwritten with the typed title in submitFeedback while the
     * "Others" title field is shown; sent as the feedback type.
     */
    String selectedType;

    @Override
    public void initialize() {
        initToolbar("Give us your feedback", null, true);
        next.setVisibility(View.VISIBLE);
        next.setText("Submit");

        // The same "sourcefeature" extra is also sent with the request, so a screen opened from a
        // feature is worded as a problem report.
        if (getIntent().getStringExtra("sourcefeature") != null) {
            et_description.setHint("Please explain your problem.");
        } else {
            et_description.setHint("Tell us what you think.");
        }

        setupProblemSpinner();
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedback();
            }
        });
    }

    private void submitFeedback() {
        // Hides the keyboard so it does not cover the error text or the progress message.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // With "Others" chosen, the typed title replaces the spinner value; for example, a title
        // of "Login slow" is sent as the type instead of "Others".
        if (title_layout.getVisibility()==View.VISIBLE)
            selectedType = et_title.getText().toString();
        // Clears any earlier error so that only the result of this attempt is shown.
        error_msg.setVisibility(View.GONE);

        // Checks run in order and stop at the first failure: placeholder type, then empty
        // description, then empty title. matches("") is true only for an empty string, so
        // whitespace-only text passes.
        if (selectedType.equals("Select problem type")) {
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setText("Please select problem type!");
        } else if (et_description.getText().toString().matches("")) {
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setText("Please describe your problem!");
        } else if (title_layout.getVisibility() == View.VISIBLE && et_title.getText().toString().matches("")) {
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setText("Title missing!");
        } else {
            // Sends the sourcefeature extra, which is null when the intent lacks it, together with
            // the type and description; the handler shows a "Submitting" progress message while
            // the call runs.
            new RetrofitRequestHandler()
                    .attachActivity(getActivity())
                    .showProgressWithMessage("Submitting", false)
                    .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).postFeedback(getIntent().getStringExtra("sourcefeature"), selectedType.toString(), et_description.getText().toString()))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject result) {

                            if (getActivity() != null) {
                                Logger.log(selectedType);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("Successful").setMessage("Thank you for your feedback!!").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Finishing on OK closes the feedback screen and returns
                                        // to whatever opened it.
                                        getActivity().finish();
                                    }
                                });
                                builder.show();

                            }
                        }

                        @Override
                        public void onError(String message, String error, int code) {
                            if (getActivity() != null) {
                                // Shows the server's message text and leaves the form filled in,
                                // so the user can submit again.
                                Toast.makeText(FeedbackActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    private void setupProblemSpinner() {
        // This order fixes the spinner positions: position 0 is the prompt and position 5 is
        // "Others", the only entry that shows the title field.
        problemTypes.add("Select problem type");
        problemTypes.add("Bugs or Error");
        problemTypes.add("Suggestions");
        problemTypes.add("Difficulties");
        problemTypes.add("App Crash");
        problemTypes.add("Others");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text, problemTypes);
        title_selection.setAdapter(adapter);

        title_selection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedType = problemTypes.get(i);
                // Choosing any other entry hides the title field again, so a title typed earlier
                // is ignored because submitFeedback reads it only while the field is visible.
                if (problemTypes.get(i).equals("Others")) {
                    title_layout.setVisibility(View.VISIBLE);
                } else {
                    title_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
