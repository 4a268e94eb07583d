/*
 * Lets the user pick a district and a municipality from server data, enter a ward and an address,
 * and send them with updateAddress. initialize fetches the district list or shows an offline
 * error. parseDistricts then fills the shared districts list and wires both spinners, and
 * onAddressSubmit validates the form before submitAddress sends the request. Both spinners put an
 * empty placeholder at index 0, so district spinner positions index districts directly, while
 * municipality positions are one past their list index. When a "userid" argument is present, saved
 * preferences prefill the text fields and preselect the saved district and municipality.
 */
package com.soldedor.auth;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SoftKeyboardDetector;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class AddressFragment extends BaseFragment {

    @BindView(R.id.sv_address)
    View holderAddress;
    @BindView(R.id.footer)
    View footer;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.errorView)
    ErrorView errorView;
    @BindView(R.id.spDistrict)
    Spinner spDistrict;
    @BindView(R.id.spVdc)
    Spinner spVdc;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.etWard)
    EditText etWard;

    /**
     * Filled by parseDistricts: index 0 is an empty District used as the spinner placeholder, and
     * real districts follow in server order; the district spinner's adapter is backed by this same
     * list.
     */
    private ArrayList<District> districts = new ArrayList<>();
    /**
     * True when the arguments carry a non-null "userid"; it turns on prefilling from preferences.
     */
    private boolean hasUserId;
    /**
     * Set once the saved municipality has been applied, so later district changes by the user do
     * not reselect it.
     */
    private boolean vdcRestored;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_address;
    }

    @Override
    public Activity getHostActivity() {
        return this.getActivity();
    }

    @Override
    public void initialize() {
        hasUserId = (getArguments() != null) && getArguments().getString("userid")!= null;
        // Without a network the district request is never made: the error view is shown with type
        // "N" and the form stays hidden, so nothing can be submitted.
        if (NetworkUtils.isNetworkAvailable(getHostActivity())) {
            loadDistricts();
        } else {
            this.errorView.setError(getString(R.string.no_connection));
            this.errorView.setType("N");
            this.errorView.setVisibility(View.VISIBLE);
            this.progress.setVisibility(View.GONE);
            this.holderAddress.setVisibility(View.GONE);
        }


        // Hides the footer while the soft keyboard is showing and shows it again when the keyboard
        // closes.
        SoftKeyboardDetector.register(getHostActivity(), new SoftKeyboardDetector.SoftKeyboardListener() {

            @Override
            public void onToggleSoftKeyboard(boolean isShowing) {
                if (isShowing) {
                    footer.setVisibility(View.GONE);
                } else {
                    footer.setVisibility(View.VISIBLE);
                }

            }

        });

        // Prefills address and ward from saved preferences when a user id was passed; district and
        // municipality are restored later in parseDistricts, once the lists exist.
        if(hasUserId) {
            etAddress.setText(getStringPreference("Address"));
            etWard.setText(getStringPreference(TeacherPrefKeys.wardKey));
        }
    }


    @OnClick(R.id.btn_submit)
    void onAddressSubmit() {
        // Position 0 of each spinner is the empty placeholder, so 0 means nothing was chosen. Ward
        // is not checked and may be sent empty.
        if (spDistrict.getSelectedItemPosition() == 0) {
            Toast.makeText(getHostActivity(), "Please select district.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (spVdc.getSelectedItemPosition() == 0) {
            Toast.makeText(getHostActivity(), "Please select Municipality.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Whitespace-only input counts as empty because the text is trimmed first.
        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            Toast.makeText(getHostActivity(), "Please enter address.", Toast.LENGTH_SHORT).show();
            return;
        }
        submitAddress();
    }

    private void submitAddress() {
        try {
            // Defaults to the child id saved during sign-up; a "userid" argument overrides it.
            String userid = getStringPreference("tempchildid");

            if(getArguments() != null && getArguments().getString("userid")!= null) {
                userid = getArguments().getString("userid");
            }
            // A district's municipality list has no placeholder, so spinner position p maps to
            // index p - 1: for example, position 3 sends the id at index 2. The first parameter is
            // the "userId" preference and the second is the user being updated.
            new RetrofitRequestHandler().attachActivity(getHostActivity()).showProgressWithMessage("Updating profile...", false)
                    .setAuthCall(AppController.getPrimaryApiFrom(getHostActivity()).updateAddress(
                            getStringPreference("userId"),
                            userid,
                            districts.get(spDistrict.getSelectedItemPosition()).getDistrictId(),
                            districts.get(spDistrict.getSelectedItemPosition()).getMunicipalities().get(spVdc.getSelectedItemPosition()-1).getMunicipalityId(),
                            etWard.getText().toString().trim(),
                            etAddress.getText().toString().trim())
                    ).enqueueAuth(new ApiCallback() {
                @Override
                public void onSuccess(Response<LoginResponse<UserDetails>> data) {
                    // Skips all UI work when the fragment is no longer attached to an activity.
                    if (getHostActivity() != null) {
                        // Sign-up flow only: records a tracking event with the parent mobile and
                        // the temporary child id.
                        if (getHostActivity().getIntent().getBooleanExtra("isFromSignUp", false)) {
                            TrackingHelper.sendSignUpTrack(getHostActivity(), "SignUp Address Entered", "startSignup",
                                    "Mobile = " + getStringPreference("parentMobile") + "\nChild ID = " + getStringPreference("tempchildid"), getStringPreference("parentMobile"));
                        }
                        // If the response has no child or saving fails, the screen stays open
                        // and reports that the profile was not saved.
                        try {
                            UserSessionHelper.saveProfile(getHostActivity(), data.body().getResponse().getChildren().get(0));
                        } catch (Exception e){
                            DownloadLogger.log("addressFragment save profile ex::", e.getMessage());
                            Toast.makeText(getHostActivity(), "Profile not saved.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Shows the server message, then reports RESULT_OK to the caller and
                        // closes the screen.
                        Toast.makeText(getHostActivity(), data.body().getMessage(), Toast.LENGTH_SHORT).show();
                        getHostActivity().setResult(Activity.RESULT_OK);
                        getHostActivity().finish();
                    }

                }

                @Override
                public void onError(String message, String error, int code, Response<LoginResponse<UserDetails>> data) {
                    // On failure the screen stays open so the user can retry.
                    if (getHostActivity() != null) {
                        Toast.makeText(getHostActivity(), "Profile not saved.", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Shows the progress bar and hides the form and error view until the district request returns.
     */
    private void loadDistricts() {
        errorView.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        holderAddress.setVisibility(View.GONE);
        RetrofitRequestHandler retrofitRequestHandler = new RetrofitRequestHandler();
        retrofitRequestHandler.attachActivity(getHostActivity()).showProgress(false)
                .setJsonCall(AppController.fromActivity(getHostActivity()).getPrimaryApiService1().getDistrictsAndVdcs())
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if (getHostActivity() != null) {
                            // The "response" member is turned back into JSON text and parsed as an
                            // array of districts.
                            parseDistricts(data.get("response").toString());
                        }
                    }

                    @Override
                    public void onError(String error, String baseMessage, int code) {
                        // The error text and its type are handed to the error view, and the form
                        // stays hidden.
                        errorView.setError(error);
                        errorView.setType(baseMessage);
                        errorView.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        holderAddress.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Builds the district list from a JSON array whose entries each hold "districtid",
     * "districtname" and a "vdc" array of "vdcid"/"vdcname" objects, then wires both spinners and
     * reveals the form. A missing key throws JSONException, which is logged; the progress bar then
     * stays visible and the form stays hidden.
     */
    private void parseDistricts(String districtJson) {

        try {

            JSONArray divisionArray = new JSONArray(districtJson);

            // Placeholder at index 0, so list indexes equal district spinner positions.
            districts.add(new District());

            for (int i = 0; i < divisionArray.length(); i++) {

                JSONObject divisionJSON = divisionArray.getJSONObject(i);

                District district = new District();

                district.setDistrictId(divisionJSON.getString("districtid"));
                district.setDistrictName(divisionJSON.getString("districtname"));
                ArrayList<Municipality> municipalities = new ArrayList<>();
                JSONArray districtArray = divisionJSON.getJSONArray("vdc");

                for (int j = 0; j < districtArray.length(); j++) {
                    JSONObject districtJSON = districtArray.getJSONObject(j);
                    Municipality municipality = new Municipality();
                    municipality.setMunicipalityId(districtJSON.getString("vdcid"));
                    municipality.setMunicipalityName(districtJSON.getString("vdcname"));
                    municipalities.add(municipality);


                }

                district.setMunicipalities(municipalities);
                districts.add(district);
            }
            // Each district selection rebuilds the municipality spinner with a placeholder first,
            // followed by that district's municipalities. When the district placeholder is chosen,
            // the spinner gets only the placeholder. Setting a new adapter replaces the earlier
            // municipality choice.
            spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Sign-up flow only: tracks the chosen district by name.
                    if (getHostActivity().getIntent().getBooleanExtra("isFromSignUp", false)) {
                        TrackingHelper.sendSignUpTrack(getHostActivity(), "District Selected", "startSignup",
                                "Selected District = " + districts.get(spDistrict.getSelectedItemPosition()).getDistrictName(), getStringPreference("parentMobile"));
                    }
                    List<Municipality> municipalities = new ArrayList<>();
                    municipalities.add(new Municipality());

                    if (position > 0) {
                        municipalities.addAll(districts.get(spDistrict.getSelectedItemPosition()).getMunicipalities());
                    }
                    ArrayAdapter<Municipality> districtArrayAdapter = new ArrayAdapter<>(getHostActivity(), android.R.layout.simple_spinner_item, municipalities);
                    districtArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spVdc.setAdapter(districtArrayAdapter);

                    // When a user id was passed, the saved municipality is applied once, 200 ms
                    // later on the UI thread, after this callback has returned and the new adapter
                    // is in place.
                    if (hasUserId && !vdcRestored) {
                        spVdc.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // Searches the selected district's municipalities for the
                                    // saved id and selects i + 1 to skip the placeholder: a match
                                    // at index 0 selects position 1.
                                    for (int i = 0; i < districts.get(spDistrict.getSelectedItemPosition()).getMunicipalities().size(); i++) {
                                        if(districts.get(spDistrict.getSelectedItemPosition()).getMunicipalities().get(i).getMunicipalityId().equals(getStringPreference(TeacherPrefKeys.vdcIdKey))){
                                            spVdc.setSelection(i+1);
                                            break;
                                        }
                                    }
                                    // Marked done even when no id matched; if the lookup throws,
                                    // the flag stays false and the next district selection tries
                                    // again.
                                    vdcRestored = true;
                                } catch(Exception ex) {

                                }
                            }
                        }, 200);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            ArrayAdapter<District> districtArrayAdapter = new ArrayAdapter<>(getHostActivity(), android.R.layout.simple_spinner_item, districts);
            districtArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spDistrict.setAdapter(districtArrayAdapter);

            if(hasUserId) {
                // Posted to run after the current UI work. The loop starts at 1 to skip the
                // placeholder and compares ids ignoring case. Selecting the match fires the
                // district listener, which then restores the saved municipality.
                spDistrict.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 1; i < districts.size(); i++) {
                            if (districts.get(i).getDistrictId().equalsIgnoreCase(getStringPreference("districtId"))) {
                                spDistrict.setSelection(i);
                                break;
                            }
                        }
                    }
                });
            }

            // Sign-up flow only: reports each municipality selection to tracking.
            spVdc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (getHostActivity().getIntent().getBooleanExtra("isFromSignUp", false)) {
                        TrackingHelper.sendSignUpTrack(getHostActivity(), "Municipality Selected", "startSignup",
                                "Selected Municipality = " + districts.get(spDistrict.getSelectedItemPosition()).getDistrictName(), getStringPreference("parentMobile"));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Parsing succeeded, so the progress bar and errors are hidden and the form is shown.
            errorView.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            holderAddress.setVisibility(View.VISIBLE);


        } catch (JSONException e) {
            DownloadLogger.log("addressFragment onCreate district parse ex::", e.getMessage());
        }
    }


}
