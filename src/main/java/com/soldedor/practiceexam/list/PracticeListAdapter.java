package com.soldedor.practiceexam.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.practiceexam.PracticeExamWebActivity;

import java.util.List;

/**
 * Lists practice exam sets ("Practice") or worksheets ("WS") as numbered rows. A tap reopens the
 * saved set in PracticeExamWebActivity by its practiceexammasterid, as a notification of it does.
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
        row.itemView.setOnClickListener(v -> {
            if (TextUtils.isEmpty(item.getPracticeExamMasterId())) {
                return;
            }
            Intent intent = new Intent(v.getContext(), PracticeExamWebActivity.class);
            intent.putExtra("ids", "");
            intent.putExtra("mark", "");
            intent.putExtra("practiceexammasterid", item.getPracticeExamMasterId());
            // "noq" present makes the screen a worksheet; the saved set is found by its id.
            if ("WS".equals(type)) {
                intent.putExtra("noq", "");
            }
            v.getContext().startActivity(intent);
        });
    }
}
