/*
 * Lists one chapter's topics for download. eclassTopics is called with the "from" and "Chapterid"
 * extras, and the parsed topics are added to the list that TopicAdapter reads. The activity owns
 * the storage-permission helper, hands it to the adapter and forwards permission answers to it. An
 * answer that is not a success, or a failed call, shows its message in error_msg instead of a
 * list.
 */
package com.soldedor.download.topic;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.permission.helper.PermissionHelper;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic list of one chapter for downloading its videos (TopicAdapter's screen), opened from
 * the chapter download list with the extras "Chapterid", "Subjectid", "title", "from",
 * "paidsubject" and "subjectmessage".
 */
public class DownloadTopicActivity extends BaseActivity {
    /**
     * Shared with TopicAdapter by reference; it is filled when the answer arrives, and then the
     * adapter is notified.
     */
    List<TopicObject> topics = new ArrayList<>();
    PermissionHelper permissionHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_topic;
    }

    @Override
    public void initialize() {
        initToolbar(getIntent().getStringExtra("title"), null, true);
        // Request code 100 links the system's answer, delivered to onRequestPermissionsResult,
        // back to this helper.
        permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        RecyclerView list = findViewById(R.id.topic_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new TopicAdapter(permissionHelper, this, topics));
        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this)
                        .eclassTopics(getIntent().getStringExtra("from"), getIntent().getStringExtra("Chapterid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        TopicResponse response = AppController.fromActivity(getActivity()).getGson().fromJson(json, TopicResponse.class);
                        // A null status counts as failure; otherwise case is ignored, so "SUCCESS"
                        // passes.
                        if (response.getStatus() != null && response.getStatus().equalsIgnoreCase("success")) {
                            topics.addAll(response.getTopics());
                            list.getAdapter().notifyDataSetChanged();
                        } else {
                            showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error, String type, int code) {
                        showMessage(error);
                    }
                });
    }

    private void showMessage(String message) {
        TextView msg = findViewById(R.id.error_msg);
        msg.setText(message);
        msg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The system reports the user's answer to the activity, so without this forwarding the
        // helper would never receive it.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /** The getTopics answer: "status", "message" and the topics under "response". */
    public static class TopicResponse extends HelpResponse<TopicObject> {
        /**
         * The topics are the base response's "response" list, returned under a name that says what
         * it holds.
         */
        public List<TopicObject> getTopics() {
            return getResponse();
        }
    }
}
