/*
 * Drives the question-forum landing screen: a search box, a help video, tiles for the user's own,
 * popular, recent and per-chapter questions, and an ask button. A submitted query goes to the
 * question API with the stored tempSubject and tempChapter. The response decides between a
 * suggestion screen, the chapter picker and a plain forum search. Screens started here with
 * request code 11 report back through onActivityResult, which forwards the returned forum post to
 * the host activity's result and opens a forum search for it. initialize must run first, because
 * it sets activityIntent and subjectId, which the click handlers read.
 */
package com.soldedor.eclasslanding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.eclasslanding.search.HomeSearchActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.ForumPost;
import com.soldedor.forum.ForumSearch;
import com.soldedor.forum.searchland.SearchSuggestionActivity;
import com.soldedor.forum.searchland.SearchkeyActivity;
import com.soldedor.forum.searchlist.SearchList;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.teacheronline.chapterlist.TOChapterActivity;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.FontHelper;
import com.soldedor.util.LandingCategoryHash;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.customView.CustomQA;
import com.soldedor.util.customView.PaymentConfirmDialog;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.videoplayer.MobileVideoPlayer;

public class YouAskWeAnswerFragment extends BaseFragment implements SearchView.OnCloseListener, SearchView.OnQueryTextListener {

    @BindView(R.id.app_bar)
    View appBar;
    @BindView(R.id.myquestion)
    CustomQA myquestion;
    @BindView(R.id.chaptertopic)
    CustomQA chaptertopic;
    @BindView(R.id.tvSearchOnMidas)
    TextView tvSearchOnMidas;
    @BindView(R.id.img_upload)
    TextView img_upload;
    @BindView(R.id.search_btn)
    TextView search_btn;
    @BindView(R.id.ll)
    View ll;
    @BindView(R.id.search_title)
    TextView search_title;
    @BindView(R.id.search)
    SearchView search;
    @BindView(R.id.rl)
    View rl;
    @BindView(R.id.mostviewed)
    CustomQA mostviewed;
    @BindView(R.id.mostrecent)
    CustomQA mostrecent;

    /**
     * Taken from the subjectid argument and null without it; null makes chaptertopic and
     * onAskQuestion open SelectSubActivity instead of TOChapterActivity.
     */
    private String subjectId;
    /**
     * The host activity's intent: click handlers copy its extras, and onActivityResult adds the
     * returned extras to it and sets it as the host's result.
     */
    private Intent activityIntent;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {

        if (getArguments() != null) {
            subjectId = getArguments().getString("subjectid");
        }

        appBar.setVisibility(View.GONE);

        // The heading text depends on the default app type.
        search_title.setText(LandingLabels.getQuestionHeadingFor(getHostActivity(), AppTypeHelper.getDefaultAppType()));

        activityIntent = getActivity().getIntent();

        tvSearchOnMidas.setVisibility(View.VISIBLE);
        img_upload.setText("Ask a question to StudyNest.");
        search_btn.setText("Search questions on StudyNest.");

        setupSearchView();

        search.setOnQueryTextListener(this);
        search.setOnCloseListener(this);
        // Focus is cleared after setupSearchView has expanded the view, so the field opens
        // expanded without holding focus.
        search.clearFocus();

        myquestion.setTexts("My Questions", 0);
        mostviewed.setTexts("Popular Questions", 0);
        mostrecent.setTexts("Recent Questions", 0);
        chaptertopic.setTexts("All Questions", 0);
    }

    private void setupSearchView() {

        // The query text and plate views have no public id constants, so their framework ids are
        // looked up by name at runtime to restyle them.
        int searchPlateId = search.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);

        TextView searchText = search.findViewById(searchPlateId);
        searchText.setTypeface(FontHelper.getLightFont(getHostActivity()));

        search.setQueryHint("Ask / Search your question.");

        int searchP = search.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = search.findViewById(searchP);
        searchPlate.setBackgroundResource(android.R.color.white);

        // Shows the search field expanded instead of as an icon.
        search.setIconified(false);
    }

    @OnClick(R.id.help)
    void viewHelp() {
        // Plays a fixed help video in MobileVideoPlayer with id "0" and type help.
        Intent intent = new Intent();
        intent.setClass(getHostActivity(), MobileVideoPlayer.class);
        intent.putExtra("title", "");
        intent.putExtra("vtype", "media");
        intent.putExtra("id", "0");
        intent.putExtra("url", "http://vstore.studynest.example/vstore/evideos/PracticeExams.mp4");
        intent.putExtra("source", "media");
        intent.putExtra("type", "help");
        startActivity(intent);
    }

    @Override
    public boolean onClose() {
        // Returning false lets SearchView apply its default close behaviour.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Sends the query with the stored tempSubject and tempChapter values; the other literal
        // arguments are the same for every search.
        new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .showProgress(false)
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity())
                        .getQuestion("false"
                                , ""
                                , "ALL"
                                , getStringPreference("tempSubject")
                                , getStringPreference("tempChapter")
                                , query
                                , "true"))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    // Failures are silently dropped, so a failed search leaves the screen
                    // unchanged.
                    @Override
                    public void onError(String reason, String desc, int code) {
                    }

                    @Override
                    public void onSuccess(JsonObject object) {
                        // The fragment may be detached when the reply arrives, in which case
                        // getHostActivity() is null and the reply is dropped.
                        if (getHostActivity() != null) {
                            RetrofitResponseTypes.ForumListCallback callback = AppController.fromActivity(getHostActivity())
                                    .getGson().fromJson(object, RetrofitResponseTypes.ForumListCallback.class);
                            // Suggestions take priority; otherwise allowpost "true" opens the
                            // chapter picker carrying the query as textpost, and any other value
                            // only runs a forum search.
                            if (callback.hasSuggestions()) {
                                // The parsed reply is serialized back to JSON so it can travel as
                                // the resp string extra.
                                String response = AppController.fromActivity(getHostActivity()).getGson().toJson(callback);
                                startActivity(new Intent(getHostActivity(), SearchSuggestionActivity.class)
                                        .putExtra("selectedFilePath", "")
                                        .putExtra("msg", query)
                                        .putExtra("resp", response)
                                        .putExtra("isfile", false)
                                        .putExtra("isfileedit", false)
                                        .putExtra("qid", "")
                                        .putExtra("imagedeleted", false)
                                        .putExtra("imageurl", " ")
                                        .putExtra("filepath", " ")
                                        .putExtra("allowpost", callback.getAllowPost())
                                );

                            } else if (callback.getAllowPost().equals("true")) {
                                Intent intent = new Intent();
                                intent.setClass(getHostActivity(), TOChapterActivity.class);
                                intent.putExtra("textpost", query);
                                intent.putExtra("suggestion", "true");
                                intent.putExtra("title", activityIntent.getStringExtra("title"));
                                // Request code 11 brings the picker's OK result to this fragment's
                                // onActivityResult.
                                startActivityForResult(intent, 11);
                            } else {
                                startActivity(new Intent(getHostActivity(), ForumSearch.class)
                                        .putExtra("searchkey", query)
                                        .putExtra("allowpost", callback.getAllowPost())
                                );
                            }
                        }
                    }

                });
        // Returning true marks the submit as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // false leaves text changes to SearchView's default handling.
        return false;
    }

    @OnClick({R.id.mostviewed, R.id.mostrecent})
    void onQuestionFilter(View view) {

        // Inside HomeSearchActivity the stored subject and chapter are cleared first; other hosts
        // keep whatever was stored.
        if (getHostActivity() instanceof HomeSearchActivity) {
            setStringPreference("tempChapter", "");
            setStringPreference("tempSubject", "");
        }

        Intent intent = new Intent(getHostActivity(), ForumActivity.class);

        // Only the two bound ids reach here, so anything that isn't mostviewed is treated as
        // mostrecent.
        if (view.getId() == R.id.mostviewed) {
            intent.putExtra("searchtype", "viewed");
            intent.putExtra("title", "Popular Questions");
        } else {
            intent.putExtra("searchtype", "recent");
            intent.putExtra("title", "Recent Questions");
        }
        intent.putExtra("subjectid", subjectId);
        startActivity(intent);
    }

    @OnClick(R.id.myquestion)
    void myquestion() {
        // Copies paidsubject, subjectmessage, Subjectid and title from the host intent and opens
        // SearchList with the ONLYME filter.
        Intent intent = new Intent(getHostActivity(), SearchList.class);
        intent.putExtra("paidsubject", activityIntent.getStringExtra("paidsubject"));
        intent.putExtra("subjectmessage", activityIntent.getStringExtra("subjectmessage"));
        intent.putExtra("searchtype", "recent");
        intent.putExtra("searchtype", "");
        intent.putExtra("myfilter", "ONLYME");
        intent.putExtra("Subjectid", activityIntent.getStringExtra("Subjectid"));
        intent.putExtra("title", activityIntent.getStringExtra("title"));
        startActivity(intent);
    }

    @OnClick(R.id.chaptertopic)
    public void chaptertopic() {

        Intent intent = new Intent();

        // With no subjectId the user first chooses a subject in SelectSubActivity; with one,
        // chapters open directly.
        intent.setClass(getHostActivity(), subjectId != null ? TOChapterActivity.class : SelectSubActivity.class);

        intent.putExtra("paidsubject", activityIntent.getStringExtra("paidsubject"));
        intent.putExtra("subjectmessage", activityIntent.getStringExtra("subjectmessage"));
        intent.putExtra("searchtype", "chaptertopic");
        intent.putExtra("Subjectid", activityIntent.getStringExtra("Subjectid"));

        // Falls back to "All Questions" when the host intent carries no title.
        if (activityIntent.getStringExtra("title") == null) {
            intent.putExtra("title", "All Questions");
        } else {
            intent.putExtra("title", activityIntent.getStringExtra("title"));
        }

        startActivity(intent);

        }

    @OnClick(R.id.rlAskQuestion)
    void onAskQuestion() {

        // In the tutorial category posting is refused with a dialog whose OK button is hidden and
        // whose cancel button is labelled OK.
        if (LandingCategoryHash.isTutorialCategory()) {
            new PaymentConfirmDialog(getHostActivity(), "Only student can post question."
                    , null)
                    .hideOkButton()
                    .setCancelText("OK")
                    .show();
        } else {
            // The subject id is stored as tempSubject before opening the picker, and the picker's
            // OK result returns with request code 11.
            setStringPreference("tempSubject", subjectId);

            Intent intent = new Intent();
            intent.setClass(getHostActivity(), subjectId != null ? TOChapterActivity.class : SelectSubActivity.class);
            intent.putExtra("textpost", "");
            intent.putExtra("suggestion", "true");
            intent.putExtra("title", "Select a chapter");
            startActivityForResult(intent, 11);
        }

    }

    @OnClick(R.id.search_btn)
    void SearchQuestion() {
        // Started through the host activity, so the request-11 result goes to the host activity's
        // onActivityResult rather than directly to this fragment's.
        getHostActivity().startActivityForResult(new Intent(getHostActivity(), SearchkeyActivity.class)
                .putExtra("subjectid", subjectId), 11);
    }

    @OnClick(R.id.tvSearchOnMidas)
    void onSearch() {
        Intent intent = new Intent(getHostActivity(), HomeSearchActivity.class);
        intent.putExtra("forSearch", "true");
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        DownloadLogger.log("ask forum question", " return intent from ask <<<<<<<<<<" + requestCode + " -- " + resultCode + " -- " + data);

        // Both checks are needed: a cancelled picker or another request code leaves the host's
        // result and the screen untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {

            DownloadLogger.log("ask forum question", " with code 11 *************");

            Bundle extras = data.getExtras();
            extras.putParcelable("forumobj", extras.getParcelable("forumobj"));
            activityIntent.putExtras(extras);
            // The host's result now carries the returned extras, including forumobj, for whoever
            // started it.
            getHostActivity().setResult(Activity.RESULT_OK, activityIntent);

            // forumobj must be a ForumPost; its search key and question id drive the follow-up
            // forum search, which opens with allowpost set to "false".
            ForumPost post = (ForumPost) extras.getParcelable("forumobj");

            startActivity(new Intent(getHostActivity(), ForumSearch.class)
                    .putExtra("searchkey", post.getSearchKey())
                    .putExtra("allowpost", "false")
                    .putExtras(extras)
                    .putExtra("forumid", post.getQuestionId()));

            DownloadLogger.log("ask forum question", " should start the activity now <<<<<<<<<<");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_land;
    }
}
