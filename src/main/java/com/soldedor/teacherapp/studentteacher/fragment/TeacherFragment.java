/*
 * Lists teachers from a local database table and fills that table page by page from the server.
 * The list shows the rows stored for the current org id and user id. fetchTeachers requests the
 * page named by nextPage, and parseTeachers saves each received teacher and then reloads the list
 * from the table. On start, cached rows appear first and a refresh from page "0" is posted. A
 * swipe from the top restarts at "0", which clears the cached rows when the reply arrives. A swipe
 * from the bottom asks for the next page while nextPage is not empty.
 */
package com.soldedor.teacherapp.studentteacher.fragment;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.sugarrecord.ChatObject;
import com.soldedor.sugarrecord.TeachersObject;
import com.soldedor.util.AppUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.customView.ErrorView;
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

public class TeacherFragment extends BaseFragment
{
    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    @BindView(R.id.error_msg)
    ErrorView error_msg;

    /**
     * The adapter's backing list. reloadFromDatabase clears and refills it in place, so the
     * adapter keeps the same list.
     */
    ArrayList<TeachersObject> teachers = null;

    /**
     * Page token sent to the server. "0" means the first page, an empty string means no further
     * pages, and any other value is what the last reply returned.
     */
    String nextPage = "0";
    RetrofitRequestHandler request;
    TeacherAdapter adapter;

    @Override
    public Activity getHostActivity()
    {
        return getActivity();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initialize()
    {
        setupList();
    }

    private void setupList()
    {
        teachers = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TeacherAdapter(teachers);
        mListView.setAdapter(adapter);

        // Cached rows show before any request. nextPage is still "0" here, so reloadFromDatabase
        // does not start a fetch by itself.
        reloadFromDatabase();

        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction)
            {
                if (direction == SwipyRefreshLayoutDirection.TOP)
                {
                    nextPage = "0";
                    refresh();
                }
                else if (direction == SwipyRefreshLayoutDirection.BOTTOM)
                {
                    loadMore();
                }
                else
                {
                    reload.setRefreshing(false);
                }
            }
        });
        // Posting runs the first refresh on the view's message queue, after the current setup has
        // finished.
        reload.post(new Runnable()
        {
            @Override
            public void run()
            {
                nextPage = "0";
                refresh();
            }
        });

    }

    @OnClick(R.id.error_msg)
    public void error_msg()
    {
        error_msg.setVisibility(View.GONE);
        nextPage = "0";
        refresh();
    }

    private void loadMore()
    {
        // An empty nextPage means the last reply named no further page, so the bottom swipe only
        // stops the indicator.
        if (!nextPage.equals(""))
        {
            refresh();
        }
        else
        {
            reload.setRefreshing(false);
        }
    }

    private void refresh()
    {
        reload.setRefreshing(true);
        fetchTeachers();
    }

    private void showError(String errorMsg)
    {

        // The error view appears only when no teachers are shown, so a failed refresh keeps the
        // cached list visible.
        if (teachers.isEmpty())
        {
            error_msg.setError(errorMsg);
            error_msg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Removes a trailing placeholder row whose uid is "load", if present, and tells the adapter
     * which position went.
     */
    public void removeLoadingItem()
    {
        if (teachers.size() > 0
                && teachers.get(teachers.size() - 1).getUid().equals("load"))
        {
            teachers.remove(teachers.size() - 1);
            // After the removal, size() equals the removed row's old index; for example, with 5
            // rows, index 4 is removed and size is now 4.
            adapter.notifyItemRemoved(teachers.size());
        }
    }

    private void fetchTeachers()
    {
        request = new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getTeacherList(nextPage))
                .enqueueJsonWithProgress(new ApiCallback3()
                {
                    @Override
                    public void onSuccess(JsonObject jsonObject)
                    {
                        if (getHostActivity() == null)
                        {
                            return;
                        }
                        parseTeachers(jsonObject.toString());
                    }

                    @Override
                    public void onError(String errorMessageDialog, String errorTextForSnackBar, int errorType)
                    {
                        if (getHostActivity() == null)
                        {
                            return;
                        }
                        reload.setRefreshing(false);

                        // Types 0 and 500 show the swipe hint. Type 1 additionally shows a
                        // snackbar with the same text.
                        if (errorType == 0
                                || errorType == 500)
                        {
                            errorMessageDialog = "Swipe to reload";
                        }

                        showError(errorMessageDialog);

                        if (errorType == 1)
                        {
                            try
                            {
                                // An IllegalStateException from the snackbar helper is swallowed,
                                // and the error view set above still stands.
                                SnackbarHelper2.showErrorSnackbar(getActivity(),
                                        rootView.findViewById(R.id.att_parent),
                                        errorMessageDialog);
                            }
                            catch (IllegalStateException e)
                            {

                            }
                        }
                    }
                });
    }

    private void parseTeachers(String jsonResponse)
    {
        error_msg.setVisibility(View.GONE);

        String orgid = PrefsHelper.getString(getActivity(), TeacherPrefKeys.orgIdKey, " ");

        // A reply ends the pull indicator or, if none is running, removes a trailing loading row.
        if (reload.isRefreshing())
        {
            reload.setRefreshing(false);
        }
        else
        {
            removeLoadingItem();
        }

        try
        {

            JSONObject jresObj = new JSONObject(jsonResponse);

            if (jresObj.getString("type").toLowerCase().equals("success"))
            {
                JSONObject jresResponse = jresObj.getJSONObject("response");

                // A reply whose nextpage equals the token just sent is skipped entirely. For
                // example, if "0" is sent and the reply says "2", the page is processed and
                // nextPage becomes "2".
                if (!nextPage.equals(jresResponse.getString("nextpage")))
                {
                    // Only a first-page reply wipes the cached rows, so a restart replaces the
                    // table while later pages append to it.
                    if (nextPage.equals("0"))
                    {
                        clearCachedTeachers();
                    }

                    JSONArray jarr = jresResponse.getJSONArray("teacherlist");
                    for (int i = 0; i < jarr.length(); i++)
                    {
                        JSONObject facultyObject = jarr.getJSONObject(i);

                        TeachersObject facultyinfo = new TeachersObject(
                                facultyObject.getString("teachername"),
                                AppUtils.nullToDash(facultyObject.getString("image")),
                                AppUtils.valueOrEmpty(facultyObject.getString("subjectclass")));
                        facultyinfo.setTeacher_id(facultyObject.getString("teacherid"));
                        facultyinfo.setOrgid(orgid);
                        facultyinfo.setUserid(PrefsHelper.getString(getActivity(),
                                TeacherPrefKeys.userIdKey, "0"));
                        // Each row is saved with the current org id and user id, which are the
                        // keys reloadFromDatabase and clearCachedTeachers filter on.
                        facultyinfo.save();
                    }

                    // Runs while nextPage still holds the token just sent. If that token was not
                    // "0" and the table is empty, reloadFromDatabase starts another fetch.
                    reloadFromDatabase();

                    nextPage = jresResponse.getString("nextpage");

                    // The server message is shown only when the table still holds no teachers
                    // after this page.
                    if (teachers.isEmpty())
                    {
                        showError(jresObj.getString("message"));
                    }
                }
            }
            else
            {
                showError(jresObj.getString("message"));
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
            showError("Swipe to reload");
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (request != null)
        {
            request.cancel();
        }
    }

    /**
     * Reads every saved teacher for the current org id and user id, sorted by name, and replaces
     * the list contents before notifying the adapter.
     */
    private void reloadFromDatabase()
    {
        String[] args = new String[]
                {
                        PrefsHelper.getString(getActivity(), TeacherPrefKeys.orgIdKey, " "),
                        PrefsHelper.getString(getActivity(),
                                TeacherPrefKeys.userIdKey, "0")
                };

        teachers.clear();
        teachers.addAll(SugarRecord.find(
                TeachersObject.class,
                "orgid = ? and userid = ?", args, null,
                "name ASC", null));

        adapter.notifyDataSetChanged();

        // Past the first page, the list scrolls to its last row, and an empty table triggers a
        // fetch of the current page.
        if (!nextPage.equals("0"))
        {
            if (!teachers.isEmpty())
            {
                mListView.scrollToPosition(teachers.size() - 1);
            }
            if (teachers.isEmpty())
            {
                fetchTeachers();
            }
        }
    }

    /**
     * Deletes the teacher rows for the current org id and user id. ChatObject.deleteAll takes the
     * teacher table's class as its first argument.
     */
    private void clearCachedTeachers()
    {
        String[] args = new String[]{PrefsHelper.getString(getActivity(), TeacherPrefKeys.orgIdKey, " "),
                PrefsHelper.getString(getActivity(), TeacherPrefKeys.userIdKey, "0")};
        ChatObject.deleteAll(TeachersObject.class,
                "orgid = ? and userid = ?", args);
    }
}
