/*
 * Lists the subjects of one class in a pull-to-refresh list. initialize gives the adapter the
 * shared subjects list and fills it at once from a string cached in preferences under the class's
 * key. It then posts a refresh that fetches the list from the server. The cached string and each
 * server response both go through parseSubjects, which re-caches the raw text, rebuilds subjects
 * in place and notifies the adapter. Errors appear in the error view only while the list is empty,
 * so a cached list stays visible when a fetch fails.
 */
package com.soldedor.teacherapp.classSubject.fragment.subject;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.AttendanceStudent;
import com.soldedor.teacherapp.classSubject.fragment.SubjectAdapter;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.SnackbarHelper2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the subjects of the class whose "class_id" is in the bundle from getArguments(). A cached copy is
 * shown first, then a fresh copy is loaded.
 */
public class SubjectListing extends BaseFragment{
    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;

    /**
     * Kept so onDestroy can cancel the fetch still in flight; each loadSubjects call replaces it
     * with the newest request.
     */
    RetrofitRequestHandler request;
    SubjectAdapter adapter;
    /**
     * Backing list handed to the adapter; after initialize it is only changed in place, never
     * reassigned, so the adapter keeps reading the same instance.
     */
    ArrayList<AttendanceStudent>subjects = null;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initialize() {
        subjects = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SubjectAdapter(subjects);
        mListView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top reloads; a pull from the bottom just stops the spinner,
                // since this list has no paging.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh();
                }  else{
                    reload.setRefreshing(false);
                }
            }
        });

        // The arguments must carry "class_id"; the cache key is teacherClassListKey with that id
        // appended, the same key parseSubjects writes to.
        Bundle infoBundle = getArguments();

        // show the cached subject list of this class while the fresh one loads
        String class_subjects = PrefsHelper.getString(getActivity(), TeacherPrefKeys.teacherClassListKey+infoBundle.getString("class_id"), "");
        if(!class_subjects.equals("")){
            parseSubjects(class_subjects);
        }

        // Posted to the view's queue so the first refresh, and its spinner, run after setup has
        // finished instead of inside it.
        reload.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    private void refresh(){
        reload.setRefreshing(true);
        loadSubjects();
    }

    /**
     * Stays hidden while subjects has items, so already shown data is preferred over an error
     * screen.
     */
    private void showError(String error) {
        if(subjects.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    private void loadSubjects(){
        // Clears any earlier error before a new attempt, so a success leaves no stale message
        // behind.
        error_msg.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        String class_id = bundle.getString("class_id");
        String section_id = bundle.getString("section_id");

        request = new RetrofitRequestHandler().attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getSubjectList(class_id))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The callback can arrive after the fragment has left its activity;
                        // getHostActivity is then null and no view is touched.
                        if(getHostActivity() != null) {
                            reload.setRefreshing(false);
                            parseSubjects(response.toString());
                        }
                    }

                    @Override
                    public void onError(String errMessage, String errtype, int enqueueError) {
                        if(getHostActivity() != null) {
                            reload.setRefreshing(false);
                            // For enqueueError 1 the message is shown as type "S", inline when the
                            // list is empty and also as a snackbar on att_parent; an
                            // IllegalStateException thrown while showing it is caught and dropped.
                            if (enqueueError == 1) {
                                try {
                                    error_msg.setType("S");
                                    showError(errMessage);
                                    SnackbarHelper2.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.att_parent), errMessage);
                                } catch (IllegalStateException e) {
                                }
                            } else {
                                error_msg.setType(errtype);
                                showError(errMessage);
                            }
                        }
                    }
                });
    }

    /**
     * Expects an object with "type", a "response" array of items carrying "subjectid" and
     * "subjectname", and a "message". The type is compared in lower case, so "Success" and
     * "SUCCESS" both count. The raw text is cached before parsing, so the next launch shows this
     * same response first.
     */
    private void parseSubjects(String response){
        Bundle bundle = getArguments();
        PrefsHelper.putString(getActivity(), TeacherPrefKeys.teacherClassListKey+bundle.getString("class_id"), response);
        error_msg.setVisibility(View.GONE);
        reload.setRefreshing(false);
        try {
            // Items are collected in a separate list first, so a JSONException partway through the
            // array leaves subjects and the adapter unchanged.
            ArrayList<AttendanceStudent> response_array = new ArrayList<>();
            JSONObject JSONResponse = new JSONObject(response);
            if (JSONResponse.getString("type").toLowerCase().equals("success")) {
                JSONArray jsonResponseArr = JSONResponse.getJSONArray("response");
                for(int pos = 0; pos < jsonResponseArr.length(); pos++) {
                    JSONObject object = jsonResponseArr.getJSONObject(pos);

                    String subject_id = object.getString("subjectid");
                    String subject_name = object.getString("subjectname");

                    // Each subject becomes an AttendanceStudent with its id and name and the two
                    // remaining fields empty.
                    response_array.add(new AttendanceStudent(subject_id, subject_name,"",""));
                }

                // removeAll with the list itself empties it, keeping the instance the adapter
                // holds.
                subjects.removeAll(subjects);
                subjects.addAll(response_array);
                adapter.notifyDataSetChanged();
                // A success with zero items still shows the server's message, as type "S".
                if(subjects.isEmpty()) {
                    error_msg.setType("S");
                    showError(JSONResponse.getString("message"));
                }
            } else {
                error_msg.setType("S");
                showError(JSONResponse.getString("message"));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; the list keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // request is null when no load has been started.
        if(request != null){
            request.cancel();
        }
    }

}
