/*
 * Fragment that lists teachers page by page in a RecyclerView and opens a chat with all of them
 * from the 'All' button. A pull from the top calls refresh and a pull from the bottom calls
 * loadMore, and both lead to fetchTeachers, which requests the page named by nextPage.
 * parseTeacherList appends each new page to teachers and stores the next page value the server
 * returns. It caches the first page so that a later offline fetch of page '0' can still show it.
 */
package com.soldedor.teacherapp.messenger.options;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.AttendanceStudent;
import com.soldedor.teacherapp.messenger.chat.ChatActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionTeacher extends BaseFragment {
    /**
     * Adapter's list; parseTeacherList only appends pages to it and never replaces it.
     */
    ArrayList<AttendanceStudent> teachers = null;
    StudentListAdapter adapter;

    /**
     * Page to request next: '0' is the first page, and an empty value makes loadMore stop
     * fetching.
     */
    String nextPage = "0";

    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.all_btn)
    TextView all_btn;
    /**
     * Numbers of all teachers from the last parsed page, sent by all_btn.
     */
    String mobileList = "";
    /**
     * Latest request, kept so onDestroy can cancel it.
     */
    RetrofitRequestHandler request;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_user;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }


    @Override
    public void initialize() {
        teachers = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StudentListAdapter(getActivity(), teachers);
        mListView.setAdapter(adapter);
        refresh();
        // Both pull directions request nextPage; refresh neither resets it nor clears teachers.
        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    loadMore();
                }
            }
        });
    }

    @OnClick(R.id.all_btn)
    public void all_btn(){
        // Uses the 'AT' channel codes and the mobileList from the last parsed page.
        Intent intent = new Intent(getHostActivity(), ChatActivity.class);
        intent.putExtra("title", all_btn.getText().toString());
        intent.putExtra("mobile", mobileList);
        intent.putExtra("channel", AppUtils.buildStatusKey(getActivity(),"AT", "00", "00"));
        startActivity(intent);
    }

    private void loadMore() {
        // An empty nextPage means no page is left, so only the spinner is stopped.
        if (!nextPage.equals(""))
            refresh();
        else
            reload.setRefreshing(false);
    }

    private void refresh() {
        reload.setRefreshing(true);
        fetchTeachers();
    }

    private void showError(String errorMsg) {
        if (teachers.isEmpty()) {
            error_msg.setText(errorMsg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    public void removeLoadingItem() {
        // Drops a trailing placeholder row whose class id is 'load'. With 11 rows, index 10 is
        // removed and the new size, 10, is the index passed to notifyItemRemoved.
        if (teachers.size() > 0 && teachers.get(teachers.size() - 1).getClassId().equals("load")) {
            teachers.remove(teachers.size() - 1);
            adapter.notifyItemRemoved(teachers.size());
        }
    }

    private void fetchTeachers() {
        request = new RetrofitRequestHandler();
        request
                .attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getChatTeacherList(nextPage,"messenger"))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject body) {
                        if (getHostActivity() == null) return;
                        reload.setRefreshing(false);
                        parseTeacherList(body.toString());
                    }

                    @Override
                    public void onError(String errorMessage, String debugMessage, int errorCode) {
                        if (getHostActivity() == null) return;
                        reload.setRefreshing(false);

                        if (errorCode == 1) {
                            // Error code 1 falls back to the cached first page only while nextPage
                            // is still '0', so cached rows are never appended after later pages.
                            String tempTeacherList = PrefsHelper.getString(getActivity(), TeacherPrefKeys.optionTeacherListKey, "");
                            if (nextPage.equals("0") && !tempTeacherList.equals("")) {
                                parseTeacherList(tempTeacherList);
                            } else {
                                showError(getResources().getString(R.string.no_connection));
                            }
                        } else {
                            error_msg.setVisibility(View.GONE);
                            if (teachers.isEmpty()) {
                                // Codes 0 and 500 get a generic prompt instead of the server text,
                                // and any message shows only when nothing is listed.
                                if (errorCode == 0 || errorCode == 500) {
                                    error_msg.setText("Swipe to reload");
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

    private void parseTeacherList(String json) {
        if (getActivity()==null) return;
        // Only first-page replies are cached, matching the offline fallback in onError.
        if(nextPage.equals("0")) PrefsHelper.putString(getActivity(), TeacherPrefKeys.optionTeacherListKey, json);
        error_msg.setVisibility(View.GONE);
        // Runs before parsing, so the placeholder never sits below newly appended rows.
        removeLoadingItem();

        try {
            ArrayList<AttendanceStudent> temp = new ArrayList<>();
            JSONObject object = new JSONObject(json);
            if (object.getString("type").toLowerCase().equals("success")) {
                JSONObject responseObject = object.getJSONObject("response");
                // A reply whose nextpage equals the page just requested is ignored entirely: no
                // rows are added and the button text stays. Requesting '0' and getting nextpage
                // '2' sets nextPage to '2' and appends the rows.
                if (!nextPage.equals(responseObject.getString("nextpage"))) {
                    nextPage = responseObject.getString("nextpage");
                    all_btn.setText("All " + responseObject.getString("totalteacher") + " Teachers");
                    mobileList = responseObject.getString("mobilelist");
                    // Only a stored management flag of 'y', in any case, reveals the button.
                    if (PrefsHelper.getString(getActivity(), TeacherPrefKeys.isManagementKey, "").toLowerCase().equals("y"))
                        all_btn.setVisibility(View.VISIBLE);

                    JSONArray jsonArray = responseObject.getJSONArray("teacherlist");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject sinObject = jsonArray.getJSONObject(i);
                        AttendanceStudent student = new AttendanceStudent(sinObject.getString("teachername"), sinObject.getString("image"), AppUtils.valueOrEmpty(sinObject.getString("subjectclass")));
                        student.setType("Teacher");
                        student.setUserId(sinObject.getString("userid"));
                        student.setAppUser(sinObject.getString("appuser"));
                        student.setMobile(sinObject.getString("mobileno"));
                        temp.add(student);
                    }
                    teachers.addAll(temp);
                    adapter.notifyDataSetChanged();
                    // If even the first page brings no rows, the server's message is shown.
                    if (teachers.isEmpty()) showError(object.getString("message"));
                }
            } else {
                showError(object.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) request.cancel();
    }
}
