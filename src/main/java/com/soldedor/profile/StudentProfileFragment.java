/*
 * Shows one student's profile, picked by the "userid" argument from the stored user list, and lets
 * the user edit single fields, the photo, the school, the class and the home address. initialize
 * loads the record and hands it to bindProfile, which fills the rows. Each row's edit icon either
 * opens an in-place dialog through showEditDialog or starts another activity whose result comes
 * back to onActivityResult under a request code. Edits change the shared profile object first,
 * then updateProfile sends the whole record to the server and rebinds from the reply. Photo
 * changes go picker, then cropper, then uploadPhoto and handleUploadResponse.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.soldedor.auth.AddressActivity;
import com.soldedor.auth.UserDetails;
import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.UserProfileStore;
import com.soldedor.profile.addchild.AddSchoolListActivity;
import com.soldedor.profile.addchild.ChildPasswordActivity;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.TaskRunnerHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.customView.IconView;
import com.soldedor.util.retrofitv1.ApiCallback;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class StudentProfileFragment extends BaseFragment {
    /**
     * Loaded from R.array.blood_list in initialize; the blood spinner's selected position is used
     * as an index into this array, and fillEditDialog searches it to preselect a value.
     */
    private String[] bloodGroups;
    /**
     * Read once from preferences in initialize, then reused for the mobile and parent rows and
     * sent as a field in each profile update.
     */
    private String parentMobile;
    private boolean pickingDistrict;


    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.user_image)
    ImageView user_image;
    @BindView(R.id.request_pword_block)
    CardView request_pword_block;
    @BindView(R.id.edit_image)
    ImageView edit_image;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.mobile)
    IconView mobile;
    @BindView(R.id.email)
    IconView email;
    @BindView(R.id.dob)
    IconView dob;
    @BindView(R.id.gender)
    IconView gender;
    @BindView(R.id.blood)
    IconView blood;
    @BindView(R.id.username)
    IconView username;
    @BindView(R.id.parentname)
    IconView parentname;
    @BindView(R.id.parentmob)
    IconView parentmob;
    @BindView(R.id.studentcode)
    IconView studentcode;

    @BindView(R.id.district)
    IconView district;

    @BindView(R.id.schoolname)
    IconView schoolname;

    @BindView(R.id.schooladdress)
    IconView schooladdress;

    @BindView(R.id.classname)
    IconView classname;

    @BindView(R.id.classcode)
    IconView classcode;

    @BindView(R.id.holderLogout)
    View holderLogout;

    @BindView(R.id.logout)
    Button logout;
    @BindView(R.id.parentsection)
    CardView parentsection;

    @BindView(R.id.mDistrict)
    IconView mDistrict;
    @BindView(R.id.mMunicipality)
    IconView mMunicipality;
    @BindView(R.id.mWard)
    IconView mWard;
    @BindView(R.id.mAddress)
    IconView mAddress;


    /**
     * The record found in the stored user list for the "userid" argument; it stays null when no
     * stored record matches, and the edit actions that read it expect it to be set.
     */
    private ChildInfo studentProfile;
    /**
     * Set by bindProfile to the same object as studentProfile, so setters called on it during
     * edits also change studentProfile until a server reply replaces both.
     */
    private ChildInfo profile;
    /**
     * These inputs are looked up again from each new edit dialog, so they always point at the
     * dialog opened last.
     */
    private EditText emailInput;
    private EditText firstNameInput;
    private EditText lastNameInput;
    private EditText schoolNameInput;
    private EditText schoolLocationInput;
    private EditText dobInput;
    private EditText usernameInput;
    private Spinner bloodSpinner;
    private RadioGroup genderGroup;
    /**
     * Reset to the profile's gender each time a dialog opens, so pressing OK without touching a
     * radio button saves the gender unchanged.
     */
    private String selectedGender = "";

    /**
     * The last bitmap decoded from the cropper's output; uploadPhoto compresses and sends it.
     */
    private Bitmap photo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_student_profile;
    }


    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        // Both values must be loaded before any dialog opens, because the dialog code indexes
        // bloodGroups and updateProfile sends parentMobile.
        bloodGroups = getResources().getStringArray(R.array.blood_list);
        parentMobile = getStringPreference("parentMobile");

        // The password request card starts hidden; setupParentSection shows it only when the
        // "isparent" preference is true.
        request_pword_block.setVisibility(View.GONE);
        mobile.hideEditIcon();
        username.hideEditIcon();
        studentcode.hideEditIcon();
        schooladdress.hideEditIcon();
        setFieldTitles();
        setupParentSection();
        setupClickListeners();

        // The scroll view stays hidden behind the spinner until the lookup below either finds the
        // record or shows the error text.
        showLoading();
        TaskRunnerHelper.run(new TaskRunnerHelper.TaskCallback() {
            @Override
            public void onStart() {
                try {

                    // Walks the stored user list and keeps the first entry whose user id equals
                    // the "userid" argument; any exception here, such as missing arguments, leaves
                    // studentProfile null.
                    for (ChildInfo child : UserProfileStore.getAllUsers(getHostActivity().getApplication())) {
                        if (child.getUserId().equals(getArguments().getString("userid"))) {
                            studentProfile = child;
                            break;
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onComplete() {
                try {


                    // With no match, both the content and the spinner are hidden and only the
                    // error message stays on screen.
                    if (studentProfile == null) {
                        scroll_view.setVisibility(View.GONE);
                        loading_spinner.setVisibility(View.GONE);

                        error_msg.setText("No profile found");
                        return;
                    }
                    bindProfile(studentProfile);
                    showContent();
                } catch (Exception e) {

                }

            }
        });


        // The logout row appears only when the host activity is a ProfileActivity; under any other
        // host it is hidden.
        if (getHostActivity() instanceof ProfileActivity) {
            holderLogout.setVisibility(View.VISIBLE);
        } else {
            holderLogout.setVisibility(View.GONE);
        }


    }

    @OnClick(R.id.logout)
    public void endActivity() {
        AppUtils.showLogoutDialog(getHostActivity());
    }

    /**
     * Sets each row's title and icon and decides which rows keep their edit icon. Mobile,
     * username, student code and school address already lost theirs in initialize.
     */
    private void setFieldTitles() {
        email.setTitle("Email");
        mobile.setTitle("Mobile");
        username.setTitle("User Name (Mobile Number)");
        dob.setTitle("Date of birth");
        gender.setTitle("Gender");
        blood.setTitle("Blood Group");
        parentname.setTitle("Parent Name");
        parentmob.setTitle("Parent Mobile Number");
        studentcode.setTitle("Student Code");
        studentcode.setTitleBold();
        studentcode.setSubTitleBold();
        district.setTitle("District");
        schoolname.setTitle("School Name");
        schooladdress.setTitle("School Address");
        classname.setTitle("Grade");
        classcode.setTitle("Class Code");

        mDistrict.setTitle("District");
        mMunicipality.setTitle("Municipality");
        mWard.setTitle("Ward");
        mAddress.setTitle("Address");

        email.setIcon(getResources().getDrawable(R.drawable.email));
        mobile.setIcon(getResources().getDrawable(R.drawable.cell));
        username.setIcon(getResources().getDrawable(R.drawable.profile));
        dob.setIcon(getResources().getDrawable(R.drawable.calender));
        gender.setIcon(getResources().getDrawable(R.drawable.gender));
        blood.setIcon(getResources().getDrawable(R.drawable.syring));
        classcode.setIcon(getResources().getDrawable(R.drawable.code));
        parentname.setIcon(getResources().getDrawable(R.drawable.profile));
        parentmob.setIcon(getResources().getDrawable(R.drawable.cell));
        studentcode.setIcon(getResources().getDrawable(R.drawable.code));
        district.setIcon(getResources().getDrawable(R.drawable.location_ic));
        schoolname.setIcon(getResources().getDrawable(R.drawable.school_ic));
        schooladdress.setIcon(getResources().getDrawable(R.drawable.location_ic));
        classname.setIcon(getResources().getDrawable(R.drawable.classroom));
        mDistrict.setIcon(getResources().getDrawable(R.drawable.nepal_map));
        mMunicipality.setIcon(getResources().getDrawable(R.drawable.municipality));
        mWard.setIcon(getResources().getDrawable(R.drawable.village));
        mAddress.setIcon(getResources().getDrawable(R.drawable.address));

        parentname.hideEditIcon();
        parentmob.hideEditIcon();


        // For app type "SA", or when the "isMyClass" preference is true, every profile and address
        // row becomes read-only.
        if (AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA") || getBooleanPreference("isMyClass")) {
            district.hideEditIcon();
            schoolname.hideEditIcon();
            schooladdress.hideEditIcon();
            classname.hideEditIcon();
            classcode.hideEditIcon();
            gender.hideEditIcon();
            dob.hideEditIcon();
            blood.hideEditIcon();
            email.hideEditIcon();

            mDistrict.hideEditIcon();
            mMunicipality.hideEditIcon();
            mWard.hideEditIcon();
            mAddress.hideEditIcon();

        }
        // Runs outside the condition, so the class code row never shows an edit icon, whatever the
        // app type.
        classcode.hideEditIcon();
    }

    /**
     * The "isparent" preference decides whether the password request card is shown.
     */
    private void setupParentSection() {
        if (getBooleanPreference("isparent")) {
            request_pword_block.setVisibility(View.VISIBLE);
            parentsection.setVisibility(View.GONE);
        } else {
            parentsection.setVisibility(View.VISIBLE);
        }
        parentsection.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        scroll_view.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        scroll_view.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    /**
     * Fills the header and every row from the given record and makes it the edited profile. The
     * login name, parent name, parent mobile and the four address rows come from preferences
     * rather than from the record.
     */
    private void bindProfile(ChildInfo profile) {
        this.profile = profile;


        String profileImageUrl = profile.getStudentImage();
        // Glide loads the student image into a circle of 100 dp by 100 dp, showing default_user
        // until it arrives.
        Glide.with(getHostActivity())
                .load(profileImageUrl)
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.default_user).override(AppUtils.dpToPx(getHostActivity(), 100), AppUtils.dpToPx(getHostActivity(), 100)))
                .into(user_image);
        user_name.setText(profile.getStudentFirstName() + " " + profile.getStudentLastName());
        username.setSubTitle(getStringPreference("parentMobile"));
        studentcode.setSubTitle(profile.getStudentCode());
        dob.setSubTitle(profile.getDob());
        gender.setSubTitle(profile.getGender());
        district.setSubTitle(profile.getOrgDistrict());
        schoolname.setSubTitle(profile.getOrgName());
        schooladdress.setSubTitle(profile.getOrgAddress());
        classname.setSubTitle(profile.getClassName());
        classcode.setSubTitle(profile.getClassCode());
        email.setSubTitle(profile.getEmail());
        mobile.setSubTitle(parentMobile);
        blood.setSubTitle(profile.getBlood());
        parentname.setSubTitle(getStringPreference("fullName"));
        parentmob.setSubTitle(parentMobile);

        mDistrict.setSubTitle(getStringPreference("districtName"));
        mMunicipality.setSubTitle(getStringPreference(TeacherPrefKeys.municipalityKey));
        mWard.setSubTitle(getStringPreference(TeacherPrefKeys.wardKey));
        mAddress.setSubTitle(getStringPreference("Address"));

    }

    /**
     * Wires each row's edit icon. Text-like fields open showEditDialog with a type key, while
     * district, school, class, class code and address start other activities whose results are
     * handled in onActivityResult by request code.
     */
    private void setupClickListeners() {
        email.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("email");
            }
        });
        username.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("name");
            }
        });
        dob.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("dob");
            }
        });

        // District and school name both start the district picker under code 1; its result then
        // chains into the school list under code 500, so a school is always chosen inside a
        // district.
        district.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickingDistrict = true;
                startActivityForResult(new Intent(getHostActivity(), DistrictforProfileActivity.class), 1);

            }
        });

        classcode.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the student's full name, current class code and student code to
                // ClassCodeActivity; the reply comes back under code 10.
                startActivityForResult(new Intent(getActivity(), ClassCodeActivity.class).putExtra("type", "BACK").putExtra("studentnname", (studentProfile.getStudentFirstName() + " " + studentProfile.getStudentLastName())).putExtra("classcode", studentProfile.getClassCode()).putExtra("studentcode", studentProfile.getStudentCode()), 10);

            }
        });

        schoolname.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickingDistrict = true;
                startActivityForResult(new Intent(getHostActivity(), DistrictforProfileActivity.class), 1);

            }
        });


        schooladdress.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("schoollocation");
            }
        });

        classname.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current class id is passed so the list can highlight it; the chosen class
                // returns under code 2.
                startActivityForResult(new Intent(getHostActivity(), ClassListActivity.class).putExtra("highlightClass", profile.getClassId()), 2);
            }
        });

        gender.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("gender");
            }
        });

        blood.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("blood");
            }
        });

        // Any exception thrown while starting the image picker is caught and shown as a short
        // toast.
        edit_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pickPhoto();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Sorry!! Action not be completed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // All four address rows open the same address screen, so one edit covers district,
        // municipality, ward and address together.
        mDistrict.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressPicker();
            }
        });

        mMunicipality.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressPicker();
            }
        });


        mWard.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressPicker();
            }
        });
        mAddress.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressPicker();
            }
        });


    }

    /**
     * Called only after a district was picked (code 1); passes that district's id and name on, and
     * the chosen school returns under code 500.
     */
    private void openSchoolPicker(String districtId, String districtName) {

        Intent intent = new Intent(getHostActivity(), AddSchoolListActivity.class);
        intent.putExtra("childOrgDistrictId", districtId);
        intent.putExtra("districtname", districtName);
        startActivityForResult(intent, 500);
    }
    /**
     * Sends the student's user id; on return (code 523) the new address values are read back from
     * preferences, not from the result intent.
     */
    private void openAddressPicker() {

        Intent intent = new Intent(getHostActivity(), AddressActivity.class);

        intent.putExtra("userid", studentProfile.getUserId());
        startActivityForResult(intent, 523);
    }


    /**
     * Builds a fresh dialog for one field, where type is the key chosen by the edit icon. Every
     * input is hidden first and the switch below shows only the one for that type, so adding a
     * type needs a case in both switches.
     */
    private void showEditDialog(final String type) {

        final Dialog dialog = new Dialog(getHostActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_dialog);
        genderGroup = (RadioGroup) dialog.findViewById(R.id.radio_gender);
        LinearLayout name_layer = (LinearLayout) dialog.findViewById(R.id.name_layer);
        EditText mobileInput = (EditText) dialog.findViewById(R.id.et_mobile);
        emailInput = (EditText) dialog.findViewById(R.id.et_Email);
        firstNameInput = (EditText) dialog.findViewById(R.id.et_firstname);
        schoolNameInput = (EditText) dialog.findViewById(R.id.et_schoolname);
        schoolLocationInput = (EditText) dialog.findViewById(R.id.et_schoollocation);
        usernameInput = (EditText) dialog.findViewById(R.id.usenname);
        lastNameInput = (EditText) dialog.findViewById(R.id.et_lastname);
        dobInput = (EditText) dialog.findViewById(R.id.et_Dob);
        bloodSpinner = (Spinner) dialog.findViewById(R.id.blood_spinner);
        RelativeLayout dateLayer = (RelativeLayout) dialog.findViewById(R.id.date_layer);
        RelativeLayout bloodLayer = (RelativeLayout) dialog.findViewById(R.id.blood_layer);
        RelativeLayout genderLayer = (RelativeLayout) dialog.findViewById(R.id.gender_layer);
        ImageView picker = (ImageView) dialog.findViewById(R.id.picker);
        RadioButton maleButton = (RadioButton) dialog.findViewById(R.id.rd_male);
        RadioButton femaleButton = (RadioButton) dialog.findViewById(R.id.rd_female);
        // Must run after dobInput is looked up above, because the watcher attaches to whichever
        // dialog input the field holds at that moment.
        addDobFormatter();


        //Visibility
        name_layer.setVisibility(View.GONE);
        schoolLocationInput.setVisibility(View.GONE);
        schoolNameInput.setVisibility(View.GONE);

        mobileInput.setVisibility(View.GONE);
        emailInput.setVisibility(View.GONE);
        usernameInput.setVisibility(View.GONE);
        dateLayer.setVisibility(View.GONE);
        genderLayer.setVisibility(View.GONE);
        bloodLayer.setVisibility(View.GONE);

        selectedGender = profile.getGender();
        // Fills the new inputs from the current profile; it relies on the lookups above having
        // run, since it writes into those fields.
        fillEditDialog();

        femaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGender = "Female";
            }
        });
        maleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGender = "Male";

            }
        });
        // An unknown type leaves every input hidden, and the OK switch then does nothing for it.
        switch (type) {
            case "email":
                emailInput.setVisibility(View.VISIBLE);
                break;
            case "name":
                usernameInput.setVisibility(View.VISIBLE);
                break;
            case "dob":
                dateLayer.setVisibility(View.VISIBLE);
                break;


            case "gender":
                genderLayer.setVisibility(View.VISIBLE);
                break;
            case "blood":
                bloodLayer.setVisibility(View.VISIBLE);
                break;

            case "schoolname":
                schoolNameInput.setVisibility(View.VISIBLE);
                break;

            case "schoollocation":
                schoolLocationInput.setVisibility(View.VISIBLE);
                break;

        }
        picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                // Opens the picker on today's date. For example, choosing 5 March 2012 gives
                // monthOfYear 2, which turns into month "03" and day "05", so the input receives
                // "2012-03-05", the same form the formatter and isValidDate expect.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String month;
                                String day;
                                // the picker's month is zero-based
                                month = (monthOfYear + 1) + "";
                                day = dayOfMonth + "";
                                if (monthOfYear + 1 < 10) {
                                    month = "0" + month;
                                }
                                if (dayOfMonth < 10) {
                                    day = "0" + day;
                                }
                                String dt = String.format("%s-%s-%s", year, month, day);
                                dobInput.setText(dt);


                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }

        });


        Button dialogButtonOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButtonOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each case validates its input, copies the value into profile, calls
                // updateProfile and dismisses. When validation fails, the dialog stays open with
                // an error on the input.
                switch (type) {
                    case "ename":
                        if (firstNameInput.getText().length() > 2) {
                            if (lastNameInput.length() > 2) {


                                profile.setStudentFirstName(firstNameInput.getText().toString().trim());
                                profile.setStudentLastName(lastNameInput.getText().toString().trim());

                                updateProfile();
                                dialog.dismiss();
                            } else {
                                lastNameInput.setError("Last Name should Be at least 3 character");
                            }
                        } else {
                            firstNameInput.setError("First Name should Be at least 3 character");
                        }


                        break;
                    // Saves whatever selectedGender holds: the profile's gender, or the last radio
                    // button clicked.
                    case "gender":
                        profile.setGender(selectedGender);
                        updateProfile();
                        dialog.dismiss();
                        break;
                    case "email":
                        if (isValidEmail(emailInput.getText().toString())) {
                            profile.setEmail(emailInput.getText().toString().trim());
                            updateProfile();
                            dialog.dismiss();

                        } else {
                            emailInput.setError("Please enter valid email.");
                        }

                        break;

                    case "dob":
                        // The text must match isValidDate; an unfinished entry such as
                        // "2012-MM-DD" fails and keeps the dialog open.
                        if (isValidDate(dobInput.getText().toString())) {
                            profile.setDob(dobInput.getText().toString().trim());
                            updateProfile();
                            dialog.dismiss();

                        } else {
                            dobInput.setError("Please enter valid date.");
                        }


                        break;

                    case "blood":
                        // Stores the array entry at the spinner's position, so the spinner's
                        // entries must line up with bloodGroups.
                        profile.setBlood(bloodGroups[bloodSpinner.getSelectedItemPosition()]);
                        updateProfile();
                        dialog.dismiss();
                        break;
                    case "name":
                        // Only the length is checked, requiring at least 3 characters.
                        if (usernameInput.getText().length() > 2) {

                            updateProfile();
                            dialog.dismiss();
                        } else {
                            usernameInput.setError("Invalid username");
                        }

                        break;

                    case "schoolname":
                        if (schoolNameInput.getText().length() > 2) {
                            if (schoolNameInput.length() > 2) {

                                profile.setOrgName(schoolNameInput.getText().toString());
                                updateProfile();
                                dialog.dismiss();

                            } else {
                                schoolNameInput.setError("Invalid School Name");
                            }
                        } else {
                            schoolNameInput.setError("Invalid School Name");
                        }

                        break;

                    case "schoollocation":
                        if (schoolLocationInput.getText().length() > 2) {
                            if (schoolLocationInput.length() > 2) {

                                updateProfile();
                                dialog.dismiss();

                            } else {
                                schoolLocationInput.setError("Invalid School Location");
                            }
                        } else {
                            schoolLocationInput.setError("Invalid School Location");
                        }

                        break;
                }

            }
        });

        Button dialogButtonCancle = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        dialogButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Preselects the gender radio button only when the stored gender is "male" or "female",
     * ignoring case. It puts the first and last names into their inputs, refreshes the header
     * name, and preselects the blood group.
     */
    private void fillEditDialog() {
        if (profile.getGender() != null) {
            if (profile.getGender().toLowerCase().equals("male")) {
                genderGroup.check(R.id.rd_male);
            } else if (profile.getGender().toLowerCase().equals("female")) {
                genderGroup.check(R.id.rd_female);
            }
        }
        String last_name = profile.getStudentFirstName();
        String first_name = profile.getStudentLastName();
        String fullname = last_name + " " + first_name;
        emailInput.setText(profile.getEmail());
        firstNameInput.setText(last_name);
        lastNameInput.setText(first_name);
        dobInput.setText(profile.getDob());
        user_name.setText(fullname);

        // Picks the last index whose entry equals the stored blood group; if none matches, or the
        // value is null, index 0 is selected.
        int selected = 0;
        String pos = profile.getBlood();
        for (int i = 0; i < bloodGroups.length; i = i + 1) {
            if (bloodGroups[i].equals(pos)) {
                selected = i;
            }
        }
        bloodSpinner.setSelection(selected);
    }

    /**
     * Attaches a watcher that keeps dobInput in the form YYYY-MM-DD while the user types. Missing
     * digits are padded from the letter template, and a complete date is clamped into range.
     */
    private void addDobFormatter() {
        TextWatcher tw = new TextWatcher() {
            private String current = "";
            private String ddmmyyyy = "YYYYMMDD";
            private Calendar cal = Calendar.getInstance();


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Comparing with current stops the recursion: the setText below fires this method
                // again with text equal to current, which is then ignored.
                if (!s.toString().equals(current)) {
                    // Strips everything except digits and dots from both the new and the previous
                    // text so only the typed digits are compared.
                    String clean = s.toString().replaceAll("[^\\d.]", "");
                    String cleanC = current.replaceAll("[^\\d.]", "");

                    int cl = clean.length();
                    // Moves the cursor past each hyphen the typed digits have reached: with 4
                    // digits typed the loop runs once (i = 4), so the cursor lands at 5, just
                    // after "2012-".
                    int sel = cl;
                    for (int i = 4; i <= cl && i < 8; i += 2) {
                        sel++;
                    }
                    //Fix for pressing delete next to a separator
                    if (clean.equals(cleanC)) sel--;

                    if (clean.length() < 8) {
                        // Pads from the template at the same offset; for example "201203" becomes
                        // "201203DD", which is shown as "2012-03-DD".
                        clean = clean + ddmmyyyy.substring(clean.length());
                    } else {
                        //This part makes sure that when we finish entering numbers
                        //the date is correct, fixing it otherwise
                        int year = Integer.parseInt(clean.substring(0, 4));
                        int mon = Integer.parseInt(clean.substring(4, 6));
                        int day = Integer.parseInt(clean.substring(6, 8));

                        // With 8 digits, the month is capped at 12, the year clamped to 1900
                        // through 2100, and the day capped at that month's length. For example
                        // "20121340" becomes year 2012, month 12, day 31, shown as "2012-12-31".
                        mon = mon > 12 ? 12 : mon;
                        cal.set(Calendar.MONTH, mon - 1);
                        year = (year < 1900) ? 1900 : (year > 2100) ? 2100 : year;
                        cal.set(Calendar.YEAR, year);
                        // ^ first set year for the line below to work correctly
                        //with leap years - otherwise, date e.g. 29/02/2012
                        //would be automatically corrected to 28/02/2012

                        day = (day > cal.getActualMaximum(Calendar.DATE)) ? cal.getActualMaximum(Calendar.DATE) : day;
                        clean = String.format("%02d%02d%02d", year, mon, day);
                    }

                    // Every path above leaves clean with at least 8 characters, so these three
                    // substrings are always in range.
                    clean = String.format("%s-%s-%s", clean.substring(0, 4),
                            clean.substring(4, 6),
                            clean.substring(6, 8));

                    sel = sel < 0 ? 0 : sel;
                    current = clean;
                    dobInput.setText(current);
                    // Keeps the cursor within the new text, since sel can point past its end.
                    dobInput.setSelection(sel < current.length() ? sel : current.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        dobInput.addTextChangedListener(tw);
    }

    /**
     * Accepts years 1900 to 2099, months 1 to 12 and days 1 to 31, with optional leading zeros on
     * month and day. The day is not checked against the month, so "2012-02-31" matches.
     */
    private boolean isValidDate(String pass) {
        Pattern pattern;
        Matcher matcher;
        String DATE_PATTERN;

        DATE_PATTERN = "((19|20)\\d\\d)-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01])";

        pattern = Pattern.compile(DATE_PATTERN);

        matcher = pattern.matcher(pass);
        return matcher.matches();
    }

    private boolean isValidEmail(String emailInput) {
        String expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        Pattern pattern = Pattern.compile(expression);

        Matcher matcher = pattern.matcher(emailInput);
        return matcher.matches();
    }

    /**
     * Stores a marker preference, then opens the system picker for any image type; the chosen
     * image returns under code 100.
     */
    private void pickPhoto() {

        setStringPreference("current_edit_photo", "current_edit_photo");

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker leaves the screen and profile
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {


            switch (requestCode) {
                // District picked: only the row text changes here, and the chain continues into
                // the school picker for that district.
                case 1:
                    String districtName = data.getStringExtra("districtname");
                    String districtId = data.getStringExtra("childOrgDistrictId");
                    district.setSubTitle(districtName);
                    openSchoolPicker(districtId, districtName);

                    break;

                case 2:
                    // The class row updates at once and the new class id is saved through
                    // updateProfile; any exception in this case is swallowed.
                    try {
                        classname.setSubTitle(data.getStringExtra("classname"));
                        String classId = data.getStringExtra("classid");
                        profile.setClassId(classId);
                        updateProfile();
                    } catch (Exception e) {

                    }


                    break;
                case 10:

                    // Changes the in-memory class code and the shown school and class rows from
                    // the returned extras; no request is sent in this case.
                    String classCode = data.getStringExtra("code");
                    profile.setClassCode(classCode);
                    classcode.setSubTitle(data.getStringExtra("code"));
                    schooladdress.setSubTitle(data.getStringExtra("address"));
                    schoolname.setSubTitle(data.getStringExtra("orgname"));
                    district.setSubTitle(data.getStringExtra("district"));
                    classname.setSubTitle(data.getStringExtra("grade"));

                    break;
                // The picked image is handed to the cropper with this fragment as the receiver, so
                // the crop result returns here under code 203.
                case 100:
                    // choosen photo from gallery
                    CropImage.activity(data.getData())
                            .start(getContext(), this);
                    break;
                case 203:
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    Uri resultUri = result.getUri();
                    //inside this photo is selected as output file
                    try (InputStream photoStream = getActivity().getContentResolver().openInputStream(resultUri)) {
                        photo = BitmapFactory.decodeStream(photoStream);
                        uploadPhoto();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {

                    }
                    break;
                case 500:
                    // School picked: its address, name, district id and org id are copied into
                    // profile and the two school rows, then the whole record is sent.
                    String orgaddress = data.getStringExtra("orgaddress");
                    String orgname = data.getStringExtra("orgname");
                    String orgDistrictId = data.getStringExtra("childOrgDistrictId");
                    String orgid = data.getStringExtra("orgid");
                    profile.setOrgAddress(orgaddress);
                    profile.setOrgName(orgname);
                    profile.setOrgDistrictId(orgDistrictId);

                    profile.setOrgId(orgid);

                    schooladdress.setSubTitle(orgaddress);
                    schoolname.setSubTitle(orgname);
                    DownloadLogger.log(" data --->", orgaddress + " -- " + orgname + " -- " + orgDistrictId + " -- " + orgid);


                    updateProfile();


                    break;
                case 523:
                    // Reads the address, district, ward, municipality and VDC id back from
                    // preferences into profile and the address rows; no request is sent in this
                    // case.
                    profile.setAddress(getStringPreference("Address"));
                    profile.setDistrictId(getStringPreference("districtId"));
                    profile.setDistrict(getStringPreference("districtName"));
                    profile.setWard(getStringPreference(TeacherPrefKeys.wardKey));
                    profile.setVdcName(getStringPreference(TeacherPrefKeys.municipalityKey));
                    profile.setVdcId(getStringPreference(TeacherPrefKeys.vdcIdKey));
                    mDistrict.setSubTitle(profile.getDistrict());
                    mMunicipality.setSubTitle(profile.getVdcName());
                    mWard.setSubTitle(profile.getWard());
                    mAddress.setSubTitle(profile.getAddress());

                    break;
            }
        }
    }

    /**
     * Compresses photo as JPEG at quality 50 and Base64-encodes it with default flags; when photo
     * is null, an empty string is sent. The request carries the user id and org id of the current
     * profile.
     */
    private void uploadPhoto() {
        String imageEncoded = "";

        if (photo != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            byte[] image = stream.toByteArray();

            imageEncoded = Base64.encodeToString(image, 0);
        }

        new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .showProgressWithMessage("Updating profile...", false)
                .setJsonCall(
                        AppController
                                .getPrimaryApiFrom(getHostActivity())
                                .uploadImage(profile.getUserId(), profile.getOrgId(), imageEncoded)
                )
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The host-activity check skips UI work when the fragment is no longer
                        // attached by the time the reply arrives.
                        if (getHostActivity() != null) {
                            handleUploadResponse(response.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String type, int responseCode) {
                        if (getHostActivity() != null) {
                            // A 500 response gets a fixed message; any other error shows the
                            // message supplied by the callback.
                            if (responseCode == 500) {
                                Toast.makeText(getActivity(), "Profile not saved.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Expects a JSON reply with "type" equal to "success" and a "message" object holding "time"
     * and "file". A missing key throws JSONException, which is printed, so later steps are
     * skipped.
     */
    private void handleUploadResponse(String responseStr) {
        try {
            JSONObject response = new JSONObject(responseStr);
            if (response.getString("type").equals("success")) {
                JSONObject data = response.getJSONObject("message");
                setStringPreference("image_time", data.getString("time"));
                String fileUrl = data.getString("file");
                // An empty file URL leaves the current image in place; otherwise the new image is
                // shown and its URL is stored under "childimage".
                if (!fileUrl.isEmpty()) {
                    Glide.with(getHostActivity())
                            .load(fileUrl)
                            .apply(new RequestOptions().circleCrop().placeholder(R.drawable.default_user).override(AppUtils.dpToPx(getHostActivity(), 100), AppUtils.dpToPx(getHostActivity(), 100)))
                            .into(user_image);
                    setStringPreference("childimage", fileUrl);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the whole current profile, not just the changed field, along with the parent mobile
     * and stored country code, while a blocking progress message is shown. The edit is already
     * applied to profile before this call, so it stays there locally if the request fails.
     */
    private void updateProfile() {
        new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .showProgressWithMessage("Updating profile...", false)
                .setAuthCall(
                        AppController
                                .getPrimaryApiFrom(getHostActivity())
                                .updateProfile(
                                        profile.getUserId(),
                                        profile.getStudentCode(),
                                        profile.getStudentFirstName(),
                                        profile.getStudentLastName(),
                                        parentMobile,
                                        profile.getOrgName(),
                                        profile.getDistrictId(),
                                        profile.getAddress(),
                                        profile.getClassId(),
                                        getStringPreference("tempCountryCode"),
                                        getStringPreference("parentMobile"),
                                        profile.getDob(),
                                        profile.getGender(),
                                        profile.getEmail(),
                                        profile.getBlood(),
                                        profile.getOrgId(),
                                        profile.getOrgDistrictId(),
                                        profile.getOrgAddress()
                                )
                )
                .enqueueAuth(new ApiCallback() {
                    @Override
                    public void onSuccess(Response<LoginResponse<UserDetails>> response) {
                        if (getHostActivity() != null) {
                            // Finds the child in the reply whose user id matches and makes it the
                            // new studentProfile and profile. It saves that record through
                            // UserSessionHelper, rebinds the screen, and toasts the server's
                            // message; when no child matches, nothing changes.
                            for (ChildInfo child : response.body().getResponse().getChildren()) {
                                if (child.getUserId().equals(studentProfile.getUserId())) {
                                    studentProfile = child;
                                    profile = studentProfile;
                                    UserSessionHelper.saveProfile(getHostActivity(), studentProfile);

                                    bindProfile(studentProfile);
                                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String type, String message, int responseCode, Response<LoginResponse<UserDetails>> response) {
                        if (getHostActivity() != null) {
                            Toast.makeText(getActivity(), "Profile not saved.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }

    /**
     * Opens the password screen for this child with its class id, names and user id, with
     * isChangePassword set to true; it relies on studentProfile having been loaded.
     */
    @OnClick(R.id.request_pword)
    void request_pword() {
        Intent intent = new Intent(getHostActivity(), ChildPasswordActivity.class);
        intent.putExtra("classid", studentProfile.getEClassId());

        intent.putExtra("fname", studentProfile.getStudentFirstName());
        intent.putExtra("lname", studentProfile.getStudentLastName());
        intent.putExtra("isChangePassword", true);
        intent.putExtra("childId", studentProfile.getUserId());
        startActivity(intent);

    }


}
