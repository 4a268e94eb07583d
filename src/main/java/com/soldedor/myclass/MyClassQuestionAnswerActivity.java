/*
 * Shows a list of questions, received as JSON in the launching intent, one at a time in a WebView,
 * and posts the user's answer to the current one as a multipart request. initialize parses the
 * list, may start looping background music, picks a random background and then renders question
 * currentIndex. onNext and onPrevious move that index within the list bounds and render again. A
 * typed answer goes straight to submitAnswer, while a camera photo or gallery pick arrives through
 * onActivityResult, is kept in attachedFilePath and is submitted as an image answer. Permission
 * results are forwarded to the helper the latest attach action created.
 */
package com.soldedor.myclass;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.questionandanswer.QuestionItem;
import com.soldedor.eclass.quizes.QuizFlags;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.bgmusic.BgMusicTrack;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.MiscUtils;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.permission.helper.PermissionHelper;

import droidninja.filepicker.FilePickerBuilder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyClassQuestionAnswerActivity extends BaseActivity {

    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgVolume)
    ImageView imgVolume;
    /**
     * Created in initialize before any track is chosen and replaced by playRandomTrack. It is
     * paused in onStop, started in onStart, and released and set to null in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    @BindView(R.id.wvQuestion)
    WebView wvQuestion;
    @BindView(R.id.holderAns)
    View holderAns;
    @BindView(R.id.etAns)
    EditText etAns;
    @BindView(R.id.btnAnswer)
    View btnAnswer;
    @BindView(R.id.btnPrev)
    View btnPrev;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.btnNext)
    View btnNext;
    /**
     * Set only when the intent carries the QAlist extra. initialize reads its size, and navigation
     * and submitAnswer both index it with currentIndex.
     */
    ArrayList<QuestionItem> questionList;
    private DbSyncHelper dataStore = new DbSyncHelper();

    /**
     * Zero-based position of the question on screen. onNext and onPrevious keep it within
     * 0..size-1, and submitAnswer reads the same index, so an answer is posted for the question
     * being shown.
     */
    int currentIndex = 0;
    /**
     * Replaced on each attach action so that onRequestPermissionsResult can route the system
     * callback to the helper that asked.
     */
    PermissionHelper permissionRequester;
    /**
     * MediaStore row created before the camera opens. onActivityResult reads it to find the saved
     * file and then clears it.
     */
    Uri photoUri;
    /**
     * Local path of the image to upload. submitAnswer reads it for any answer type other than
     * text.
     */
    String attachedFilePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_class_question_answer;
    }

    @Override
    public void initialize() {
        initToolbar("", null, false);
        mediaPlayer = new MediaPlayer();
        wvQuestion.setBackgroundColor(Color.TRANSPARENT);
        wvQuestion.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


        wvQuestion.getSettings().setJavaScriptEnabled(true);
        wvQuestion.getSettings().setAllowFileAccess(true);

        // The list arrives as a JSON array string. Gson rebuilds it as QuestionItem objects
        // through a TypeToken because the generic element type is erased at runtime.
        String qaList = getIntent().getStringExtra("QAlist");
        DownloadLogger.log("FUcking qaList string ", qaList + " <<<");
        if (qaList != null) {
            questionList = new Gson().fromJson(qaList, new TypeToken<List<QuestionItem>>() {
            }.getType());
        }

        // Music starts only when the VOLUMN_STATUS preference is true.
        if (getBooleanPref("VOLUMN_STATUS")) {
            playBackgroundMusic();
        }
        applyTheme();
        DownloadLogger.log("listToDisplay ==> ", "" + questionList.size());
        // An empty list leaves the WebView blank, because showCurrentQuestion reads index 0
        // unconditionally.
        if (questionList.size() > 0)
            showCurrentQuestion();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Builds a whole HTML page for question currentIndex. The question text is trimmed, its media
     * URLs are rewritten by AppUtils.replaceMediaUrls and then by replaceImageSources, and the
     * result is placed after a floated number label, with images capped at 90% width. The label is
     * currentIndex + 1, shown either as digits or as that entry of ApiUrls.devanagariNumerals when
     * QuizFlags.enabled is set. For example, index 2 in a ten-item list shows the label 3 and the
     * counter 3/10.
     */
    private void showCurrentQuestion() {
        QuestionItem currentItem = questionList.get(currentIndex);
        String noteData = replaceImageSources(AppUtils.replaceMediaUrls(getActivity(), currentItem.getQuestion().trim()));
        String head = "<HTML><HEAD>" +
                "<link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" + "" +
                "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" />" +
                "</HEAD><body>" +
                "<style>img{ max-width:90% !important; height:auto !important; }</style>" +
                "<span style=\"float:left !important;\">" + (QuizFlags.enabled ?
                ApiUrls.devanagariNumerals[currentIndex + 1] : currentIndex + 1 + "") + ".&nbsp;</span><div style=\"margin-left:25px\">"
                + noteData +
                "</div></body></HTML>";
        // The asset base URL lets the relative math.css and mathmml.css links load from the app's
        // assets folder.
        wvQuestion.loadDataWithBaseURL("file:///android_asset/", head, "text/html", "UTF-8", "");
        tvCount.setText((currentIndex + 1) + "/" + questionList.size());
    }


    /**
     * Each img match is handled. Its src goes through StorageUtils.decodeFileName, and
     * String.replace swaps every occurrence of that exact URL text in the page. Text with no img
     * tag comes back unchanged.
     */
    private String replaceImageSources(String htmlText) {
        // Group 1 captures the src value inside single or double quotes. For example, <img
        // class="a" src='x/y.png'> yields x/y.png.
        String patternUrl = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
        Pattern pattern = Pattern.compile(patternUrl);
        Matcher matcher = pattern.matcher(htmlText);
        // The matcher keeps scanning the original text even after htmlText is reassigned, so a
        // replacement never shifts the positions of later matches.
        while (matcher.find()) {
            String url = matcher.group(1);
            if (!TextUtils.isEmpty(url)) {
                String replaceUrl = StorageUtils.decodeFileName(url);
                htmlText = htmlText.replace(url, replaceUrl);
            }
        }
        return htmlText;
    }

    /**
     * Chooses a random background drawable. Only the aquarium drawable tints the back and volume
     * icons white; other backgrounds leave the icon colors unchanged.
     */
    private void applyTheme() {
        int imageRes = MiscUtils.randomBackgroundId();
        if (imageRes == R.drawable.drawable_aquarium) {
            imgVolume.setColorFilter(getResources().getColor(R.color.white));
            imgBack.setColorFilter(getResources().getColor(R.color.white));
        }
        rootView.setBackgroundResource(imageRes);
    }

    /**
     * Looks up music rows for the class id stored under childtempclassid and uses only the first
     * row. It collects up to four non-empty track URLs from music1 to music4, and nothing plays
     * when there is no row or no non-empty track.
     */
    public void playBackgroundMusic() {
        List<BgMusicTrack> myTracks = dataStore.getBgMusic(getStringPref("childtempclassid"));
        if (myTracks.size() == 0)
            return;

        List<String> trackList = new ArrayList<>();
        if (!TextUtils.isEmpty(myTracks.get(0).getMusic1()))
            trackList.add(myTracks.get(0).getMusic1());
        if (!TextUtils.isEmpty(myTracks.get(0).getMusic2()))
            trackList.add(myTracks.get(0).getMusic2());
        if (!TextUtils.isEmpty(myTracks.get(0).getMusic3()))
            trackList.add(myTracks.get(0).getMusic3());
        if (!TextUtils.isEmpty(myTracks.get(0).getMusic4()))
            trackList.add(myTracks.get(0).getMusic4());

        if (trackList.size() == 0)
            return;

        playRandomTrack(trackList);
    }


    /**
     * Shuffles the candidates and tries the first one, resolving the file name after the last
     * slash to a local path through StorageUtils.findExistingMaOffFile. If that file exists, the
     * old player is released and a new one loops the track. Otherwise the candidate is dropped and
     * the method recurses, so four URLs take at most four attempts, and an empty list ends the
     * search. A prepare or start error is printed and leaves the music off.
     */
    private void playRandomTrack(List<String> trackList) {
        if (trackList.size() == 0)
            return;

        Collections.shuffle(trackList);
        String track = trackList.get(0);
        String trackName = track.substring(track.lastIndexOf("/") + 1);
        String path = StorageUtils.findExistingMaOffFile(getActivity(), trackName);

        File trackFile = new File(path);
        if (trackFile.exists()) {
            try {
                releasePlayer(mediaPlayer);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.fromFile(trackFile));
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            trackList.remove(0);
            playRandomTrack(trackList);
        }
    }

    /**
     * Any exception from stopping or releasing is swallowed, so the caller continues whatever
     * state the player was in.
     */
    private void releasePlayer(MediaPlayer player) {
        try {
            if (player.isPlaying()) {
                player.stop();
                player.release();
            }
            if (player != null) {
                player.stop();
                player.release();
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    /**
     * Setting the field to null after release makes the null checks in onStop and onStart skip a
     * player that has already been released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Also bound to the back icon through the view binding.
     */
    @Override
    @OnClick
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick
    void onNext() {
        // already on the last question
        if (currentIndex >= questionList.size() - 1)
            return;
        currentIndex++;
        showCurrentQuestion();
        animateNext();
    }

    /**
     * Each animation is loaded fresh with a fixed 500 ms duration. Next slides the question in
     * from the right and previous from the left, and in both cases the answer area rises from the
     * bottom.
     */
    private void animateNext() {
        wvQuestion.startAnimation(createAnimation(500, R.anim.enter_from_right));
        holderAns.startAnimation(createAnimation(500, R.anim.anim_bottom_to_top));
    }

    private void animatePrevious() {
        wvQuestion.startAnimation(createAnimation(500, R.anim.enter_from_left));
        holderAns.startAnimation(createAnimation(500, R.anim.anim_bottom_to_top));
    }

    @OnClick
    void onPrevious() {
        // already on the first question
        if (currentIndex <= 0)
            return;
        currentIndex--;
        showCurrentQuestion();
        animatePrevious();
    }

    /**
     * The given duration overrides whatever duration the animation resource declares.
     */
    public Animation createAnimation(int duration, int id) {
        Animation animRightSwipe = AnimationUtils.loadAnimation(this, id);
        animRightSwipe.setDuration(duration);
        return animRightSwipe;
    }

    @OnClick
    void onAnswer() {
        // Blank or whitespace-only text is rejected with a toast before any request is built.
        if (TextUtils.isEmpty(etAns.getText().toString().trim())) {
            Toast.makeText(getActivity(), "Please type your answer", Toast.LENGTH_SHORT).show();
            return;
        }

        submitAnswer("text");
    }

    /**
     * Builds every multipart field as a text/plain body. These are the current item's question id,
     * the subject and chapter ids from intent extras, the sessionObj parcel's question id as the
     * session id, and the answer type. For "text" only the trimmed EditText content is sent, with
     * no file part. For any other type only the file part is sent, and answerText stays null.
     */
    private void submitAnswer(String answerType) {

        String inputText = null;
        MultipartBody.Part fileToUpload = null;
        if (answerType.equalsIgnoreCase("text")) {
            inputText = etAns.getText().toString().trim();
        } else {
            // When no path is attached, or building the part throws, fileToUpload stays null and
            // the request is sent without a file.
            if (attachedFilePath != null) {
                try {
                    File file = new File(attachedFilePath);

                    // 5242880 bytes is 5 × 1024 × 1024, so a file larger than 5 MB stops the
                    // submit with a snackbar and no request is sent.
                    if (file.length() > 5242880) {
                        SnackbarHelper.showMessage(getActivity(), "Please select file less then 5 MB");
                        return;
                    }

                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    RequestBody name = RequestBody.create(MediaType.parse("text/plain"), file.getName());
                } catch (Exception e) {

                }
            }
        }
        RequestBody answerText = null;
        if (inputText != null)
            answerText = RequestBody.create(MediaType.parse("text/plain"), inputText);

        RequestBody subjectId = RequestBody.create(MediaType.parse("text/plain"), getIntent().getStringExtra("subjectid"));
        RequestBody qustionId = RequestBody.create(MediaType.parse("text/plain"), questionList.get(currentIndex).getQuestionId());
        RequestBody answerType1 = RequestBody.create(MediaType.parse("text/plain"), answerType);
        RequestBody chapterId = RequestBody.create(MediaType.parse("text/plain"), getIntent().getStringExtra("chapterid"));

        // The session id comes from the question id of the sessionObj parcel, not from the current
        // list item.
        com.soldedor.myclass.QuestionItem myClassBoardItem = getIntent().getParcelableExtra("sessionObj");
        RequestBody sessionId = RequestBody.create(MediaType.parse("text/plain"), myClassBoardItem.getQuestionId());
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .showProgressWithMessage("Posting answer...", false)
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).myClassQuestionAnswerSubmitAnswer(qustionId, subjectId, chapterId, sessionId, answerText, answerType1, fileToUpload))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    // Success clears the typed answer and shows the response's message field. Both
                    // callbacks check getActivity before touching views.
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivity() != null) {
                            etAns.setText("");
                            Toast.makeText(getActivity(), response.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode, int responseCode) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Asks for storage write permission and then opens the photo picker for a single image under
     * request code 42; the later setMaxCount(1) overrides the earlier 5. The chosen file comes
     * back through onActivityResult.
     */
    @OnClick
    public void onAttachment(View view) {
        permissionRequester = new PermissionHelper(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionRequester.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                FilePickerBuilder.getInstance().setMaxCount(5)
                        .setSelectedFiles(new ArrayList<String>())
                        .setMaxCount(1)
                        .enableVideoPicker(false)
                        .setActivityTheme(R.style.LibAppTheme)
                        .pickPhoto(getActivity(), 42);
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(MyClassQuestionAnswerActivity.this.getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDeniedBySystem() {
                Toast.makeText(MyClassQuestionAnswerActivity.this.getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Needs camera and storage permissions. It inserts an image row titled temp.jpg into external
     * MediaStore and passes its URI as the capture output, so the camera writes into that row and
     * onActivityResult can locate the file under request code 32.
     */
    @OnClick
    void takePhoto() {
        permissionRequester = new PermissionHelper(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionRequester.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                final ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
                photoUri = MyClassQuestionAnswerActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, 32);
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(MyClassQuestionAnswerActivity.this.getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDeniedBySystem() {
                Toast.makeText(MyClassQuestionAnswerActivity.this.getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Only RESULT_OK is handled, so a cancelled camera or picker leaves attachedFilePath as it
     * was. Code 32 resolves photoUri to a file path and clears the URI; code 42 takes the first
     * path in SELECTED_PHOTOS. Both submit right away as an image answer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 32:
                    try {
                        File focusFileImage = new File(getPathFromUri(photoUri));
                        attachedFilePath = focusFileImage.getPath();
                        photoUri = null;
                        submitAnswer("image");
                    } catch (Exception ex) {
                        DownloadLogger.log("MyClassAskQuestion onActivityResult ex", ex.getMessage());
                    }
                    break;
                case 42:
                    if (data != null) {
                        ArrayList<String> selectedPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        attachedFilePath = selectedPaths.get(0);
                        submitAnswer("image");
                        DownloadLogger.log("SELECTED URL PIC :: ", attachedFilePath);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Reads the DATA column of the first row the content resolver returns for the URI, which holds
     * the file path recorded by MediaStore. onActivityResult catches any failure from this lookup.
     */
    public String getPathFromUri(Uri contentUri) {

        String res = null;
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        res = cursor.getString(columnIndex);
        cursor.close();

        return res;
    }

    /**
     * PermissionHelper learns the outcome only through this forwarding, which is what triggers its
     * granted or denied callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionRequester != null)
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
