package com.soldedor.forum.searchland;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.forum.ForumAdapter;
import com.soldedor.forum.ForumPost;
import com.soldedor.forum.ForumSearch;
import com.soldedor.midasecademy.R;
import com.soldedor.teacheronline.chapterlist.TOChapterActivity;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

/**
 * Questions similar to the one being asked, opened with the query ("msg"), the suggestion
 * response as JSON ("resp") and whether posting is allowed ("allowpost"). With "allowpost"
 * "true" the query can still be asked: the chapter is picked on TOChapterActivity, as
 * YouAskWeAnswerFragment does when there are no suggestions, and the posted question opens in
 * ForumSearch as it opens there.
 */
public class SearchSuggestionActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_suggestion;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar(getString(R.string.forum_suggestion_title), null, true);
        ((TextView) findViewById(R.id.msg)).setText(getString(R.string.forum_suggestion_msg, getIntent().getStringExtra("msg")));
        RetrofitResponseTypes.ForumListCallback resp = AppController.fromActivity(getActivity()).getGson()
                .fromJson(getIntent().getStringExtra("resp"), RetrofitResponseTypes.ForumListCallback.class);
        RecyclerView list = findViewById(R.id.mlistView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ForumAdapter(this, resp.getResponse()));
        View ask = findViewById(R.id.ask_btn);
        ask.setVisibility("true".equals(getIntent().getStringExtra("allowpost")) ? View.VISIBLE : View.GONE);
        ask.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), TOChapterActivity.class);
            intent.putExtra("textpost", getIntent().getStringExtra("msg"));
            intent.putExtra("suggestion", "true");
            intent.putExtra("title", getString(R.string.forum_select_chapter));
            startActivityForResult(intent, 11);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 11) {
            Bundle extras = data.getExtras();
            ForumPost post = (ForumPost) extras.getParcelable("forumobj");
            startActivity(new Intent(getActivity(), ForumSearch.class)
                    .putExtra("searchkey", post.getSearchKey())
                    .putExtra("allowpost", "false")
                    .putExtras(extras)
                    .putExtra("forumid", post.getQuestionId()));
            finish();
        }
    }
}
