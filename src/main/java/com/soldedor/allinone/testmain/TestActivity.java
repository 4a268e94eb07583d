/*
 * Runs a timed offline test for one subject. onCreate loads the stored quiz items for the subject,
 * decodes each item's JSON into true/false, multiple-choice or fill-in-the-blank questions, draws
 * a random distinct subset, then starts looping background music and a chronometer. Each question
 * is shown in its own fragment; an answer comes back through setAnswerRecord, which enables the
 * next button, and submitAnswer appends it and shows the next question. Once the index passes the
 * last question, finishIfComplete stores the result row and its answers, saves the test id in
 * preferences and opens the result screen. questionIndex, shuffledQuestions, quizTypes and
 * answerList are the shared state that these steps advance in order.
 */
package com.soldedor.allinone.testmain;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.soldedor.allinone.testresult.ResultViewActivity;
import com.soldedor.base.AppController;
import com.soldedor.binding.BaseQuizBinding;
import com.soldedor.eclass.question.Question;
import com.soldedor.eclass.truefalse.TFObject;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.OfflineItem;
import com.soldedor.offlinedownload.OfflineQuizTableDao;
import com.soldedor.offlinedownload.bgmusic.BgMusicTrack;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankFragment;
import com.soldedor.offlineeclass.mcq.OfflineMCQFragment;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseFragment;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.MiscUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.query.WhereCondition;

public class TestActivity extends AppCompatActivity {

    private BaseQuizBinding binding;
    /**
     * Answers in the order they were submitted; they are written to the database only when the
     * test completes.
     */
    private List<TestAnswer> answerList;
    /**
     * Latest answer handed back by the current question; each setAnswerRecord call replaces it.
     */
    private TestAnswer answerRecord;
    /**
     * Result row for this run: its id is set in onCreate, and its time and names are refreshed on
     * every submit.
     */
    private TestResultObject testResult;


    private String subjectId = "";
    private String chapterId = "";

    /**
     * Count requested through the intent; onCreate later caps it at the number of questions
     * actually loaded.
     */
    private int totalQuestions = 0;
    /**
     * Index of the next question to show; it is incremented after each showQuestion, so it also
     * equals the number shown so far.
     */
    private int questionIndex = 0;
    private MediaPlayer mediaPlayer;

    /**
     * All loaded questions with their types in questionTypes, kept as parallel lists.
     */
    List<Object> questions = new ArrayList<>();
    List<String> questionTypes = new ArrayList<>();
    /**
     * The drawn subset, with its types at the same positions in quizTypes.
     */
    private List<Object> shuffledQuestions = new ArrayList<>();
    private ArrayList<String> quizTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test);
        binding.toolbar.tvTitle.setText(getIntent().getStringExtra("chaptername"));
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);
        totalQuestions = getIntent().getIntExtra("totalQuestion",0);
        subjectId = getIntent().getStringExtra("Subjectid");
        chapterId = getIntent().getStringExtra("Chapterid");

        // Id for this run, one above the current row count: four stored results give id 5. It is
        // bound into the _id column when the row is inserted, because the result DAO binds the id
        // whenever it is set.
        long i = AppController.getDao(TestResultObject.class).count() + 1;

        // The limit counts stored quiz items, not questions, and one item can hold several
        // questions.
        List<OfflineItem> quizList = AppController.getDao(OfflineItem.class).where(OfflineQuizTableDao.Properties.SubjectId.eq(subjectId), new WhereCondition[0]).limit(totalQuestions).build().list();
        // questions and questionTypes grow together, so entry n of questionTypes is the type of
        // entry n of questions. Items of any other type are skipped.
        for (int ii = 0; ii < quizList.size(); ii++) {
            // Types are compared case-insensitively, and "fitb" items are decoded with the same
            // McqQuestionList shape as "mcq".
            if (quizList.get(ii).getQuizType().toLowerCase().equals("tf")){
                TrueFalseQuestionList questionListObject = AppController.fromActivity(this).getGson().fromJson(quizList.get(ii).getData(), TrueFalseQuestionList.class);
                questions.addAll(questionListObject.getResponse());
                for (int iii = 0; iii < questionListObject.getResponse().size(); iii++) questionTypes.add("tf");
            }else if (quizList.get(ii).getQuizType().toLowerCase().equals("mcq")) {
                McqQuestionList questionListObject = AppController.fromActivity(this).getGson().fromJson(quizList.get(ii).getData(), McqQuestionList.class);
                questions.addAll(questionListObject.getResponse());
                for (int iii = 0; iii < questionListObject.getResponse().size(); iii++) questionTypes.add("mcq");
            }else if (quizList.get(ii).getQuizType().toLowerCase().equals("fitb")){
                McqQuestionList questionListObject = AppController.fromActivity(this).getGson().fromJson(quizList.get(ii).getData(), McqQuestionList.class);
                questions.addAll(questionListObject.getResponse());
                for (int iii = 0; iii < questionListObject.getResponse().size(); iii++) questionTypes.add("fitb");
            }
        }

        // With nothing loadable, the screen shows a toast and leaves; the return keeps the rest of
        // setup from running on empty lists.
        if (questionTypes.size()==0){
            Toast.makeText(this, "No Questions in this subject.",Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }

        // Returns 1-based, distinct indices. The count is capped at the loaded count, since every
        // pick must differ; the result screen is handed the capped count.
        totalQuestions = Math.min(totalQuestions, questionTypes.size());
        // Example: 10 requested with 6 loaded caps totalQuestions at 6, and randomIndices(6, 6)
        // then returns a permutation of 1..6.
        int[] randomArr = randomIndices(totalQuestions, questionTypes.size());

        testResult = new TestResultObject();
        // The start date and time are stored as text on the result row.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat dff = new SimpleDateFormat("dd-MM-yyy");
        String formattedDate = dff.format(c);
        Calendar calender = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        String currentTime = dateFormat.format(calender.getTime());

        testResult.setDate(formattedDate);
        testResult.setTime(currentTime);
        testResult.setTestId(i);
        answerList = new ArrayList<>();
        shuffledQuestions = new ArrayList<>();
        quizTypes = new ArrayList<>();

        for(int ii : randomArr){
            // The drawn indices are 1-based, so 1 is subtracted before both lists are read; this
            // keeps each question paired with its type.
            ii-=1;
            shuffledQuestions.add(questions.get(ii));
            quizTypes.add(questionTypes.get(ii));
        }

        binding.backgroundImage.setBackgroundResource(MiscUtils.randomThemeBackground());

        playBackgroundMusic();
        binding.btnSubmit.setOnClickListener(this::onNextClicked);
        // The first question is shown before the chronometer base is set; submitAnswer measures
        // elapsed time from that base.
        showQuestion(questionIndex);
        binding.chronometer.setBase(SystemClock.elapsedRealtime());
        binding.chronometer.start();
        TrackingHelper.trackEvent(this, "testStart", "test", null, subjectId, chapterId, null);
    }

    private void onBackClicked(View view) {
        super.onBackPressed();
    }

    private void onNextClicked(View view) {
        submitAnswer();
    }

    private void showQuestion(int index) {
        // Returns true once the result screen has been launched, and then nothing else is shown.
        if (finishIfComplete(index)) return;

        Object question = shuffledQuestions.get(index);
        Bundle arguments = new Bundle();
        // The question travels as a JSON string under the key "id", with its position and the play
        // mode beside it.
        arguments.putString("id", new Gson().toJson(question));
        arguments.putInt("postion", index);
        arguments.putString("playType", "test");
        // Reads the type at questionIndex, which equals index on every call made from this class.
        // An unknown type loads no fragment, but the counter still advances.
        switch (quizTypes.get(questionIndex).toLowerCase()) {
            case "tf" :
                OfflineTrueFalseFragment trueFalseFragment = new OfflineTrueFalseFragment();
                trueFalseFragment.setArguments(arguments);
                loadFragment(trueFalseFragment);
                break;
            case "mcq" :
                OfflineMCQFragment mcqFragment = new OfflineMCQFragment();
                mcqFragment.setArguments(arguments);
                loadFragment(mcqFragment);
                break;
            case "fitb" :
                OfflineFillBlankFragment fragment = new OfflineFillBlankFragment();
                fragment.setArguments(arguments);
                loadFragment(fragment);
                break;
        }

        questionIndex++;

        // The counter has already been incremented, so it reads as one-based: after the first
        // question it shows "1/N".
        binding.tvQuestionNo.setText((questionIndex)+"/"+quizTypes.size());
    }

    /**
     * The result row is inserted before its answers. Each answer already carries the run's id from
     * submitAnswer, and the result screen receives the capped question count.
     */
    private boolean finishIfComplete(int index) {
        if (index >= quizTypes.size()) {
            testResult.setAnswers(answerList);
            AppController.getDaoSession().getTestResultObjectDao().insertInTx(new TestResultObject[]{testResult});
            AppController.getDaoSession().getTestResultAnswerListObjectDao().insertInTx(answerList);
            PrefsHelper.putLong(this, "testID", testResult.getTestId());

            Intent intent = new Intent(this, ResultViewActivity.class);
            intent.putExtra("id", testResult.getTestId());
            intent.putExtra("totalQuestion", totalQuestions);
            intent.putExtra("Subjectid", subjectId);
            intent.putExtra("Chapterid", chapterId);
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }

    /**
     * Track paths come from the first background-music row for the class id stored in preferences.
     * Up to four non-empty paths are collected, and nothing plays if there are none.
     */
    public void playBackgroundMusic() {
        DbSyncHelper dbSyncHelper = new DbSyncHelper();
        List<BgMusicTrack> bgMusicList = dbSyncHelper.getBgMusic(getPreference("childtempclassid"));

        if (bgMusicList.size()==0){
            return;
        }

        List<String> mediaTracks = new ArrayList<>();
        if (!TextUtils.isEmpty(bgMusicList.get(0).getMusic1())) mediaTracks.add(bgMusicList.get(0).getMusic1());
        if (!TextUtils.isEmpty(bgMusicList.get(0).getMusic2())) mediaTracks.add(bgMusicList.get(0).getMusic2());
        if (!TextUtils.isEmpty(bgMusicList.get(0).getMusic3())) mediaTracks.add(bgMusicList.get(0).getMusic3());
        if (!TextUtils.isEmpty(bgMusicList.get(0).getMusic4())) mediaTracks.add(bgMusicList.get(0).getMusic4());

        if (mediaTracks.size()==0){
            return;
        }
        playMusicFromList(mediaTracks);
    }

    /**
     * Shuffles the list and tries the first track, found locally by the file name after the last
     * "/". A missing file is removed and the call recurses, so each track is tried at most once
     * until the list is empty. If setup fails, the player is released and no other track is tried.
     */
    private void playMusicFromList(List<String> mediaTracks) {
        if (mediaTracks.isEmpty()) return;
        Collections.shuffle(mediaTracks);
        String mediaPath = mediaTracks.get(0);
        String musicName = mediaPath.substring(mediaPath.lastIndexOf("/") + 1);
        File localMusicPath = new File(StorageUtils.findExistingMaOffFile(getApplicationContext(), musicName));
        if (localMusicPath.exists()){
            try {
                releaseMediaPlayer();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.fromFile(localMusicPath));
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }catch (Exception e){
                e.printStackTrace();
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }else{
            mediaTracks.remove(0);
            playMusicFromList(mediaTracks);
        }
    }

    /**
     * Stops and releases the player and clears the field. Any exception, including one raised when
     * no player exists, is swallowed, so callers can invoke this without checks.
     */
    private void releaseMediaPlayer() {
        try{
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
        }catch (Exception e){

        }
    }

    public String getPreference(String key) {
        return PrefsHelper.getString(this, key, "");
    }

    // Picks `size` distinct 1-based indices in the range 1..max.
    public int[] randomIndices(int size, int max) {
        // Uses rejection sampling: it keeps drawing until a value not already taken comes up, so
        // size must not exceed max or the loop never ends. Example with size 3 and max 5: draws 2,
        // 4, 2, 0 give [3, 5, 1], because the second 2 is rejected.
        int[] arr = new int[size];
        int count = 0;

        while (count < size){
            // nextInt(max) yields 0..max-1 and needs max > 0; onCreate guarantees this by
            // returning early when nothing is loaded.
            int num = (int)(Math.floor(new Random().nextInt(max)));
            boolean canInsert = true;
            for (int i=0; i<count && canInsert; i++){
                if (num+1 == arr[i]) canInsert = false;
            }
            if (canInsert) arr[count++] = num+1;
        }
        return arr;
    }

    /**
     * Replaces whatever is in the container. The first animation pair is used on entry, and the
     * second pair on popping back.
     */
    private void loadFragment(Fragment fragment){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * The next button becomes usable as soon as an answer exists for the current question.
     */
    public void setAnswerRecord(TestAnswer answerRecord){
        enableNextButton();
        this.answerRecord = answerRecord;
    }

    /**
     * The elapsed time in milliseconds is overwritten on every submit, so the stored value is the
     * time at the last submit. Any exception is swallowed and leaves the current question on
     * screen. After advancing, the button stays disabled until the next setAnswerRecord.
     */
    public void submitAnswer(){
        try {
            AppUtils.playPopWaterSound(getApplicationContext());
            long duration = SystemClock.elapsedRealtime() - binding.chronometer.getBase();
            testResult.setTimeTaken(String.valueOf(duration));
            testResult.setChapterId(chapterId);
            testResult.setSubjectId(subjectId);
            // Chapter and subject names are looked up again by id on every submit.
            testResult.setChapterName(new DbSyncHelper().getChapter(chapterId).getChapterName());
            testResult.setSubjectName(new DbSyncHelper().getSubject(subjectId).getSubjectName());
            answerRecord.setTestId(testResult.getTestId());
            if (answerRecord!=null){
                answerList.add(answerRecord);
                showQuestion(questionIndex);
            }
            disableNextButton();
        }catch (Exception e){

        }
    }

    private void enableNextButton(){
        binding.btnSubmit.setEnabled(true);
        binding.btnSubmit.setTextColor(getResources().getColor(R.color.white));
    }

    private void disableNextButton(){
        binding.btnSubmit.setEnabled(false);
        binding.btnSubmit.setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * Pauses the music while the screen is not visible; onStart resumes it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null)
            try {
                mediaPlayer.pause();
            }catch (Exception e){}
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The player is also started here right after onCreate, when it is already playing.
        if (mediaPlayer != null){
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity is torn down.
        releaseMediaPlayer();
        super.onDestroy();
    }

    /**
     * These subclasses fix the generic element type, so Gson can decode the response list into
     * concrete question objects.
     */
    private class TrueFalseQuestionList extends HelpResponse<TFObject> {
    }

    private class McqQuestionList extends HelpResponse<Question> {
    }
}
