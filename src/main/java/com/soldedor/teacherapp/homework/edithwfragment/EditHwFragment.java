/*
 * Shows and edits one homework entry. The entry is keyed by the class, section and subject ids
 * stored in preferences and by the "datead" argument. initialize hides the monitor and cancel
 * buttons and calls loadHomework. showHomework then either copies the server's homework into the
 * form, keeping masterId and fileUrl, or blanks the form and suggests a submit date. An attachment
 * comes from the camera, the photo picker or the document picker; onActivityResult turns each
 * result into a file path for uploadFile, and handleUploadResponse stores the returned fileName
 * and fileUrl. save_btn validates the form before saveHomework sends it, and handleSaveResponse
 * keeps the returned id and reveals the monitor button.
 */
package com.soldedor.teacherapp.homework.edithwfragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.permission.helper.PermissionHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.homework.homeworkstudent.HomeWorkStudentActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.customView.SnackbarHelper2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import droidninja.filepicker.FilePickerBuilder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class EditHwFragment extends BaseFragment {
    @BindView(R.id.et_sd)
    EditText et_sd;
    @BindView(R.id.question)
    EditText question;
    @BindView(R.id.chapter)
    EditText chapter;
    @BindView(R.id.page)
    EditText page;
    @BindView(R.id.sd_picker)
    ImageView sd_picker;

    @BindView(R.id.save_btn)
    Button save_btn;

    @BindView(R.id.monitor_btn)
    FloatingActionButton monitor_btn; // clicking this button will take user to monitor page.


    @BindView(R.id.upload_btn)
    ImageView upload_btn;

    @BindView(R.id.take_photo)
    ImageView take_photo;

    @BindView(R.id.upload_img_btn)
    ImageView upload_img_btn;

    @BindView(R.id.file_name)
    TextView file_name;

    @BindView(R.id.hw_container)
    LinearLayout hw_container;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.cancle_btn)
    ImageView cancel_btn;

    Call<JsonObject> saveCall, fetchCall, uploadCall;

    /**
     * Content URI of the MediaStore row made just before a camera launch. It is kept in a field
     * because the photo only arrives later, in onActivityResult case 1, which resolves it to a
     * file path.
     */
    Uri cameraImageUri;

    /**
     * Set from the camera and photo-picker results just before the same URI is handed to
     * uploadFile.
     */
    private Uri selectedFileUri;

    private String selectedFilePath;

    /**
     * Server id of the homework record. It stays empty until showHomework or a successful save
     * fills it, and saveHomework sends it as its last argument on every save.
     */
    String masterId = "";

    /**
     * Name and server URL of the current attachment. saveHomework sends fileName only while
     * fileUrl is non-empty, uploadFile passes the current fileUrl with each new upload, and
     * setCancel_btn empties both.
     */
    String fileName = "";
    String fileUrl = "";

    /**
     *
     * @return the host activity
     */
    @Override
    public Activity getHostActivity() {
        // Used by the API callbacks as a liveness check: once the fragment is detached this
        // returns null and they skip all view work.
        return getActivity();
    }

    ProgressDialog progressDialog;

    public EditHwFragment() {
    }

    /**
     * Layout whose view ids EditHwFragment_ViewBinding looks up for every annotated field.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_edithw;
    }

    @Override
    public void initialize() {
        progressDialog = new ProgressDialog(getActivity());

        // Both buttons start hidden. The monitor button appears after an existing homework is
        // loaded or a save succeeds; the cancel button appears once a file is known, from the load
        // or from an upload.
        monitor_btn.hide();
        cancel_btn.setVisibility(View.GONE);
        loadHomework();
    }

    //datepicker opening implement
    @OnClick
    public void sd_picker()
    {
        // Opens a date picker set to today and writes the choice into et_sd as year-MM-dd, with
        // month and day zero-padded.
        final Calendar myCalendar = Calendar.getInstance();

        // Getting the year for current date
        int year = myCalendar.get(Calendar.YEAR);

        // Getting the month for current date
        int month = myCalendar.get(Calendar.MONTH);

        // Getting the day month for current date
        int day = myCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
                // DatePicker months are 0-based, hence the +1; for example month 2 and day 5
                // become "03" and "05".
                String sMonth=(selectedMonth+1)+"";
                String sDay=selectedDay+"";

                if (selectedMonth+1<10)
                    sMonth ="0"+sMonth;

                // Equivalent to selectedDay < 10, so days 1 to 9 get a leading zero.
                if (selectedDay-10<0)
                    sDay="0"+sDay;

                String sdGenerated = String.format("%s-%s-%s", selectedYear, sMonth ,sDay);

                et_sd.setText(sdGenerated);
            }
        }, year, month, day);

        // The minimum is one second before now, so today stays selectable while earlier days are
        // disabled.
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

        datePicker.show();

    }

    @OnClick
    public void upload_btn()
    {
        // Without write permission, the request goes out with code 2, which matches the case 2
        // branch of onRequestPermissionsResult that opens the picker once granted. With
        // permission, the picker opens at once.
        if (!AppUtils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getActivity(), new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
        } else {
            openFilePicker();
        }
    }

    @OnClick
    public void monitor_btn()
    {
        // Passes the same preference ids and "datead" argument that loadHomework used, so the
        // student view covers the same class, section, subject and date.
        Intent intent = new Intent(getContext(), HomeWorkStudentActivity.class);

        String classId = getStringPreference(TeacherPrefKeys.classIdKey);
        String secId = getStringPreference(TeacherPrefKeys.sectionIdKey);
        String subId = getStringPreference(TeacherPrefKeys.subjectIdKey);
        String hwdate = getArguments().getString("datead");

        intent.putExtra("class_id", classId);
        intent.putExtra("section_id", secId);
        intent.putExtra("subject_id", subId);
        intent.putExtra("hwdate", hwdate);
        startActivity(intent);
    }

    @OnClick
    public void save_btn() {
        // Old errors are cleared first, so only the first failing check shows one. The question
        // needs at least 3 characters, so the blank form's single-space question fails until text
        // is typed; the submit date only has to be non-empty.
        question.setError(null);
        et_sd.setError(null);
        if (question.getText().toString().length() < 3) {
            question.setError("Invalid question");
        } else if (et_sd.getText().toString().length() < 1) {
            et_sd.setError("Invalid date");
        } else {
            saveHomework();
        }
    }

    /**
     * Camera and storage permission are both required; a denial at the prompt or by the system
     * only shows a toast.
     */
    @OnClick
    public void take_photo(){
        //check whether storage is allowed or not
        //if not allowed then request permission for storage permission
        new PermissionHelper(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100).request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // The MediaStore insert creates an image row and returns its content URI. Passing
                // that URI as EXTRA_OUTPUT makes the camera write the photo there, and request
                // code 1 routes the result to onActivityResult case 1.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
                cameraImageUri = getHostActivity().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

                cameraIntent.putExtra("outputX", 500);
                cameraIntent.putExtra("outputY", 500);
                cameraIntent.putExtra("aspectX", 1);
                cameraIntent.putExtra("aspectY", 1);
                cameraIntent.putExtra("scale", false);
                startActivityForResult(cameraIntent, 1);
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getHostActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDeniedBySystem() {
                Toast.makeText(getHostActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * after this button is clicked, it opens the gallery from the droidninja library
     */

    @OnClick

    public void upload_img_btn() {

        //check whether storage is allowed or not
        //if not allowed then request permission for storage permission
        new PermissionHelper(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100).request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // The photo picker allows one selection and starts with none preselected; its
                // result is read by the case 233 branch of onActivityResult.
                FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(new ArrayList<String>())
                        .setActivityTheme(R.style.PickerAppTheme).pickPhoto(EditHwFragment.this);
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getHostActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDeniedBySystem() {
                Toast.makeText(getHostActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Only forgets the attachment locally: with fileUrl empty, the next save sends a null file
     * name. The cancel button itself stays visible.
     */
    @OnClick
    public void setCancel_btn() {
        fileName = "";
        fileUrl = "";
        file_name.setText("No file selected. ");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 comes from the storage requests in upload_btn and openFilePicker. Code 3 needs
        // both storage and camera before launchCamera runs. Other codes, such as the 100 passed to
        // PermissionHelper, are ignored by this switch.
        switch (requestCode) {
            case 2: {
                if (AppUtils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openFilePicker();
                } else {
                    SnackbarHelper2.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.add_hw_parent), "Permission Denied.");
                }
            }
            break;

            case 3: {
                if (!(AppUtils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && AppUtils.hasPermission(getActivity(), Manifest.permission.CAMERA))) {
                    SnackbarHelper2.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.add_hw_parent), "Permission Denied.");
                } else {
                    launchCamera();
                }
            }
        }
    }

    private void launchCamera() {
        // Creates a MediaStore row and keeps its URI in cameraImageUri for onActivityResult case
        // 1, then starts the camera with request code 1.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
        cameraImageUri = getActivity().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, 1);
    }

    private void loadHomework() {
        // The spinner replaces the form until a response arrives. The homework is looked up by the
        // "datead" argument plus the class, section and subject ids from preferences.
        showLoading();
        String classId = getStringPreference(TeacherPrefKeys.classIdKey);
        String secId = getStringPreference(TeacherPrefKeys.sectionIdKey);
        String subId = getStringPreference(TeacherPrefKeys.subjectIdKey);
        String hwdate = getArguments().getString("datead");

        new RetrofitRequestHandler().attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).editHomework(hwdate, subId, classId, secId))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // Callbacks can arrive after the fragment is detached; the null host check
                        // keeps them from touching views then.
                        if (getHostActivity() != null) {
                            hideLoading();
                            showHomework(jsonObject.toString());
                        }
                    }

                    @Override
                    public void onError(String srvrMsg, String appMsg, int code) {
                        if (getHostActivity() != null) {
                            // On failure the form is shown, as for a date without homework, with
                            // the error's message.
                            hideLoading();
                            error_msg.setText(srvrMsg);
                            error_msg.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Shows the homework that is associated with the selected class, section and subject
     * @param result the get api response
     */

    private void showHomework(String result) {
        // A JSONException or ParseException is only printed, leaving whatever fields were already
        // set before the failure.
        try {
            ArrayList<String> hwDetails = new ArrayList<>();
            JSONObject hwReport = new JSONObject(result);
            String typeHomework = hwReport.getString("type");

            // The type is compared case-insensitively; only "success" means a saved homework
            // exists for this date.
            if (typeHomework.toLowerCase().equals("success")) {
                JSONObject hwReports = hwReport.getJSONObject("response");

                // masterId and fileUrl are kept for later saves and uploads; fileName is not set
                // here.
                masterId = hwReports.getString("masterid");
                fileUrl = hwReports.getString("url");

                question.setText(hwReports.getString("homework"));
                et_sd.setText(hwReports.getString("submitdate"));

                chapter.setText(hwReports.getString("chapter"));
                page.setText(hwReports.getString("page"));

                if (!hwReports.getString("url").equals("") || hwReports.getString("url").equals(null)) {
                    file_name.setText("File name: " + hwReports.getString("homeworkfile"));
                    cancel_btn.setVisibility(View.VISIBLE);
                }
                hideLoading();
                monitor_btn.show();
            }
            else {
                hideLoading();
                // No homework yet: the form is blanked and a submit date is suggested. It is
                // parsed from the "datead" argument in yyyy/MM/dd form and moved one day ahead.
                String hwdate = getArguments().getString("datead");

                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
                Date d2 = sdf2.parse(hwdate);

                Calendar newDate = new GregorianCalendar();
                newDate.setTime(d2);
                newDate.add(Calendar.DAY_OF_MONTH, 1);
                newDate.getTime();

                chapter.setText(" ");
                page.setText(" ");
                question.setText(" ");

                // a Saturday submit date is moved one day further
                int day = newDate.getTime().getDay();
                // Date.getDay counts Sunday as 0, so 6 is Saturday.
                if (day == 6)
                    newDate.add(Calendar.DAY_OF_MONTH, 1);

                // Parsing each part back to int drops leading zeros. Month 7 and day 5 therefore
                // end as "-7-5" here, unlike the "-07-05" that the date picker writes.
                String setDate_year = new SimpleDateFormat("yyyy").format(newDate.getTime());
                int setDate_year2 = Integer.parseInt(setDate_year);

                String setDate_month = new SimpleDateFormat("MM").format(newDate.getTime());
                int setDate_month2 = Integer.parseInt(setDate_month);

                String setDate_day = new SimpleDateFormat("dd").format(newDate.getTime());
                int setDate_day2 = Integer.parseInt(setDate_day);

                String sdGenerated = String.format("%s-%s-%s", setDate_year2, setDate_month2, setDate_day2);
                et_sd.setText(sdGenerated);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the spinner and hides the form and the error. hideLoading also hides the error, so
     * onError must make error_msg visible after calling it.
     */
    void showLoading() {
        hw_container.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
    }

    void hideLoading() {
        hw_container.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.GONE);
    }

    private void saveHomework() {
        // Sends every form field with the stored ids, the "datead" date, masterId and the
        // attachment name; a "Saving..." progress message is shown while the call runs.
        String title = question.getText().toString();

        String classId = getStringPreference(TeacherPrefKeys.classIdKey);
        String secId = getStringPreference(TeacherPrefKeys.sectionIdKey);
        String subId = getStringPreference(TeacherPrefKeys.subjectIdKey);
        String hwdate = getArguments().getString("datead");
        String submitdate = et_sd.getText().toString();
        String filenames = fileName;

        // An empty fileUrl sends null instead of fileName. This happens after setCancel_btn, or
        // when nothing was loaded or uploaded.
        if(fileUrl.equals("")) {
            filenames = null;
        }
        new RetrofitRequestHandler().attachActivity(getHostActivity()).showProgressWithMessage("Saving...",false)
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).saveHomework(
                        chapter.getText().toString(), page.getText().toString(), title, classId, secId, subId, hwdate, submitdate, filenames, masterId
                )).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (getHostActivity() != null) {
                    handleSaveResponse(jsonObject.toString());
                }
            }

            @Override
            public void onError(String srvrMsg, String appMsg, int code) {
                if (getHostActivity() != null) {
                    Toast.makeText(getActivity(), "Homework not saved.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Select one item function of the droidninja file picker library
     */
    private void openFilePicker() {
        // Document picking needs read permission. Without it, a request is made with code 2, the
        // same code upload_btn uses. With it, the picker allows one file and returns through
        // onActivityResult case 234.
        int permissionStatus =
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    2);
        } else {
            FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(new ArrayList<String>())
                    .setActivityTheme(R.style.PickerAppTheme).pickFile(this);
        }
    }

    /**
     *
     * @param requestCode the code of the request
     * @param resultCode the code of the result
     * @param data the data of the result
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log(requestCode + "----233");

        // With no network, every result is dropped and only a connection-error snackbar is shown,
        // so the file must be captured or picked again.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {

            switch (requestCode) {
                case 1:
                    // Camera result: the photo's path is looked up from cameraImageUri. A failed
                    // lookup throws, and the catch turns that into the same toast as an empty
                    // path.
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            File imageFile = new File(getPathFromUri(cameraImageUri));
                            if (imageFile.toString() == null || imageFile.toString().equals("")) {
                                Toast.makeText(getHostActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                            } else {
                                // The path is wrapped as a URI only so uploadFile can take it back
                                // out with getPath.
                                uploadFile(selectedFileUri = Uri.parse(imageFile.toString()));
                            }
                        } catch (Exception e) {
                            Toast.makeText(getHostActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;
                case 233:
                    if (resultCode == Activity.RESULT_OK && resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            // The picker returns file paths; only the first is used, since
                            // selection is capped at one.
                            ArrayList<String> imagePaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                            selectedFilePath = imagePaths.get(0);
                            if (selectedFilePath == null||selectedFilePath.equals("")) {
                                Toast.makeText(getHostActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                            } else {
                                selectedFileUri = Uri.parse(selectedFilePath);
                                uploadFile(selectedFileUri);
                            }
                        }
                    }
                    break;

                case 234:
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            // Documents come back under "SELECTED_DOCS" instead of
                            // "SELECTED_PHOTOS".
                            ArrayList<String> imagePaths = data.getStringArrayListExtra("SELECTED_DOCS");
                            selectedFilePath = imagePaths.get(0);
                            if (selectedFilePath == null||selectedFilePath.equals("")) {
                                Toast.makeText(getActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                            } else {
                                uploadFile(Uri.parse(selectedFilePath));
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        } else {
            SnackbarHelper2.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.add_hw_parent), getString(R.string.no_connection));
        }
    }

    /**
     * gets the path of the image from the uri in order to upload in retrofit
     * @param contentUri the uri of the image
     */

    public String getPathFromUri(Uri contentUri) {
        // Reads the DATA column of the first row, which for MediaStore images holds a file path. A
        // null cursor or a missing column throws instead of returning null, and the finally block
        // closes any cursor that was opened.
        Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
        try {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * uploads the file to the server
     * @param fileUri the uri of the image that needs to be uploaded
     */
    private void uploadFile(Uri fileUri) {
        //creating a file
        File file = new File(fileUri.getPath());

        //creating request body for file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The multipart part is named "file" and carries the file's own name.
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // The current fileUrl is sent with the file; it is empty if no file was loaded or uploaded
        // before.
        String filebrowseurl = fileUrl;
        new RetrofitRequestHandler().attachActivity(getHostActivity()).showProgressWithMessage("Uploading File...",false)
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity())
                        .uploadhw(filebrowseurl, multipartBody)).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (getHostActivity() != null) {
                    handleUploadResponse(jsonObject.toString());
                }
            }

            @Override
            public void onError(String srvrMsg, String appMsg, int code) {
                if (getHostActivity() != null) {
                    Toast.makeText(getActivity(), "Upload Failed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * on call the response from saveHomework is handled in this function
     * @param result the save api response
     */

    private void handleSaveResponse(String result) {
        try {
            JSONObject hwDetails = new JSONObject(result);

            String typeHomework = hwDetails.getString("type");

            if (typeHomework.toLowerCase().equals("success")) {

                // On success, "response" is a plain string id, unlike the object that the load
                // returns. It replaces masterId so later saves carry it, and the monitor button
                // becomes usable.
                masterId = hwDetails.getString("response");
                monitor_btn.show();
                SnackbarHelper2.showSuccessSnackbar(getActivity(), rootView.findViewById(R.id.add_hw_parent), hwDetails.getString("message"));

            } else {

                // A failed save shows the server's "message" and leaves masterId unchanged.
                SnackbarHelper2.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.add_hw_parent), hwDetails.getString("message"));
            }

            progressDialog.dismiss();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleUploadResponse(String result) {

        try {

            ArrayList<String> hwDetails = new ArrayList<>();
            JSONObject hwReport = new JSONObject(result);
            String typeFileUpload = hwReport.getString("type");

            if (typeFileUpload.toLowerCase().equals("success")) {
                JSONObject hwReports = hwReport.getJSONObject("response");
                // The returned name and URL replace any earlier attachment; fileName is what
                // saveHomework sends next.
                fileName = hwReports.getString("filename");
                fileUrl = hwReports.getString("fileurl");
                file_name.setText("File name: " + fileName);
                // The cancel button is revealed so the new attachment can be dropped again before
                // saving.
                cancel_btn.setVisibility(View.VISIBLE);
                SnackbarHelper2.showSuccessSnackbar(getActivity(), rootView.findViewById(R.id.add_hw_parent), hwReport.getString("message"));
            } else {

                SnackbarHelper2.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.add_hw_parent), hwReport.getString("message"));
            }
            progressDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(saveCall != null) {
            saveCall.cancel();
        }
        if(fetchCall != null) {
            fetchCall.cancel();
        }
        if(uploadCall != null) {
            uploadCall.cancel();
        }
    }

}
