/*
 * Runs an offline multiple-choice practice session for one chapter. loadData reads the stored mcq
 * JSON, and loadQuestions picks and orders the questions and builds one OfflineMCQFragment slide
 * per question. Pages report each result through addCorrectAnswer or removeCorrectAnswer, and when
 * the last page is checked finishPractice opens PracticeFinishedActivity with the question and
 * correct counts. A looping background track plays from a local file; onStop pauses it, onStart
 * resumes it and finishing releases it.
 */
package com.soldedor.offlineeclass.mcq;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.allinone.quizesandexercise.QuizesAndExerciseFragment;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.eclass.question.Question;
import com.soldedor.eclass.quizes.QuizFlags;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.OfflineItem;
import com.soldedor.offlinedownload.bgmusic.BgMusicTrack;
import com.soldedor.offlineeclass.PracticeFinishedActivity;
import com.soldedor.offlineeclass.QuizTrackSync;
import com.soldedor.util.AppUtils;
import com.soldedor.util.MiscUtils;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SlideItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class OfflineMCQActivity extends BaseActivity {
    /**
     * Shared clock: OfflineMCQFragment times each answer from this value and then resets it, and
     * onStart resets it on every return to the screen.
     */
    public static long startTimeMillis;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgBackground)
    ImageView imgBackground;
    Call<HelpResponse<Question>> pendingCall;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    /**
     * Chosen by loadQuestions. Its size is the total reported at the end, and the fragment
     * compares the page index against it to spot the last question.
     */
    public List<Question> questions;
    /**
     * Null until finishPractice first runs; afterwards it keeps the summary screen from opening a
     * second time.
     */
    Intent finishIntent;
    ArrayList<SlideItem> slides = null;
    @BindView(R.id.slider)
    QuizSlider slider;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Ids whose latest recorded answer was correct, without duplicates; its size becomes the
     * correct count at the end.
     */
    ArrayList<String> correctIds;
    private String chapterId;
    private String subjectId;
    private MediaPlayer mediaPlayer;

    public OfflineMCQActivity() {
        this.correctIds = new ArrayList<String>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_practice;
    }

    @Override
    public void initialize() {
        this.initToolbar("Multiple Choice Questions", null, true);
        this.subjectId = QuizesAndExerciseFragment.subjectId;
        this.chapterId = this.getIntent().getStringExtra("chapterid");
        this.slides = new ArrayList<>();
        this.loadData();
        this.slider.hint.setOnClickListener(this::onSubmitClicked);
        this.slider.resetAll.setOnClickListener(this::onClearClicked);
        this.tvTitle.setText(this.getIntent().getStringExtra("title"));
        this.imgBack.setOnClickListener(this::onBackClicked);
        imgBackground.setImageResource(MiscUtils.randomThemeBackground());
        playBgMusic();
        TrackingHelper.trackEvent(getActivity(), "practiceStart - MCQ", "practice", null, subjectId, chapterId, null);
    }

    private void onSubmitClicked(View v) {
        ((OfflineMCQFragment) slider.getFragmentAt(slider.getSlidePostion())).checkAnswers();
    }

    private void onClearClicked(View v) {
        ((OfflineMCQFragment) slider.getFragmentAt(slider.getSlidePostion())).clearAnswers();
    }

    private void onBackClicked(View v) {
        super.onBackPressed();
    }

    /**
     * Uses only the first track record stored for the childtempclassid preference and gathers its
     * non-empty music slots. Nothing plays when there is no record or every slot is empty.
     */
    public void playBgMusic() {

        DbSyncHelper dbSyncHelper = new DbSyncHelper();
        List<BgMusicTrack> musicTracks = dbSyncHelper.getBgMusic(getStringPref("childtempclassid"));

        if (musicTracks.size() == 0) {
            return;
        }


        List<String> musicUrls = new ArrayList<>();

        if (!TextUtils.isEmpty(musicTracks.get(0).getMusic1())) {
            musicUrls.add(musicTracks.get(0).getMusic1());
        }
        if (!TextUtils.isEmpty(musicTracks.get(0).getMusic2())) {
            musicUrls.add(musicTracks.get(0).getMusic2());
        }
        if (!TextUtils.isEmpty(musicTracks.get(0).getMusic3())) {
            musicUrls.add(musicTracks.get(0).getMusic3());
        }
        if (!TextUtils.isEmpty(musicTracks.get(0).getMusic4())) {
            musicUrls.add(musicTracks.get(0).getMusic4());
        }

        if (musicUrls.size() == 0) {
            return;
        }

        playRandomMusic(musicUrls);

    }

    /**
     * Tries URLs in random order until one has a local copy. Each miss removes one URL and
     * recurses, so the list shrinks to empty and the call ends, e.g. after four misses for four
     * URLs.
     */
    private void playRandomMusic(List<String> musicUrls) {

        if (musicUrls.isEmpty()) {
            return;
        }

        // Randomly choose a music file
        Collections.shuffle(musicUrls);
        String filePath = musicUrls.get(0);
        // The local name is the text after the last slash, e.g. a URL ending in /bg/track1.mp3
        // gives track1.mp3. With no slash the whole string is used.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

        // Check if file exists locally
        File localFile = new File(StorageUtils.findExistingMaOffFile(this.getActivity(), fileName));
        if (localFile.exists()) {
            // Play the music
            try {
                releaseMediaPlayer();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.fromFile(localFile));
                mediaPlayer.setLooping(true);
                // prepare blocks until the file is ready, so start can follow directly; any
                // failure is printed and the session runs without music.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // If file doesn't exist, remove this option and try the next
            musicUrls.remove(0);
            playRandomMusic(musicUrls);
        }
    }

    /**
     * Stops and releases the player and clears the field, so the null checks in onStop and onStart
     * then skip it. Any exception is swallowed, so the caller's shutdown continues.
     */
    private void releaseMediaPlayer() {

        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void closeScreen() {
        QuizTrackSync.syncQuizTracks(this.getApplicationContext());
        AppUtils.releasePlayer();
        releaseMediaPlayer();
        this.finish();
    }

    @OnClick(R.id.error_msg)
    public void loadData() {
        final DbSyncHelper helper = new DbSyncHelper();
        // Stays empty when no offline item exists. Gson turns an empty string into null, so
        // loadQuestions then returns without building slides.
        String cacheKey = "";
        final List<OfflineItem> items = helper.getOfflineQuizzes(this.subjectId, this.chapterId, "mcq");
        if (items.size() > 0) {
            cacheKey = items.get(0).getData();
        }

        DownloadLogger.log("OfflineMcqRes", cacheKey);

        this.loadQuestions(cacheKey);
    }


    /**
     * Music stops before leaving. The intent carries chapter, subject, the number of questions
     * shown and the correct count.
     */
    public void finishPractice() {
        releaseMediaPlayer();
        if (finishIntent == null) {
            finishIntent = new Intent(this, PracticeFinishedActivity.class);
            finishIntent.putExtra("chapterid", chapterId);
            finishIntent.putExtra("type", "mcq");
            finishIntent.putExtra("totalQuestion", questions.size());
            finishIntent.putExtra("subjectid", subjectId);
            finishIntent.putExtra("totalCorrectAnswer", correctIds.size());
            startActivity(finishIntent);
            finish();
        }
    }


    public void addCorrectAnswer(final String questionId) {
        if (!this.correctIds.contains(questionId)) {
            this.correctIds.add(questionId);
        }
    }

    /**
     * A wrong answer undoes an earlier correct one for the same question; removing an id that is
     * not present changes nothing.
     */
    public void removeCorrectAnswer(final String questionId) {
        this.correctIds.remove(questionId);
    }

    /**
     * Sorts by group number, then selects. With at most 15 questions all are used. With more,
     * nursery-level classes whose questions carry group numbers take whole groups, and the rest
     * take a random 15. Each chosen question becomes a slide holding its JSON and a page label.
     */
    private void loadQuestions(String cacheKey) {

        OfflineMCQActivityResponse response = AppController.fromActivity(this.getActivity()).getGson().fromJson(cacheKey, OfflineMCQActivityResponse.class);
        if (response == null) {
            return;
        }
        this.slides.clear();

        List<Question> myQuestions = response.getResponse();
        questions = new ArrayList<>();

        // Sorting puts each group's questions next to each other, which the group walk below
        // relies on. The sort is stable, so order within a group is kept.
        Collections.sort(myQuestions, (o1, o2) -> compareByOrderParsed(o1, o2));

        if (myQuestions.size() <= 15) {
            this.questions.addAll(myQuestions);
        } else {

            if (isNurseryLevel() && myQuestions.get(0).getGroupNo() != null) {
                // Take whole groups in order, leaving out solved questions unless all are solved, until at least ten are taken
                DbSyncHelper dbSyncHelper = new DbSyncHelper();
                // When the solved count equals the question count, every question is taken as
                // unsolved, so a fully solved chapter still yields a set.
                List<String> solvedQuestions = dbSyncHelper.getCompletedOfflineQuizIds(chapterId, subjectId, "mcq");
                String currentGroupNo = myQuestions.get(0).getGroupNo();
                String firstGroup = myQuestions.get(0).getGroupNo();
                List<Question> sortedQuestions = new ArrayList<>();
                for (Question question : myQuestions) {
                    if (question.getGroupNo().equals(currentGroupNo)) {
                        if (solvedQuestions.size() == myQuestions.size()) {
                            sortedQuestions.add(question);
                        } else if (!solvedQuestions.contains(question.getQuestionId())) {
                            sortedQuestions.add(question);
                        }
                    } else {

                        // On meeting a new group, the finished group is added and the walk stops
                        // once it alone, or with what is already taken, reaches ten. Example:
                        // unsolved groups of 3, 5 and 6 before a fourth give 3, then 8, then 14,
                        // so 14 questions are used.
                        if (sortedQuestions.size() >= 10 || this.questions.size() + sortedQuestions.size() >= 10) {
                            Collections.sort(sortedQuestions, (o1, o2) -> compareByFirstId(o1, o2));
                            this.questions.addAll(sortedQuestions);
                            sortedQuestions.clear();

                            break;
                        }

                        // Groups below the threshold are also ordered by numeric question id. The
                        // new group starts with the current question unless that question is
                        // solved.
                        Collections.sort(sortedQuestions, (o1, o2) -> compareByIdOrder(o1, o2));
                        this.questions.addAll(sortedQuestions);
                        sortedQuestions.clear();

                        currentGroupNo = question.getGroupNo();
                        if (solvedQuestions.size() == myQuestions.size() || !solvedQuestions.contains(question.getQuestionId())) {
                            sortedQuestions.add(question);
                        }

                    }
                }

                // The last group still collected is added whatever its size, so the total can
                // exceed ten or even fifteen. After a break the collection is already empty.
                if (firstGroup.equalsIgnoreCase(currentGroupNo) || !sortedQuestions.isEmpty()) {
                    this.questions.addAll(sortedQuestions);
                    sortedQuestions.clear();
                }


            } else {
                Collections.shuffle(myQuestions);
                for (int i = 0; i < 15; i++) {
                    this.questions.add(myQuestions.get(i));
                }
            }
        }

        // Non-nursery grouped sets are put back in group order. The stable sort leaves a shuffled
        // selection random only within each group.
        if (questions.get(0).getGroupNo() != null && !isNurseryLevel()) {
            Collections.sort(questions, (o1, o2) -> compareByOrder(o1, o2));
        }

        for (int i = 0; i < questions.size(); i++) {
            String pageCount = "";
            // Example: the third of 15 questions is labelled 3/15. With QuizFlags.enabled the
            // numbers index ApiUrls.devanagariNumerals, which needs an entry up to the question
            // count.
            if (QuizFlags.enabled) {
                pageCount += ApiUrls.devanagariNumerals[(i + 1)] + "/" + ApiUrls.devanagariNumerals[questions.size()];
            } else {
                pageCount += (i + 1) + "/" + questions.size();
            }
            this.slides.add(new SlideItem(AppController.fromActivity(this.getActivity()).getGson().toJson(questions.get(i)), pageCount));

        }

        androidx.fragment.app.Fragment fragment = new OfflineMCQFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subjectid", this.subjectId);
        bundle.putString("chapterid", this.chapterId);
        fragment.setArguments(bundle);
        this.slider.setupWithOffscreenLimit(this, this.getActivity(), this.slides, fragment, 5);
        this.slider.moveToFirst();

    }

    /**
     * Numeric group order. If either group number does not parse, null included, the pair counts
     * as equal.
     */
    private static int compareByOrderParsed(Question o1, Question o2) {
        try {
            Integer order1 = Integer.valueOf(o1.getGroupNo());
            Integer order2 = Integer.valueOf(o2.getGroupNo());
            return order1.compareTo(order2);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Numeric id order, so 9 sorts before 10 where text order would not; an id that is not an
     * integer throws.
     */
    private static int compareByFirstId(Question o1, Question o2) {
        Integer order1 = Integer.valueOf(o1.getQuestionId());
        Integer order2 = Integer.valueOf(o2.getQuestionId());
        return order1.compareTo(order2);
    }

    private static int compareByIdOrder(Question o1, Question o2) {
        Integer order1 = Integer.valueOf(o1.getQuestionId());
        Integer order2 = Integer.valueOf(o2.getQuestionId());
        return order1.compareTo(order2);
    }

    /**
     * Same order as compareByOrderParsed but with no catch, so a group number that is not an
     * integer makes the sort throw.
     */
    private static int compareByOrder(Question o1, Question o2) {
        Integer order1 = Integer.valueOf(o1.getGroupNo());
        Integer order2 = Integer.valueOf(o2.getGroupNo());
        return order1.compareTo(order2);
    }

    /**
     * Case-sensitive exact match of the stored class name against three early levels; a null
     * preference gives false.
     */
    private boolean isNurseryLevel() {
        String[] levels = new String[]{"NURSERY", "LKG", "UKG"};
        for (int i = 0; i < 3; i++) {
            if (levels[i].equals(getStringPref("childclassname"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Music is only paused here, not released, so onStart can resume it; the question audio is
     * released.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (this.pendingCall != null) {
            this.pendingCall.cancel();
        }

        if (mediaPlayer != null) {

            try {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            } catch (Exception e) {
            }

        }

        AppUtils.releasePlayer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTimeMillis = Calendar.getInstance().getTimeInMillis();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public class OfflineMCQActivityResponse extends HelpResponse<Question> {
        public OfflineMCQActivityResponse() {
        }
    }
}
