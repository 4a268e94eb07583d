/*
 * Lets a parent pick one of their children. getchild() fills the children list, CreationOptAdapter
 * shows it, and a tap stores the child's class in prefs, saves the child as the session profile
 * and returns RESULT_OK. A failed request hides the spinner and puts the error in the message
 * text. An answer that is not a success empties the list and toasts the server's message. Cancel
 * finishes without setting a result.
 */
package com.soldedor.creation;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.ChildInfo;
import com.soldedor.util.TaskRunnerHelper;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.ArrayList;

/**
 * Switch-user screen that the landing opens for a parent with several children (request 23).
 * Lists the parent's children from getchild(); the picked child is saved as the current one and
 * the caller gets RESULT_OK. Cancel closes it with no change.
 */
public class CreationDialog extends BaseActivity {

    /**
     * children is the same list the adapter reads, so showChildren refills it in place and then
     * notifies.
     */
    RecyclerView child_list;
    ProgressBar loading_spinner;
    TextView message;
    ArrayList<ChildInfo> children = new ArrayList<>();
    CreationOptAdapter adapter;

    @Override
    public void initialize() {
        initToolbar(" ", null, true);
        child_list = findViewById(R.id.child_list);
        loading_spinner = findViewById(R.id.loading_spinner);
        message = findViewById(R.id.message);
        findViewById(R.id.cancel).setOnClickListener(v -> finish());
        message.setText(R.string.switch_child);
        child_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The anonymous subclass supplies onItemSelected; by the time it runs, selectItem has
        // already written childclassid and childtempclassName.
        adapter = new CreationOptAdapter(getActivity(), children) {
            @Override
            public void onItemSelected(int position) {
                selectChild(children.get(position));
            }
        };
        child_list.setAdapter(adapter);
        loadChildren();
    }

    private void loadChildren() {
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getchild())
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getActivity() != null) {
                            // The JsonObject is turned back into text and parsed again into
                            // ProfileCallback with the app's Gson.
                            showChildren(jsonObject.toString());
                        }
                    }

                    @Override
                    public void onError(String errorText, String type, int httpCode) {
                        if (getActivity() != null) {
                            loading_spinner.setVisibility(View.GONE);
                            message.setText(errorText);
                        }
                    }
                });
    }

    private void showChildren(String response) {
        RetrofitResponseTypes.ProfileCallback callback = AppController.fromActivity(getActivity()).getGson().fromJson(response, RetrofitResponseTypes.ProfileCallback.class);
        loading_spinner.setVisibility(View.GONE);
        // The list is cleared first, so a failed answer leaves it empty and a repeated load
        // replaces the entries rather than adding to them.
        children.clear();
        // The status check ignores case, so "Success" also counts.
        if (callback.getStatus().toLowerCase().equals("success")) {
            children.addAll(callback.getData());
        } else {
            Toast.makeText(this, callback.getMessage(), Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Saved the way the landing saves a child after a school update, then handed back.
     */
    private void selectChild(ChildInfo child) {
        // setResult and finish are left to onComplete rather than following the run call, so the
        // screen closes only once the helper reports that onStart's save has completed.
        TaskRunnerHelper.run(new TaskRunnerHelper.TaskCallback() {
            @Override
            public void onStart() {
                UserSessionHelper.saveProfile(getActivity(), child);
            }

            @Override
            public void onComplete() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.creation_dialog;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
