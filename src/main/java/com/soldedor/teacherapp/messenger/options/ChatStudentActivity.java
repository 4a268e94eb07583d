/*
 * Shows a paged list of students for one class and section, and lets the user open one group chat
 * for the whole group. It reads the class_id, section_id, type, btn_txt and mobile intent extras.
 * Loading runs loadStudents → fetchStudents → parseStudents, and nextPage is the shared paging
 * cursor: a top pull resets it to "0" and reloads, and a bottom pull asks for the cursor the
 * server last returned. The first page is cached in preferences per class and section and is shown
 * when there is no network. A trailing "load" placeholder row marks a fetch in progress and is
 * removed before rows are appended.
 */
package com.soldedor.teacherapp.messenger.options;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.AttendanceStudent;
import com.soldedor.teacherapp.messenger.chat.ChatActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatStudentActivity extends BaseActivity {

    StudentListAdapter studentAdapter;
    @BindView(R.id.attListView) RecyclerView mListView;
    @BindView(R.id.error_msg) TextView error_msg;
    @BindView(R.id.all_btn) TextView all_btn;
    @BindView(R.id.title_of) TextView title_of;
    /**
     * Backing list shared with the adapter; change it only together with a notify call so the
     * RecyclerView stays in step with it.
     */
    ArrayList<AttendanceStudent> students = null;
    @BindView(R.id.reload) SwipyRefreshLayout reload;
    RetrofitRequestHandler apiRequest;
    String mobile = "";
    /**
     * Paging cursor sent with each request. "0" means the first page, which is cached and replaces
     * the list on success. An empty string stops bottom pulls from loading. Any other value is the
     * nextpage token from the last applied response.
     */
    String nextPage = "0";

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_student;
    }

    @Override
    public void initialize() {
        initToolbar("Select Recipients", null, true);

        students = new ArrayList<>();
        // For example, type "Parent" gives the heading "Parent of".
        title_of.setText(getIntent().getStringExtra("type") + " of");
        mListView.setLayoutManager(new LinearLayoutManager(this));
        studentAdapter = new StudentListAdapter(this, students);
        mListView.setAdapter(studentAdapter);

        all_btn.setText(getIntent().getStringExtra("btn_txt"));
        mobile = getIntent().getStringExtra("mobile");
        loadStudents();



        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // A pull from the top restarts paging from the first page; a pull from the bottom
                // continues from the saved cursor.
                if ( direction == SwipyRefreshLayoutDirection.TOP ) {
                    nextPage = "0";
                    loadStudents();
                } else {
                    loadNextPage();
                }
            }
        });

    }

    @OnClick(R.id.all_btn)
    public void all_btn() {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("title", all_btn.getText().toString());
        intent.putExtra("mobile", mobile);
        // The chat channel prefix depends on the audience: "CS" for students and "CP" for parents
        // of this class and section. Any other type gets an empty channel.
        if ( getIntent().getStringExtra("type").equals("Student") ) {
            intent.putExtra("channel", AppUtils.buildStatusKey(this, "CS", getIntent().getStringExtra("class_id"), getIntent().getStringExtra("section_id")));
        } else if ( getIntent().getStringExtra("type").equals("Parent") ) {
            intent.putExtra("channel", AppUtils.buildStatusKey(this, "CP", getIntent().getStringExtra("class_id"), getIntent().getStringExtra("section_id")));
        } else {
            intent.putExtra("channel", "");
        }
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadNextPage() {
        // An empty cursor means no further page is requested, so the bottom pull only stops the
        // spinner.
        if ( !nextPage.equals("") ) {
            loadStudents();
        } else {
            reload.setRefreshing(false);
        }
    }

    private void loadStudents() {
        if ( NetworkUtils.isNetworkAvailable(this) ) {
            reload.setRefreshing(true);

            addLoadingItem();
            fetchStudents();
        } else {
            reload.setRefreshing(false);
            // This is the same key that parseStudents writes, so when offline the first page saved
            // from the last load can still be shown.
            String studentList = PrefsHelper.getString(this, "option_student_list-" + getIntent().getStringExtra("class_id") + "-section-" + getIntent().getStringExtra("section_id"), "");

            // Cached data only stands in for the first page. Asking for a later page offline, or
            // having no cache, leads to the no-connection message, which appears only if the list
            // is empty.
            if ( nextPage.equals("0") && !studentList.equals("") ) {
                parseStudents(studentList);
            } else {
                showError(getResources().getString(R.string.no_connection));
            }
        }
    }

    private void showError(String msg) {
        // The message is shown only over an empty list, so rows already on screen stay visible
        // when a later load fails.
        if ( students.isEmpty() ) {
            error_msg.setText(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    public void removeLoadingItem() {

        if ( students.size() > 0 ) {
            // The placeholder is recognised by its class id "load", and only when it is the last
            // row.
            if ( students.get(students.size() - 1).getClassId().equals("load") ) {
                students.remove(students.size() - 1);
                // After the removal, size() equals the index the removed row had.
                studentAdapter.notifyItemRemoved(students.size());
            }
        }
    }

    // Appends the "load" placeholder item shown while a page is being fetched
    public void addLoadingItem() {

        // A placeholder is never added twice in a row, so repeated pulls during one fetch show a
        // single loading row.
        if ( students.size() > 0 ) {
            if ( !students.get(students.size() - 1).getClassId().equals("load") ) {
                students.add(new AttendanceStudent("load"));
                studentAdapter.notifyItemInserted(students.size() - 1);
            }
        } else {
            students.add(new AttendanceStudent("load"));
            studentAdapter.notifyItemInserted(students.size() - 1);
        }
    }

    private void fetchStudents() {
        final String studentClassId = getIntent().getStringExtra("class_id");
        final String studentSectionId = getIntent().getStringExtra("section_id");

        // The request is kept in apiRequest so onStop can cancel it.
        apiRequest = new RetrofitRequestHandler().attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getStudentList("messenger", nextPage, studentClassId, studentSectionId))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if ( getActivity() != null ) {
                            reload.setRefreshing(false);
                            parseStudents(response.toString());
                        }
                    }

                    @Override
                    public void onError(String errorMessage, String type, int statuscode) {
                        if ( getActivity() != null ) {
                            reload.setRefreshing(false);
                            removeLoadingItem();
                            error_msg.setVisibility(View.GONE);
                            if ( students.isEmpty() ) {
                                // A 500 status shows the tap-to-reload text instead of the
                                // server's error message. Either text appears only while the list
                                // is empty.
                                if ( statuscode == 500 ) {
                                    error_msg.setText(R.string.tap_to_reload);
                                } else {
                                    error_msg.setText(errorMessage);
                                }
                                error_msg.setVisibility(View.VISIBLE);
                            } else {
                                error_msg.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void parseStudents(String responseString) {

        // The first-page response is cached as it is, before its type is checked; the offline path
        // also rewrites the cache with the same string.
        if ( nextPage.equals("0") ) {
            String studentCacheKey = "option_student_list-" + getIntent().getStringExtra("class_id") + "-section-" + getIntent().getStringExtra("section_id");
            PrefsHelper.putString(this, studentCacheKey, responseString);
        }

        error_msg.setVisibility(View.GONE);

        // The placeholder is removed before rows are appended, so it does not end up stuck between
        // two pages.
        removeLoadingItem();

        try {
            ArrayList<AttendanceStudent> itemList = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(responseString);

            if ( jsonObject.getString("type").toLowerCase().equals("success") ) {

                JSONObject dataObj = jsonObject.getJSONObject("response");

                // The old rows are cleared only after a successful first-page response, so a
                // failed refresh keeps them on screen.
                if ( nextPage.equals("0") ) {
                    students.clear();
                }

                // A response whose nextpage equals the current cursor is skipped entirely. For
                // example, with cursor "0" the server answers nextpage "20": the cursor becomes
                // "20" and the rows are appended. A later answer of "20" to a request for "20"
                // adds nothing.
                if ( !nextPage.equals(dataObj.getString("nextpage")) ) {

                    nextPage = dataObj.getString("nextpage");

                    JSONArray feedArray = dataObj.getJSONArray("studentlist");

                    for ( int i = 0; i < feedArray.length(); i++ ) {
                        JSONObject obj = feedArray.getJSONObject(i);

                        // The roll number gets a prefix, for example rollno "12" shows as "Roll
                        // No.12".
                        AttendanceStudent student = new AttendanceStudent(obj.getString("studentname"), obj.getString("image"), "Roll No." + obj.getString("rollno"));
                        student.setStudentId(obj.getString("studentid"));
                        student.setClassId(obj.getString("classid"));
                        student.setClassName(obj.getString("classname"));
                        student.setSectionId(obj.getString("sectionid"));
                        student.setSectionName(obj.getString("sectionname"));
                        // Each row takes the screen's type from the intent, so the adapter can
                        // tell whether it lists students or parents.
                        student.setType(getIntent().getStringExtra("type"));
                        student.setStudentAppUser(obj.getString("sappuser"));
                        student.setParentAppUser(obj.getString("pappuser"));
                        student.setStudentUserId(obj.getString("suserid"));
                        student.setParentUserId(obj.getString("puserid"));
                        student.setStudentMobile(obj.getString("studentmobileno"));
                        student.setGuardianMobile(obj.getString("guardianmobileno"));

                        itemList.add(student);
                    }

                    // Now adding the itemList to the students list
                    students.addAll(itemList);

                    // Notify the adapter of dataset changes
                    studentAdapter.notifyDataSetChanged();
                }

                // A successful response that still leaves the list empty shows the server's
                // message instead.
                if ( students.isEmpty() ) {
                    showError(jsonObject.getString("message"));
                }

            } else {
                showError(jsonObject.getString("message"));
            }
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here stops a pending callback from touching views after the activity leaves
        // the screen.
        if ( apiRequest != null ) {
            apiRequest.cancel();
        }
    }
}
