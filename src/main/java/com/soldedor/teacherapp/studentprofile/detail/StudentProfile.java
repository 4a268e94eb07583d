/*
 * Loads the details of the student whose id is in StudentProfileActivity.studentId and shows them
 * in six labelled IconView rows, a name line and a round photo. showLoading, showContent and
 * showError switch among the spinner, the profile and the error text. For users whose management
 * preference is "y", an Edit button toggles a photo edit control. Picking an image from the
 * gallery decodes it, compresses it to JPEG, sends it as Base64, and then loads the image URL from
 * the reply into the photo. The per-field edit icons are hidden, and each one only reports "No
 * Permission" when tapped.
 */
package com.soldedor.teacherapp.studentprofile.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.studentprofile.StudentProfileActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.CircleTransform;
import com.soldedor.util.FontHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.customView.IconView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentProfile extends BaseFragment {


    String statusText = "";
    @BindView(R.id.studentname)
    IconView studentname;
    @BindView(R.id.roll)
    IconView roll;
    @BindView(R.id.gender)
    IconView gender;
    @BindView(R.id.dob)
    IconView dob;
    @BindView(R.id.guardianname)
    IconView guardianname;
    @BindView(R.id.guardianmobile)
    IconView guardianmobile;
    @BindView(R.id.user_image)
    ImageView user_image;
    @BindView(R.id.edit_image)
    ImageView edit_image;
    @BindView(R.id.edit_all)
    Button edit;
    @BindView(R.id.student_name_txt)
    TextView student_name_txt;
    ProgressDialog progressDialog;
    @BindView(R.id.profile_container)
    LinearLayout profile_container;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    /**
     * True while the edit controls are hidden, so the next tap on Edit shows them.
     */
    Boolean editing = true;
    /**
     * The last gallery image decoded in onActivityResult; uploadPhoto reads it.
     */
    Bitmap photo;

    RetrofitRequestHandler detailRequest;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_student_detail;
    }

    @Override
    public void initialize() {
        progressDialog = new ProgressDialog(getActivity());
        student_name_txt.setTypeface(FontHelper.getRegularFont(getHostActivity()));

        // The value is compared in lower case, so "Y" also counts, and this is the only place the
        // Edit button is made visible.
        if (getStringPreference(TeacherPrefKeys.isManagementKey).toLowerCase().equals("y")) {
            edit.setVisibility(View.VISIBLE);
        }
        // Titles, icons and listeners are set before the request starts, so a reply never lands on
        // unlabelled rows.
        setupViews();
        loadDetails();

    }

    private void setupViews() {

        guardianmobile.hideEditIcon();

        studentname.setTitle("Student Name");
        roll.setTitle("Roll");
        dob.setTitle("DOB");
        guardianname.setTitle("Guardian Name");
        guardianmobile.setTitle("Guardian Mobile");
        gender.setTitle("Gender");

        hideEditControls();


        studentname.setIcon(getResources().getDrawable(R.drawable.email));
        guardianmobile.setIcon(getResources().getDrawable(R.drawable.cell));
        studentname.setIcon(getResources().getDrawable(R.drawable.profile));
        guardianname.setIcon(getResources().getDrawable(R.drawable.profile));
        roll.setIcon(getResources().getDrawable(R.drawable.roll));
        dob.setIcon(getResources().getDrawable(R.drawable.calender));
        gender.setIcon(getResources().getDrawable(R.drawable.gender));

        // When shown, each row's edit icon only posts a "No Permission" message; none of these
        // icons changes a field.
        roll.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoPermission();
            }
        });
        dob.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoPermission();
            }
        });
        guardianmobile.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoPermission();
            }
        });
        studentname.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoPermission();
            }
        });
        gender.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoPermission();
            }
        });
        guardianname.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoPermission();
            }
        });

        // Any exception while starting the picker becomes a short toast instead of propagating.
        edit_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pickImage();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Sorry!! Action not be completed", Toast.LENGTH_SHORT).show();
                }
            }
        });


        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles: the first tap shows the photo edit control and reads "Done",
                // and the second hides all edit controls and reads "Edit" again.
                if (editing) {
                    showEditImage();
                    edit.setText("Done");
                    editing = false;
                } else {
                    hideEditControls();
                    edit.setText("Edit");
                    editing = true;
                }
            }
        });

    }

    private void showNoPermission() {
        Snackbar.make(rootView.findViewById(R.id.profile_parent_container), "No Permission", Snackbar.LENGTH_LONG).show();
    }

    /**
     * After each of these three methods, exactly one of the profile, the error text and the
     * spinner is visible.
     */
    void showLoading() {
        profile_container.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
    }

    void showContent() {
        profile_container.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.GONE);
    }

    void showError(String message) {
        profile_container.setVisibility(View.GONE);
        error_msg.setText(message);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    /**
     * Hides the photo edit control and the edit icon of every field row.
     */
    private void hideEditControls() {
        edit_image.setVisibility(View.GONE);
        studentname.hideEditIcon();
        guardianname.hideEditIcon();
        guardianmobile.hideEditIcon();
        studentname.hideEditIcon();
        gender.hideEditIcon();
        roll.hideEditIcon();
        dob.hideEditIcon();
    }

    private void showEditImage() {
        edit_image.setVisibility(View.VISIBLE);
    }

    /**
     * onActivityResult checks for request code 100 to pick up the chosen image.
     */
    public void pickImage() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // For a successful pick, the result intent is expected to carry the image Uri.
            Uri selectedImage = data.getData();
            InputStream imageStream = null;
            try {
                imageStream = getActivity().getContentResolver().openInputStream(selectedImage);
                // BitmapFactory returns null for data it cannot decode, and uploadPhoto then sends
                // an empty image string.
                photo = BitmapFactory.decodeStream(imageStream);
                uploadPhoto();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether or not decoding and the upload call succeeded, and
                // a failed close is only logged.
                if (imageStream != null) {
                    try {
                        imageStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Sends the picked image for the current student and, on success, hands the reply to
     * updateProfileImage; errors become toasts.
     */
    private void uploadPhoto() {
        String photoString = "";
        if (photo != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            // Quality 50 of 100 shrinks the bytes sent, and Base64 encoding then grows them by
            // about a third.
            photo.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            byte[] image = stream.toByteArray();

            // Flag 0 is Base64.DEFAULT, which inserts line breaks into the encoded text.
            photoString = Base64.encodeToString(image, 0);

        }


        new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .showProgressWithMessage("Updating profile...", false)
                .setJsonCall(AppController
                        .getPrimaryApiFrom(getHostActivity())
                        .uploadStudentPhoto(
                                StudentProfileActivity.studentId,
                                photoString))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject callResult) {
                        if (getHostActivity() != null) {
                            updateProfileImage(callResult.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String device, int code) {
                        if (getHostActivity() != null) {
                            // Codes 500 and 1 show a generic "Profile not saved." toast, and any
                            // other code shows the handler's message.
                            if (code == 500 || code == 1) {
                                Toast.makeText(getActivity(), "Profile not saved.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                });
    }


    /**
     * A success reply carries an object under "message" whose "image" URL is loaded as the new
     * photo; an "error" type shows a toast, and any other type changes nothing. Unlike
     * showDetails, this type check is case-sensitive.
     */
    public void updateProfileImage(String response) {
        try {
            JSONObject data = new JSONObject(response);
            if (data.getString("type").equals("success")) {
                JSONObject msg = data.getJSONObject("message");
                Picasso
                        .get()
                        .load(msg.getString("image"))
                        .transform(new CircleTransform(50, 4))
                        .resize(100, 100)
                        .centerCrop()
                        .placeholder(R.drawable.default_user)
                        .into(user_image);
            } else if (data.getString("type").equals("error")) {
                Toast.makeText(getActivity(), "Profile not saved.", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Profile not saved.", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadDetails() {

        // The spinner replaces the profile until a callback switches the state.
        showLoading();
        detailRequest = new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity())
                        .getStudentDetail(StudentProfileActivity.studentId))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject callResult) {
                        if (getHostActivity() != null) {
                            showDetails(callResult.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String device, int code) {
                        // Every error first shows the profile rows, which stay blank, and only
                        // code 1 then replaces them with the message text.
                        if (getHostActivity() != null) {
                            showContent();
                            if (code == 1) {
                                showError(message);
                            }
                        }
                    }
                });

    }

    private void showDetails(String response) {
        try {
            ArrayList<String> details = new ArrayList<>();
            JSONObject data = new JSONObject(response);
            if (data.getString("type").toLowerCase().equals("success")) {

                student_name_txt.setText(data.getString("studentname"));

                studentname.setSubTitle(data.getString("studentname"));
                // The name and mobile number go in as received, while the other four values pass
                // through AppUtils.nullToDash.
                roll.setSubTitle(AppUtils.nullToDash(data.getString("rollno")));
                dob.setSubTitle(AppUtils.nullToDash(data.getString("dob")));
                guardianname.setSubTitle(AppUtils.nullToDash(data.getString("guardianname")));
                guardianmobile.setSubTitle(data.getString("guardianmobileno"));
                gender.setSubTitle(AppUtils.nullToDash(data.getString("gender")));

                // Uses the same 100 by 100 circular crop as the header in the hosting activity,
                // with the default user image shown while loading.
                Picasso
                        .get()
                        .load(data.getString("photo"))
                        .transform(new CircleTransform(50, 4))
                        .resize(100, 100)
                        .centerCrop()
                        .placeholder(R.drawable.default_user)
                        .into(user_image);

                // Content is shown only after every field is filled, so a missing key never leaves
                // a half-filled profile on screen.
                showContent();
            } else {
                showError(data.getString("message"));
            }


        } catch (JSONException e) {
            // A malformed reply is logged and replaces the loading spinner with the reload text.
            e.printStackTrace();
            showError(getString(R.string.tap_to_reload));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (detailRequest != null)
            detailRequest.cancel();
    }
}
