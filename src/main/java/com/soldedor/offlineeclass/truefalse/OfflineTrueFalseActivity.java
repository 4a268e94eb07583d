/*
 * Runs an offline true/false practice session: it reads the stored quiz JSON for a subject and
 * chapter from the local database, picks and orders the questions, and shows them as slides in a
 * QuizSlider backed by OfflineTrueFalseFragment. initialize() reads the intent extras before
 * loadData(), which passes the stored data to loadQuestions(). markCorrect() and markIncorrect()
 * record results by question id, and finishPractice() counts them and opens
 * PracticeFinishedActivity. Looping background music, chosen from the tracks stored for the class,
 * is paused in onStop() and restarted in onStart().
 */
package com.soldedor.offlineeclass.truefalse;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.quizes.QuizFlags;
import com.soldedor.eclass.truefalse.TFObject;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.OfflineItem;
import com.soldedor.offlinedownload.bgmusic.BgMusicTrack;
import com.soldedor.offlineeclass.PracticeFinishedActivity;
import com.soldedor.offlineeclass.QuizTrackSync;
import com.soldedor.sync.DbSyncHelper;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineTrueFalseActivity extends BaseActivity {
    /**
     * Static and public, so it is shared by every instance; it is set to the current time on each
     * onStart().
     */
    public static long startTime;
    /**
     * The chosen questions in display order; finishPractice() reports its size as the total number
     * of questions.
     */
    public List<TFObject> tf;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgBackground)
    ImageView imgBackground;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Replaced by playRandomMusic() and set to null by stopMusic() or by a failed start, which is
     * why onStart() and onStop() check it for null.
     */
    MediaPlayer player = new MediaPlayer();
    @BindView(R.id.slider)
    QuizSlider slider;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    Intent intent;
    /**
     * Holds one entry per question id, and a later mark for the same id overwrites the earlier
     * one, so each question counts at most once.
     */
    HashMap<String, Boolean> correctAnswer = new HashMap<>();
    private String subjectid = "";
    private String chapterid = "";
    /**
     * Filled by loadQuestions(); showError() shows the error view only while it is empty.
     */
    private ArrayList<SlideItem> objectlist = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_practice;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar(getIntent().getStringExtra("title"), null, true);
        // Read before loadData() because the database query filters on subjectid and chapterid.
        subjectid = getIntent().getStringExtra("subjectid");
        chapterid = getIntent().getStringExtra("chapterid");
        objectlist = new ArrayList<SlideItem>();

        loadData();

        // The hint button reveals the answer in the current fragment and resetAll resets that
        // fragment's buttons; both act on the fragment at the slider's current position.
        slider.hint.setOnClickListener(this::hideCurrentAnswer);
        slider.resetAll.setOnClickListener(this::showCurrentAnswer);
        tvTitle.setText(getIntent().getStringExtra("title"));
        imgBack.setOnClickListener(this::onBackButtonClick);
        imgBackground.setImageResource(MiscUtils.randomThemeBackground());

        // Music starts only if the activity is not finishing, since loadQuestions() may already
        // have called finish() on bad data.
        if (!isFinishing()) playBgMusic();

        TrackingHelper.trackEvent(getActivity(), "practiceStart - TF", "practice", null, subjectid, chapterid, null);
    }

    private void hideCurrentAnswer(View view) {
        OfflineTrueFalseFragment offlineTrueFalseFragment = ((OfflineTrueFalseFragment) slider.getFragmentAt(slider.getSlidePostion()));
        offlineTrueFalseFragment.showAnswer();
    }

    private void showCurrentAnswer(View view) {
        OfflineTrueFalseFragment offlineTrueFalseFragment = ((OfflineTrueFalseFragment) slider.getFragmentAt(slider.getSlidePostion()));
        offlineTrueFalseFragment.resetButtons();
    }

    private void onBackButtonClick(View view) {
        super.onBackPressed();
    }

    /**
     * Uses only the first row returned for the stored "childtempclassid". Its up to four non-empty
     * music fields become the candidate tracks, and nothing plays when there is no row or no field
     * is set.
     */
    public void playBgMusic() {
        List<BgMusicTrack> list = new DbSyncHelper().getBgMusic(getStringPref("childtempclassid"));
        if (list.size() == 0) return;

        List<String> trackList = new ArrayList<String>();
        if (!TextUtils.isEmpty(list.get(0).getMusic1())) {
            trackList.add(list.get(0).getMusic1());
        }
        if (!TextUtils.isEmpty(list.get(0).getMusic2())) {
            trackList.add(list.get(0).getMusic2());
        }
        if (!TextUtils.isEmpty(list.get(0).getMusic3())) {
            trackList.add(list.get(0).getMusic3());
        }
        if (!TextUtils.isEmpty(list.get(0).getMusic4())) {
            trackList.add(list.get(0).getMusic4());
        }

        if (trackList.size() == 0) return;

        playRandomMusic(trackList);
    }

    /**
     * Shuffles the list, then tries the first track. If its file is found in offline storage it
     * plays; otherwise that track is dropped and the method recurses on the rest. For example, if
     * tracks a and b shuffle to b, a and only a exists on disk, the first call removes b and the
     * second call plays a.
     */
    private void playRandomMusic(List<String> trackList) {
        if (trackList.isEmpty()) return;

        Collections.shuffle(trackList);
        // pick a random track and play it if its file exists, else try the next one
        String path = trackList.get(0);
        // Only the text after the last slash is used, so music/x/song.mp3 is looked up as
        // song.mp3.
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        File file = new File(StorageUtils.findExistingMaOffFile(getActivity(), fileName));
        if (file.exists()) {
            try {
                // The current player is stopped and released before a new one is created. On any
                // failure the new player is released and left null.
                stopMusic();
                player = new MediaPlayer();
                player.setDataSource(this, Uri.fromFile(file));
                player.setLooping(true); // Set looping
                player.prepare();
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
                if (player != null) {
                    player.release();
                    player = null;
                }
            }
        } else {
            trackList.remove(0);
            playRandomMusic(trackList);
        }

    }

    /**
     * The first branch handles a playing player and the second handles one that exists but is not
     * playing, so either way player ends up null. Exceptions from stop() or release() are ignored.
     */
    private void stopMusic() {
        try {
            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
            }
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
        }
    }


    /**
     * Syncs the stored quiz tracks, then releases the shared AppUtils player and this activity's
     * music before finishing.
     */
    @Override
    public void closeScreen() {

        QuizTrackSync.syncQuizTracks(getApplicationContext());
        AppUtils.releasePlayer();
        stopMusic();
        finish();
    }


    /**
     * Also runs on taps of the error view. Only the first stored "tf" item is used; when there is
     * none, nothing on screen changes.
     */
    @OnClick(R.id.error_msg)
    public void loadData() {
        String url = null;
        List<OfflineItem> items = new DbSyncHelper().getOfflineQuizzes(subjectid, chapterid, "tf");
        if (items.size() > 0) {
            url = items.get(0).getData();
            loadQuestions(url);
        }
    }

    /**
     * The parameter holds the stored JSON data itself, which Gson parses directly.
     */
    private void loadQuestions(String url) {

        showSlider();

        TFResponse result = (TFResponse) AppController
                .fromActivity(getActivity()).getGson().fromJson(url, TFResponse.class);

        if (result.getResponse().size() > 0) {
            error_msg.setVisibility(View.GONE);
            objectlist.clear();
            List<TFObject> ilist = result.getResponse();
            tf = new ArrayList<TFObject>();
            try {
                // The group numbers are parsed as integers, so a group number that does not parse
                // makes the sort throw; the activity then shows a toast and finishes.
                Collections.sort(ilist, (o1, o2) -> {
                    return Integer.valueOf(o1.getGroupNo()).compareTo(Integer.valueOf(o2.getGroupNo()));
                });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Please download the resource again.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // A list of 15 or fewer questions is used whole; a longer list is cut down.
            if (ilist.size() > 15) {
                boolean nurseryclass = isNurseryClass();
                if (nurseryclass) {
                    if (ilist.get(0).getGroupNo() == null) {
                        Collections.shuffle(ilist);
                        for (int i = 0; i < 15; i++) {
                            tf.add(ilist.get(i));
                        }
                    } else {

                        // Questions already completed for this chapter and subject are skipped,
                        // unless the completed count equals the list size, in which case every
                        // question is eligible again.
                        List<String> completedQList = new DbSyncHelper().getCompletedOfflineQuizIds(chapterid, subjectid, "tf");

                        String currentGroupNo = ilist.get(0).getGroupNo();
                        String startGroupNo = ilist.get(0).getGroupNo();


                        List<TFObject> iobjList = new ArrayList<TFObject>();
                        for (TFObject item : ilist) {

                            if (item.getGroupNo().equals(currentGroupNo)) {

                                if (completedQList.size() == ilist.size()) {
                                    iobjList.add(item);
                                } else {
                                    if (!completedQList.contains(item.getQuestionId())) {
                                        iobjList.add(item);
                                    }
                                }
                            } else {
                                // A finished group is taken and the walk continues only while both
                                // the group and tf plus the group stay under 10; otherwise the
                                // group is taken and the walk stops. Example: groups A, B, C and D
                                // with 4 eligible questions each. A is added at 0+4, then B at
                                // 4+4=8. At D's first item, C fails 8+4<10, is added anyway, and
                                // the walk stops with 12 questions.
                                if (iobjList.size() < 10 && tf.size() + iobjList.size() < 10) {

                                    Collections.sort(iobjList, (o1, o2) -> {
                                        return Integer.valueOf(o1.getQuestionId()).compareTo(Integer.valueOf(o2.getQuestionId()));
                                    });
                                    //take this list and start next
                                    tf.addAll(iobjList);
                                    iobjList.clear();
                                    currentGroupNo = item.getGroupNo();
                                    if (completedQList.size() == ilist.size() || !completedQList.contains(item.getQuestionId())) {
                                        iobjList.add(item);
                                    }
                                    continue;
                                }

                                Collections.sort(iobjList, (o1, o2) -> {
                                    return Integer.valueOf(o1.getQuestionId()).compareTo(Integer.valueOf(o2.getQuestionId()));
                                });
                                tf.addAll(iobjList);
                                iobjList.clear();
                                break;
                            }
                        }


                        // True when the loop ran to the end with questions of the last group
                        // still collected.
                        if (!iobjList.isEmpty()) {
                            tf.addAll(iobjList);
                            iobjList.clear();
                        }
                    }

                } else {

                    // For a non-nursery class, 15 questions are drawn at random from the whole
                    // list.
                    Collections.shuffle(ilist);
                    for (int i = 0; i < 15; i++) {
                        tf.add(ilist.get(i));
                    }
                }

            } else {
                tf.addAll(ilist);

            }

            // For a non-nursery class the picked questions are re-sorted by group number, so the
            // random pick is shown in group order; nursery selections keep the order they were
            // built in.
            if (tf.get(0).getGroupNo() != null && !isNurseryClass()) {
                Collections.sort(tf, (o1, o2) -> {
                    return Integer.valueOf(o1.getGroupNo()).compareTo(Integer.valueOf(o2.getGroupNo()));
                });
            }


            // Each question is turned back into JSON for its slide, with a label such as 3/15.
            // When QuizFlags.enabled is set, both numbers come from ApiUrls.devanagariNumerals,
            // indexed by position + 1 and by the total.
            for (int i = 0; i < tf.size(); i++) {
                String mcqlabel = "";
                if (QuizFlags.enabled) {
                    mcqlabel = ApiUrls.devanagariNumerals[i + 1] + "/" + ApiUrls.devanagariNumerals[tf.size()];
                } else {
                    mcqlabel = (i + 1) + "/" + (tf.size());
                }
                objectlist.add(new SlideItem(AppController.fromActivity(getActivity()).getGson().toJson(tf.get(i)), "" + mcqlabel));
            }
            slider.setup(this, getActivity(), objectlist, new OfflineTrueFalseFragment());
            slider.moveToFirst();
        } else {
            // An empty response shows its message through the error view with type "S".
            error_msg.setType("S");
            showError(result.getMessage());
        }
    }

    /**
     * Compares the stored "childclassname" exactly, case included, with three class names.
     */
    private boolean isNurseryClass() {
        boolean nurseryclass = false;
        String[] clslist = new String[]{"NURSARY", "LKG", "UKG"};
        for (int i = 0; i < clslist.length; i++) {
            if (clslist[i].equals(getStringPref("childclassname"))) {
                nurseryclass = true;
            }
        }
        return nurseryclass;
    }


    /**
     * The intent field acts as a guard: once it is set, later calls only stop the music, so the
     * results screen opens once. Only ids whose latest mark is true are counted; marking q1 true
     * and q2 false gives 1, and marking q1 false afterwards gives 0.
     */
    public void finishPractice() {
        stopMusic();
        if (intent == null) {
            intent = new Intent(this, PracticeFinishedActivity.class);
            intent.putExtra("chapterid", chapterid);
            intent.putExtra("type", "tf");
            intent.putExtra("totalQuestion", tf.size());
            intent.putExtra("subjectid", subjectid);
            intent.putExtra("title", getIntent().getStringExtra("title"));
            int totalCorrect = 0;
            for (Map.Entry<String, Boolean> item : correctAnswer.entrySet()) {
                if (item.getValue()) {
                    totalCorrect++;
                }
            }
            intent.putExtra("totalCorrectAnswer", totalCorrect);
            startActivity(intent);
            finish();
        }
    }

    public void markCorrect(String questionid) {
        correctAnswer.put(questionid, true);
    }

    public void markIncorrect(String questionid) {
        correctAnswer.put(questionid, false);
    }

    private void showSlider() {
        slider.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    private void showError(String msg) {
        if (objectlist.isEmpty()) {
            error_msg.setError(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Releases the shared AppUtils player and pauses the music while the activity is off screen;
     * any failure from pause() is ignored.
     */
    @Override
    public void onStop() {
        super.onStop();
        AppUtils.releasePlayer();
        if (player != null) {
            try {
                player.pause();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Records the start time in the static field and resumes the music paused by onStop().
     */
    @Override
    protected void onStart() {
        super.onStart();
        startTime = Calendar.getInstance().getTimeInMillis();
        if (player != null) {
            player.start();
        }
    }

    /**
     * A named subclass lets fromJson be given a plain class while keeping TFObject as the element
     * type of the response list.
     */
    public class TFResponse extends HelpResponse<TFObject> {

    }

}
