/*
 * Grid adapter for the picked slide images, with Glide loading each path into a cell. Touching a
 * cell's handle calls SlideImageListener.onStartDrag. ItemTouchCallback then reports each step to
 * onItemMove, which rotates imagePaths and tells the RecyclerView about the move. Because the list
 * is changed in place, getImagePaths always returns the images in their shown order.
 */
package com.soldedor.allinone.customizedlessions.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldedor.allinone.customizedlessions.helper.ItemTouchCallback;
import com.soldedor.midasecademy.R;

import java.util.Collections;
import java.util.List;

/**
 * The picked slide images in a grid. Touching a cell's handle starts a drag (through
 * SlideImageListener) and each move reorders imagePaths, so getImagePaths is in slide order.
 */
public class SlideImageAdapter extends RecyclerView.Adapter<SlideImageAdapter.SlideHolder>
        implements ItemTouchCallback.ItemMoveListener {

    public interface SlideImageListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    private final Context context;
    /**
     * This is the caller's list, reordered in place by onItemMove.
     */
    private final List<String> imagePaths;
    private final SlideImageListener listener;

    public SlideImageAdapter(Context context, List<String> imagePaths, SlideImageListener listener) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.listener = listener;
    }

    public List<String> getImagePaths() {
        // Returns the live list, not a copy, so it reflects every later move.
        return imagePaths;
    }

    @Override
    public SlideHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlideHolder(LayoutInflater.from(context).inflate(R.layout.row_slide_image, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final SlideHolder holder, int position) {
        Glide.with(context).load(imagePaths.get(position)).into(holder.image);
        holder.handle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // The listener is called without a null check, so this adapter needs a
                    // non-null one.
                    listener.onStartDrag(holder);
                }
                // Returning false leaves the touch unconsumed for other handlers.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            // Moving from 0 to 2 in [a,b,c,d] rotates [a,b,c] by -1 to [b,c,a], giving [b,c,a,d].
            Collections.rotate(imagePaths.subList(fromPosition, toPosition + 1), -1);
        } else {
            // Moving from 2 to 0 rotates [a,b,c] by 1 to [c,a,b], giving [c,a,b,d].
            Collections.rotate(imagePaths.subList(toPosition, fromPosition + 1), 1);
        }
        // Reporting the move, not a full data change, lets the RecyclerView animate it and keeps
        // the dragged view attached.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Holds the image and handle views of row_slide_image for reuse across binds.
     */
    static class SlideHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView handle;

        SlideHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_slide);
            handle = view.findViewById(R.id.iv_drag_handle);
        }
    }
}
