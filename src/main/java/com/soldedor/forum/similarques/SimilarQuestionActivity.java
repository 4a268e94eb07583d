package com.soldedor.forum.similarques;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.forum.ForumAdapter;
import com.soldedor.forum.addnew.ConfirmForumActivity;
import com.soldedor.forum.ForumPost;
import com.soldedor.midasecademy.R;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;

/**
 * Questions similar to one just typed, shown before it is posted as new. NewForum passes the
 * typed text ("msg"), its addQuestion reply ("resp", whose list is the similar questions) and the
 * rest of its post ("qid", "isfile", "filepath", "imageurl", "imagedeleted"). "Same as mine" tags
 * the user onto one of the listed questions (mergeQuestion); "post anyway" posts the question
 * again. Either hands the question back as "forumobj" (RESULT_OK), as NewForum's request 11 reads it.
 */
public class SimilarQuestionActivity extends BaseActivity {

    List<ForumPost> similar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_similar_question;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar(getString(R.string.forum_similar_title), null, true);
        ((TextView) findViewById(R.id.msg)).setText(getString(R.string.forum_similar_msg, getIntent().getStringExtra("msg")));
        similar = AppController.fromActivity(getActivity()).getGson()
                .fromJson(getIntent().getStringExtra("resp"), RetrofitResponseTypes.ForumListCallback.class).getResponse();
        RecyclerView list = findViewById(R.id.mlistView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ForumAdapter(this, similar));
        findViewById(R.id.same_btn).setOnClickListener(v -> pickSameQuestion());
        findViewById(R.id.post_btn).setOnClickListener(v -> postAnyway());
    }

    private void pickSameQuestion() {
        String[] texts = new String[similar.size()];
        for (int i = 0; i < similar.size(); i++) {
            texts[i] = similar.get(i).getQuestionText();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.forum_pick_same)
                .setItems(texts, (dialog, which) -> mergeInto(similar.get(which)))
                .show();
    }

    private void mergeInto(final ForumPost question) {
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .showProgress(false)
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).mergeQuestion(question.getQuestionId(),
                        getStringPref("temsectionid"),
                        getStringPref("tempChapter"),
                        getStringPref("tempSubject"),
                        getStringPref("schoolclassid"), getStringPref("tempclassId")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (isFinishing()) {
                            return;
                        }
                        // The question the user is now tagged onto is the one handed back.
                        setResult(RESULT_OK, new Intent().putExtra("forumobj", question));
                        finish();
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (!isFinishing()) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void postAnyway() {
        MultipartBody.Part body = null;
        if (getIntent().getBooleanExtra("isfile", false)) {
            File file = new File(getIntent().getStringExtra("filepath"));
            RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), reqFile);
        }
        // The post of NewForum again, by the addQuestion that leads with "getsimilar". The value
        // that tells the server to post without looking for similar questions again is named
        // nowhere (NewForum's first post sends "false" there); "N" is the plainest reading.
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .showProgress(false)
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).addQuestion("N",
                        getIntent().getStringExtra("imageurl"), getStringPref("temsectionid"),
                        getStringPref("tempChapter"),
                        getStringPref("tempSubject"),
                        getStringPref("schoolclassid"), getStringPref("tempclassId"),
                        getIntent().getBooleanExtra("imagedeleted", false) ? "Y" : "N",
                        getIntent().getStringExtra("qid"),
                        "image", getIntent().getStringExtra("msg"), body))
                .enqueueJsonWithProgress(ConfirmForumActivity.handBackPosted(this));
    }
}
