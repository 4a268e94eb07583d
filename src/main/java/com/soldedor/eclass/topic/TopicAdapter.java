/*
 * Binds each TopicObject to a row_qa_topic row whose tap starts a forum screen for that topic. The
 * tap builds one intent carrying the chapter, topic and title, the fixed search type
 * "chaptertopic", the source given at construction and the three labels. Only the kind of host
 * activity decides whether that intent opens ForumActivity or AskForumActivity for a result.
 */
package com.soldedor.eclass.topic;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.download.topic.TopicObject;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.addnew.AskForumActivity;
import com.soldedor.midasecademy.R;

import java.util.List;

/**
 * One row per chapter topic; a tap opens the forum questions of that topic. The labels set with
 * setLabels go along to the forum screen. In the topic picker (EclassTopicActivity, which its
 * callers open for request 11 to ask a question) a tap asks the question under that topic instead.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicHolder> {

    private final List<TopicObject> topics;
    private final Activity activity;
    private final String source;
    /**
     * Null until setLabels runs; the click listener reads them at tap time, so labels set after
     * binding still reach the next screen.
     */
    private String clear, textPost, suggestion;

    public TopicAdapter(List<TopicObject> topics, Activity activity, String source) {
        this.topics = topics;
        this.activity = activity;
        this.source = source;
    }

    public void setLabels(String clear, String textPost, String suggestion) {
        this.clear = clear;
        this.textPost = textPost;
        this.suggestion = suggestion;
    }

    @Override
    public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_qa_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(TopicHolder holder, int position) {
        // The topic is captured when the row is bound, so the listener uses that topic until the
        // row is bound again.
        TopicObject topic = topics.get(position);
        holder.title.setText(topic.getTopicName());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ForumActivity.class);
            intent.putExtra("chapterid", topic.getChapterId());
            intent.putExtra("topicid", topic.getTopicId());
            intent.putExtra("title", topic.getTopicName());
            intent.putExtra("searchtype", "chaptertopic");
            intent.putExtra("source", source);
            intent.putExtra("clear", clear);
            intent.putExtra("textpost", textPost);
            intent.putExtra("suggestion", suggestion);
            if (activity instanceof EclassTopicActivity) {
                // setClass retargets the same intent and keeps every extra; request code 11 is the
                // one EclassTopicActivity.onActivityResult waits for before passing the result
                // back to its own caller.
                activity.startActivityForResult(intent.setClass(activity, AskForumActivity.class), 11);
            } else {
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    static class TopicHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TopicHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTopicName);
        }
    }
}
