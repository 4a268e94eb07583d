/*
 * Lists quiz and exercise summaries for one chapter, preferring quizzes in the local store, then
 * the server, then summaries built from locally stored questions. loadQuizes is the single entry
 * point, run on first layout, on pull-to-refresh and on every resume. It fills the shared quizes
 * list from the store and attaches attempt counts; when the store has nothing, it fetches from the
 * server if online, or else counts offline questions by type. A successful fetch saves the quizzes
 * and calls loadQuizes again so the new rows get their counts. Chapter, subject and child ids live
 * in static fields.
 */
package com.soldedor.allinone.quizesandexercise;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.binding.FragmentQeBinding;
import com.soldedor.eclass.quizes.QuizesObject;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

public class QuizesAndExerciseFragment extends Fragment {

    private List<QuizesObject> quizes = null;
    private QuizesAndExerciseAdapter quizAdapter;
    /**
     * Static, so these hold the values from the most recently created instance; onCreateView sets
     * them before any load runs.
     */
    public static String title, chapterId, subjectId, tempChildId, classId, chapterCode;
    public static Boolean hasNonLatinTitle = false;

    private FragmentQeBinding binding;
    DbSyncHelper offlineStore = new DbSyncHelper();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_qe, container, false);
        title = getArguments().getString("title");
        chapterId = getArguments().getString("Chapterid");
        subjectId = getArguments().getString("Subjectid");
        tempChildId = getPreference("tempchildid");
        classId = getArguments().getString("classid");
        chapterCode = getArguments().getString("chapcode");

        // Breaks at the first character outside the Basic Latin block and sets the flag true, so
        // "Algebra" gives false and "Álgebra" gives true. An empty title skips the loop and keeps
        // the flag's previous static value.
        for (int x = 0; x < title.length(); x++) {
            if (Character.UnicodeBlock.of(title.charAt(x)) == Character.UnicodeBlock.BASIC_LATIN) {
                hasNonLatinTitle = false;
            } else {
                hasNonLatinTitle = true;
                break;
            }
        }

        quizes = new ArrayList<>();
        // Landscape lays the summaries out in two columns; portrait uses a single list.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.quizList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            binding.quizList.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        quizAdapter = new QuizesAndExerciseAdapter(getActivity(), quizes);
        binding.quizList.setAdapter(quizAdapter);
        binding.reload.setOnRefreshListener(() -> loadQuizes());
        binding.reload.post(() -> loadQuizes());
        return binding.getRoot();
    }


    /**
     * Clears the list, then refills it from the offline store for this chapter and child id.
     */
    private void loadQuizes() {
        binding.reload.setRefreshing(true);
        quizes.clear();
        quizAdapter.notifyDataSetChanged();
        List<QuizesObject> storedQuizzes = offlineStore.getPracticeQuizzes(chapterId, tempChildId);
        if (storedQuizzes != null)
            quizes.addAll(storedQuizzes);
        // Only a non-null but empty store result leads to a server or offline-question load; a
        // null result goes to the else branch with an empty list, which just stops the spinner.
        if (quizes.size() == 0 && storedQuizzes != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity()))
                fetchQuizesFromServer();
            else
                loadOfflineQuizes();

        } else {
            binding.reload.setRefreshing(false);
            // Each stored quiz takes its attempt counts from local results for its type: index 0
            // is attempts, 1 first attempts, 2 second attempts. The updated rows are then written
            // back.
            for (int m = 0; m < quizes.size(); m++) {
                int[] countQuizResults = offlineStore.countOfflineQuizResults(chapterId, subjectId, quizes.get(m).getType());
                quizes.get(m).setAttempted(countQuizResults[0]);
                quizes.get(m).setFirstAttempt(countQuizResults[1]);
                quizes.get(m).setSecondAttempt(countQuizResults[2]);
                quizes.get(m).setUserId(tempChildId);
            }
            offlineStore.saveQuizzes(quizes);
            quizAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one summary per question type with at least one locally stored question, in the fixed
     * order tf, mcq, fitb, qa; a type with zero questions gets no row. These rows are added to the
     * list but not saved to the store.
     */
    private void loadOfflineQuizes() {
        long countQuestion;
        countQuestion = offlineStore.countOfflineQuestions(getActivity(), chapterId, subjectId, "tf");
        if (countQuestion > 0)
            addQuizSummary("tf", "True False", countQuestion);

        countQuestion = offlineStore.countOfflineQuestions(getActivity(), chapterId, subjectId, "mcq");
        if (countQuestion > 0)
            addQuizSummary("mcq", "Multiple Choice Question", countQuestion);

        countQuestion = offlineStore.countOfflineQuestions(getActivity(), chapterId, subjectId, "fitb");
        if (countQuestion > 0)
            addQuizSummary("fitb", "Fill in the Blanks", countQuestion);

        countQuestion = offlineStore.countOfflineQuestions(getActivity(), chapterId, subjectId, "qa");
        if (countQuestion > 0)
            addQuizSummary("qa", "Exercise", countQuestion);

        quizAdapter.notifyDataSetChanged();
        binding.reload.setRefreshing(false);
    }

    private void addQuizSummary(String code, String title, long countQuestion) {
        QuizesObject quiz = new QuizesObject();
        quiz.setType(code);
        quiz.setChapterId(chapterId);
        quiz.setChapterCode(chapterCode);
        quiz.setTitle(title);
        quiz.setTotal(countQuestion);
        int[] countQuizResults = offlineStore.countOfflineQuizResults(chapterId, subjectId, code);
        quiz.setAttempted(countQuizResults[0]);
        quiz.setFirstAttempt(countQuizResults[1]);
        quiz.setSecondAttempt(countQuizResults[2]);
        quiz.setUserId(tempChildId);
        // Flags the row as built from offline question counts rather than loaded from the store or
        // server.
        quiz.setIsOffline("y");
        quizes.add(quiz);
    }

    /**
     * Requests the chapter's quiz list with the fixed type code "QE".
     */
    private void fetchQuizesFromServer() {
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .eclassQuizList("QE", chapterId))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getActivity() == null) return;
                        Gson gson = AppController.fromActivity(getActivity()).getGson();
                        QuizListResponse response = gson.fromJson(jsonObject, QuizListResponse.class);
                        quizes.clear();
                        quizAdapter.notifyDataSetChanged();
                        quizes.addAll(response.getResponse());
                        // The list holds the same objects as the response, so tagging them with
                        // the child id also tags the rows saved next, which loadQuizes then reads
                        // back with that id.
                        for (int c = 0; c < quizes.size(); c++) {
                            quizes.get(c).setUserId(tempChildId);
                        }
                        offlineStore.saveQuizzes(response.getResponse());
                        // An empty server list ends here; calling loadQuizes would find the store
                        // empty and request the server again.
                        if (quizes.isEmpty()) {
                            binding.reload.setRefreshing(false);
                            return;
                        }
                        loadQuizes();
                    }

                    @Override
                    public void onError(String statusCode, String statusMsg, int code) {
                        if (getActivity() == null) return;
                        binding.reload.setRefreshing(false);
                        // The status message sets the error view's type and the status code
                        // becomes its displayed error.
                        binding.errorView.setType(statusMsg);
                        showError(statusCode);
                    }
                });
    }

    public static class QuizListResponse extends HelpResponse<QuizesObject> {

    }

    private void showError(String message) {
        binding.errorView.setError(message);
        binding.errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Reloading on each resume refreshes attempt counts whenever the fragment returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        savePreference("n", "n");

        loadQuizes();

    }

    public void savePreference(String key, String value) {
        PrefsHelper.putString(getActivity(), key, value);
    }

    public String getPreference(String key) {
        return PrefsHelper.getString(getActivity(), key, "");
    }
}
