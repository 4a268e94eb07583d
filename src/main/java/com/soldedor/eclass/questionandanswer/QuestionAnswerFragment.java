/*
 * Shows one question slide: it fetches the question for its "id" argument and renders the question
 * and answer HTML into two WebViews, numbering the question by its "postion" argument. A
 * text-to-speech engine, made in onStart and shut down in onStop, reads the plain question or
 * answer only when hasaudio is "y" and the activity's autoSpeak is on. The mark and reset methods
 * keep the speaking flags and icon tints in step. showAnswerCard, called from the activity's hint
 * button, reveals the answer, adds the id to the questionAnswerTrack preference and stores an
 * offline track. The next loadData sends that list and, on success, marks each listed id as
 * uploaded.
 */
package com.soldedor.eclass.questionandanswer;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.html.HtmlImageGetter;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class QuestionAnswerFragment extends BaseFragment {
    @BindView(R.id.answer_content)
    CardView answer_content;

    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.questioncontent)
    ScrollView questioncontent;

    @BindView(R.id.questio_text)
    WebView questio_text;

    @BindView(R.id.answer_text)
    WebView answer_text;

    @BindView(R.id.speak)
    ImageView speak;

    @BindView(R.id.aspeak)
    ImageView aspeak;

    /**
     * Loaded in initialize before the first showAnswerCard or hideAnswerCard can run.
     */
    Animation enterAnimation, exitAnimation;
    /**
     * autoPlay turns true in onFragmentVisible, so a question that loads after the slide is shown
     * is read on arrival. The two speaking flags make each speaker button toggle between reading
     * and stopping.
     */
    Boolean autoPlay=false,questionSpeaking=false,answerSpeaking=false;
    /**
     * Stays null until the first successful reply; the speaker buttons ignore taps until then.
     */
    QuestionResponse response;

    /**
     * Usable only between onStart and onStop, since onStop shuts it down and onStart makes a new
     * one; every call on it is wrapped in a catch.
     */
    TextToSpeech textToSpeech;


    /**
     * True only when the trimmed answer HTML is longer than two characters; otherwise
     * showAnswerCard does nothing.
     */
    Boolean answerLoaded=false;
    /**
     * Gson target whose getResponse() yields this slide's single QuestionItem.
     */
    public class QuestionResponse extends LoginResponse<QuestionItem> {
    }
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        enterAnimation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.enter);
        exitAnimation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.exit);
        loadData();
    }
    public void markQuestionSpeaking(){
        questionSpeaking=true;
        answerSpeaking=false;
        speak.setColorFilter(ContextCompat.getColor(getActivity(),R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Clears both flags but greys only the question icon; speakText pairs it with
     * markAnswerSpeaking.
     */
    public void resetQuestionSpeaker(){
        questionSpeaking=answerSpeaking=false;
        speak.setColorFilter(ContextCompat.getColor(getActivity(),android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);

    }

    public void markAnswerSpeaking(){
        questionSpeaking=false;
        answerSpeaking=true;
        aspeak.setColorFilter(ContextCompat.getColor(getActivity(),R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    public void resetAnswerSpeaker(){
        questionSpeaking=answerSpeaking=false;
        aspeak.setColorFilter(ContextCompat.getColor(getActivity(),android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);
    }

    @OnClick(R.id.speak)
    public void questionSpeaker(){
        if(questionSpeaking){
            setStringPreference("n","n");
            QuestionAnswerActivity.autoSpeak=false;

            try{
                textToSpeech.stop();
            }catch (Exception ex){}
            resetQuestionSpeaker();
        }
        else{
            if(response!=null){
                setStringPreference("n","y");
                QuestionAnswerActivity.autoSpeak=true;
                speakText(response.getResponse().getPlainQuestion(),true,
                            response.getResponse().getHasAudio());
            }
        }
    }
    @OnClick(R.id.aspeak)
    public void answerSpeaker(){
        if(answerSpeaking){
            try{
                textToSpeech.stop();
            }catch (Exception ex){}

            resetAnswerSpeaker();

        }
        else{
            if(response!=null){
                speakText(response.getResponse().getPlainAnswer(),false,response.getResponse().getHasAudio());
            }
        }
    }
    /**
     * Acts only when the card is hidden and an answer has loaded, so a repeated hint tap neither
     * speaks again nor records another track. It reads the answer, animates the card in, adds the
     * slide id to the comma-separated questionAnswerTrack through AppUtils.appendUnique, and
     * stores an offline track holding the time since startTime, "y" and type "QA".
     */
    public void showAnswerCard() {

        if (answer_content.getVisibility() == View.GONE && answerLoaded) {
            speakText(response.getResponse().getPlainAnswer(),false,response.getResponse().getHasAudio());
            answer_content.startAnimation(enterAnimation);
            answer_content.setVisibility(View.VISIBLE);

            String id=getArguments().getString("id");
            setStringPreference("questionAnswerTrack",
                    AppUtils.appendUnique(
                            id,
                            getStringPreference("questionAnswerTrack")
                    )
                );

            String timestamp=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(Calendar.getInstance().getTime());
            new DbSyncHelper().storeOfflineQuizTrack(
                    timestamp,
                    (Calendar.getInstance().getTimeInMillis()-QuestionAnswerActivity.startTime),
                    id,
                    "y",
                    false,
                    getStringPreference("tempChapter"),
                    getStringPreference("tempSubject"),
                    "QA"
                );
        }
    }
    /**
     * Runs the exit animation and hides the card without checks; answerLoaded is kept, so the hint
     * can show the card again.
     */
    public void hideAnswerCard() {

        answer_content.startAnimation(exitAnimation);
        answer_content.setVisibility(View.GONE);

    }

    @OnClick(R.id.error_msg)
    public void loadData(){
        showLoading();
        String id=getArguments().getString("id");
        
        // Strips one leading comma from the stored track list, so ",12,15" becomes "12,15"; an
        // empty value is left alone.
        if(getStringPreference("questionAnswerTrack").length()>0 && getStringPreference("questionAnswerTrack").substring(0,1).equals(",")){
            setStringPreference("questionAnswerTrack",
                    getStringPreference("questionAnswerTrack").substring(1)
            );
        }
        // The time on the previous slide is measured from startTime, which is then reset so that
        // the next load measures from here.
        long time=(Calendar.getInstance().getTimeInMillis()-QuestionAnswerActivity.startTime);
        QuestionAnswerActivity.startTime=Calendar.getInstance().getTimeInMillis();
        String timestamp=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime());

        // The list is captured before the request, so the success callback marks exactly the ids
        // that were sent.
        String track=getStringPreference("questionAnswerTrack");
        new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getSingleQuestion(
                        timestamp,
                        time,
                        id,
                        track,
                        getStringPreference("tempChapter"),
                        getStringPreference("tempSubject")
                ))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jobj) {
                        if(getHostActivity()!=null){
                            // onDestroyView nulls questio_text, so rendering is skipped when the
                            // reply arrives after the view is gone.
                            if(questio_text!=null)
                                parseQuestion(jobj.toString());
                            // The reply is parsed here as well, so response is set even when
                            // rendering was skipped.
                            response= AppController.fromActivity(getHostActivity()).getGson().fromJson(jobj.toString(),QuestionResponse.class);
                            if(response.getType().toLowerCase().equals("success")){
                                // Each non-blank id that was sent is marked uploaded; "12,,15"
                                // marks 12 and 15.
                                String[] arr=track.split(",");
                                for(int i=0;i<arr.length;i++){
                                    if(!TextUtils.isEmpty(arr[i].trim()))
                                    new DbSyncHelper().markOfflineQuizUploaded(arr[i]);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String s, String type2, int caller) {
                        if(getHostActivity()!=null){
                            hideLoading();
                            // Caller 1 shows the given message; any other caller shows the
                            // tap-to-reload string.
                            if(caller==1){
                                showError(s);
                            }
                            else{
                                showError(QuestionAnswerFragment.this.getString(R.string.tap_to_reload));
                            }
                        }
                    }
                });
    }

    private void parseQuestion(String rspns) {
        hideLoading();

        response= AppController.fromActivity(getHostActivity()).getGson().fromJson(rspns,QuestionResponse.class);
        if(response.getType().toLowerCase().equals("success")){
            error_msg.setVisibility(View.GONE);

            WebView questionTV=questio_text; WebView answerTV=answer_text;
            HtmlImageGetter imgGetter=new HtmlImageGetter(questionTV,getContext());
            HtmlImageGetter aimgGetter=new HtmlImageGetter(answerTV,getContext());

            // Run the image getters over the question and answer HTML
            Html.fromHtml(response.getResponse().getQuestion().trim(),imgGetter,null);
            if(response.getResponse().getAnswer()!=null)
                Html.fromHtml(response.getResponse().getAnswer().trim(),aimgGetter,null);

            // "postion" counts from zero, so position 2 is shown as "3." floated left of the
            // question.
            String numbr= (getArguments().getInt("postion")+1)+"";

            String data="<span style=\"float:left !important;\">"+numbr+".&nbsp;</span><div style=\"margin-left:25px\">"
                +response.getResponse().getQuestion().trim()+"</div>";
            questionTV.getSettings().setJavaScriptEnabled(true);

            // The asset base url lets math.css and mathmml.css load from the app's assets; the
            // inline style caps images at 90% width.
            questionTV.loadDataWithBaseURL("file:///android_asset/",
                    "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n<link href=\"mathmml.css\" " +
                            "rel=\"stylesheet\" type=\"text/css\" /></HEAD><body><style>img{ max-width:90% !important; height:auto !important; }</style>"+data+"</body></HTML>",
                    "text/html", "UTF-8", "");

            // The speaker icons are made visible only here, and only for a "y" flag.
            if(response.getResponse().getHasAudio().trim().toLowerCase().equals("y")){
                speak.setVisibility(View.VISIBLE);
                aspeak.setVisibility(View.VISIBLE);
            }

            // Reads the question on arrival only when the slide has already been shown and
            // preference n is "y".
            if(autoPlay && getStringPreference("n").equals("y")){
                speakText(response.getResponse().getPlainQuestion(),true,response.getResponse().getHasAudio());
            }
            try{
                // A null answer throws at trim and is handled like a short one: answerLoaded
                // becomes false and the card cannot be shown.
                if(response.getResponse().getAnswer().trim().length()>2){
                    data="<div style=\"margin-left:25px\">"
                            +response.getResponse().getAnswer().trim()+"</div>";
                    answerTV.getSettings().setJavaScriptEnabled(true);

                    answerTV.loadDataWithBaseURL("file:///android_asset/",
                            "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n<link href=\"mathmml.css\" " +
                                    "rel=\"stylesheet\" type=\"text/css\" /></HEAD><body><style>img{ max-width:90% !important; height:auto !important; }</style>"+data+"</body></HTML>",
                            "text/html", "UTF-8", "");
                    answerLoaded=true;
                }
                else{
                    answerLoaded=false;
                }
            }
            catch (NullPointerException none){
                answerLoaded=false;

            }


        }
        else{
            showError(response.getMessage());
        }
    }
    @Override
    public void onFragmentVisible(){
        autoPlay=true;
        if(response!=null){
            if(getStringPreference("n").equals("y")) {
                speakText(response.getResponse().getPlainQuestion(), true, response.getResponse().getHasAudio());
            }
        }
    }
    /**
     * Does nothing unless hasAudio trims to "y" in any letter case and autoSpeak is on, so turning
     * off the question speaker also silences answer reading. Otherwise it stops current speech and
     * speaks the trimmed text with QUEUE_FLUSH. Empty text leaves the icons unchanged, and
     * exceptions are swallowed.
     */
    private void speakText(String responseID,Boolean question,String hasAudio){
        if(hasAudio.trim().toLowerCase().equals("y") && QuestionAnswerActivity.autoSpeak){

            try{
                textToSpeech.stop();
            }catch (Exception ex){}

            try{
                if(responseID.length()>0){
                    // Lollipop and later take the four-argument speak with a null utterance id;
                    // older versions use the three-argument form.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        textToSpeech.speak(responseID.trim(), TextToSpeech.QUEUE_FLUSH, null,null);
                    } else {
                        textToSpeech.speak(responseID.trim(), TextToSpeech.QUEUE_FLUSH, null);
                    }
                    // The reset clears both flags first, and the mark then sets only the part
                    // being read and tints its icon.
                    if(question){
                        resetAnswerSpeaker();
                        markQuestionSpeaking();
                    }else{
                        resetQuestionSpeaker();
                        markAnswerSpeaking();
                    }
                }

            }catch (Exception ex){}

        }
    }

    private void showLoading(){
        loading_spinner.setVisibility(View.VISIBLE);
        questioncontent.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
    }
    private void hideLoading(){
        loading_spinner.setVisibility(View.GONE);
        questioncontent.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
    }

    /**
     * Hides the spinner and the content so that only the message is visible.
     */
    private void showError(String msg){
        error_msg.setText(msg);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        questioncontent.setVisibility(View.GONE);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_questionanswer;
    }
    @Override
    public void onStop() {
        super.onStop();
        questionSpeaking=answerSpeaking=false;
        try{
            textToSpeech.stop();
            textToSpeech.shutdown();
        }catch (Exception ex){}
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            textToSpeech.stop();
            textToSpeech.shutdown();
        }catch (Exception ex){}
    }
    @Override
    public void onFragmentHidden(){
        super.onFragmentHidden();
        questionSpeaking=answerSpeaking=false;
        try{
            textToSpeech.stop();
        }catch (Exception ex){}
    }
    @Override
    public void onStart()
    {
        super.onStart();
        textToSpeech=new TextToSpeech(getHostActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The device's default locale is set unless initialisation reports ERROR.
                if(status!= TextToSpeech.ERROR)
                {
                    textToSpeech.setLanguage(Locale.getDefault());
                }
            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        questio_text.clearHistory();
        questio_text.clearCache(true);
        questio_text.clearView();
        questio_text.destroy();
        questio_text=null;
        answer_text.clearHistory();
        answer_text.clearCache(true);
        answer_text.clearView();
        answer_text.destroy();
        answer_text=null;
    }
}
