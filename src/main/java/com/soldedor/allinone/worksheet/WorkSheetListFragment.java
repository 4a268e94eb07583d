/*
 * Lists a chapter's worksheets from the workSheetList API in a PracticeListAdapter created with
 * "WS". Errors show in the ErrorView only while the list is empty. Loads start from initialize
 * (posted), from swipe-to-refresh and from every onResume. The generate button opens
 * WorkSheetOptionActivity with this fragment's arguments.
 */
package com.soldedor.allinone.worksheet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.allinone.worksheetactivity.WorkSheetOptionActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.practiceexam.list.PracticeExamItem;
import com.soldedor.practiceexam.list.PracticeListActivity;
import com.soldedor.practiceexam.list.PracticeListAdapter;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

public class WorkSheetListFragment extends BaseFragment {

    /**
     * Cached in initialize. loadWorkSheets and onGenerate read it, so they need initialize to have
     * run first.
     */
    private Bundle arguments;
    private PracticeListAdapter adapter;
    /**
     * Given to the adapter in setupRecyclerView and then changed in place, followed by notify
     * calls.
     */
    private List<PracticeExamItem> worksheetItems = new ArrayList<>();
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;
    @BindView(R.id.error_view)
    ErrorView error_view;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_sheet_first;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        arguments = getArguments();
        setupRecyclerView();
        // post delays the first load to a later pass of the main thread's message queue, after
        // initialize returns.
        swiper.post(this::loadWorkSheets);
        swiper.setOnRefreshListener(this::loadWorkSheets);
    }


    /**
     * setup recycler view
     */
    private void setupRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new PracticeListAdapter(worksheetItems, "WS");
        recyclerview.setAdapter(adapter);
    }


    public void loadWorkSheets() {
        swiper.setRefreshing(true);
        // Chapterid comes from the fragment's arguments, but Subjectid comes from the host
        // activity's intent, while onGenerate reads Subjectid from the arguments.
        String chapterId = arguments.getString("Chapterid");
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(
                        AppController.getPrimaryApiFrom(getActivity())
                                .workSheetList(null,
                                        null,
                                        getActivity().getIntent().getStringExtra("Subjectid"),
                                        "ws",
                                        chapterId)).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject response) {
                // The result is dropped when getActivity() returns null.
                if (getActivity() != null) {
                    // The spinner is not stopped here; parseWorkSheets stops it on both its paths.
                    parseWorkSheets(response.toString());
                }
            }

            @Override
            public void onError(String errorMessage, String errorCode, int networkCode) {
                if (getActivity() != null) {
                    swiper.setRefreshing(false);
                    error_view.setType(errorCode);
                    // A fixed prompt is shown whatever errorMessage says. Error code "N" also sets
                    // the message that internet is needed.
                    showError("Please generate new set of Worksheet.");
                    if (errorCode.equals("N")) {
                        error_view.setInterNeededMsg("You need Internet Connection to access<br><b>M</b>odel <b>E</b>xam <b>Q</b>uestions.");
                    }
                }
            }
        });

    }

    /**
     * Parser for Practice list
     */
    private void parseWorkSheets(String response) {
        PracticeListActivity.PracticeListResponse practiceListResponse = AppController.fromActivity(getActivity()).getGson().fromJson(response, PracticeListActivity.PracticeListResponse.class);
        // The spinner stops before the status is checked, so both outcomes end the refresh.
        swiper.setRefreshing(false);
        if (practiceListResponse.getStatus().toLowerCase().equals("success")) {
            error_view.setVisibility(View.GONE);
            worksheetItems.clear();
            adapter.notifyDataSetChanged();
            worksheetItems.addAll(practiceListResponse.getData());
            adapter.notifyDataSetChanged();
        } else {
            // Clearing the list first makes showError display its message, since it needs an empty
            // list.
            worksheetItems.clear();
            adapter.notifyDataSetChanged();
            error_view.setType("S");
            showError("You have not generated any Worksheet yet.");
        }
    }

    /**
     * show error view with given message when the list is empty
     */
    private void showError(String s) {
        // On a failed refresh, earlier items stay visible and the error view stays hidden.
        if (worksheetItems.isEmpty()) {
            error_view.setError(s);
            error_view.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_generate)
    void onGenerate() {
        // Passes seven extras from the fragment's arguments to WorkSheetOptionActivity.
        Intent intent = new Intent(getHostActivity(), WorkSheetOptionActivity.class);
        intent.putExtra("title", arguments.getString("title"));
        intent.putExtra("subject", arguments.getString("subject"));
        intent.putExtra("Chapterid", arguments.getString("Chapterid"));
        intent.putExtra("chaptername", arguments.getString("chaptername"));
        intent.putExtra("Subjectid", arguments.getString("Subjectid"));
        intent.putExtra("subjectname", arguments.getString("subjectname"));
        intent.putExtra("classid", arguments.getString("classid"));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so coming back from WorkSheetOptionActivity
        // refreshes the list.
        loadWorkSheets();
    }

}
