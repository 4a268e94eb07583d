/*
 * Shows one chapter's question-and-answer slides over a randomly chosen background, and loops a
 * locally saved background track when one exists. initialize requests the question list for the
 * intent's chapter id. parseQuestions turns each entry into a numbered SlideItem and sets up the
 * slider with QuestionAnswerFragment pages, whose answer cards the hint and reset buttons show and
 * hide. The pending request is kept in call so that onStop can cancel it and onStart can run it
 * again. The static autoSpeak and startTime are shared with the fragments. The player is paused in
 * onStop, resumed in onStart, and released in closeScreen or onDestroy.
 */
package com.soldedor.eclass.questionandanswer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.bgmusic.BgMusicTrack;
import com.soldedor.offlineeclass.QuizTrackSync;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SlideItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import retrofit2.Call;

public class QuestionAnswerActivity extends BaseActivity {

    /**
     * Stays null until playTrack finds a local file; each new track replaces it after
     * releasePlayer.
     */
    private  MediaPlayer mediaPlayer;

    /**
     * Gson target for the list reply; parseQuestions reads getResponse() by index, one entry per
     * slide.
     */
    public class QuestionListResponse extends HelpResponse<String>{
    }

    @BindView(R.id.container)
    RelativeLayout container;

    @BindView(R.id.slider)
    QuizSlider slider;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    /**
     * Filled by parseQuestions. showError shows the error view only while this list is empty, and
     * onError clears it first, so a failed list load always shows its error.
     */
    ArrayList<SlideItem> slides=null;
    /**
     * Shared with QuestionAnswerFragment: its question speaker button turns this on or off, and
     * its speakText reads aloud only while it is true.
     */
    public static boolean autoSpeak=true;
    int[] backgrounds={R.drawable.bg_y_1,R.drawable.bg_y_2,R.drawable.bg_y_3,R.drawable.bg_y_4,R.drawable.bg_y_5,R.drawable.bg_y_6};
    /**
     * Millisecond clock value set in onStart and reset by each fragment's loadData; fragments
     * subtract it to get the time spent.
     */
    public static long startTime=0;
    @Override
    public void initialize() {
        initToolbar(getIntent().getStringExtra("title"), null, true);

        Random r=new Random();
        // nextInt(6) gives 0 to 5, so b is 1 to 6 and b-1 always indexes backgrounds in range; for
        // example, a draw of 5 gives b = 6 and bg_y_6.
        int b = r.nextInt(6) + 1;
        container.setBackground(getResources().getDrawable(backgrounds[b-1]));
        slides= new ArrayList<SlideItem>();

        slides = new ArrayList<SlideItem>();
        loadData();
        // Both buttons act on the fragment at the slider's current position; the casts require
        // every page to be a QuestionAnswerFragment.
        slider.hint.setOnClickListener(v->showAnswer(v));
        slider.resetAll.setOnClickListener(v->hideAnswer(v));

        playBackgroundMusic();

    }
    private void showAnswer(View v)
    {
        ((QuestionAnswerFragment)slider.getFragmentAt(slider.getSlidePostion())).showAnswerCard();
    }

    private void hideAnswer(View v)
    {
        ((QuestionAnswerFragment)slider.getFragmentAt(slider.getSlidePostion())).hideAnswerCard();
    }

    /**
     * Reads the background music rows for the class id stored under childtempclassid and uses only
     * the first row. Its non-empty music1 to music4 urls become the candidates, and nothing plays
     * when there are no rows or no urls.
     */
    public void playBackgroundMusic(){
        DbSyncHelper dbSyncHelper =new DbSyncHelper();
        List<BgMusicTrack> songs=dbSyncHelper.getBgMusic(getStringPref("childtempclassid"));
        if(songs.size()==0) return;

        List<String> tracks=new ArrayList<>();

        if(!TextUtils.isEmpty(songs.get(0).getMusic1()))
            tracks.add(songs.get(0).getMusic1());

        if(!TextUtils.isEmpty(songs.get(0).getMusic2()))
            tracks.add(songs.get(0).getMusic2());

        if(!TextUtils.isEmpty(songs.get(0).getMusic3()))
            tracks.add(songs.get(0).getMusic3());

        if(!TextUtils.isEmpty(songs.get(0).getMusic4()))
            tracks.add(songs.get(0).getMusic4());

        if(tracks.size()==0)  return;

        playTrack(tracks);
    }
    /**
     * Shuffles the candidates and tries the first. The local file name is the url text after the
     * last slash. When no such file exists, the candidate is dropped and the method recurses,
     * stopping on an empty list. For example, with three urls and only one saved locally, each
     * call drops a missing one until the saved one plays.
     */
    private void playTrack(List<String> tracks) {
        if(tracks.isEmpty()) return;

        Collections.shuffle(tracks);
        String url=tracks.get(0);
        String filename=url.substring(url.lastIndexOf("/") + 1);
        File audio=new File(StorageUtils.findExistingMaOffFile(getActivity(),filename));

        if(audio.exists()){
            try{
                // Stops and releases any earlier player before a new one is made.
                releasePlayer();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.fromFile(audio));
                mediaPlayer.setLooping(true);
                // prepare runs synchronously on the local file; any exception in setup or start is
                // printed, and the screen carries on without music.
                mediaPlayer.prepare();
                mediaPlayer.start();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        else{
            tracks.remove(0);
            playTrack(tracks);
        }
    }
    /**
     * Stops and releases the player and clears the field; exceptions from the player are
     * swallowed, so closing the screen does not fail here.
     */
    private void releasePlayer() {
         try{
             if(mediaPlayer.isPlaying()){
                 mediaPlayer.stop();
                 mediaPlayer.release();
             }
             if(mediaPlayer!=null){
                 mediaPlayer.stop();
                 mediaPlayer.release();
                 mediaPlayer=null;
             }
         }catch(Exception e){}

    }
    @OnClick(R.id.error_msg)
    public void loadData(){
        saveStringPref("tempChapter",getIntent().getStringExtra("chapterid"));
        showLoading();
        final Call<JsonObject> request = AppController.getPrimaryApiFrom(getActivity()).getQuestionAnsList(getIntent().getStringExtra("chapterid"));
        call = request;
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(request)
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jobj) {
                        if(getActivity()!=null && !request.isCanceled()) {
                            call = null;
                            parseQuestions(jobj.toString());
                        }
                    }

                    @Override
                    public void onError(String s, String type2, int caller) {
                        if(getActivity()!=null && !request.isCanceled()){
                            call = null;
                            hideLoading();
                            slides.clear();
                            error_msg.setType(type2);
                            showError(s);
                        }

                    }
                });
    }

    /**
     * A reply whose type is "success" in any letter case replaces all slides, one per entry, each
     * labelled with its position over the total; the third of 12 entries gets "3/12". The slider
     * is then rebuilt and moved to the first slide. Any other type shows the reply's message with
     * error type S.
     */
    private void parseQuestions(String rspns) {
        hideLoading();

        QuestionListResponse res= AppController.fromActivity(getActivity()).getGson().fromJson(rspns,QuestionListResponse.class);
        if(res.getType().toLowerCase().equals("success")){
            error_msg.setVisibility(View.GONE);

            // Emptying the list before refilling keeps a reload from appending duplicate slides.
            slides.removeAll(slides);
            for(int i=0; i<res.getResponse().size();i++){
                int numbr=i+1;
                slides.add(new SlideItem(res.getResponse().get(i),numbr+"/"+res.getResponse().size()));
            }
            slider.setup(QuestionAnswerActivity.this,getActivity(),
                    slides,
                    new QuestionAnswerFragment());
            slider.moveToFirst();
        }
        else{
            error_msg.setType("S");
            showError(res.getMessage());
        }
    }

    private void showLoading(){
        slider.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
    }
    private void hideLoading(){
        slider.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    private void showError(String msg){
        if(slides.isEmpty()){
            error_msg.setError(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The pending list request; it becomes null once a callback has handled it.
     */
    Call<JsonObject> call;
    @Override
    public void onStop()
    {
        super.onStop();
        // Cancelling leaves call set and cancelled, which is how onStart knows to reload.
        if(call!=null) call.cancel();
        // The music pauses while the screen is away; onStart plays it on.
        try{
            if(mediaPlayer!=null) mediaPlayer.pause();
        }catch(Exception e){}
    }
    @Override
    protected void onDestroy()
    {
        // A screen left without closeScreen releases its player too.
        releasePlayer();
        super.onDestroy();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_blank;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
    /**
     * Syncs the stored quiz tracks through the application context before releasing the music and
     * finishing.
     */
    @Override
    public void closeScreen(){
        QuizTrackSync.syncQuizTracks(getApplicationContext());
        releasePlayer();
        finish();
    }
    @Override
    protected void onStart()
    {
        super.onStart();
        startTime= Calendar.getInstance().getTimeInMillis();
        // A list load cancelled by onStop runs again.
        if(call!=null && call.isCanceled()) loadData();
        try{
            if(mediaPlayer!=null) mediaPlayer.start();
        }catch(Exception e){}
    }
}
