/*
 * Binds subject items to numbered rows with a checkbox and writes each tap on a box into that
 * item's selection. Rows whose row type is "load" get a spinner row instead. The selection stored
 * on the items is what SelectSubjectActivity reads when the user continues.
 */
package com.soldedor.eclass.selectsubject;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.eclass.subject.SubjectItem;
import com.soldedor.midasecademy.R;
import com.soldedor.practiceexam.chapterlist.PracticeChapterView;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.List;

public class SubjectAdapter extends BaseRecyclerAdapter<SubjectItem> {

    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;

    public SubjectAdapter(List<SubjectItem> items) {
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == viewTypeItem) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_practice_chapter, parent, false);
            return new PracticeChapterView(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;

    }

    @Override
    public int getItemViewType(int position) {

        // Any row type other than "load", including null, gives a normal row.
        return "load".equals(items.get(position).getRowType()) ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PracticeChapterView) {

            PracticeChapterView vholder = (PracticeChapterView) holder;
            vholder.setName(items.get(position).getName());
            // Rows are numbered from one by position, so position 0 shows "1. ".
            vholder.setNumber(""+ (position+1)+ ". ");
            try {
                // The box mirrors the stored selection. If reading the selection throws
                // NullPointerException, the box is left as it is.
                vholder.check_chapter.setChecked(items.get(position).isSelected());

            }
            catch (NullPointerException n){
            }
            // Each click flips the item's selection without reading the box, so box and item stay
            // aligned only because the box also toggles itself on the same click.
            vholder.check_chapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        if (items.get(position).isSelected())
                            items.get(position).setSelected(false);
                        else
                            items.get(position).setSelected(true);
                    }
                    catch (NullPointerException n) {
                        // When the current selection cannot be read, the click marks the item as
                        // selected.
                        items.get(position).setSelected(true);
                    }

                }
            });


        } else  if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder vholder = (LoadingViewHolder)holder;
            vholder.progressBar.setIndeterminate(true);
        }

    }

}
