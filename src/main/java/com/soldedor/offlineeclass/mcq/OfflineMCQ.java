/*
 * Shows a chapter's stored multiple-choice questions as slides. initialize takes the subject from
 * QuizesAndExerciseFragment's static field and the chapter from the intent. loadData then reads
 * the first stored mcq record into the static cacheKey, and loadSlides parses it into one slide
 * per question. The slider's hint and reset buttons forward to the visible OfflineMCQFragment to
 * check or clear its answers. closeScreen syncs quiz tracks and releases audio before finishing.
 */
package com.soldedor.offlineeclass.mcq;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.allinone.quizesandexercise.QuizesAndExerciseFragment;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.eclass.question.Question;
import com.soldedor.eclass.quizes.QuizFlags;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.OfflineItem;
import com.soldedor.offlineeclass.QuizTrackSync;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SlideItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class OfflineMCQ extends BaseActivity {
    /**
     * Static, so the JSON outlives the instance. loadData overwrites it only when a stored item
     * exists; otherwise loadSlides parses whatever an earlier screen left here.
     */
    public static String cacheKey;
    public static long startTimeMillis;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    Call<HelpResponse<Question>> pendingCall;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    ArrayList<SlideItem> slides = null;

    @BindView(R.id.slider)
    QuizSlider slider;
    private String chapterId;
    private String subjectId;

    public OfflineMCQ() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_blank;
    }

    @Override
    public void initialize() {
        this.initToolbar("Multiple Choice Questions", null, true);
        // Read from a static field, so the subject must be chosen on that screen before this
        // activity opens.
        this.subjectId = QuizesAndExerciseFragment.subjectId;
        this.chapterId = this.getIntent().getStringExtra("chapterid");
        this.slides = new ArrayList<>();

        this.loadData();

        // Both buttons act on the visible page. The cast holds because loadSlides builds every
        // page from an OfflineMCQFragment.
        this.slider.hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OfflineMCQFragment) OfflineMCQ.this.slider.getFragmentAt(OfflineMCQ.this.slider.getSlidePostion())).checkAnswers();
            }
        });
        this.slider.resetAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OfflineMCQFragment) OfflineMCQ.this.slider.getFragmentAt(OfflineMCQ.this.slider.getSlidePostion())).clearAnswers();
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void closeScreen() {
        QuizTrackSync.syncQuizTracks(this.getApplicationContext());
        AppUtils.releasePlayer();
        this.finish();
    }


    /**
     * Also bound to taps on the error view, so a tap repeats the whole load from the database.
     */
    @OnClick(R.id.error_msg)
    public void loadData() {
        DbSyncHelper helper = new DbSyncHelper();
        List<OfflineItem> items = helper.getOfflineQuizzes(this.subjectId, this.chapterId, "mcq");
        if (items.size() > 0) {
            OfflineMCQ.cacheKey = items.get(0).getData();
        }
        this.loadSlides();
    }


    private void loadSlides() {
        // Gson returns null for a null string, so when no JSON was ever loaded the method stops
        // after clearing the slides and the slider is not set up.
        OfflineMCQResponse response = AppController.fromActivity(this.getActivity()).getGson().fromJson(OfflineMCQ.cacheKey, OfflineMCQResponse.class);
        this.slides.clear();
        Logger.log("filldata: " + OfflineMCQ.cacheKey);
        if (response == null) {
            return;
        }
        // Labels read position over total, e.g. the third of 12 questions is 3/12. With
        // QuizFlags.enabled the same numbers index ApiUrls.devanagariNumerals, which needs an
        // entry up to the question count.
        if (QuizFlags.enabled) {
            for (int i = 0; i < response.getResponse().size(); i++) {
                this.slides.add(new SlideItem(AppController.fromActivity(this.getActivity()).getGson().toJson(response.getResponse().get(i)), ApiUrls.devanagariNumerals[(i + 1)] + "/" + ApiUrls.devanagariNumerals[response.getResponse().size()]));
            }
        } else {
            for (int i = 0; i < response.getResponse().size(); i++) {
                this.slides.add(new SlideItem(AppController.fromActivity(this.getActivity()).getGson().toJson(response.getResponse().get(i)), (i + 1) + "/" + response.getResponse().size()));
            }
        }

        // A single template fragment carries the subject and chapter ids, and the slider is set up
        // from it with an off-screen limit of five.
        androidx.fragment.app.Fragment fragment = new OfflineMCQFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subjectid", this.subjectId);
        bundle.putString("chapterid", this.chapterId);
        fragment.setArguments(bundle);
        this.slider.setupWithOffscreenLimit(this, this.getActivity(), this.slides, fragment, 5);
        this.slider.moveToFirst();
    }

    /**
     * Cancels any outstanding request and stops audio whenever the screen leaves view, not only
     * when it closes.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (this.pendingCall != null) {
            this.pendingCall.cancel();
        }

        AppUtils.releasePlayer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTimeMillis = Calendar.getInstance().getTimeInMillis();
    }

    public class OfflineMCQResponse extends HelpResponse<Question> {
        public OfflineMCQResponse() {
        }
    }
}
