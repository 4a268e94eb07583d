/*
 * Lets a user compose a post for one subject and chapter and upload it as a multipart request. The
 * post can be typed text, a device photo, video or document, a camera photo, a web video link with
 * a title, or an item picked from one of four library screens, with an optional post date and
 * time. Pickers report back through onActivityResult, which fills the shared fields postType,
 * postData, postTitle and selectedFilePath and updates the preview views. postQuestion validates
 * input, confirms when date or time is missing, then calls submitQuestion, which builds the parts
 * from that shared state and finishes with RESULT_OK on success; deleteImage resets the state.
 */
package com.soldedor.myclass;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.permission.helper.PermissionHelper;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.reference.list.ReferenceListActivity;
import com.soldedor.eclass.video.videolist.VideoListActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.PaymentConfirmDialog;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import droidninja.filepicker.FilePickerBuilder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MyClassPostQuestionActivity  extends BaseActivity {
    @BindView(R.id.etQuestion)
    EditText etQuestion;
    @BindView(R.id.post_image)
    ImageView imgPost;
    @BindView(R.id.photo_icon)
    ImageView photo_icon;
    @BindView(R.id.cam_icon)
    ImageView cam_icon;
    @BindView(R.id.del_image)
    ImageView imgDel;
    @BindView(R.id.btnPost)
    Button btnPost;
    @BindView(R.id.tvSubjectName)
    TextView tvSubjectName;
    @BindView(R.id.tvChapterName)
    TextView tvChapterName;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvPostDate)
    TextView tvPostDate;
    @BindView(R.id.tvPostTime)
    TextView tvPostTime;
    @BindView(R.id.tvFilePath)
    TextView tvFilePath;
    @BindView(R.id.tvFileName)
    TextView tvFileName;
    @BindView(R.id.imgVidIcon)
    ImageView imgVidIcon;

    /**
     * subjectId and chapterId come from the launching intent and are sent as parts and passed to
     * the library pickers. postType selects the branch in submitQuestion: null, empty or "text"
     * for plain text, "youtubelink" or a library kind for linked content, otherwise a device file
     * kind ("image", "video", "doc") read from selectedFilePath.
     */
    String subjectId, chapterId, postType, selectedFilePath;
    /**
     * MediaStore row created just before the camera starts; the camera writes into it, and result
     * code 4 resolves it to a file path and then clears it.
     */
    Uri cameraImageUri;
    /**
     * Replaced on every permission request, so onRequestPermissionsResult only reaches the helper
     * from the most recent request.
     */
    PermissionHelper permissionRequester;
    /**
     * Link or library data and its title; both start empty, are cleared by deleteImage and by
     * submitQuestion, and are restored when a send fails.
     */
    private String postData = "", postTitle = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question_ask;
    }

    @Override
    public void initialize() {
        initToolbar("Post", null, Boolean.TRUE);

        subjectId = getIntent().getStringExtra("subjectId");
        chapterId = getIntent().getStringExtra("chapterId");

        String subjectName = getIntent().getStringExtra("subjectName");
        String chapterName = getIntent().getStringExtra("chapterName");

        tvSubjectName.setText(subjectName);
        tvChapterName.setText(chapterName);
        // The grade label comes from the stored preference rather than the intent.
        tvClass.setText("Grade: " + getStringPref("childclassname"));

        // Captured once here, so both pickers open at the moment the screen was created, not at
        // the moment of the click.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        tvPostDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based, so month 2 with day 5 becomes
                        // "-03-05"; the text is always in year-month-day form with two-digit month
                        // and day, and is sent unchanged as the date part.
                        tvPostDate.setText(year + "-" + String.format("%02d", month + 1) + "-" + String.format("%02d", dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        tvPostTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The dialog shows a 12-hour clock, but the stored text uses the 24-hour
                        // hourOfDay, so 2:05 PM becomes "14:05".
                        tvPostTime.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
            }
        });

    }

    @OnClick
    public void postQuestion() {
        // && binds tighter than ||, so the check passes when postType is set to anything but
        // "text" (an attachment or link is present) or when the trimmed question text is
        // non-blank. Example: postType "image" with an empty box passes; postType "" with only
        // spaces fails and shows the toast.
        if (!TextUtils.isEmpty(postType) && !postType.equalsIgnoreCase("text") || !TextUtils.isEmpty(etQuestion.getText().toString().trim())) {
            //do nothing
        }
        else {
            Toast.makeText(getActivity(), "Please input question content", Toast.LENGTH_SHORT).show();
            return;
        }

        // A missing date or time is not an error: the user is asked to confirm, Yes calls
        // submitQuestion, Cancel does nothing. The empty text is still sent as the date or time
        // part.
        if (tvPostDate.getText().length() == 0 || tvPostTime.getText().length() == 0) {
            String message;
            if (tvPostDate.getText().length() == 0 && tvPostTime.getText().length() == 0) {
                message = "Post date and time not selected. Do you want to post the question immediately?";
            } else if (tvPostDate.getText().length() == 0) {
                message = "Post date not selected. Do you want to post the question today at selected time?";
            } else {
                message = "Post time not selected. Do you want to post the question to this time at selected date?";
            }
            new PaymentConfirmDialog(getActivity(), message, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    submitQuestion();
                }

                @Override
                public void onCancel() {

                }
            }).setCancelText("Cancel").setOkText("Yes").show();
        } else {
            // Both date and time are chosen, so the question is sent without asking.
            submitQuestion();
        }
    }

    @OnClick
    public void camera() {
        openCamera();
    }

    public void openCamera() {
        // Camera and storage permission are both requested with code 100; only on grant is the
        // capture intent started.
        permissionRequester = new PermissionHelper(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionRequester.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
                // The inserted row gives the camera a destination URI; keeping it in
                // cameraImageUri lets result code 4 read the saved file back.
                cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                // Request code 4 is handled by the camera case in onActivityResult.
                startActivityForResult(intent, 4);
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onPermissionDeniedBySystem() {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick
    public void onAttachment(final View view) {
        // Device attachments need only storage permission; the clicked view is captured so the
        // grant callback knows which picker to open.
        permissionRequester = new PermissionHelper(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionRequester.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // The view id picks the mode and request code: 33 for photos, 34 for videos, 35
                // for documents. The last setMaxCount call in each chain is 1, and each starts
                // from an empty selection.
                if (view.getId() == R.id.photo_icon) {
                    FilePickerBuilder.getInstance().setMaxCount(5).setSelectedFiles(new ArrayList<String>()).setMaxCount(1).enableVideoPicker(false).setActivityTheme(R.style.LibAppTheme).pickPhoto(getActivity(), 33);
                } else if (view.getId() == R.id.attachVideo) {
                    // Images are turned off and only the listed video extensions are offered.
                    FilePickerBuilder.getInstance().setMaxCount(5).setSelectedFiles(new ArrayList<String>()).setMaxCount(1).setActivityTheme(R.style.LibAppTheme).enableImagePicker(false).enableVideoPicker(true).addFileSupport("video", new String[]{".3gp", ".mp4", ".webm", ".flv"}).pickPhoto(getActivity(), 34);
                } else if (view.getId() == R.id.attachFile) {
                    FilePickerBuilder.getInstance().setMaxCount(5).setSelectedFiles(new ArrayList<String>()).setMaxCount(1).setActivityTheme(R.style.LibAppTheme).pickFile(getActivity(), 35);
                }
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDeniedBySystem() {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick
    public void deleteImage() {
        // Clearing every field makes postType empty, so a later submitQuestion takes the text
        // branch, and the question box is shown again.
        imgPost.setImageResource(0);
        imgDel.setVisibility(View.GONE);
        imgVidIcon.setVisibility(View.GONE);
        selectedFilePath = null;
        cameraImageUri = null;
        tvFileName.setText("");
        tvFilePath.setText("");
        postData = "";
        postTitle = "";
        postType = "";
        etQuestion.setVisibility(View.VISIBLE);
    }

    @OnClick
    void onYoutubeVideo() {
        // The fields are prefilled from postTitle and postData, so after a failed send, which
        // restores those values, reopening the dialog shows the previous entry.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.alert_post_youtube_video, null, false);
        final EditText etTitle = (EditText) view.findViewById(R.id.etTitle);
        etTitle.setText(postTitle);
        final EditText etVideoLink = (EditText) view.findViewById(R.id.etYoutubeLink);
        etVideoLink.setText(postData);
        Button btnPost = (Button) view.findViewById(R.id.btnPostYoutube);
        alertDialog.setView(view);
        final Dialog dialog = alertDialog.create();
        // Transparent window background lets the inflated layout's own background define the
        // dialog's look.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title must be non-empty and the trimmed link must match Patterns.WEB_URL; on
                // either failure a toast is shown and the dialog stays open for correction.
                if (etTitle.getText().length() == 0) {
                    Toast.makeText(getActivity(), "Please enter title.", Toast.LENGTH_SHORT).show();
                } else if (Patterns.WEB_URL.matcher(etVideoLink.getText().toString().trim()).matches() == false) {
                    Toast.makeText(getActivity(), "Please enter valid link.", Toast.LENGTH_SHORT).show();
                } else {
                    // postType is set before submitQuestion runs so the YouTube branch is taken.
                    // The dialog is dismissed before the request is sent.
                    postType = "youtubelink";
                    postTitle = etTitle.getText().toString().trim();
                    postData = etVideoLink.getText().toString().trim();
                    dialog.dismiss();
                    submitQuestion();
                }
            }
        });
    }

    @OnClick
    void onMidasLibrary() {
        // Positions map to screens and request codes: 0 image → 40, 1 animated video → 48, 2
        // tutorial video → 44, 3 reference video → 46. Each screen gets chapterid, subjectid and
        // isPicker true, and returns its choice in the "data" and "title" extras.
        String items[] = new String[]{"Image", "Animated Video", "Tutorial Video", "Reference Video"};

        final ListPopupWindow popupWindow = new ListPopupWindow(getActivity());
        popupWindow.setAnchorView(findViewById(R.id.btnMidasLibrary));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, items);

        // The popup is sized to its widest item, measured below, instead of the anchor's width, so
        // item text is not cut off.
        popupWindow.setContentWidth(measureContentWidth(adapter));
        popupWindow.setAdapter(adapter);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    startActivityForResult(new Intent(getActivity(), ImageListActivity.class).putExtra("chapterid", chapterId).putExtra("isPicker", true).putExtra("subjectid", subjectId), 40);
                } else if (position == 1) {
                    startActivityForResult(new Intent(getActivity(), AnimatedVideoFileListActivity.class).putExtra("chapterid", chapterId).putExtra("isPicker", true).putExtra("subjectid", subjectId), 48);
                } else if (position == 2) {
                    startActivityForResult(new Intent(getActivity(), VideoListActivity.class).putExtra("chapterid", chapterId).putExtra("isPicker", true).putExtra("subjectid", subjectId), 44);
                } else if (position == 3) {
                    startActivityForResult(new Intent(getActivity(), ReferenceListActivity.class).putExtra("chapterid", chapterId).putExtra("title", "Reference Video").putExtra("isPicker", true).putExtra("subjectid", subjectId), 46);
                }
                // Dismissed after any item click, whether or not a screen was started.
                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }

    @Override
    public Activity getActivity() {
        // Returns this activity so anonymous listeners and dialogs get it without qualifying this.
        return MyClassPostQuestionActivity.this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; a cancelled picker leaves the current attachment and fields
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Library choices store the returned value in postData and its title in postTitle;
                // submitQuestion later sends postData as the data part with a one-letter kind
                // code. The question box is hidden because these posts carry no typed text.
                case 44: {
                    selectedFilePath = null;
                    postType = "tutorialvideo";
                    postData = data.getStringExtra("data");
                    postTitle = data.getStringExtra("title");

                    Glide.with(getActivity()).load(R.drawable.midasholder).into(imgPost);
                    tvFileName.setText(postTitle);
                    tvFilePath.setText(postData);
                    imgVidIcon.setVisibility(View.VISIBLE);
                    etQuestion.setVisibility(View.GONE);
                    imgDel.setVisibility(View.VISIBLE);
                    break;
                }
                case 46: {
                    postType = "referencevideo";
                    postData = data.getStringExtra("data");
                    // The returned value is an identifier that gets the embed address prefix, so
                    // postData holds a full address; that address is also shown in tvFilePath.
                    postData = "https://www.youtube.com/embed/" + postData;
                    postTitle = data.getStringExtra("title");

                    // The thumbnail comes from the "image" extra, unlike the tutorial and animated
                    // cases, which show fixed drawables.
                    String imgUrl = data.getStringExtra("image");
                    Glide.with(getActivity()).load(imgUrl).into(imgPost);
                    tvFileName.setText(postTitle);
                    tvFilePath.setText(postData);
                    imgVidIcon.setVisibility(View.VISIBLE);
                    etQuestion.setVisibility(View.GONE);
                    imgDel.setVisibility(View.VISIBLE);
                    break;
                }
                case 48: {
                    selectedFilePath = null;
                    postType = "animatedvideo";
                    postData = data.getStringExtra("data");
                    postTitle = data.getStringExtra("title");

                    Glide.with(getActivity()).load(R.drawable.videolessons).into(imgPost);
                    tvFileName.setText(postTitle);
                    tvFilePath.setText(postData);
                    imgVidIcon.setVisibility(View.VISIBLE);
                    etQuestion.setVisibility(View.GONE);
                    imgDel.setVisibility(View.VISIBLE);
                    break;
                }
                case 40: {
                    selectedFilePath = null;
                    postType = "libraryimage";
                    postData = data.getStringExtra("data");
                    postTitle = data.getStringExtra("title");

                    // postData is passed to Glide as the image source for the preview and is also
                    // what gets sent.
                    Glide.with(getActivity()).load(postData).into(imgPost);
                    tvFileName.setText(postTitle);
                    tvFilePath.setText(postData);
                    imgVidIcon.setVisibility(View.GONE);
                    etQuestion.setVisibility(View.GONE);
                    imgDel.setVisibility(View.VISIBLE);
                    break;
                }
                // Resolves the camera's MediaStore row to a file path, which submitQuestion then
                // uploads as an "image" file. Any exception is logged and the remaining steps are
                // skipped. The question box stays visible so a caption can go with the photo.
                case 4: {
                    try {
                        File file = new File(getPathFromUri(cameraImageUri));
                        selectedFilePath = file.getPath();
                        cameraImageUri = null;
                        Glide.with(getApplicationContext()).load(selectedFilePath).into(imgPost);
                        tvFileName.setText(file.getName());
                        tvFilePath.setText(selectedFilePath);
                        postType = "image";
                        imgDel.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        DownloadLogger.log("MyClassAskQuestion onActivityResult ex", ex.getMessage());
                    }
                    break;
                }

                case 33:
                case 34:
                case 35: {
                    // Code 35 reads the first entry of "SELECTED_DOCS"; codes 33 and 34 both read
                    // "SELECTED_PHOTOS", since videos also come back under that key.
                    if (data != null) {
                        if (requestCode == 35) {
                            selectedFilePath = data.getStringArrayListExtra("SELECTED_DOCS").get(0);
                            postType = "doc";
                            Glide.with(getApplicationContext()).load(R.drawable.ic_file).into(imgPost);
                        } else {
                            selectedFilePath = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
                            if (requestCode == 33) {
                                postType = "image";
                                Glide.with(getApplicationContext()).load(new File(selectedFilePath)).into(imgPost);
                            } else {
                                postType = "video";
                                // Glide is asked for a frame from the video path, with the play
                                // drawable used while loading and if that fails.
                                Glide.with(getApplicationContext()).load(selectedFilePath).apply(new RequestOptions().placeholder(R.drawable.playic).error(R.drawable.playic)).into(imgPost);
                            }
                        }

                        DownloadLogger.log("SELECTED URL PIC :: ", selectedFilePath);

                        tvFilePath.setText(selectedFilePath);
                        tvFileName.setText(new File(selectedFilePath).getName());
                        // The question box is left visible, so the typed text is sent along with
                        // the file as its data part.
                        imgDel.setVisibility(View.VISIBLE);
                    }
                    break;
                }

            }
        }
    }


    private void submitQuestion() {
        RequestBody rbFileName = null;
        MultipartBody.Part fileBody = null;
        // clientPath holds the one-letter code of the linked content kind
        String type = "", clientPath = null, data = null;
        // Snapshots taken before the branches below clear the fields, so onError can put them
        // back.
        final String sentData = postData, sentTitle = postTitle;

        // Null, empty or "text" postType sends the trimmed question text as data with type "text"
        // and no file.
        if (postType != null && postType.equalsIgnoreCase("text") || TextUtils.isEmpty(postType)) {
            type = "text";
            data = etQuestion.getText().toString().trim();
        } else if (postType.equalsIgnoreCase("youtubelink")) {
            clientPath = "Y";
            data = postData;
            rbFileName = RequestBody.create(MediaType.parse("text/plain"), postTitle);
            // postData and postTitle are cleared as soon as they are copied, before the request
            // returns, and restored if it fails. The library branches below do the same for postData.
            postData = "";
            postTitle = "";
        } else if (postType.equalsIgnoreCase("tutorialvideo")) {
            clientPath = "T";
            data = postData;
            postData = "";
        } else if (postType.equalsIgnoreCase("referencevideo")) {
            clientPath = "R";
            data = postData;
            postData = "";
        } else if (postType.equalsIgnoreCase("animatedvideo")) {
            clientPath = "A";
            data = postData;
            postData = "";
        } else if (postType.equalsIgnoreCase("libraryimage")) {
            clientPath = "I";
            data = postData;
            postData = "";
        } else if (selectedFilePath != null) {
            File file = null;
            try {
                file = new File(selectedFilePath);
                // 5 * 1024 * 1024 is 5,242,880 bytes; a larger file shows a snackbar and returns
                // without sending. This branch never cleared postData, so no state needs
                // restoring.
                if (file.length() > 5 * 1024 * 1024) { //5 MB
                    SnackbarHelper.showMessage(getActivity(), "Please select file less then 5 MB");
                    return;
                }
                // The file goes in a part named "file" with its own name; the name is also sent on
                // its own as the file-name part, type is the device kind and data is the caption
                // text.
                RequestBody filePart = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                fileBody = MultipartBody.Part.createFormData("file", file.getName(), filePart);
                rbFileName = RequestBody.create(MediaType.parse("text/plain"), file.getName());
                type = postType;
                data = etQuestion.getText().toString().trim();
            } catch (Exception ex) {
            }
        }

        // Data and kind-code parts are null when their values are null; every other text part is
        // always built.
        RequestBody rbData = data != null ? RequestBody.create(MediaType.parse("text/plain"), data) : null;
        RequestBody rbServerPath = clientPath != null ? RequestBody.create(MediaType.parse("text/plain"), clientPath) : null;
        // Sent exactly as shown, so an unpicked date or time goes as an empty string.
        RequestBody rbDate = RequestBody.create(MediaType.parse("text/plain"), tvPostDate.getText().toString());
        RequestBody rbTime = RequestBody.create(MediaType.parse("text/plain"), tvPostTime.getText().toString());
        // The isHomework extra defaults to false; true sends "H" and false sends "HH".
        RequestBody rbIsHomework = RequestBody.create(MediaType.parse("text/plain"), getIntent().getBooleanExtra("isHomework", false) ? "H" : "HH");
        // Parent id is fixed at "-1" for every post from this screen.
        RequestBody rbParentId = RequestBody.create(MediaType.parse("text/plain"), "-1");
        // Class, child class and organisation ids come from stored preferences, not the intent.
        RequestBody rbEclassId = RequestBody.create(MediaType.parse("text/plain"), getStringPref("eClassId"));
        RequestBody rbChildclassId = RequestBody.create(MediaType.parse("text/plain"), getStringPref("childclassid"));
        RequestBody rbOrgId = RequestBody.create(MediaType.parse("text/plain"), getStringPref("orgId"));
        RequestBody rbSubjectId = RequestBody.create(MediaType.parse("text/plain"), subjectId);
        RequestBody rbChapterId = RequestBody.create(MediaType.parse("text/plain"), chapterId);
        RequestBody rbType = RequestBody.create(MediaType.parse("text/plain"), type);

        // All fourteen parts are passed in the order the API method declares them; the request
        // runs asynchronously with a progress message.
        new RetrofitRequestHandler().attachActivity(getActivity()).showProgressWithMessage("Adding comment ...", false)
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).myClassTeacherPostQues(rbEclassId, rbChildclassId, rbOrgId, rbSubjectId, rbChapterId, rbParentId, rbType, rbData, rbDate, rbTime, rbIsHomework, rbServerPath, rbFileName, fileBody)).enqueueJsonWithBody(new ApiCallback2() {
            @Override
            public void onSuccess(JsonObject userObject) {
                // On success the server's "message" is shown, RESULT_OK is set for the caller and
                // the screen closes.
                if (getActivity() != null) {
                    Toast.makeText(getApplicationContext(), userObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(String message, String status, int errorCode, JsonObject responseObj) {
                // Restoring the snapshots lets a retry resend the same link or library item;
                // postType and selectedFilePath were never cleared, so the whole attachment
                // survives the failure.
                postData = sentData;
                postTitle = sentTitle;
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to whichever helper made the latest request, which then
        // calls its grant or deny callback.
        if (permissionRequester != null) permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reads the DATA column of the first row the resolver returns for the URI; the cursor is
     * closed in finally whether or not reading succeeds.
     */
    public String getPathFromUri(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        try {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(index);
        } finally {
            cursor.close();
        }
    }

    /**
     * Measures each adapter item with unspecified width and height and returns the largest
     * measured width in pixels, or 0 for an empty adapter. A single FrameLayout is created on
     * first use as the parent passed to getView.
     */
    private int measureContentWidth(ListAdapter listAdapter) {
        ViewGroup mMeasureParent = null;
        int maxWidth = 0;
        View itemView = null;
        int itemType = 0;

        final ListAdapter adapter = listAdapter;
        final int widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int positionType = adapter.getItemViewType(i);
            // When the view type changes, the reused view is dropped so getView never gets a view
            // of another type to recycle.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            if (mMeasureParent == null) {
                mMeasureParent = new FrameLayout(getActivity());
            }

            // Passing the previous itemView lets the adapter reuse one view for items of the same
            // type instead of inflating a new one each time.
            itemView = adapter.getView(i, itemView, mMeasureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            final int itemWidth = itemView.getMeasuredWidth();

            if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }

        return maxWidth;
    }

}
