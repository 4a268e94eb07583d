package com.soldedor.forum.addnew;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

/**
 * Asks the user to confirm a new question before it is posted, when the server requires it.
 * NewForum passes what was typed ("msg") and the server's reading of it ("textpost"), with the
 * rest of its post ("topicid", "qid", "isfile", "filepath", "imageurl", "imagedeleted"). Confirm
 * posts "textpost", the text shown as the one to be posted, by the same addQuestion call and hands
 * the posted question back as "forumobj" (RESULT_OK); cancel returns RESULT_CANCELED.
 */
public class ConfirmForumActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_forum;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar(getString(R.string.forum_confirm_title), null, true);
        ((TextView) findViewById(R.id.msg)).setText(getString(R.string.forum_you_typed, getIntent().getStringExtra("msg")));
        ((TextView) findViewById(R.id.textpost)).setText(getString(R.string.forum_post_as, getIntent().getStringExtra("textpost")));
        findViewById(R.id.confirm_btn).setOnClickListener(v -> postQuestion());
        findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    private void postQuestion() {
        MultipartBody.Part body = null;
        if (getIntent().getBooleanExtra("isfile", false)) {
            File file = new File(getIntent().getStringExtra("filepath"));
            RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), reqFile);
        }
        // The same parts as NewForum's post, with its default draft and public flags.
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .showProgress(false)
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).addQuestion(getIntent().getStringExtra("topicid"),
                        "false",
                        "false",
                        getIntent().getStringExtra("imageurl"), getStringPref("temsectionid"),
                        getStringPref("tempChapter"),
                        getStringPref("tempSubject"),
                        getStringPref("schoolclassid"), getStringPref("tempclassId"),
                        getIntent().getBooleanExtra("imagedeleted", false) ? "Y" : "N",
                        getIntent().getStringExtra("qid"),
                        "image", getIntent().getStringExtra("textpost"), body))
                .enqueueJsonWithProgress(handBackPosted(this));
    }

    /** Hands the question the server answers with back to NewForum as "forumobj" (RESULT_OK), or shows its message. */
    public static ApiCallback3 handBackPosted(final Activity activity) {
        return new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject response) {
                if (activity.isFinishing()) {
                    return;
                }
                RetrofitResponseTypes.ForumListCallback resp = AppController.fromActivity(activity).getGson()
                        .fromJson(response, RetrofitResponseTypes.ForumListCallback.class);
                activity.setResult(RESULT_OK, new Intent().putExtra("forumobj", resp.getResponse().get(0)));
                activity.finish();
            }

            @Override
            public void onError(String message, String type, int code) {
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
}
