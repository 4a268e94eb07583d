/*
 * Shows the students of one class section, taking class_id and section_id from the fragment
 * arguments. The list is first filled from the local SugarRecord cache; a network request then
 * fetches a page, each page is written to the cache, and the whole list is read back from the
 * cache sorted by roll number. The nextPage string carries paging state between calls: "0" starts
 * over and clears the cached rows once a response arrives, and an empty string stops bottom-swipe
 * loading. A top swipe restarts from "0" and a bottom swipe asks for the next page. Errors show
 * either a snackbar or a message that appears only while the list is empty.
 */
package com.soldedor.teacherapp.studentteacher.fragment.student;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.sugarrecord.ChatObject;
import com.soldedor.sugarrecord.StudentObject;
import com.soldedor.teacherapp.studentteacher.fragment.StudentAdapter;
import com.soldedor.util.AppUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.customView.SnackbarHelper2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.orm.SugarRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentListing extends BaseFragment {
    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    @BindView(R.id.error_msg)
    TextView error_msg;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps holding the same reference.
     */
    ArrayList<StudentObject> students = null;
    StudentAdapter adapter;
    /**
     * Page token sent with each request and replaced by the server's nextpage value once a page
     * has been stored.
     */
    String nextPage = "0";
    RetrofitRequestHandler request;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_studentlist;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        setupList(rootView);
    }

    private void setupList(View view) {
        students = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StudentAdapter(students);
        mListView.setAdapter(adapter);
        loadStudentsFromDb();
        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    nextPage = "0";
                    refreshList();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    loadNextPage();
                }
            }
        });
        // The first network refresh is queued on the layout's message queue, so it runs after the
        // cached rows loaded above are shown.
        reload.post(new Runnable() {
            @Override
            public void run() {
                refreshList();
            }
        });
    }

    private void loadNextPage() {
        // Example: once a response has set nextPage to "", a bottom swipe only stops the spinner
        // and sends no request.
        if (!(nextPage.equals(""))) {
            refreshList();
        } else reload.setRefreshing(false);
    }

    private void refreshList() {
        reload.setRefreshing(true);
        requestStudents();
    }


    private void showError(String msg) {
        // The message is shown only while the list is empty; when rows are present it is dropped,
        // so the cached data stays in view.
        if (students.isEmpty()) {
            error_msg.setText(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    public void removeLoadingItem() {
        if (students.size() > 0) {
            // Only a trailing item whose uid equals "load" is removed. The notify index is the new
            // size, which is the old last index: with 5 items, index 4 is removed and position 4
            // is reported.
            if (students.get(students.size() - 1).getUid().equals("load")) {
                students.remove(students.size() - 1);
                adapter.notifyItemRemoved(students.size());
            }
        }
    }


    private void requestStudents() {
        // The fragment must be created with an arguments bundle holding class_id and section_id;
        // without arguments, getArguments returns null and this call throws.
        Bundle bundle = getArguments();
        final String class_id = bundle.getString("class_id");
        final String section_id = bundle.getString("section_id");

        request = new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getStudentList(
                        "",
                        nextPage,
                        class_id,
                        section_id))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // When the fragment no longer has a host activity by the time the response
                        // arrives, the UI updates are skipped.
                        if (getHostActivity() != null) {
                            reload.setRefreshing(false);
                            handleStudentResponse(json.toString());
                        }
                    }

                    @Override
                    public void onError(String msg, String type, int code) {
                        if (getHostActivity() != null) {
                            reload.setRefreshing(false);
                            error_msg.setVisibility(View.GONE);
                            // code 1: no network connection
                            if (code == 1) {
                                SnackbarHelper2.showErrorSnackbar(getActivity(),
                                        rootView.findViewById(R.id.att_parent), getString(R.string.no_connection));
                            } else {
                                if (students.isEmpty()) {
                                    // On an empty list, a 500 error shows the swipe hint instead
                                    // of the server's message.
                                    if (code == 500) {
                                        error_msg.setText("Swipe to refresh.");
                                    } else {
                                        error_msg.setText(msg);
                                    }
                                    error_msg.setVisibility(View.VISIBLE);
                                } else
                                    error_msg.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void handleStudentResponse(String json) {
        error_msg.setVisibility(View.GONE);
        final String orgid, class_id, section_id;
        orgid = PrefsHelper.getString(getActivity(), TeacherPrefKeys.orgIdKey, " ");
        Bundle bundle = getArguments();
        class_id = bundle.getString("class_id");
        section_id = bundle.getString("section_id");
        if (reload.isRefreshing()) {
            reload.setRefreshing(false);
        } else
            removeLoadingItem();

        try {
            ArrayList<String[]> studentRows = new ArrayList<>();
            JSONObject object_global = new JSONObject(json);

            if (object_global.getString("type").toLowerCase().equals("success")) {
                JSONObject student_response = object_global.getJSONObject("response");
                // A response whose nextpage equals the current token is ignored, so the same page
                // is not stored twice. Example: with token "0" and nextpage "2", the page is
                // stored and the token moves to "2".
                if (!nextPage.equals(student_response.getString("nextpage"))) {

                    // A first-page load replaces the cache: rows for this org, class and section
                    // are deleted before the new rows are saved.
                    if (nextPage.equals("0")) {
                        deleteCachedStudents();
                    }
                    JSONArray attendance_array = student_response.getJSONArray("studentlist");

                    for (int i = 0; i < attendance_array.length(); i++) {
                        JSONObject temp_object = attendance_array.getJSONObject(i);
                        StudentObject studentObject = new StudentObject(
                                temp_object.getString("studentname"),
                                temp_object.getString("image"),
                                temp_object.getString("rollno"));

                        studentObject.setStudent_id(temp_object.getString("studentid"));
                        studentObject.setOrgid(orgid);
                        studentObject.setClass_id(class_id);
                        studentObject.setSection_id(section_id);
                        // If the rollno text, after AppUtils.naToZero, does not parse as an int,
                        // the numeric roll stays 0 instead of failing the whole page.
                        int roll = 0;
                        try {
                            roll = Integer.parseInt(AppUtils.naToZero(temp_object.getString("rollno")));
                        } catch (NumberFormatException e) {
                        }
                        studentObject.setRollno(roll);
                        studentObject.save();
                    }

                    // The list is rebuilt from the database rather than appended to, so it holds
                    // every cached page. This call runs before nextPage is updated, so
                    // loadStudentsFromDb still sees the token that was used for this request.
                    loadStudentsFromDb();
                    nextPage = student_response.getString("nextpage");
                    if (students.isEmpty())
                        showError(object_global.getString("message"));
                }

            } else {
                showError(object_global.getString("message"));
            }

        } catch (JSONException e) {
            // Malformed JSON is logged, and the list keeps its current contents; an empty list
            // shows the refresh hint.
            e.printStackTrace();
            showError("Swipe to refresh.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the most recently started request is kept in the field, so only that one is
        // cancelled.
        if (request != null) {
            request.cancel();
        }
    }

    private void loadStudentsFromDb() {
        final String orgid, class_id, section_id;
        // The org id is read from preferences with " " as its default. Saving, loading and
        // deleting all filter on the same org, class and section values, so these three must stay
        // in step.
        orgid = PrefsHelper.getString(getActivity(), TeacherPrefKeys.orgIdKey, " ");
        Bundle bundle = getArguments();
        class_id = bundle.getString("class_id");
        section_id = bundle.getString("section_id");

        String where_clause = "orgid = ? and classid = ? and sectionid = ?";
        String[] where_values = new String[]{orgid, class_id, section_id};

        students.clear();
        students.addAll(SugarRecord.find(StudentObject.class, where_clause, where_values, null, "rollno ASC", null));
        adapter.notifyDataSetChanged();
        // The list scrolls to its end only when the token used for this load was not "0", that is
        // after a later page; a first page stays at the top.
        if (!nextPage.equals("0") && !students.isEmpty()) {
            mListView.scrollToPosition(students.size() - 1);
        }
    }

    private void deleteCachedStudents() {
        final String orgid, class_id, section_id;
        orgid = PrefsHelper.getString(getActivity(), TeacherPrefKeys.orgIdKey, " ");
        Bundle bundle = getArguments();
        class_id = bundle.getString("class_id");
        section_id = bundle.getString("section_id");

        // deleteAll is reached through ChatObject, but the class argument selects StudentObject
        // rows. The column names here must match the ones queried in loadStudentsFromDb.
        ChatObject.deleteAll(StudentObject.class, "orgid = ? and classid=? and sectionid=?", orgid, class_id, section_id);
    }

}
