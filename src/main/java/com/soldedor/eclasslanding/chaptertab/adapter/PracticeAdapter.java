/*
 * Lists ChapterItem rows with the row_practice layout and numbers them from 1. Tapping a row opens
 * MockupQuestionActivity with that item's master id, so the question screen loads by master id
 * rather than by subject id.
 */
package com.soldedor.eclasslanding.chaptertab.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.eclasslanding.chaptertab.activity.MockupQuestionActivity;
import com.soldedor.eclasslanding.chaptertab.model.ChapterItem;
import com.soldedor.midasecademy.R;
import com.soldedor.practiceexam.list.PracticeListView;

import java.util.List;

public class PracticeAdapter extends BaseRecyclerAdapter<ChapterItem> {
    public  PracticeAdapter(List<ChapterItem> items) {
        // Holds the given list in BaseRecyclerAdapter's items field, which backs every lookup by
        // position.
        this.items = items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_practice, parent, false);
        return new PracticeListView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PracticeListView questionListView=(PracticeListView) holder;
        // Every row gets the category "All" and an empty status.
        questionListView.setCategory("All");
        questionListView.setDescription(items.get(position).getDescription());
        questionListView.setSubtitle(items.get(position).getSubtitle());
        questionListView.setTitle(items.get(position).getTitle());
        questionListView.setStatus("");
        // The serial number is position plus one, so the third row shows "3".
        questionListView.setSerialNumber(String.valueOf(position+1));
        // The click handler looks up the item using the position captured at bind time.
        questionListView.itemView.setOnClickListener(view -> onItemClick(questionListView, position, view));
    }
    private void onItemClick(PracticeListView questionListView,int position,View view) {
        Intent intent=new Intent(questionListView.itemView.getContext(), MockupQuestionActivity.class);
        // The "masterid" extra makes MockupQuestionActivity load the question by master id.
        intent.putExtra("masterid",items.get(position).getMasterId());
        questionListView.itemView.getContext().startActivity(intent);
    }
}
