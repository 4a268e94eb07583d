package com.soldedor.practiceexam.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;

import java.util.List;

/**
 * Lists practice exam sets ("Practice") or worksheets ("WS") as numbered rows.
 */
public class PracticeListAdapter extends BaseRecyclerAdapter<PracticeExamItem> {

    private final String type;

    public PracticeListAdapter(List<PracticeExamItem> items, String type) {
        this.items = items;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PracticeListView(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_practice, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PracticeListView row = (PracticeListView) holder;
        PracticeExamItem item = items.get(position);
        row.setSerialNumber(String.valueOf(position + 1));
        row.setTitle(item.getTitle());
        row.setSubtitle(item.getSubtitle());
        row.setDescription(item.getDescription());
        row.setCategory(item.getCategory() != null ? item.getCategory() : type);
        row.setStatus(item.getStatus());
    }
}
