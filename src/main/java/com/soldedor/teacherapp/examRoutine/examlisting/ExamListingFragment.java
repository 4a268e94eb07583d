/*
 * Screen listing the exam subjects for one class, section and exam, showing a cached copy first
 * and then a fresh copy from the server. initialize builds a cache key from the arguments and the
 * stored exam id, reads any cached response into the list and posts a refresh; swipe-to-refresh
 * runs the same path. loadExamSubjects requests the list, and a successful response goes through
 * populateList, which caches it and rebuilds examSubjects in place for the adapter. Errors show as
 * text only while the list is empty, so cached rows stay on screen.
 */
package com.soldedor.teacherapp.examRoutine.examlisting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.customView.SnackbarHelper2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamListingFragment extends BaseFragment {
    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.add_subject)
    FloatingActionButton add_subject;
    ExamListingAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is changed in place rather than reassigned; a
     * new list would leave the adapter showing the old one.
     */
    ArrayList<ExamSubject> examSubjects = null;
    String cacheKey = "";
    RetrofitRequestHandler request;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_button;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        Bundle bundle = getArguments();
        // With class_id "5", stored exam id "12" and section_id "A" the key is
        // "exam_routine-class5-examid-12-sectionidA", so each combination keeps its own cache.
        cacheKey = "exam_routine-" + "class" + bundle.getString("class_id") + "-examid-" + getStringPreference(TeacherPrefKeys.examIdKey) + "-sectionid" + bundle.getString("section_id");
        examSubjects = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ExamListingAdapter(examSubjects);
        mListView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();

            }
        });

        // cached item
        String content = getStringPreference(cacheKey);
        // Only a non-empty stored value is parsed; otherwise the list stays empty until the
        // request returns.
        if (!content.equals("")) {
            populateList(content);
        }

        // Posting defers the first refresh until the layout is attached, so the refresh spinner
        // can show.
        reload.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });

        final View parentView = rootView.findViewById(R.id.subjectlist_parent);
        add_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding subjects is refused on this screen; the button only shows a snackbar.
                SnackbarHelper2.showErrorSnackbar(getActivity(), parentView, "You are not allowed to add subject.");
            }
        });


    }

    private void refresh() {
        // The spinner turns on before the request; populateList or onError turns it off.
        reload.setRefreshing(true);
        loadExamSubjects();
    }



    private void showError(String error) {
        // Shown only when no rows exist, so an error never hides cached or loaded subjects.
        if (examSubjects.isEmpty()) {
            error_msg.setText(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    private void loadExamSubjects() {
        // The arguments and the stored exam id are read again on each call, while cacheKey stays
        // as built in initialize.
        Bundle bundle = getArguments();

        String classId = bundle.getString("class_id");
        String examId = getStringPreference(TeacherPrefKeys.examIdKey);
        String sectionId = bundle.getString("section_id");

        request = new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getExamSubjectList(classId, examId, sectionId))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The callback can arrive after the fragment has left its activity;
                        // skipping it then avoids touching views that are no longer shown.
                        if (getHostActivity() != null) {
                            error_msg.setVisibility(View.GONE);
                            reload.setRefreshing(false);
                            populateList(response.toString());
                        }
                    }

                    @Override
                    public void onError(String error, String errorRaw, int ERROR_TYPE) {
                        if (getHostActivity() != null) {
                            reload.setRefreshing(false);
                            error_msg.setVisibility(View.GONE);
                            if (ERROR_TYPE == 1) { // No connection
                                try {
                                    reload.setRefreshing(false);
                                    showError(error);
                                    SnackbarHelper2.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.att_parent), error);
                                } catch (Exception ignored) {

                                }
                            } else {
                                if (examSubjects.isEmpty()) {
                                    error_msg.setText(error);
                                    error_msg.setVisibility(View.VISIBLE);
                                } else {
                                    error_msg.setVisibility(View.GONE);
                                }

                            }

                        }
                    }
                });
    }


    private void populateList(String response) {
        // The raw response is stored before parsing, so the cache holds the latest response
        // received.
        PrefsHelper.putString(getActivity(), cacheKey, response);
        reload.setRefreshing(false);

        try {
            // Parsing into a temporary list means a missing field throws before examSubjects is
            // touched, leaving the shown rows as they were.
            ArrayList<ExamSubject> tempSubs = new ArrayList<>();
            JSONObject root = new JSONObject(response);
            if (root.getString("type").toLowerCase().equals("success")) {
                JSONArray items = root.getJSONArray("response");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    tempSubs.add(new ExamSubject(item.getString("subjectname"), item.getString("examdate"), item.getString("examtime")));
                }
                // Clearing and refilling the shared list in place keeps the adapter pointing at
                // the same data.
                examSubjects.removeAll(examSubjects);
                examSubjects.addAll(tempSubs);
                adapter.notifyDataSetChanged();
                // A successful but empty response shows the server's message instead of a blank
                // list.
                if (examSubjects.isEmpty()) {
                    showError(root.getString("message"));
                }
            } else {
                showError(root.getString("message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // cancels the pending request when the fragment goes away
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancel();
        }
    }

}
