/*
 * Shows the students of one class in a list for the messenger. It asks the secondary API for the
 * list, using the "eClassId" and "temsectionid" preferences plus the fixed "messenger" argument.
 * It parses the JSON response into StudentItem rows. The students list is the same object the
 * adapter reads, so each change to it is followed by a notify call. When an error has errorStatus
 * 1 on the first page, the JSON cached in the "option_teacher_list" preference is parsed instead.
 * Scrolling to the bottom requests the list again while nextPage is non-empty.
 */
package com.soldedor.myclass.messenger.options;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionTeacher extends BaseFragment
{
    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    /**
     * Shared with StudentListAdapter by reference: it is created in initialize before the adapter,
     * and the adapter is handed this same object.
     */
    private ArrayList<StudentItem> students = null;
    private StudentListAdapter studentAdapter;
    /**
     * "0" marks the first page, which is the only case where onError may fall back to the cached
     * list; an empty string stops loadNextPage.
     */
    private String nextPage="0";

    @Override
    public Activity getHostActivity()
    {
        return getActivity();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_user;
    }

    @Override
    public void initialize()
    {
        students=new ArrayList<>();

        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        studentAdapter=new StudentListAdapter(getActivity(),students);
        mListView.setAdapter(studentAdapter);

        loadStudents();

        mListView.addOnScrollListener(new HideOnScrollListener()
        {
            @Override
            public void onHide()
            {

            }
            @Override
            public void onShow()
            {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // reached the bottom of the list
                if (recyclerView.canScrollVertically(-1))
                {
                    if (!recyclerView.canScrollVertically(1))
                    {
                        loadNextPage();
                    }
                }
            }
        });
    }

    private void loadNextPage()
    {
        if(!nextPage.equals("")) {
            loadStudents();
        }
    }

    private void loadStudents(){
        requestStudentList();
    }

    /**
     * Errors are shown only over an empty list, so a failure after rows are displayed leaves those
     * rows visible and shows no message.
     */
    private void showError(String msg)
    {
        if(students.isEmpty())
        {
            error_msg.setError(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops a trailing row whose viewType is "load". Notifying with the size after removal gives
     * the old last index: with 5 rows, index 4 is removed, the size becomes 4, and position 4 is
     * reported.
     */
    public void removeLoadingItem()
    {
        if (students.size() > 0)
        {
            if (students.get(students.size() - 1).getViewType().equals("load"))
            {
                students.remove(students.size() - 1);
                studentAdapter.notifyItemRemoved(students.size());
            }
        }
    }

    private void requestStudentList()
    {
        new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .setJsonCall(AppController.getSecondaryApiFrom(getHostActivity()).myClassStudentList(
                        getStringPreference("eClassId")
                        ,getStringPreference("temsectionid")
                        ,"messenger"))

                .enqueueJsonWithProgress(new ApiCallback3()
                {
                    @Override
                    public void onSuccess(JsonObject responseJson)
                    {
                        // A null host means the fragment is no longer attached, so the response is
                        // dropped rather than touching views.
                        if(getHostActivity()!=null)
                        {
                            parseStudentList(responseJson.toString());
                        }
                    }
                    @Override
                    public void onError(String msg, String type, int errorStatus)
                    {
                        if(getHostActivity()!=null)
                        {
                            if (errorStatus==1)
                            {
                                // on the first page, fall back to the cached list
                                String sList = getStringPreference("option_teacher_list");
                                if(nextPage.equals("0") && !sList.equals(""))
                                {
                                    parseStudentList(sList);
                                }
                                else
                                {
                                    // Reached when a later page fails or no cached list is stored;
                                    // showError still shows nothing unless the list is empty.
                                    error_msg.setType(type);
                                    showError(msg);
                                }
                            }
                            else
                            {
                                // For any errorStatus other than 1, the loading row is removed and
                                // the error view is hidden first, then shown again only if no rows
                                // remain.
                                removeLoadingItem();
                                error_msg.setVisibility(View.GONE);
                                if (students.isEmpty())
                                {
                                    error_msg.setType(type);
                                    showError(msg);
                                }
                                else
                                {
                                    error_msg.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Each call replaces the whole list instead of appending to it. The error view and the loading
     * row are cleared first, then the JSON is parsed. A "type" equal to "success" in any case
     * fills the rows from response.studentlist. Any other type shows the server "message" with
     * error type "S".
     */
    private void parseStudentList(String response)
    {
        error_msg.setVisibility(View.GONE);
        removeLoadingItem();

        try
        {
            JSONObject jsonObject = new JSONObject(response);
            // Clearing comes before the type check, so a non-success response also empties the
            // list before its message is shown.
            students.clear();

            if(jsonObject.getString("type").toLowerCase().equals("success"))
            {

                JSONArray studentList =  jsonObject.getJSONObject("response").getJSONArray("studentlist");
                for (int i = 0; i< studentList.length(); i++)
                {
                    JSONObject student = studentList.getJSONObject(i);

                    // studentname, image, suserid, sappuser, studentmobileno and rollno are
                    // required, because getString throws JSONException when a key is missing;
                    // classname is optional through optString.
                    StudentItem studentItem = new StudentItem(
                            student.getString("studentname"),
                            student.getString("image"),
                            AppUtils.valueOrEmpty(student.optString("classname")));
                            studentItem.setType("Student");
                            studentItem.setUserId(student.getString("suserid"));
                            studentItem.setAppUser(student.getString("sappuser"));
                            studentItem.setMobile(student.getString("studentmobileno"));
                            studentItem.setRollNo(student.getString("rollno"));
                            students.add(studentItem);
                }
                studentAdapter.notifyDataSetChanged();
                if (students.isEmpty()) {
                    error_msg.setType("S");
                    showError(jsonObject.getString("message"));
                }
            }
            else
            {
                error_msg.setType("S");
                showError(jsonObject.getString("message"));
            }
        }
        catch (JSONException e)
        {
            // Rows parsed before the failing entry stay in the list, and the adapter is told to
            // redraw them.
            e.printStackTrace();
            studentAdapter.notifyDataSetChanged();

        }
    }
}
