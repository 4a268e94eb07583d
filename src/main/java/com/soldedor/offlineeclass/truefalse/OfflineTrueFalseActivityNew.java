/*
 * Runs a true/false practice game. Questions come either as JSON in the launching intent or from
 * the locally stored quiz record, and each one is shown as HTML in a WebView with an optional
 * image. Two tiles labelled True and False then drift across a container, moved by a
 * self-reposting handler loop that shares the movingItems list with the question and answer code.
 * Answers arrive as AnswerEvent objects on the EventBus, which is registered only between onStart
 * and onStop. Each answer is recorded in preferences and the database, and a correct answer
 * advances to the next question. After the last question the activity opens the results screen or
 * returns a result to its caller, while a random background and optional looping music run
 * alongside.
 */
package com.soldedor.offlineeclass.truefalse;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldedor.binding.BubbleAnimationBinding;
import com.soldedor.binding.VolumeBinding;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseBindingActivity;
import com.soldedor.eclass.quizes.QuizFlags;
import com.soldedor.eclass.truefalse.TFObject;
import com.soldedor.learnguide.ResumeLearningHelper;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.DownloadRecord;
import com.soldedor.offlinedownload.OfflineItem;
import com.soldedor.offlinedownload.bgmusic.BgMusicTrack;
import com.soldedor.offlineeclass.AnswerEvent;
import com.soldedor.offlineeclass.ImageTile;
import com.soldedor.offlineeclass.PracticeFinishedActivity;
import com.soldedor.offlineeclass.direction.Direction;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.MiscUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class OfflineTrueFalseActivityNew extends BaseBindingActivity {

    private BubbleAnimationBinding binding;
    private String subjectId;
    private String chapterId;
    /**
     * Session question list, indexed by questionIndex; filled from the "QAlist" extra in onCreate
     * or by loadQuestions when that extra is absent.
     */
    private List<TFObject> questions;
    /**
     * The two answer tiles; rebuilt per question, pruned by onMessageEvent and repositioned every
     * tick by MoveItemsRunnable, which then hands the list to bubbleView.
     */
    private List<ImageTile> movingItems;
    /**
     * Animation loop that reposts itself through handler, so it runs until its callbacks are
     * removed in onStop.
     */
    private Runnable updateRunnable;
    private Handler handler;
    private MediaPlayer bgPlayer;
    private MediaPlayer sfxPlayer;
    /**
     * Zero until bubbleView has been laid out; used as the bounds for placing and moving tiles.
     */
    private int containerHeight = 0;
    private int containerWidth = 0;
    /**
     * Tile side length and tile margin, derived from screen width in onCreate.
     */
    private int itemSize;
    private int itemMargin;
    private Animation zoomInAnimation;
    private int questionIndex = 0;
    private Intent resultIntent;
    /**
     * Keeps only the first answer given per question id, so a correct retry after a wrong tap
     * still counts as wrong in finishPractice.
     */
    private HashMap<String, Boolean> answeredMap;
    /**
     * Reset in onStart and after every saved answer, so each recorded duration is the time since
     * the previous answer or since the screen became visible.
     */
    private long startTime;
    private Runnable fishRunnable;
    private boolean isAquarium = false;
    /**
     * Cleared while a custom incorrect-answer clip plays, making onMessageEvent ignore taps until
     * the clip completes or fails.
     */
    private boolean canPlayAnswerSound = true;
    /**
     * Injected into the question HTML styles; switched to white for the aquarium background.
     */
    private String textColor = "black";
    private boolean isLearningJourney = false;
    private boolean isFromMyClass = false;

    DbSyncHelper dataHelper = new DbSyncHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offline_true_false_new);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: on a 1080 px wide screen, itemSize is 216 px and itemMargin is 43 px (43.2
        // truncated).
        itemSize = (int) (metrics.widthPixels * 0.2F);
        itemMargin = (int) (metrics.widthPixels * 0.04F);

        subjectId = getIntent().getStringExtra("subjectid");
        chapterId = getIntent().getStringExtra("chapterid");
        isLearningJourney = getIntent().getBooleanExtra("isLearningJourney", false);
        isFromMyClass = getIntent().getBooleanExtra("isFromMyClass", false);


        binding.webView.setBackgroundColor(Color.TRANSPARENT);
        binding.webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        // The WebView font size is only set when the application controller reports it is ready.
        if(AppController.getInstance().ready)
        binding.webView.getSettings().setDefaultFontSize((int) getResources().getDimension(R.dimen._13ssp));

        bgPlayer = new MediaPlayer();
        sfxPlayer = new MediaPlayer();
        handler = new Handler();
        updateRunnable = new MoveItemsRunnable();
        answeredMap = new HashMap<>();
        movingItems = new ArrayList<>();
        questions = new ArrayList<>();

        // A supplied "QAlist" skips database loading entirely; finishPractice passes the same list
        // onward under this key.
        if (getIntent().getStringExtra("QAlist") != null) {
            questions = new Gson().fromJson(getIntent().getStringExtra("QAlist"),
                    new TypeToken<List<TFObject>>() {
                    }.getType());
        }

        // Posting defers the work until bubbleView has been laid out, so its width and height are
        // known before any tile is placed.
        binding.bubbleView.post(this::onContainerMeasured);

        if (getBooleanPref("VOLUMN_STATUS")) {
            playBgMusic();
        }

        setupBackground();

        if (!isFromMyClass) {
            TrackingHelper.trackEvent(OfflineTrueFalseActivityNew.this, "practiceStart - TF", "practice", null, subjectId, chapterId, null);
        }


        // The pop image shown on a tapped tile is sized to match the tiles.
        binding.animGif4.getLayoutParams().height = itemSize;
        binding.animGif4.getLayoutParams().width = itemSize;

        zoomInAnimation = loadAnimation(1000, R.anim.like_zoom_in);
        // Gives the feedback images a bouncing zoom: one second long, shaped by the
        // damped-oscillation interpolator below.
        zoomInAnimation.setInterpolator(new ElasticInterpolator(0.4, 20));

        binding.icon2.setOnClickListener(this::onVolumeClick);
        binding.icon2.setImageResource(getBooleanPref("VOLUMN_STATUS") ? R.drawable.ic_volume : R.drawable.ic_volume_off);

        // Stores this chapter as the place to resume learning, tagged with the "ctf" type.
        ResumeLearningHelper.saveResumeProgress(getApplicationContext(), subjectId, chapterId, "ctf");
    }

    /**
     * Records the measured container size, then either loads questions from the database (which
     * shows the first one) or shows the current question from the supplied list.
     */
    private void onContainerMeasured() {
        containerHeight = binding.bubbleView.getHeight();
        containerWidth = binding.bubbleView.getWidth();
        if (questions.isEmpty()) loadQuestions();
        else showQuestion(questionIndex);
    }

    private void onVolumeClick(View v) {
        showVolumeDialog();
    }

    /**
     * Volume dialog: the slider's 0 to 100 range maps to the 0.0 to 1.0 float stored as
     * "VOLUMN_LEVEL", and the icon toggles music on and off.
     */
    private void showVolumeDialog() {
        VolumeBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_quiz_volume, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogBinding.getRoot());

        dialogBinding.volumeSeekBar.setProgress((int) (getFloatPref("VOLUMN_LEVEL") * 100));
        dialogBinding.volumeIcon.setImageResource(
                getBooleanPref("VOLUMN_STATUS")
                        ? R.drawable.ic_volume
                        : R.drawable.ic_volume_off
        );

        dialogBinding.volumeIcon.setOnClickListener(v -> onVolumeDialogToggle(dialogBinding, v));

        dialogBinding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 35 gives 0.35, which is saved and applied to both channels of
                // the background player only; effect sounds keep their own volume.
                float volume = progress / 100f;
                saveFloatPref("VOLUMN_LEVEL", volume);
                bgPlayer.setVolume(volume, volume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        dialogBinding.done.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
    }

    /**
     * Reads the current on/off preference and inverts it. Turning off pauses the music and
     * disables the slider. Turning on restarts music through playBgMusic, which builds a fresh
     * player.
     */
    private void onVolumeDialogToggle(VolumeBinding dialogBinding, View v) {
        boolean enabled = getBooleanPref("VOLUMN_STATUS");
        dialogBinding.volumeIcon.setImageResource(
                enabled ? R.drawable.ic_volume_off : R.drawable.ic_volume
        );
        dialogBinding.volumeSeekBar.setEnabled(!enabled);

        if (enabled) {
            bgPlayer.pause();
        } else {
            playBgMusic();
            // The listener also fires for changes made in code, so when the progress actually
            // changes this saves and applies a level of 1.0.
            dialogBinding.volumeSeekBar.setProgress(100);
        }

        // The preference is written last, after the player and dialog have been updated from the
        // old value.
        saveBooleanPref("VOLUMN_STATUS", !enabled);
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Shows one randomly chosen feedback slot with a randomly chosen correct or incorrect image.
     * All slots are hidden again 1800 ms later, whichever one was shown.
     */
    private void playAnswerAnimation(boolean isCorrect) {
        switch (randomInt(1, 4)) {
            case 1:
                binding.animGif1.setVisibility(View.VISIBLE);
                // The same Animation instance is shared by every slot.
                binding.animGif1.startAnimation(zoomInAnimation);
                binding.animGif1.setImageResource(getAnswerAnimationRes(isCorrect));
                break;
            case 2:
                binding.animGif2.setVisibility(View.VISIBLE);
                binding.animGif2.startAnimation(zoomInAnimation);
                binding.animGif2.setImageResource(getAnswerAnimationRes(isCorrect));
                break;
            case 3:
                binding.animGif3.setVisibility(View.VISIBLE);
                binding.animGif3.startAnimation(zoomInAnimation);
                binding.animGif3.setImageResource(getAnswerAnimationRes(isCorrect));
                break;
        }
        new Handler().postDelayed(this::hideAnswerAnimations, 1800);
    }

    /**
     * Picks one of five image pairs from a fresh random value, independent of the slot choice; a
     * value with no matching case gives resource id 0.
     */
    private int getAnswerAnimationRes(boolean correct) {
        switch (randomInt(1, 4)) {
            case 1:
                return correct ? R.drawable.ic_anim_correct_1 : R.drawable.ic_anim_incorrect_1;
            case 2:
                return correct ? R.drawable.ic_anim_correct_2 : R.drawable.ic_anim_incorrect_2;
            case 3:
                return correct ? R.drawable.ic_anim_correct_3 : R.drawable.ic_anim_incorrect_3;
            case 4:
                return correct ? R.drawable.ic_anim_correct_4 : R.drawable.ic_anim_incorrect_4;
            case 5:
                return correct ? R.drawable.ic_anim_correct_5 : R.drawable.ic_anim_incorrect_5;
            default:
                return 0;
        }
    }

    /**
     * Also called at the start of each answer, so feedback from a previous tap is cleared before
     * new feedback appears.
     */
    private void hideAnswerAnimations() {
        binding.animGif1.setVisibility(View.GONE);
        binding.animGif2.setVisibility(View.GONE);
        binding.animGif3.setVisibility(View.GONE);
    }

    /**
     * Applies a random background. Only the aquarium drawable starts the repeating fish loop,
     * shows the wave overlay and switches the question text and volume icon to white.
     */
    private void setupBackground() {
        int resId = MiscUtils.randomBackgroundId();
        if (resId == R.drawable.drawable_aquarium) {
            isAquarium = true;
            // The lambda captures this local copy of the shared handler, and the same handler is
            // used to cancel fishRunnable in onDestroy.
            Handler handler = this.handler;
            fishRunnable = () -> animateFish(handler);
            handler.post(fishRunnable);
            binding.waveView.setVisibility(View.VISIBLE);
            textColor = "white";
            binding.icon2.setColorFilter(getResources().getColor(R.color.white));
        }
        binding.rootLayout.setBackgroundResource(resId);
    }

    /**
     * Runs one round of fish animations and schedules the next round 25 seconds later, forming a
     * loop that only removeCallbacks in onDestroy stops.
     */
    private void animateFish(Handler handler) {
        startFishAnimations();
        handler.postDelayed(fishRunnable, 25000);
    }

    /**
     * Each fish gets its own random duration, for example between 10000 and 15000 ms for the
     * first, so the fish do not move in step.
     */
    private void startFishAnimations() {
        binding.animGif5.startAnimation(loadAnimation(randomInt(10000, 15000), R.anim.anim_fish_enter_from_right));
        binding.animGif6.startAnimation(loadAnimation(randomInt(10000, 20000), R.anim.anim_fish_enter_from_left));
        binding.animGif7.startAnimation(loadAnimation(randomInt(15000, 25000), R.anim.anim_fish_enter_from_left));
        binding.animGif8.startAnimation(loadAnimation(randomInt(20000, 25000), R.anim.anim_fish_enter_from_right));
    }

    /**
     * Uses only the first music record for the class id stored in preferences, collecting
     * whichever of its four track slots are non-empty. If there is no record or every slot is
     * empty, nothing plays.
     */
    public void playBgMusic() {
        List<BgMusicTrack> bgMusicList = dataHelper.getBgMusic(getStringPref("childtempclassid"));

        if (bgMusicList.size() == 0) {
            return;
        }

        List<String> trackPaths = new ArrayList<>();

        if (!TextUtils.isEmpty(bgMusicList.get(0).getMusic1())) {
            trackPaths.add(bgMusicList.get(0).getMusic1());
        }
        if (!TextUtils.isEmpty(bgMusicList.get(0).getMusic2())) {
            trackPaths.add(bgMusicList.get(0).getMusic2());
        }
        if (!TextUtils.isEmpty(bgMusicList.get(0).getMusic3())) {
            trackPaths.add(bgMusicList.get(0).getMusic3());
        }
        if (!TextUtils.isEmpty(bgMusicList.get(0).getMusic4())) {
            trackPaths.add(bgMusicList.get(0).getMusic4());
        }

        if (trackPaths.size() == 0) {
            return;
        }

        playRandomMusic(trackPaths);
    }

    /**
     * Shuffles the candidate list in place and tries its first entry. The file name is the text
     * after the last slash, for example "x/y/song.mp3" gives "song.mp3", and it is looked up in
     * offline storage. A missing file is removed and the method recurses, so it stops at the first
     * existing file or when the list is empty.
     */
    private void playRandomMusic(List<String> trackPaths) {
        if (trackPaths.isEmpty()) {
            return;
        }
        Collections.shuffle(trackPaths);
        String selectedTrack = trackPaths.get(0);
        String fileName = selectedTrack.substring(selectedTrack.lastIndexOf("/") + 1);
        File audioFile = new File(StorageUtils.findExistingMaOffFile(this.getApplicationContext(), fileName));

        if (audioFile.exists()) {
            try {
                // The old player is released and replaced rather than reused, and the new one
                // loops until paused or released.
                releasePlayer(bgPlayer);
                bgPlayer = new MediaPlayer();
                bgPlayer.setDataSource(this, Uri.fromFile(audioFile));
                bgPlayer.setLooping(true);
                bgPlayer.prepare();
                bgPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                // The stored level is applied after start; any failure here is ignored and the
                // music keeps playing.
                bgPlayer.setVolume(getFloatPref("VOLUMN_LEVEL"), getFloatPref("VOLUMN_LEVEL"));
            } catch (Exception ignored) {
            }

        } else {
            trackPaths.remove(0);
            playRandomMusic(trackPaths);
        }
    }

    /**
     * Stops and releases the given player, swallowing any exception these calls throw.
     */
    private void releasePlayer(MediaPlayer mediaPlayer) {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the first stored "tf" record for this subject and chapter, from MyClass downloads or
     * from offline items, and parses its JSON. It then chooses which questions to use and shows
     * the one at questionIndex.
     */
    private void loadQuestions() {
        String response = "";
        List<?> dataList;

        if (isFromMyClass) {
            dataList = dataHelper.getMyClassQuizzes(subjectId, chapterId, "tf");
            if (!dataList.isEmpty()) response = ((DownloadRecord) dataList.get(0)).getResponseJson();
        } else {
            dataList = dataHelper.getOfflineQuizzes(subjectId, chapterId, "tf");
            if (!dataList.isEmpty()) response = ((OfflineItem) dataList.get(0)).getData();
        }

        // With no stored record, a toast is shown and the activity closes.
        if (dataList.size() > 0) {
            TFObjectListResult result = AppController.fromActivity(this).getGson().fromJson(response, TFObjectListResult.class);
            // An empty parsed list leaves nothing shown.
            if (result.getResponse().size() > 0) {
                List<TFObject> allQuestions = result.getResponse();

                // For nursery, LKG and UKG classes the full list is first ordered by numeric group
                // number.
                if (isSortableGroup() && allQuestions.get(0).getGroupNo() != null) {
                    Collections.sort(allQuestions, (a, b) -> compareGroupNumbers(a, b));
                }

                // At most 15 questions normally. When starting a learning journey the limit drops
                // to 5 and group-based selection is turned off.
                int questionLimit = 15;
                boolean shouldSort = isSortableGroup();
                if (ResumeLearningHelper.showOnStart && isLearningJourney) {
                    questionLimit = 5;
                    shouldSort = false;
                }

                // Trimming applies only when the list exceeds the limit and the quiz is not from
                // MyClass; otherwise every question is used.
                if (allQuestions.size() > questionLimit && !isFromMyClass) {
                    // Group mode takes the first group, in sorted order, that still has
                    // unattempted questions. Example: groups 1 [q1, q2] and 2 [q3, q4] with q1 and
                    // q2 attempted: group 1 adds nothing, q3 starts group 2, q3 and q4 are added,
                    // and the next group ends the loop. The result size follows the group, not
                    // questionLimit.
                    if (shouldSort && allQuestions.get(0).getGroupNo() != null) {
                        List<TFObject> filteredQuestions = new ArrayList<>();
                        List<String> attemptedQuestionIds = dataHelper.getCompletedOfflineQuizIds(chapterId, subjectId, "tf");

                        // When the count of attempted ids equals the question count, the stored
                        // tracks are cleared so selection starts over from the first group.
                        if (attemptedQuestionIds.size() == allQuestions.size()) {
                            dataHelper.clearOfflineQuizTracks(chapterId, subjectId, "tf");
                            attemptedQuestionIds.clear();
                        }

                        String lastGroupNo = allQuestions.get(0).getGroupNo();
                        for (TFObject question : allQuestions) {
                            if (question.getGroupNo().equals(lastGroupNo)) {
                                if (!attemptedQuestionIds.contains(question.getQuestionId())) {
                                    filteredQuestions.add(question);
                                }
                            } else if (!filteredQuestions.isEmpty()) {
                                break;
                            } else {
                                lastGroupNo = question.getGroupNo();
                                if (!attemptedQuestionIds.contains(question.getQuestionId())) {
                                    filteredQuestions.add(question);
                                }
                            }
                        }

                        questions.addAll(filteredQuestions);
                    } else {
                        // Outside group mode, a random selection of exactly questionLimit
                        // questions is taken.
                        Collections.shuffle(allQuestions);
                        for (int i = 0; i < questionLimit; i++) {
                            questions.add(allQuestions.get(i));
                        }
                    }
                } else {
                    questions.addAll(allQuestions);
                }

                // For other classes, questions that carry group numbers are ordered by group after
                // selection, so a shuffled pick is still shown group by group.
                if (questions.get(0).getGroupNo() != null && !isSortableGroup()) {
                    Collections.sort(questions, (a, b) -> compareSelectedGroupNumbers(a, b));
                }

                showQuestion(questionIndex);
            }
        } else {
            Toast.makeText(this, "Quiz Question not available. Please download again.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Compares group numbers as integers, so "9" sorts before "10", unlike a plain string
     * comparison.
     */
    private static int compareGroupNumbers(TFObject a, TFObject b) {
        return Integer.valueOf(a.getGroupNo()).compareTo(Integer.valueOf(b.getGroupNo()));
    }

    private static int compareSelectedGroupNumbers(TFObject a, TFObject b) {
        return Integer.valueOf(a.getGroupNo()).compareTo(Integer.valueOf(b.getGroupNo()));
    }

    /**
     * Renders question index: its number label, its HTML text and its optional image. It plays
     * question audio, clears the tiles and creates the new True/False pair 800 ms later, once the
     * entry animations have started.
     */
    private void showQuestion(int index) {
        TFObject question = questions.get(index);

        String questionNo = "";

        // The label is index plus one, taken from the Devanagari numeral table when the quiz flag
        // is on, otherwise as plain digits.
        if (QuizFlags.enabled) {
            questionNo = ApiUrls.devanagariNumerals[index + 1];
        } else {
            questionNo = (index + 1) + "";
        }

        String questionText = AppUtils.replaceMediaUrls(this, question.getQuestion());
        boolean hasImage = false;

        if (questionText.contains("file://")) {
            hasImage = true;

            String imageName = "";

            if (questionText.contains("\" style=\"width:")) {
                imageName = MiscUtils.substringBetween(questionText, "file://", "\" style=\"width:");
            } else {
                imageName = MiscUtils.substringBetween(questionText, "file://", "\"");
            }

            imageName = StorageUtils.decodeFileName(imageName);

            Glide.with(getApplicationContext())
                    .load(imageName)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(24)))
                    .override(binding.icon1.getWidth(), binding.icon1.getHeight())
                    .into(binding.icon1);

            // The text shown in the WebView is cut before the image tag or line break, because the
            // image is displayed separately in icon1.
            questionText = questionText.contains("<img alt=") ? MiscUtils.substringBefore(questionText, "<img alt=") : MiscUtils.substringBefore(questionText, "<br />");
        }

        // The number floats left and the text is indented by 25px, both bold and in textColor. The
        // stylesheets resolve from the app assets because of the base URL used below.
        String data = "<HTML><HEAD><link href='math.css' rel='stylesheet' type='text/css' />\n<link href='mathmml.css' rel='stylesheet' type='text/css' /></HEAD><body><style>img{ max-width:100% !important; height:auto !important; }</style><span style='float:left !important;font-weight:bold;font-size:100%;color:" + textColor +"'>"
                + questionNo + ".&nbsp;"
                + "</span>"
                + "<div style='margin-left:25px;font-weight:bold;font-size:100%;color:" + textColor +"'>"
                + questionText
                + "</div>"
                + "</body></HTML>";

        binding.webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", "");
        // The container size is re-read here so tile bounds follow any layout change since the
        // first measurement.
        containerHeight = binding.bubbleView.getHeight();
        containerWidth = binding.bubbleView.getWidth();

        binding.webView.startAnimation(loadAnimation(400, R.anim.anim_top_to_bottom));
        binding.icon1.startAnimation(loadAnimation(500, R.anim.enter_from_right));

        if (hasImage) {
            binding.icon1.setVisibility(View.VISIBLE);
        } else {
            binding.icon1.setVisibility(View.GONE);
        }

        if (question.getQuestionAudio() != null) {
            String filePath = AppUtils.replaceMediaUrls(getApplicationContext(), question.getQuestionAudio());
            AppUtils.playOfflineSound(getApplicationContext(), filePath);
        }

        // Tiles vanish immediately, so nothing from the previous question can be tapped during the
        // 800 ms before the new pair appears.
        movingItems.clear();
        binding.bubbleView.setBubbles(movingItems);

        new Handler().postDelayed(() -> createAnswerItems(question), 800);

        // The movement loop is started only for the first question. Removing pending callbacks
        // first keeps a single chain running even if onResume already posted one.
        if (index == 0) {
            handler.removeCallbacks(updateRunnable);
            handler.post(updateRunnable);
        }
    }

    /**
     * The stored answer "Y", in any case, makes True the correct tile; any other value makes False
     * correct. Each tile starts at a random x between itemSize and width minus itemSize and a
     * random y between 0 and height minus itemSize, with a random direction.
     */
    private void createAnswerItems(TFObject question) {
        boolean isTrue = question.getAnswer().toUpperCase().equals("Y");

        movingItems.clear();
        movingItems.add(new ImageTile(
                randomInt(itemSize, containerWidth - itemSize),
                randomInt(0, containerHeight - itemSize),
                new Rect(),
                isAquarium ? getBubbleBitmap() : getBalloonBitmap(),
                "True",
                randomBalloonType(),
                isTrue,
                itemMargin));

        movingItems.add(new ImageTile(
                randomInt(itemSize, containerWidth - itemSize),
                randomInt(0, containerHeight - itemSize),
                new Rect(),
                isAquarium ? getBubbleBitmap() : getBalloonBitmap(),
                "False",
                randomBalloonType(),
                !isTrue,
                itemMargin));
        binding.bubbleView.setBubbles(movingItems);
    }

    /**
     * True only when the stored class name exactly matches one of the three names.
     */
    private boolean isSortableGroup() {
        String[] sortGroups = new String[]{"NURSARY", "LKG", "UKG"};

        for (int i = 0; i < 3; i++) {
            if (sortGroups[i].equals(getStringPref("childclassname"))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Maps a random value to a movement direction. Each straight direction owns one case value and
     * each diagonal owns four, so diagonals are picked more often when values are spread evenly;
     * an unmatched value yields null.
     */
    private Direction randomBalloonType() {

        int x = randomInt(1, 21);
        Direction balloonType = null;

        switch (x) {
            case 1:
                balloonType = Direction.TOP;
                break;

            case 2:
                balloonType = Direction.LEFT;
                break;

            case 3:
                balloonType = Direction.BOTTOM;
                break;

            case 4:
                balloonType = Direction.RIGHT;
                break;

            case 5:
            case 9:
            case 10:
            case 11:
                balloonType = Direction.BOTTOM_LEFT_TOP;
                break;

            case 6:
            case 12:
            case 13:
            case 14:
                balloonType = Direction.BOTTOM_RIGHT_TOP;
                break;

            case 7:
            case 15:
            case 16:
            case 17:
                balloonType = Direction.TOP_LEFT_BOTTOM;
                break;

            case 8:
            case 18:
            case 19:
            case 20:
                balloonType = Direction.TOP_RIGHT_BOTTOM;
                break;
        }

        return balloonType;

    }

    /**
     * Decodes the drawable and scales it to an itemSize square on every call, so each tile gets
     * its own bitmap.
     */
    private Bitmap getBubbleBitmap() {
        Bitmap bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble);
        return Bitmap.createScaledBitmap(bubbleBitmap, itemSize, itemSize, true);
    }

    private Bitmap getBalloonBitmap() {
        Bitmap balloonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.balloon);
        return Bitmap.createScaledBitmap(balloonBitmap, itemSize, itemSize, true);
    }

    /**
     * Handles a tapped tile on the main thread. It records the answer for the current question and
     * shows the pop image at the tap point for 250 ms. A correct tap removes both tiles; a wrong
     * tap removes only the tapped one, leaving the other to be tried. Feedback animation follows,
     * and the answer sound 120 ms later decides whether to advance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AnswerEvent event) {
        // Taps are dropped while a custom incorrect clip is still playing.
        if (!canPlayAnswerSound) return;

        hideAnswerAnimations();
        AppUtils.playPopWaterSound(this);
        saveAnswer(questions.get(questionIndex).getQuestionId(), event.isCorrect() ? "Y" : "N");

        binding.animGif4.setX(event.getX());
        binding.animGif4.setY(event.getY());
        binding.animGif4.setVisibility(View.VISIBLE);
        binding.animGif4.setImageResource(isAquarium ? R.drawable.bubble_pop : R.drawable.ballon_pop);

        new Handler().postDelayed(this::hideAnswerPop, 250);

        if (event.isCorrect()) {
            movingItems.clear();
        } else {
            movingItems.remove(event.getIndex());
        }

        binding.bubbleView.setBubbles(movingItems);
        playAnswerAnimation(event.isCorrect());
        new Handler().postDelayed(() -> handleAnswerEvent(event), 120);
    }

    private void hideAnswerPop() {
        binding.animGif4.setVisibility(View.GONE);
    }

    /**
     * Sound playback is delayed so it starts after the pop sound played in onMessageEvent.
     */
    private void handleAnswerEvent(AnswerEvent event) {
        playAnswerSound(event.isCorrect());
    }

    /**
     * Counts questions whose first answer was correct. A MyClass session awards points and returns
     * the totals to its caller. Otherwise the results screen is opened once, guarded by
     * resultIntent, with request code 32. A learning journey keeps this activity open so
     * onActivityResult can pass the outcome back.
     */
    public void finishPractice() {
        int correctAnswers = 0;

        for (Map.Entry<String, Boolean> entry : answeredMap.entrySet()) {
            if (entry.getValue()) {
                correctAnswers++;
            }
        }

        if (isFromMyClass) {
            double marks = PracticeFinishedActivity.awardPracticePoints(this, correctAnswers, "tf",subjectId,chapterId);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("totalQuestion", questions.size());
            returnIntent.putExtra("totalCorrectAnswer", correctAnswers);
            returnIntent.putExtra("pointGained", marks);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            if (resultIntent == null) {
                resultIntent = new Intent(this, PracticeFinishedActivity.class);
                resultIntent.putExtra("chapterid", chapterId);
                resultIntent.putExtra("type", "tf");
                resultIntent.putExtra("totalQuestion", questions.size());
                resultIntent.putExtra("subjectid", subjectId);
                resultIntent.putExtra("QAlist", new Gson().toJson(questions));
                resultIntent.putExtra("title", getIntent().getStringExtra("title"));
                resultIntent.putExtra("totalCorrectAnswer", correctAnswers);
                startActivityForResult(resultIntent, 32);
            }

            if (!isLearningJourney) finish();
        }
    }

    /**
     * A successful return from the results screen is forwarded to this activity's caller, and this
     * activity closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 32) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Named subclass so Gson can read TFObject as the element type through the generic superclass
     * when parsing the stored JSON.
     */
    public static class TFObjectListResult extends HelpResponse<TFObject> {

    }

    /**
     * A correct answer without custom audio plays the default sound and advances at once; with
     * custom audio it advances when the clip ends. A wrong answer never advances, so the remaining
     * tile stays for another try.
     */
    private void playAnswerSound(boolean isCorrect) {
        if (isCorrect) {
            if (questions.get(questionIndex).getCorrectAudio() == null) {
                AppUtils.playCorrectSound(this);
                nextQuestion();
            } else {
                playSound(questions.get(questionIndex).getCorrectAudio(), isCorrect);
            }
        } else {
            if (questions.get(questionIndex).getIncorrectAudio() == null) {
                AppUtils.playWrongSound(this);
            } else {
                playSound(questions.get(questionIndex).getIncorrectAudio(), isCorrect);
            }
        }
    }

    /**
     * Plays a question-specific clip from its resolved local path. An incorrect clip blocks
     * further taps until completion. If loading or playback fails, a correct answer still advances
     * and taps are re-enabled, so the game cannot stall.
     */
    private void playSound(String filePath, boolean isCorrect) {

        if (!isCorrect) {
            canPlayAnswerSound = false;
        }

        try {
            filePath = StorageUtils.decodeFileName(AppUtils.replaceMediaUrls(this, filePath));
            releasePlayer(sfxPlayer);
            sfxPlayer = new MediaPlayer();
            sfxPlayer.setDataSource(filePath);
            sfxPlayer.prepare();
            sfxPlayer.start();
            sfxPlayer.setOnCompletionListener(mp -> onSoundCompleted(isCorrect, mp));
        } catch (Exception e) {
            if (isCorrect) nextQuestion();
            canPlayAnswerSound = true;
        }
    }

    private void onSoundCompleted(boolean isCorrect, MediaPlayer mp) {
        if (isCorrect) nextQuestion();
        canPlayAnswerSound = true;
    }

    /**
     * Advances the index. Example: with 5 questions, answering the fifth correctly makes the index
     * 5, and finishPractice runs after 2 seconds. Otherwise the current question slides out at 400
     * ms and the next is shown at 900 ms.
     */
    private void nextQuestion() {
        questionIndex++;
        if (questionIndex == questions.size()) {
            new Handler().postDelayed(this::finishPractice, 2000);
        } else {
            new Handler().postDelayed(this::slideOutQuestion, 400);
            new Handler().postDelayed(this::showNextQuestion, 900);
        }
    }

    private void slideOutQuestion() {
        binding.icon1.startAnimation(loadAnimation(500, R.anim.exit_to_left));
        binding.webView.startAnimation(loadAnimation(600, R.anim.anim_bottom_to_top_from_its_position));
    }

    private void showNextQuestion() {
        showQuestion(questionIndex);
    }

    // ========== Track Answer ==========

    public void saveAnswer(String questionId, String correct) {
        // Appends an entry holding time, duration, question id and "Y"/"N" to the JSON array kept
        // in the "truefalseTrack" preference, starting from an empty array when none is stored.
        String preference = PrefsHelper.getString(this, "truefalseTrack", "[]");

        try {
            JSONArray trackArray = new JSONArray(preference);
            JsonObject entry = new JsonObject();
            Calendar calendar=Calendar.getInstance();
            // The timestamp includes milliseconds after a colon, for example "2000-01-01
            // 10:15:30:250".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            String formattedTime = sdf.format(calendar.getTime());

            entry.addProperty("time", formattedTime);
            entry.addProperty("duration", Calendar.getInstance().getTimeInMillis() - startTime);
            entry.addProperty("questionid", questionId);
            entry.addProperty("iscorrect", correct);

            trackArray.put(entry);
            saveStringPref("truefalseTrack", trackArray.toString());

            if (isFromMyClass) {
                // The chapter and subject saved in the tracks come from the temporary preferences,
                // not from this activity's fields. Offline sessions write both a quiz track and a
                // Q&A track.
                dataHelper.storeMyClassQuizTrack(formattedTime, Calendar.getInstance().getTimeInMillis() - startTime, questionId, correct, false, getStringPref("tempChapter"), getStringPref("tempSubject"), "TF");
            } else {
                dataHelper.storeOfflineQuizTrack(formattedTime, Calendar.getInstance().getTimeInMillis() - startTime, questionId, correct, false, getStringPref("tempChapter"), getStringPref("tempSubject"), "TF");
                dataHelper.storeOfflineQATrack(formattedTime, Calendar.getInstance().getTimeInMillis() - startTime, questionId, correct, false, getStringPref("tempChapter"), getStringPref("tempSubject"), "TF");
            }

            startTime = Calendar.getInstance().getTimeInMillis();

            // A later answer to the same question never overwrites the first.
            if (!answeredMap.containsKey(questionId)) {
                answeredMap.put(questionId, correct.equals("Y"));
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Each tick moves every tile 2 px along its direction; row is the horizontal position and
     * column the vertical one. When a tile reaches an edge it gets a new random direction instead
     * of moving. Example: a tile at column 10 moving TOP reaches 0 after five ticks and turns on
     * the sixth. The loop reposts itself with a 1 ms delay, so its rate is bounded by the main
     * thread.
     */
    class MoveItemsRunnable implements Runnable {

        @Override
        public void run() {
            for (int i = 0; i < movingItems.size(); i++) {

                switch (movingItems.get(i).getPosition()) {
                    case TOP:
                        if (movingItems.get(i).getColumn() <= 0) {
                            movingItems.get(i).setPosition(randomBalloonType());
                        } else {
                            movingItems.get(i).setColumn(movingItems.get(i).getColumn() - 2);
                        }
                        break;

                    case BOTTOM:
                        if (movingItems.get(i).getColumn() >= containerHeight - itemSize) {
                            movingItems.get(i).setPosition(randomBalloonType());
                        } else {
                            movingItems.get(i).setColumn(movingItems.get(i).getColumn() + 2);
                        }
                        break;

                    case RIGHT:
                        if (movingItems.get(i).getRow() >= containerWidth - itemSize) {
                            movingItems.get(i).setPosition(randomBalloonType());
                        } else {
                            movingItems.get(i).setRow(movingItems.get(i).getRow() + 2);
                        }
                        break;

                    case LEFT:
                        if (movingItems.get(i).getRow() <= 0) {
                            movingItems.get(i).setPosition(randomBalloonType());
                        } else {
                            movingItems.get(i).setRow(movingItems.get(i).getRow() - 2);
                        }
                        break;

                    // Moves left and down until the bottom or left edge is reached.
                    case TOP_RIGHT_BOTTOM:
                        if (movingItems.get(i).getColumn() < containerHeight - itemSize && movingItems.get(i).getRow() > 0) {
                            movingItems.get(i).setRow(movingItems.get(i).getRow() - 2);
                            movingItems.get(i).setColumn(movingItems.get(i).getColumn() + 2);
                        } else {
                            movingItems.get(i).setPosition(randomBalloonType());
                        }
                        break;

                    // Moves left and up until the left or top edge is reached.
                    case BOTTOM_RIGHT_TOP:
                        if (movingItems.get(i).getRow() > 0 && movingItems.get(i).getColumn() > 0) {
                            movingItems.get(i).setRow(movingItems.get(i).getRow() - 2);
                            movingItems.get(i).setColumn(movingItems.get(i).getColumn() - 2);
                        } else {
                            movingItems.get(i).setPosition(randomBalloonType());
                        }
                        break;

                    // Moves right and up until the right or top edge is reached.
                    case BOTTOM_LEFT_TOP:
                        if (movingItems.get(i).getRow() < containerWidth - itemSize && movingItems.get(i).getColumn() > 0) {
                            movingItems.get(i).setRow(movingItems.get(i).getRow() + 2);
                            movingItems.get(i).setColumn(movingItems.get(i).getColumn() - 2);
                        } else {
                            movingItems.get(i).setPosition(randomBalloonType());
                        }
                        break;

                    // Moves right and down until the bottom or right edge is reached.
                    case TOP_LEFT_BOTTOM:
                        if (movingItems.get(i).getColumn() < containerHeight - itemSize && movingItems.get(i).getRow() < containerWidth - itemSize) {
                            movingItems.get(i).setRow(movingItems.get(i).getRow() + 2);
                            movingItems.get(i).setColumn(movingItems.get(i).getColumn() + 2);
                        } else {
                            movingItems.get(i).setPosition(randomBalloonType());
                        }
                        break;

                }
            }
            // The whole list is handed back after every tick, so removals made by answer handling
            // show on the next frame.
            binding.bubbleView.setBubbles(movingItems);
            handler.postDelayed(updateRunnable, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (handler != null)
            handler.post(updateRunnable);
        if (bgPlayer != null && getBooleanPref("VOLUMN_STATUS"))
            bgPlayer.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTime = Calendar.getInstance().getTimeInMillis();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bgPlayer != null) {
            try {
                bgPlayer.pause();
            } catch (Exception ignored) {
            }
        }

        if (handler != null)
            handler.removeCallbacks(updateRunnable);

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null && fishRunnable != null)
            handler.removeCallbacks(fishRunnable);
        if (bgPlayer != null)
            bgPlayer.release();
        if (sfxPlayer != null)
            sfxPlayer.release();
    }


    // Damped oscillation that overshoots and settles at 1.
    private static class ElasticInterpolator implements Interpolator {

        /**
         * Larger decay slows how fast the oscillation fades; frequency sets how fast it swings.
         */
        private double decay;
        private double frequency;

        ElasticInterpolator(double decay, double frequency) {
            this.decay = decay;
            this.frequency = frequency;
        }

        @Override
        public float getInterpolation(float input) {
            // Computes 1 minus e^(-t/decay) times cos(frequency·t). With decay 0.4 and frequency
            // 20: t=0 gives 0, and t=1 gives about 1 - 0.082·0.408 ≈ 0.967, close to the end
            // value.
            return (float) (1 + (-1 * Math.pow(Math.E, -input / decay) * Math.cos(frequency * input)));
        }
    }

}
