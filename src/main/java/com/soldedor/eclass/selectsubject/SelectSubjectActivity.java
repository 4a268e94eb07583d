/*
 * Lists subjects for the user to tick and passes the chosen subject ids to CostListActivity.
 * initialize builds one list shared with SubjectAdapter and posts the first load. loadSubjects
 * requests the subjects using stored preferences, showResult refills the shared list with every
 * item unticked, and showError shows a message only while the list is empty. The next button sends
 * the ticked ids and the all-chapter button sends every id, each as one comma-joined string.
 */
package com.soldedor.eclass.selectsubject;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.activation.CostListActivity;
import com.soldedor.eclass.subject.SubjectItem;
import com.soldedor.midasecademy.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.HelpResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectSubjectActivity extends BaseActivity {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.next_btn)
    Button next_btn;

    @BindView(R.id.all_chapter)
    Button all_chapter;

    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    /**
     * The latest request; each load replaces it.
     */
    Call<JsonObject> call;

    ArrayList<SubjectItem> subjects = null;

    SubjectAdapter adapter;


    @Override
    public void initialize() {
        initToolbar("Choose Subjects", null,true);

        subjects = new ArrayList<>();

        // The all-chapter button stays hidden until a successful load returns at least one
        // subject.
        all_chapter.setVisibility(View.GONE);

        mlistView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new SubjectAdapter(subjects);
        mlistView.setAdapter(adapter);

        // swipe to refresh
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSubjects();
            }
        });
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadSubjects();
            }
        });

    }

    private void loadSubjects() {
        // Offline, no request is made and the refresh spinner is stopped. The message shows
        // only if the list is already empty.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            reload.setRefreshing(false);
            showError(getString(R.string.no_connection));
            return;
        }
        reload.setRefreshing(true);

        // Sends the stored "tempSel" and "childclassid" preferences together with the fixed value
        // "ALL".
        call = AppController
                .fromActivity(getActivity())
                .getPrimaryApiService1()
                .eclassSubject(getStringPref("tempSel"),"ALL",getStringPref("childclassid"));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // A response with no body is handled the same way as a failed call.
                if (response.body() == null) {
                    reload.setRefreshing(false);
                    showError(getString(R.string.try_again));
                    return;
                }
                showResult( response.body().toString());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                reload.setRefreshing(false);
                showError(getString(R.string.try_again));

            }
        });


    }

    private void showResult(String result) {
        SubjectResponse response = AppController
                .fromActivity(getActivity())
                .getGson()
                .fromJson(result, SubjectResponse.class);
        reload.setRefreshing(false);

        if (response.getType().toLowerCase().equals("success")) {

            error_msg.setVisibility(View.GONE);
            // removeAll with the list itself empties it. The list is refilled in place because the
            // adapter holds the same object.
            subjects.removeAll(subjects);

            for (SubjectItem item : response.getResponse()) {
                // Every subject starts unticked after each load, so a refresh drops earlier
                // choices.
                item.setSelected(false);
                subjects.add(item);
            }
            adapter.notifyDataSetChanged();
            if (subjects.isEmpty()) {
                all_chapter.setVisibility(View.GONE);
            } else {
                all_chapter.setVisibility(View.VISIBLE);
            }
            // A successful but empty response still shows the server message.
            if (subjects.isEmpty()){
                showError(response.getMessage());

            }
        } else {
            subjects.removeAll(subjects);
            adapter.notifyDataSetChanged();
            showError(response.getMessage());
        }
    }

    private void showError(String errorType) {
        if(subjects.isEmpty()) {
            error_msg.setText(errorType);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives Gson a concrete class whose element type is SubjectItem when parsing.
     */
    public class SubjectResponse extends HelpResponse<SubjectItem> {


    }

    @OnClick(R.id.next_btn)
    void next_btn() {

        // Ids are joined with a leading comma; for example, ticking ids 4 and 7 gives ",4,7". An
        // empty string therefore means nothing was ticked.
        String ids = "";
        for (SubjectItem item : adapter.getItems()) {
            // An item whose isSelected throws NullPointerException is skipped as unticked.
            try {
                if (item.isSelected()) {
                    ids += "," + item.getId();

                }
            }
            catch (NullPointerException ex){

            }
        }
        if (ids.length() == 0){
            Toast.makeText(SelectSubjectActivity.this, "Please select subject", Toast.LENGTH_SHORT).show();
        }else {
            startActivity(new Intent(SelectSubjectActivity.this, CostListActivity.class)
                    .putExtra("ids", ids)
                    .putExtra("title", getIntent().getStringExtra("title")));
        }
    }

    @OnClick(R.id.all_chapter)
    void all_chapter() {
        // Sends every listed id, ticked or not, in the same leading-comma form as next_btn. This
        // button is visible only when the list is non-empty.
        String ids = "";
        for (SubjectItem item : adapter.getItems()) {
            ids += "," + item.getId();

        }
        startActivity(new Intent(SelectSubjectActivity.this, CostListActivity.class)
                .putExtra("ids", ids)
                .putExtra("title", getIntent().getStringExtra("title")));
    }

    @Override
    public void closeScreen() {
        finish();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_subject;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
