/*
 * Lists the classes and sections whose parents can be messaged. Tapping a class opens
 * ChatStudentActivity for it, and the all button opens ChatActivity for every parent. On start it
 * shows the class list cached in preferences, then posts a refresh that fetches a new list when
 * online. Both paths go through parseClassList, which rewrites the cache and replaces the list
 * contents. showEmptyError only changes the screen when no classes are loaded, so a failed refresh
 * leaves earlier rows in place.
 */
package com.soldedor.teacherapp.messenger.options;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.AttendanceStudent;
import com.soldedor.teacherapp.messenger.chat.ChatActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.customView.SnackbarHelper2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Messenger option listing the classes whose parents can be messaged
public class OptionParent extends BaseFragment implements AdapterView.OnItemClickListener {

    RetrofitRequestHandler apiRequest;

    /**
     * classes backs the adapter; allClasses receives the same rows on each successful parse.
     */
    ArrayList<AttendanceStudent> classes, allClasses;
    ClassSearchAdapter classAdapter;
    @BindView(R.id.searchList) ListView searchList;
    @BindView(R.id.error_msg) TextView error_msg;
    @BindView(R.id.loading_spinner) ProgressBar loading_spinner;
    @BindView(R.id.all_btn) Button all_btn;
    @BindView(R.id.title_of) TextView title_of;
    @BindView(R.id.reload) SwipeRefreshLayout reload;


    /**
     * Guardian numbers for all students, taken from the last successful response and passed to the
     * all-parents chat.
     */
    String allGuardianMobiles = "";

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {

        title_of.setText("Parent of");
        classes = new ArrayList<>();
        allClasses = new ArrayList<>();

        classAdapter = new ClassSearchAdapter(getActivity(), R.layout.class_search_row, classes);

        searchList.setAdapter(classAdapter);
        searchList.setOnItemClickListener(this);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // The cached list is parsed first so rows appear at once, before the network refresh
        // completes.
        String classList = getStringPreference(TeacherPrefKeys.chatClassListKey);
        if ( !classList.equals("") ) {
            parseClassList(classList);
        }

        // Posted to the view so the loading indicator shows once the layout is ready.
        reload.post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }

    void refreshData() {

        error_msg.setVisibility(View.GONE);

        if ( NetworkUtils.isNetworkAvailable(getActivity()) ) { // Check if app is connected to Internet
            reload.setRefreshing(true);
            fetchClassList();
        } else {
            try {
                reload.setRefreshing(false);
                // When offline, the all button and heading are hidden along with the spinner. The
                // no-connection message then replaces the list only if it is empty.
                all_btn.setVisibility(View.GONE);
                title_of.setVisibility(View.GONE);
                loading_spinner.setVisibility(View.GONE);
                SnackbarHelper2.showErrorSnackbar(getActivity(), getView().findViewById(R.id.parent_container), getString(R.string.no_connection));
                showEmptyError(getResources().getString(R.string.no_connection));
            } catch ( Exception e ) { }
        }
    }

    @OnClick(R.id.all_btn)
    public void all_btn() {
        Intent intent = new Intent(getHostActivity(), ChatActivity.class);
        intent.putExtra("title", all_btn.getText().toString());
        intent.putExtra("mobile", allGuardianMobiles);
        // The all-parents chat uses channel prefix "AP" with "00" for both class and section,
        // unlike the per-class "CP" channel in ChatStudentActivity.
        intent.putExtra("channel", AppUtils.buildStatusKey(getActivity(), "AP", "00", "00"));
        startActivity(intent);
    }

    // Fetch chat class list from server
    private void fetchClassList() {
        // Any earlier request is cancelled first, so only the latest response reaches
        // parseClassList.
        if ( apiRequest != null ) {
            apiRequest.cancel();
        }

        apiRequest = new RetrofitRequestHandler().attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getChatClassList())
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if ( getHostActivity() != null && getActivity() != null ) {
                            parseClassList(response.toString());
                        }
                    }

                    @Override
                    public void onError(String errorMessage, String type, int statuscode) {
                        if ( getHostActivity() != null ) {
                            reload.setRefreshing(false);
                            // Status code 1 is shown as the no-connection message; any other
                            // failure shows the text passed to onError.
                            if ( statuscode == 1 ) {
                                showEmptyError(getString(R.string.no_connection));
                            } else {
                                showEmptyError(errorMessage);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if ( apiRequest != null ) {
            apiRequest.cancel();
        }
    }

    private void parseClassList(String responseString) {

        // The cache is rewritten on every call, including when the input came from the cache
        // itself, and before the type is checked.
        PrefsHelper.putString(getActivity(), TeacherPrefKeys.chatClassListKey, responseString);
        reload.setRefreshing(false);
        error_msg.setVisibility(View.GONE);

        try {
            ArrayList<AttendanceStudent> itemList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(responseString);

            if ( jsonObject.getString("type").toLowerCase().equals("success") ) {
                JSONObject dataObj = jsonObject.getJSONObject("response");

                // For example, totalstudent "120" gives the label "Parents of All Students (120)".
                all_btn.setText("Parents of All Students (" + dataObj.getString("totalstudent") + ")");
                allGuardianMobiles = dataObj.getString("allguardianmobileno");

                // The all button is made visible only when the stored management flag equals "y",
                // ignoring case.
                if ( getStringPreference(TeacherPrefKeys.isManagementKey).toLowerCase().equals("y") )
                    all_btn.setVisibility(View.VISIBLE);

                title_of.setVisibility(View.VISIBLE);

                JSONArray feedArray = dataObj.getJSONArray("classwithsection");

                for ( int i = 0; i < feedArray.length(); i++ ) {
                    JSONObject obj = feedArray.getJSONObject(i);

                    AttendanceStudent student = new AttendanceStudent(obj.getString("classid"), obj.getString("classname"),
                            obj.getString("sectionid"), AppUtils.valueOrEmpty(obj.getString("sectionname")));
                    student.setTotalStudents(AppUtils.valueOrEmpty(obj.getString("totalstudent")));
                    student.setStudentMobile(obj.getString("studentmobileno"));
                    student.setGuardianMobile(obj.getString("guardianmobileno"));
                    itemList.add(student);
                }

                // Calling removeAll on the list itself empties it. The contents are replaced in
                // place, so the adapter keeps working on the same classes object.
                allClasses.removeAll(allClasses);
                classes.removeAll(classes);
                allClasses.addAll(itemList);
                classes.addAll(itemList);

                loading_spinner.setVisibility(View.GONE);
                classAdapter.notifyDataSetChanged();

            } else {
                showEmptyError(jsonObject.getString("message"));
            }
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
    }

    public void showEmptyError(String msg) {
        if ( classes.isEmpty() ) {
            all_btn.setVisibility(View.GONE);
            title_of.setVisibility(View.GONE);
            loading_spinner.setVisibility(View.GONE);
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setText(msg);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(getActivity(), ChatStudentActivity.class);
        intent.putExtra("class_id", classes.get(position).getClassId());
        intent.putExtra("section_id", classes.get(position).getSectionId());
        intent.putExtra("mobile", classes.get(position).getMobile());
        // Type "Parent" makes ChatStudentActivity build a "CP" channel and show the heading
        // "Parent of".
        intent.putExtra("type", "Parent");
        // The label depends on whether there is a section. Class "5" with no section and total
        // "30" gives "All Parents of 5 - 30". With section "A" it gives "All Parents of 5 (A) - 30
        // Students".
        if ( classes.get(position).getSectionName().equals("") ) {
            intent.putExtra("btn_txt", "All Parents of " + classes.get(position).getClassName() + " - " + classes.get(position).getTotalStudents());
        } else {
            intent.putExtra("btn_txt", "All Parents of " + classes.get(position).getClassName() + " (" + classes.get(position).getSectionName() + ") - " + classes.get(position).getTotalStudents() + " Students");
        }
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listview;
    }
}
