/*
 * Shows one student discussion question with its comment thread, and lets the user post text,
 * audio, photo, video or document comments and replies. initialize fills the header from the
 * parcelable "discussion" extra, picks a color scheme from the question type and registers the
 * listeners. loadComments then fills the shared comments list from the server, or from the local
 * DbSyncHelper store when offline. Comments sent while offline are queued through
 * OfflineCommentSync and merged back into every server result by mergeCommentDetails. After each
 * completed online fetch a handler schedules the next loadComments one minute later; back press or
 * destroy cancels it.
 */
package com.soldedor.myclass;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.permission.helper.PermissionHelper;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FileUtils;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.TaskRunnerHelper;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import droidninja.filepicker.FilePickerBuilder;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fields bound with BindView are looked up by view id. The plain fields hold the question, the
 * comment list and the helpers that the methods below share.
 */
public class DiscussionAnswerActivity extends BaseActivity {
    @BindView(R.id.tvQuestion)
    WebView tvQuestion;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.reload)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.iconView)
    ImageView iconView;
    @BindView(R.id.tvViewed)
    TextView tvViewed;
    @BindView(R.id.iconTime)
    ImageView iconViewedTime;
    @BindView(R.id.tvViewTime)
    TextView tvViewedTime;
    @BindView(R.id.tvContentType) TextView tvContentType;
    @BindView(R.id.imgType) ImageView imgContentType;
    @BindView(R.id.listComment) RecyclerView listComment;
    @BindView(R.id.comment_btn) ImageView btnComment;
    @BindView(R.id.etcomment) EditText etComment;
    @BindView(R.id.holderComment) View holderComment;
    @BindView(R.id.holderScroll) NestedScrollView holderScroll;
    /**
     * Parcelable question read from the intent in initialize. Nearly every load, send and log call
     * reads its student question id, so it has to be set before any of them run.
     */
    StudentQuestion discussion;
    @BindView(R.id.btnAttachment) ImageView btnAttachment;
    @BindView(R.id.errorView)
    ErrorView errorView;
    @BindView(R.id.btnRecord)
    View btnRecord;

    @BindView(R.id.imgVideoCall) ImageView imgVideoCall;

    /**
     * Adapter over comments. It also posts replies itself through postReply and tells the refresh
     * timer whether the user typed recently.
     */
    CommentAdapter commentAdapter;
    /**
     * MediaStore entry created just before the camera starts. onActivityResult resolves it to a
     * file path for request codes 92 and 93.
     */
    Uri captureUri;
    /**
     * Kept in a field so onRequestPermissionsResult can pass the system result back to the helper
     * that made the request.
     */
    PermissionHelper permissionHelper;
    @BindView(R.id.disImage) ImageView disImage;

    /**
     * Backing list for commentAdapter, which receives this list when it is built. The code only
     * clears and refills this same object and then notifies the adapter, so the adapter always
     * reads the current data.
     */
    ArrayList<DiscussionComment> comments = new ArrayList<>();
    /**
     * Local comment store. It is written after each successful server parse and read when the
     * device is offline.
     */
    DbSyncHelper commentStore = new DbSyncHelper();
    /**
     * Popup used by the hold-to-record button. Its send listener posts the finished recording as
     * an "audio" comment.
     */
    AudioRecorderPopup audioRecorder = new AudioRecorderPopup();

    @Override
    public int getLayoutId() {
        return R.layout.activity_myclass_diss_answer;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        // setStatusBarColor exists from API 21, the first level above KITKAT_WATCH.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {  //show TRANSLUCENT  barr
            getWindow().setStatusBarColor(Color.parseColor("#90000000"));
        }
        initToolbar("", null, false);
        discussion = getIntent().getParcelableExtra("discussion");

        // Places the pull-to-refresh spinner so it starts 46dp and ends 86dp from the top,
        // converted to pixels for this screen's density.
        refreshLayout.setProgressViewOffset(true, AppUtils.dpToPx(getActivity(), 46), AppUtils.dpToPx(getActivity(), 86));
        imgClose.setOnClickListener(v -> {
            onCloseClicked(v);
        });

        tvDate.setText(discussion.getTopicName());
        tvViewed.setText(String.valueOf(discussion.getViews()));
        tvViewedTime.setText(discussion.getDuration());

        // The attachment title is loaded into the WebView first. The text-question branch below
        // may then load the question text over it.
        showQuestionHtml(discussion.getAttachmentTitle()); //show attach file title

        // Upper-casing and trimming lets lower-case or padded codes match, so " q" selects the
        // question group. A code that matches no case keeps the layout's default icon and colors
        // and sets no content type text.
        switch (discussion.getQuestionType().toUpperCase().trim()) {
            case "HI":
            case "I":
            case "EI":

                tvContentType.setText("Instruction");
                applyColorScheme(R.color.round_cor_qa4, R.drawable.image_placeholder);
                break;

            case "HQ":
            case "Q":
            case "EQ":
                // Order inside the question group: a "doc" media type wins first, then non-empty
                // text whose media is not an image, then the question image if a URL exists. When
                // none of these apply, only the colors are set.
                if (discussion.getMediaType().equalsIgnoreCase("doc")) {

                    applyColorScheme(R.color.green_color, R.drawable.ic_file);
                    tvContentType.setText("Document");

                } else if (!TextUtils.isEmpty(discussion.getQuestionText()) && !discussion.getMediaType().equalsIgnoreCase("image")) {
                    String text = discussion.getQuestionText();
                    // Both escaped "\n" sequences and real line breaks are replaced with <br/>.
                    if (text.contains("\\n") || text.contains("\n"))
                        text = text.replace("\\n", "<br/>").replace("\n", "<br/>");
                    // For example, the text line1\nline2 is shown in the WebView as
                    // line1<br/>line2.
                    showQuestionHtml(text);

                    applyColorScheme(R.color.c5, R.drawable.ic_myquestions);
                    tvContentType.setText("Instruction");
                } else {
                    if (!TextUtils.isEmpty(discussion.getQuestionImage())) {
                        Glide.with(getActivity()).load(discussion.getQuestionImage()).into(disImage);
                        disImage.setVisibility(View.VISIBLE);
                        tvContentType.setText("Instruction");
                    }
                    applyColorScheme(R.color.round_cor_qa4, R.drawable.image_placeholder);
                }
                break;

            case "HT":
            case "T":
            case "ET":
                tvContentType.setText("Video");
                applyColorScheme(R.color.round_cor_qa2, R.drawable.tutorial);
                break;

            case "HA":
            case "A":

            case "EA":
                tvContentType.setText("Video");
                applyColorScheme(R.color.c4, R.drawable.player_icon);

                break;
            case "HD":
            case "D":
            case "ED":
                tvContentType.setText("Document");
                applyColorScheme(R.color.green_color, R.drawable.ic_file);
                break;

            case "HR":
            case "R":
            case "ER":
            case "HY":
            case "Y":
            case "EY":
                applyColorScheme(R.color.c8, R.drawable.exo_notification_small_icon);
                tvContentType.setText("Video");
                break;
        }

        listComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Teacher mode follows the isHomework extra. The same flag picks the "H"/"HH" request
        // value in loadComments.
        commentAdapter = new CommentAdapter(getActivity(), comments);
        commentAdapter.setTeacherMode(getIntent().getBooleanExtra("isHomework", false));
        listComment.setNestedScrollingEnabled(false);
        listComment.setAdapter(commentAdapter);
        listComment.setItemAnimator(null);

        btnComment.setOnClickListener(new View.OnClickListener() { // submit comment / reply
            @Override
            public void onClick(View view) {
                // Only an empty field is refused here. Text made only of spaces passes this check
                // and is trimmed to an empty comment in sendComment.
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    Toast.makeText(DiscussionAnswerActivity.this, "Please enter comment.", Toast.LENGTH_SHORT).show();
                }else{
                    sendComment("text", null, false);
                }
            }
        });

        refreshLayout.setOnRefreshListener(() -> {
            loadComments();
        });
        // Setting the spinner from code does not fire the refresh listener, so the first fetch has
        // to come from one of the listeners registered below.
        refreshLayout.setRefreshing(true);

        OfflineCommentSync.setConnectivityListener(getActivity(), refresh -> {
            onRefreshRequested(refresh);
        });

        btnRecord.setOnTouchListener((view, event) -> onRecordTouch(view, event));

        audioRecorder.setSendListener(path -> {
            sendAudio(path);
        });

        KeyboardVisibilityEvent.setEventListener(getActivity(), isVisible -> {
            onKeyboardVisibilityChanged(isVisible);
        });

        findViewById(R.id.btnNext).setOnClickListener(v -> onNextClicked(v));

    }

    private void onCloseClicked(View v) {
        onBackPressed();
    }

    private void onRefreshRequested(boolean refresh) {
        loadComments();
    }

    /**
     * Press and hold: ACTION_DOWN schedules the recorder popup 500 ms later. Releasing or
     * cancelling removes that pending start, stops the recording and shows the send state. Any
     * exception from that is shown as a hint toast. Returning true consumes every event, so the
     * view keeps receiving the gesture through ACTION_UP.
     */
    private boolean onRecordTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            recordHandler.postDelayed(recordRunnable, 500);
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            try {
                recordHandler.removeCallbacks(recordRunnable);
                audioRecorder.stopRecording();
                audioRecorder.showSendState();
            } catch (Exception e) {
                Toast.makeText(this, "Hold to record audio and release to send.", Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    private void sendAudio(String path) {
        sendComment("audio", path, false);
    }

    /**
     * The comment bar is hidden only while the keyboard is up and the comment field does not have
     * focus. When the keyboard is down, or the user is typing in etComment, the bar stays visible.
     */
    private void onKeyboardVisibilityChanged(boolean isVisible) {
        if (isVisible && etComment.hasFocus())
            holderComment.setVisibility(View.VISIBLE);
        else if (!isVisible)
            holderComment.setVisibility(View.VISIBLE);
        else
            holderComment.setVisibility(View.GONE);
    }

    private void onNextClicked(View v) {
        // setResult must run before onBackPressed finishes the activity, so the caller receives
        // RESULT_OK with isNext=true.
        setResult(RESULT_OK, new Intent().putExtra("isNext", true));
        onBackPressed();
    }

    /**
     * The HTML is passed Base64-encoded so loadData takes it as-is, without percent-escaping
     * characters such as '#' or '%'. A failure, for example a null string, is only logged and
     * leaves the WebView as it was.
     */
    private void showQuestionHtml(String attachmentTitle) {
        try {
            byte[] data = attachmentTitle.getBytes("UTF-8");
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            tvQuestion.loadData(base64, "text/html; charset=utf-8", "base64");
            tvQuestion.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            DownloadLogger.log("showInwebview ex :: ", e.getMessage());
        }
    }

    /**
     * Tints the header text, the view and time icons and the video-call icon with one color
     * resource, and sets the content-type drawable. colorId is a color resource id and resId is a
     * drawable id.
     */
    private void applyColorScheme(int colorId, int resId) {
        imgContentType.setImageResource(resId);
        tvContentType.setTextColor(getResources().getColor(colorId));
        tvDate.setTextColor(getResources().getColor(colorId));
        tvViewed.setTextColor(getResources().getColor(colorId));
        tvViewedTime.setTextColor(getResources().getColor(colorId));
        iconView.setColorFilter(getResources().getColor(colorId));
        iconViewedTime.setColorFilter(getResources().getColor(colorId));
        imgVideoCall.setColorFilter(getResources().getColor(colorId));
    }

    /**
     * Main-thread handler for the 500 ms hold delay. recordRunnable is the callback that
     * onRecordTouch posts and removes.
     */
    Handler recordHandler = new Handler();
    Runnable recordRunnable = () -> startAudioRecording();

    private void startAudioRecording() {
        audioRecorder.show(getActivity(), findViewById(R.id.v2));
    }

    /**
     * The camera button asks for permissions and starts the capture intent. Any other bound view
     * offers Photo, Video or File. The request code carries both the choice and the target: from
     * btnAttachment the codes are 32, 38 and 34, from other views 33, 39 and 35. The camera uses
     * 92 for btnCamera and 93 otherwise.
     */
    @OnClick({R.id.btnAttachment, R.id.btnCamera})
    public void onAttachment(View v) {

        if (v.getId() == R.id.btnCamera || v.getId() == R.id.btnCameraReply) { // open camera
            // Permission request code 100 is handed to the helper, and onRequestPermissionsResult
            // routes the answer back to it.
            permissionHelper = new PermissionHelper(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            }, 100);

            permissionHelper.request(new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "temp.JPEG");
                    // The inserted MediaStore row is passed as EXTRA_OUTPUT, so the camera app
                    // writes the full image to captureUri instead of returning a thumbnail in the
                    // result intent.
                    captureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                    intent.putExtra("outputX", 500);
                    intent.putExtra("outputY", 500);
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("scale", false);
                    // 92 marks a new comment and 93 a reply when the photo comes back in
                    // onActivityResult.
                    int requestCode = v.getId() == R.id.btnCamera ? 92 : 93;
                    startActivityForResult(intent, requestCode);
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

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Choose Attachment");
            builder.setItems(new String[]{"Photo", "Video", "File"}, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The 'which' argument contains the index position
                            // of the selected item
                            if (which == 0) {
                                // For the new-comment code 32, onActivityResult reads
                                // SELECTED_PHOTOS and sends the pick as an image.
                                FilePickerBuilder.getInstance().setMaxCount(5)
                                        .setSelectedFiles(new ArrayList<String>())
                                        .setMaxCount(1)
                                        .enableVideoPicker(false)
                                        .setActivityTheme(R.style.LibAppTheme)
                                        .pickPhoto(getActivity(), v.getId() == R.id.btnAttachment ? 32 : 33);
                            } else if (which == 1) {
                                // The video choice uses pickPhoto with the image picker off and
                                // the video picker on, limited to the listed extensions. Results
                                // still arrive under SELECTED_PHOTOS and are sent as type video.
                                FilePickerBuilder.getInstance().setMaxCount(5)
                                        .setSelectedFiles(new ArrayList<String>())
                                        .setMaxCount(1)
                                        .setActivityTheme(R.style.LibAppTheme)
                                        .enableImagePicker(false).enableVideoPicker(true)
                                        .addFileSupport("video", new String[]{".3gp", ".mp4", ".webm", ".flv"})
                                        .pickPhoto(getActivity(), v.getId() == R.id.btnAttachment ? 38 : 39);
                            } else if (which == 2) {
                                // File picks arrive under SELECTED_DOCS and are sent as type doc.
                                FilePickerBuilder.getInstance().setMaxCount(5)
                                        .setSelectedFiles(new ArrayList<String>())
                                        .setMaxCount(1)
                                        .setActivityTheme(R.style.LibAppTheme)
                                        .pickFile(getActivity(), v.getId() == R.id.btnAttachment ? 34 : 35);
                            }
                        }
                    }
            );
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Maps the request code to a type: 34 reads SELECTED_DOCS as doc, 32 reads SELECTED_PHOTOS
        // as image, and 38 reads SELECTED_PHOTOS as video. Only the first picked path is used. A
        // cancel or missing data returns without sending anything.
        if (requestCode == 32 || requestCode == 34 || requestCode == 38) { // attachment for a new comment
            if (resultCode != Activity.RESULT_OK || data == null)
                return;

            String type = "image", path;
            if (requestCode == 34) {
                type = "doc";
                path = data.getStringArrayListExtra("SELECTED_DOCS").get(0);
            } else {
                path = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
                if (requestCode != 32)
                    type = "video";
            }

            DownloadLogger.log("SELECTED URL PIC :: ", path);
            sendComment(type, path, false);
        } else if (requestCode == 33 || requestCode == 35 || requestCode == 39) { // attachment for a reply
            if (resultCode != Activity.RESULT_OK || data == null)
                return;

            String type = "image", path;
            if (requestCode == 35) {
                type = "doc";
                path = data.getStringArrayListExtra("SELECTED_DOCS").get(0);
            } else {
                path = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
                if (requestCode != 33)
                    type = "video";
            }

            DownloadLogger.log("SELECTED URL DOCS :: ", path);
            commentAdapter.postReply(type, null, path, false);
        } else if (requestCode == 92 || requestCode == 93) { // submit comment camera image get
            // There is no data check here because the image is at captureUri, not in the result
            // intent.
            if (resultCode != Activity.RESULT_OK)
                return;
            // Converts the content URI to a filesystem path. An empty path stops the flow before
            // any compression or upload.
            String filePath = FileUtils.getPathFromUri(getActivity(), captureUri);
            if (TextUtils.isEmpty(filePath))
                return;

            File file = new File(filePath);

            // Compression runs in onStart and the upload in onComplete, so the file is only sent
            // once it has been rewritten.
            TaskRunnerHelper.run(new TaskRunnerHelper.TaskCallback() {
                @Override
                public void onStart() {
                    compressImage(file, getActivity());
                }

                @Override
                public void onComplete() {
                    DownloadLogger.log("FILE PICK :: ", requestCode + " ---> " + file.toString());
                    if (!file.toString().equals(""))
                    {
                        // Code 92 becomes a new comment with isCamera true. Code 93 is posted as a
                        // reply through the adapter.
                        if (requestCode == 92) {
                            sendComment("image", file.getAbsolutePath(), true);
                        }
                        else {
                            commentAdapter.postReply("image", null, file.getAbsolutePath(), true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a comment from the trimmed text field plus an optional file. When the "isTasS"
     * preference equals Y, the sender becomes teacherAsStuId with role TUTOR; otherwise both stay
     * empty. Offline, the comment is queued locally together with the subject and chapter extras.
     * Online, it is uploaded through uploadComment.
     */
    private void sendComment(String commentType, String filePath, boolean isCamera) {
        String comment = etComment.getText().toString().trim();
        String questionId = discussion.getStudentQuestionId();

        String teacherId = "", teacherRole = "";
        if (getStringPref("isTasS").equalsIgnoreCase("Y")) {
            teacherId = getStringPref("teacherAsStuId");
            teacherRole = "TUTOR";
        }

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            String fileName = "";
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                // The limit is 5 * 1024 * 1024 = 5,242,880 bytes. A larger file is refused before
                // anything is queued, and the typed text stays in the field.
                if (file.length() > 1024 * 1024 * 5) {
                    SnackbarHelper.showMessage(getActivity(), "Please select file less then 5 MB");
                    return;
                }
                fileName = file.getName();
            }

            OfflineCommentSync.saveOfflineComment(getActivity(), getIntent().getStringExtra("subjectId"),
                    getIntent().getStringExtra("chapterId"), questionId, comment, commentType, teacherId, filePath, fileName);
            // The cached reload runs right after queueing. The queued comment is stored under this
            // question with the server comments, so the reload shows it.
            loadCachedComments();
            // The field is cleared only after queueing succeeds, so a refused file keeps the typed
            // text.
            etComment.setText("");
        } else {
            uploadComment(commentType, filePath, comment, questionId, teacherId, teacherRole);
        }
    }

    /**
     * Builds the multipart request. A text comment sends its text in reqMimeType and no file part.
     * Any other type sends the file as part "file" with its name in reqFname, and no text. A
     * non-text type with a null path sends neither. The comment type part is always "forum", and
     * the upload type part carries commentType.
     */
    private void uploadComment(String commentType, String filePath, String comment, String questionId, String teacherId, String teacherRole) {
        File file;
        MultipartBody.Part uploadFile = null;
        RequestBody reqFname = null;
        RequestBody reqMimeType = null;

        if (!commentType.equalsIgnoreCase("text")) {

            if (filePath != null) {
                try {
                    file = new File(filePath);
                    // The same 5 MB check as in the offline path. It is repeated here because
                    // sendComment checks size only in its offline branch.
                    if (file.length() > 1024 * 1024 * 5) {
                        SnackbarHelper.showMessage(getActivity(), "Please select file less then 5 MB");
                        return;
                    }

                    RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    uploadFile = MultipartBody.Part.createFormData("file", file.getName(), reqFile);
                    reqFname = RequestBody.create(MediaType.parse("text/plain"), file.getName());
                } catch (Exception e) {
                    // the comment is still sent, without the file name
                }
            }
        }else{
            reqMimeType = RequestBody.create(MediaType.parse("text/plain"), comment);
        }


        RequestBody reqCommentType = RequestBody.create(MediaType.parse("text/plain"), "forum");
        RequestBody reqQuestionId = RequestBody.create(MediaType.parse("text/plain"), questionId);
        RequestBody reqUploadType = RequestBody.create(MediaType.parse("text/plain"), commentType);

        // The teacher id part is left out (null) when the id is empty. The role part is always
        // sent, as an empty string for a normal student.
        RequestBody reqTeacherId = !TextUtils.isEmpty(teacherId) ? RequestBody.create(MediaType.parse("text/plain"), teacherId) : null;
        RequestBody reqTeacherRole = RequestBody.create(MediaType.parse("text/plain"), teacherRole);

        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .showProgressWithMessage("Adding comment ...", false)
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .addDiscussionComment(null, reqQuestionId, reqMimeType, reqUploadType, reqCommentType, reqTeacherId, reqTeacherRole, reqFname, uploadFile))
                .enqueueJsonWithBody(new ApiCallback2() {
                    @Override
                    public void onSuccess(JsonObject successObj) {
                        if(getActivity()!=null){
                            // The success body is parsed as a comment list, which replaces the
                            // whole thread. The field is then cleared and the view scrolls to the
                            // bottom.
                            parseCommentsResponse(successObj.toString());
                            Toast.makeText(getActivity(), "Comment posted successfully", Toast.LENGTH_SHORT).show();
                            etComment.setText("");
                            holderScroll.fullScroll(View.FOCUS_DOWN);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, String errorType, int errorCode, JsonObject errorBody) {
                        if(getActivity()!=null){
                            Toast.makeText(DiscussionAnswerActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Reloads comments from the local store when offline, otherwise from the server.
     * Pull-to-refresh, the connectivity listener and the refresh timer all call this. Each
     * completed online fetch replaces any pending delayed refresh with one new one, which keeps
     * the one-minute cycle going.
     */
    private void loadComments() {
        // Offline, only the cache is loaded and the timer is not rescheduled. The one-minute cycle
        // resumes only after a later loadComments call completes online.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            loadCachedComments();
        } else {
            new RetrofitRequestHandler()
                    .attachActivity(getActivity())
                    .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                            .getDiscussionComments(discussion.getStudentQuestionId(), getIntent().getStringExtra("studentId"),
                                    "", "", getIntent().getBooleanExtra("isHomework", false) ? "H" : "HH", "forum")
                    )
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject successObj) {
                            if(getActivity()!=null) {
                                refreshLayout.setRefreshing(false);

                                parseCommentsResponse(successObj.toString());

                                // Removing before posting keeps at most one refresh pending, even
                                // when pull-to-refresh and the timer overlap.
                                refreshHandler.removeCallbacks(refreshRunnable);
                                refreshHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);

                                logDiscussionAccess(getActivity(), getStringPref("childclassid"),
                                        getIntent().getStringExtra("subjectId"), getIntent().getStringExtra("chapterId"),
                                        discussion.getStudentQuestionId(), "I", discussion.getChapterTopicId(),
                                        MyClassDiscussionFrag.getSelectedDay(), getIntent().getBooleanExtra("isHomework", false) ? "HH" : "MC");
                            }
                        }

                        @Override
                        public void onError(String errorMsg, String errorType, int errorCode) {
                            if(getActivity()!=null) {
                                refreshLayout.setRefreshing(false);

                                // If the device went offline before the error arrived, the cache
                                // is shown instead and nothing is rescheduled.
                                if (!NetworkUtils.isNetworkAvailable(getActivity())) { // internet not working
                                    loadCachedComments();
                                } else {

                                    // The list is emptied and refilled with only the queued
                                    // offline comments and replies for this question. Server
                                    // comments therefore stay hidden until the next successful
                                    // fetch.
                                    comments.clear();
                                    mergeCommentDetails();

                                    if (comments.size() == 0) {
                                        commentAdapter.notifyDataSetChanged();
                                        errorView.setError(errorMsg);
                                        errorView.setType(errorType);
                                        errorView.setVisibility(View.GONE);
                                    } else {
                                        commentAdapter.notifyDataSetChanged();
                                    }

                                    refreshHandler.removeCallbacks(refreshRunnable);
                                    refreshHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
                                }

                                // Access is logged with type "I" after the fetch, whether it
                                // succeeded or failed.
                                logDiscussionAccess(getActivity(), getStringPref("childclassid"),
                                        getIntent().getStringExtra("subjectId"), getIntent().getStringExtra("chapterId"),
                                        discussion.getStudentQuestionId(), "I", discussion.getChapterTopicId(),
                                        MyClassDiscussionFrag.getSelectedDay(), getIntent().getBooleanExtra("isHomework", false) ? "HH" : "MC");
                            }
                        }
                    });
        }
    }

    /**
     * Fire-and-forget access log. loadComments sends type "I" and onBackPressed sends type "U".
     * Both callbacks are empty, so a failed log is ignored. The method is static and takes the
     * activity as an argument.
     */
    public static void logDiscussionAccess(Activity activity, String studentSectionId, String subjectId, String chapterId,
                                           String studentQuestionId, String activityType, String chapterTopicId,
                                           String logDate, String liveId) {
        new RetrofitRequestHandler()
                .attachActivity(activity)
                .setJsonCall(AppController.getPrimaryApiFrom(activity)
                        .setDiscussionLog(studentSectionId, subjectId, chapterId,
                                studentQuestionId, activityType, chapterTopicId,
                                logDate, liveId)
                )
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject successObj) {

                    }

                    @Override
                    public void onError(String errorMsg, String errorType, int errorCode) {

                    }
                });
    }

    /**
     * Replaces the list with the stored comments for this question and stops the spinner in both
     * branches. When nothing is stored, the error view gets the no-connection text.
     */
    private void loadCachedComments() {
        refreshLayout.setRefreshing(false);
        comments.clear();
        comments.addAll(commentStore.getDiscussionComments(discussion.getStudentQuestionId()));
        if (comments.size() > 0) {
            commentAdapter.notifyDataSetChanged();
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setError(getString(R.string.no_connection));
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the queued offline comments to what is already in the list; it never clears the
     * list. Each queued reply is then attached to the comment whose answer id matches the reply
     * id, ignoring case. Matched replies are removed from the returned list, so each is attached
     * at most once, and the scan stops as soon as that list is empty.
     */
    private void mergeCommentDetails() {
        comments.addAll(OfflineCommentSync.getOfflineComments(getActivity(), discussion.getStudentQuestionId()));
        List<CommentReply> offReplies = OfflineCommentSync.getOfflineReplies();
        if (offReplies.size() > 0)
            for (DiscussionComment comment : comments) {
                Iterator<CommentReply> iterator = offReplies.iterator();
                while (iterator.hasNext()) {
                    CommentReply r = iterator.next();
                    if (r.getId().equalsIgnoreCase(comment.getAnswerId())) {
                        comment.getComments().add(r);
                        iterator.remove();
                    }
                }
                if (offReplies.size() == 0)
                    break;
            }

    }

    /**
     * Lenient parsing accepts slightly malformed JSON. The type is lower-cased first, so "Success"
     * also matches. Any other type hides the refresh layout and passes the server message to the
     * error view.
     */
    private void parseCommentsResponse(String successJson) {
        GsonBuilder builder = new GsonBuilder();
        builder.setLenient().serializeNulls();
        Gson gson = builder.create();

        DiscussionCommentsResponse response = gson.fromJson(successJson, DiscussionCommentsResponse.class);
        if (response.getType().toLowerCase().equals("success")) {
            comments.clear();
            comments.addAll(response.getResponse());

            commentStore.saveDiscussionComments(comments);

            for (DiscussionComment comment : comments) {

                for (CommentReply reply : comment.getComments()) {
                    // Each reply gets its parent's answer id before it is saved, so stored replies
                    // can be matched back to their comment.
                    reply.setCommentId(comment.getAnswerId());
                }

                commentStore.saveMyClassQATracks(comment.getComments());
            }

            // Offline items are merged after the server list has been stored, and then the adapter
            // is notified once for the finished list.
            mergeCommentDetails();
            commentAdapter.notifyDataSetChanged();
            errorView.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            errorView.setError(response.getMessage());
            errorView.setVisibility(View.GONE);
        }
    }


    /**
     * Rewrites the file in place as a smaller JPEG at quality 50. The first decode reads only the
     * bounds. The scale then doubles while both dimensions halved again stay at 500 px or more.
     * Example for 4000x3000: 2000x1500 passes, so the scale is 2; 1000x750 passes, so it is 4;
     * 500x375 fails, so the image is decoded at scale 4, about 1000x750. Returns the file, or null
     * when decoding fails or any exception occurs.
     */
    public static File compressImage(final File file, final Context context) {

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 4;
            InputStream is = new FileInputStream(file);
            BitmapFactory.decodeStream(is, null, options);
            is.close();

            int scale = 1;
            while (options.outWidth / scale / 2 >= 500 && options.outHeight / scale / 2 >= 500) {
                scale *= 2;
            }

            options.inJustDecodeBounds = false;
            options.inSampleSize = scale;
            is = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();

            if (bitmap == null)
                return null;
            file.createNewFile();
            FileOutputStream outStream;
            // Opening the stream truncates the original, so the compressed JPEG replaces it at the
            // same path.
            outStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
                outStream.flush();
            } finally {
                // The finally block closes the stream even when compress or flush throws.
                outStream.close();
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the player held by AppUtils each time the screen is paused.
        AppUtils.releasePlayer();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending refresh so the handler does not call loadComments after the activity
        // is destroyed.
        refreshHandler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    Handler refreshHandler = new Handler();
    /**
     * 60,000 ms, one minute between a completed fetch and the next refresh.
     */
    public final int REFRESH_INTERVAL_MS = 60 * 1000;
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // While the adapter reports recent typing, the refresh is pushed back one interval
            // instead of reloading, so the list is not rebuilt under the user's input.
            if (commentAdapter.isTypingRecently()) {
                refreshHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
            } else {
                loadComments();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The leave log, type "U", is sent before the activity finishes, with topic, date and live
        // id set to null.
        logDiscussionAccess(getActivity(), getStringPref("childclassid"),
                getIntent().getStringExtra("subjectId"), getIntent().getStringExtra("chapterId"),
                discussion.getStudentQuestionId(), "U", null, null, null);
        super.onBackPressed();

        // If the live class service is running collapsed, it is only told to leave full screen and
        // the refresh timer keeps its pending callback until onDestroy. Otherwise the service is
        // stopped and the timer is cancelled.
        if (LiveClassService.isRunning && LiveClassService.isCollapsed) {
            startService(new Intent(getActivity(), LiveClassService.class).putExtra("exitFullScreen", true));
        } else {
            stopService(new Intent(getActivity(), LiveClassService.class));
            refreshHandler.removeCallbacks(refreshRunnable);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String
            [] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Null until a camera button has been pressed. Any permission result before that is passed
        // only to super.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Fixes HelpResponse's type parameter to DiscussionComment. Gson reads that generic superclass
     * type, so getResponse yields real DiscussionComment items.
     */
    static class DiscussionCommentsResponse extends HelpResponse<DiscussionComment> {
    }
}
