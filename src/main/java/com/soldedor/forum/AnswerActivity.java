package com.soldedor.forum;

import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

/**
 * The answer screen of an exercise question, opened with the question's "id" extra: the question
 * is loaded by id (getQuestionDetails, read as ForumPostCallback like the other single-question
 * replies), then shown as ForumAnswerActivity shows any question.
 */
public class AnswerActivity extends ForumAnswerActivity {

    @Override
    protected void showQuestion(Bundle args) {
        // "type" is the question's type as ForumAdapter routes it here; "source" is the same
        // "tempSel" that DetailAnswerFragment sends with the answers.
        new RetrofitRequestHandler()
                .attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).getQuestionDetails("exercise",
                        getIntent().getStringExtra("id"), PrefsHelper.getString(this, "tempSel", "")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (isFinishing()) {
                            return;
                        }
                        ForumPost question = AppController.fromActivity(AnswerActivity.this).getGson()
                                .fromJson(response, RetrofitResponseTypes.ForumPostCallback.class).getResponse();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("forumobj", question);
                        AnswerActivity.super.showQuestion(bundle);
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (isFinishing()) {
                            return;
                        }
                        Toast.makeText(AnswerActivity.this, message, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }
}
