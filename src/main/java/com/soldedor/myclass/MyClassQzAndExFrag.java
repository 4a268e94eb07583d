/*
 * Shows a chapter's quiz and exercise progress as a pull-to-refresh list, with an error view for
 * failures and empty results. initialize copies the chapter, subject and session arguments into
 * fields, gives the adapter a list that this fragment keeps, and posts the first load. onResume
 * syncs offline quiz tracking for the session's question and reloads when the sync finishes. Each
 * load requests type "QE" progress using stored child and class ids, refills the same list, and
 * stamps every row with the child and chapter ids.
 */
package com.soldedor.myclass;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.offlineeclass.QuizTrackSync;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

public class MyClassQzAndExFrag extends BaseFragment {


    /**
     * Static, so every instance shares them and each initialize overwrites the previous chapter's
     * values.
     */
    public static String chapterName, chapterId, subjectId;

    @BindView(R.id.reload)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.error_msg)
    ErrorView errorView;

    private QuizListAdapter adapter;
    /**
     * Handed to the adapter once; each load clears and refills this list instead of assigning a
     * new one.
     */
    private ArrayList<QuizProgress> questions;
    /**
     * Read once in initialize and copied onto every loaded row, while the request itself rereads
     * the preference on each load.
     */
    private String tempChildId;
    /**
     * Must be present in the arguments, because onResume and loadQuestions dereference it without
     * a null check.
     */
    private QuestionItem session;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_class_q_n_e;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        chapterName = getArguments().getString("chapterName");
        chapterId = getArguments().getString("chapterId");
        subjectId = getArguments().getString("subjectId");
        session = getArguments().getParcelable("sessionObj");

        tempChildId = getStringPreference("tempchildid");

        questions = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new QuizListAdapter(getHostActivity(), questions);
        adapter.setSession(session);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh and the first load share one method; post runs the first load after the
        // views are laid out, so the spinner can show.
        this.swipeRefreshLayout.setOnRefreshListener(this::loadQuestions);
        swipeRefreshLayout.post(this::loadQuestions);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so a load can come both from initialize's
        // post and from this sync's callback.
        QuizTrackSync.syncMyClassTrack(getHostActivity(), session.getQuestionId(), this::onSyncComplete);
    }

    /**
     * The flag is ignored: the list reloads whether or not the sync succeeded.
     */
    private void onSyncComplete(boolean isSuccess) {
        loadQuestions();
    }

    private void loadQuestions() {
        swipeRefreshLayout.setRefreshing(true);

        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).myClassQnEProgress(
                        "QE", chapterId, subjectId, getStringPreference("tempchildid"),
                        getStringPreference("childclassid"), session.getQuestionId(), session.getQuestionType()))
                .enqueueJsonWithProgress(new ApiCallback3() {

                    @Override
                    public void onSuccess(JsonObject result) {

                        // The response can arrive after the fragment has detached, so views are
                        // left untouched.
                        if (getActivity() == null) {
                            return;
                        }

                        swipeRefreshLayout.setRefreshing(false);

                        QuestionListResponse response = AppController.fromActivity(getActivity())
                                .getGson().fromJson(result, QuestionListResponse.class);

                        // Clearing and notifying before refilling means an empty response leaves
                        // no stale rows on screen.
                        questions.clear();
                        adapter.notifyDataSetChanged();

                        questions.addAll(response.getResponse());
                        for (int i = 0; i < questions.size(); i++) {
                            questions.get(i).setUserId(tempChildId);
                            questions.get(i).setChapterId(chapterId);
                        }

                        if (questions.size() > 0) {
                            adapter.notifyDataSetChanged();
                            errorView.setVisibility(View.GONE);
                        } else {
                            showError("No Questions available");
                        }
                    }

                    @Override
                    public void onError(String resultMessage, String resultType, int responseCode) {

                        if (getActivity() == null) {
                            return;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        errorView.setType(resultType);
                        showError(resultMessage);
                    }
                });
    }

    private void showError(String message) {
        errorView.setError(message);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Empty subclass gives Gson a concrete parameterised type, so fromJson can resolve the
     * response items as QuizProgress.
     */
    private static class QuestionListResponse extends HelpResponse<QuizProgress> {
    }
}
