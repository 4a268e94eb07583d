/*
 * Lists a chapter's own lessons by title. A tap routes the lesson by its type code to a YouTube,
 * video player or image slider screen, and does nothing for other codes. When a
 * CustomLessonAdapterListener is given, touching a row's handle starts a drag. ItemTouchCallback
 * then calls onItemMove for each step, which reorders the shared list, renumbers positions and
 * saves the list through DbSyncHelper.
 */
package com.soldedor.allinone.customizedlessions.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.allinone.customizedlessions.ImageSliderActivity;
import com.soldedor.allinone.customizedlessions.helper.ItemTouchCallback;
import com.soldedor.allinone.customizedlessions.models.CustomLesson;
import com.soldedor.eclass.reference.YoutubeActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.videoplayer.VideoPlayerActivity;

import java.util.Collections;
import java.util.List;

/**
 * Rows of a chapter's own lessons. A tap plays a YouTube ("Y") or local video ("V") lesson, or
 * shows a slide lesson ("S", its URL the picked images' "pathList") in ImageSliderActivity.
 * With a listener, touching a row's handle starts a drag, and a finished move saves the new order.
 */
public class CustomLessonAdapter extends RecyclerView.Adapter<CustomLessonAdapter.LessonHolder>
        implements ItemTouchCallback.ItemMoveListener {

    /**
     * The host implements this, usually by calling ItemTouchHelper.startDrag, because only it
     * holds the helper.
     */
    public interface CustomLessonAdapterListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    private final Context context;
    /**
     * This list is reordered in place by onItemMove, so the caller's list changes too.
     */
    private final List<CustomLesson> lessons;
    private final CustomLessonAdapterListener listener;

    public CustomLessonAdapter(Context context, List<CustomLesson> lessons, CustomLessonAdapterListener listener) {
        this.context = context;
        this.lessons = lessons;
        this.listener = listener;
    }

    @Override
    public LessonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LessonHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customized_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(LessonHolder holder, int position) {
        CustomLesson lesson = lessons.get(position);
        holder.title.setText(lesson.getTitle());
        // The position is read at click time, not bind time, so after a drag the row opens the
        // lesson now shown there.
        holder.itemView.setOnClickListener(v -> openLesson(lessons.get(holder.getAdapterPosition())));
        // Without a listener there is no way to start a drag, so the handle is hidden.
        holder.dragHandle.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        holder.dragHandle.setOnTouchListener((v, event) -> {
            if (listener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener.onStartDrag(holder);
            }
            // Returning false leaves the touch unconsumed, so it can still reach other handlers.
            return false;
        });
    }

    private void openLesson(CustomLesson lesson) {
        Intent intent = new Intent();
        intent.putExtra("title", lesson.getTitle());
        intent.putExtra("url", lesson.getUrl());
        if ("Y".equals(lesson.getType())) {
            intent.setClass(context, YoutubeActivity.class);
        } else if ("V".equals(lesson.getType())) {
            intent.setClass(context, VideoPlayerActivity.class);
            intent.putExtra("vtype", "video");
            // String.valueOf turns a null id into the text "null".
            intent.putExtra("id", String.valueOf(lesson.getId()));
            intent.putExtra("type", "customlesson");
        } else if ("S".equals(lesson.getType())) {
            intent.setClass(context, ImageSliderActivity.class);
            // For slides the URL field holds the images' path list, and it is passed again under
            // "pathList".
            intent.putExtra("pathList", lesson.getUrl());
        } else {
            // Any other type code, or a null one, opens nothing.
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // getAdapterPosition returns -1 while a row is not laid out, and such a move is ignored.
        if (fromPosition < 0 || toPosition < 0) return;
        if (fromPosition < toPosition) {
            // Moving from 1 to 3 in [A,B,C,D,E] takes the sublist [B,C,D], and rotating it by -1
            // gives [C,D,B]. The result is [A,C,D,B,E].
            Collections.rotate(lessons.subList(fromPosition, toPosition + 1), -1);
        } else {
            // Moving from 3 to 1 takes the sublist [B,C,D], and rotating it by 1 gives [D,B,C].
            // The result is [A,D,B,C,E].
            Collections.rotate(lessons.subList(toPosition, fromPosition + 1), 1);
        }
        for (int i = 0; i < lessons.size(); i++) {
            // Every lesson is renumbered, not only the moved span, so position always equals the
            // list index.
            lessons.get(i).setPosition(i);
        }
        notifyItemMoved(fromPosition, toPosition);
        // The save runs on every single step of a drag, not once when the drag is released.
        new DbSyncHelper().saveLessons(lessons);
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    /**
     * Holds the title and drag handle views of item_customized_lesson so each bind can reuse them.
     */
    static class LessonHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView dragHandle;

        LessonHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvLessonTitle);
            dragHandle = itemView.findViewById(R.id.imgDrag);
        }
    }
}
