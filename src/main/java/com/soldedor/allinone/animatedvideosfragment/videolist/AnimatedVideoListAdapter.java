/*
 * Binds FlashFile entries to rows that show a checkbox, a caption and a thumbnail, and filters
 * them into games or videos by file name through getMediaType. items is the caller's own list
 * object and is changed in place; allItems is a copy made in the constructor, and the filters read
 * from it. The checked flag lives on the FlashFile objects, which both lists share, so checks
 * survive a switch between filters.
 */
package com.soldedor.allinone.animatedvideosfragment.videolist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldedor.download.topic.data.FlashFile;
import com.soldedor.midasecademy.R;

import java.util.ArrayList;
import java.util.List;

public class AnimatedVideoListAdapter extends
        RecyclerView.Adapter<AnimatedVideoListAdapter.AnimatedVideoViewHolder> {
    private Context context;
    private List<FlashFile> items;
    /**
     * Filled only in the constructor, so it always holds the full original set in its original
     * order.
     */
    private List<FlashFile> allItems = new ArrayList<>();

    public AnimatedVideoListAdapter(Context context, List<FlashFile> items) {
        this.context = context;
        this.items = items;
        allItems.addAll(items);
    }

    @Override
    public AnimatedVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_animated_video_or_game, parent, false);
        return new AnimatedVideoViewHolder(row);
    }

    @Override
    public void onBindViewHolder(AnimatedVideoViewHolder holder, int position) {
        FlashFile flashFile = items.get(position);

        // Example: display name "Shapes" with file "shapesP.swf" gives the caption "Shapes(Game)",
        // and a null display name gives just "Game".
        String mediaType = getMediaType(flashFile.getFileName());

        String name = flashFile.getDisplayName() != null
                ? (flashFile.getDisplayName() + "(" + mediaType + ")")
                : mediaType;

        holder.caption.setText(name);
        // A tap anywhere on the row flips the file's checked flag, and the redraw makes the
        // checkbox follow. The checkbox itself gets no listener here.
        holder.rootView.setOnClickListener(view -> toggleSelection(flashFile, view));

        holder.checkBox.setChecked(flashFile.isChecked());

        // With no thumbnail, a built-in icon matching the media type is shown. Otherwise Glide
        // loads the thumbnail and shows that same icon as the placeholder while it loads.
        if (flashFile.getThumbnail() == null) {
            if (getMediaType(flashFile.getFileName()).equals("Game")) {
                holder.thumbnail.setImageResource(R.drawable.ic_animated_game);
            } else {
                holder.thumbnail.setImageResource(R.drawable.ic_animated_video);
            }
        } else {
            boolean isGame = getMediaType(flashFile.getFileName()).equals("Game");

            Glide.with(context)
                    .load(flashFile.getThumbnail())
                    .placeholder(isGame ? R.drawable.ic_animated_game : R.drawable.ic_animated_video)
                    .into(holder.thumbnail);
        }
    }

    private void toggleSelection(FlashFile flashFile, View view) {
        flashFile.setChecked(!flashFile.isChecked());
        // Rebinds every row, which refreshes the checkbox of the row that was toggled.
        notifyDataSetChanged();
    }

    /**
     * Uses the text before the first dot and checks whether it ends with "P" or "Practice",
     * case-sensitive. For example, "lesson1P.mp4" gives "Game" and "lesson1p.mp4" gives "Video". An
     * empty part before the first dot throws StringIndexOutOfBoundsException.
     */
    public String getMediaType(String filePath) {
        // A name with no dot is used whole; for example, "quizP" gives "Game".
        String fileName = filePath.split("\\.")[0];
        String lastText = fileName.substring(fileName.length() - 1);
        if (lastText.equals("P") || fileName.endsWith("Practice")) {
            return "Game";
        }
        return "Video";
    }

    public void selectAll() {
        // Marks every currently shown item as checked and rebuilds items from the same objects in
        // the same order.
        List<FlashFile> flashFiles = new ArrayList<>();
        for (FlashFile item : items) {
            item.setChecked(true);
            flashFiles.add(item);
        }
        items.clear();
        items.addAll(flashFiles);
        notifyDataSetChanged();
    }

    public List<FlashFile> getItems() {
        return items;
    }

    /**
     * objects must not be the items list itself, because clearing it first would leave nothing to
     * copy. showAll passes the separate allItems copy.
     */
    public void setItems(List<FlashFile> objects) {
        items.clear();
        items.addAll(objects);
        notifyDataSetChanged();
    }

    public void showAll() {
        setItems(allItems);
    }

    /**
     * getMediaType returns only "Game" or "Video", so each item lands in exactly one of showGames
     * and showVideos.
     */
    public void showGames() {
        List<FlashFile> games = new ArrayList<>();
        for (FlashFile item : allItems) {
            if (getMediaType(item.getFileName()).equals("Game")) {
                games.add(item);
            }
        }
        setItems(games);
    }

    public void showVideos() {
        List<FlashFile> videos = new ArrayList<>();
        for (FlashFile item : allItems) {
            if (getMediaType(item.getFileName()).equals("Video")) {
                videos.add(item);
            }
        }
        setItems(videos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's four views, looked up by id once per holder.
     */
    public class AnimatedVideoViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private CheckBox checkBox;
        private ImageView thumbnail;
        private TextView caption;

        public AnimatedVideoViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootLayout);
            checkBox = itemView.findViewById(R.id.checkBox);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);
            caption = itemView.findViewById(R.id.tvCaption);
        }
    }
}
