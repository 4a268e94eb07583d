/*
 * Shows a list of VideoItem entries in a RecyclerView, mixing video rows with a loading row marked
 * by an item id of "load". Each video row gets a download button, which asks for confirmation and
 * then passes the link to the ExoPlayer download service. A click on the row either plays the
 * video or, when the host activity was started with "isPicker" true, offers Select or Play. Select
 * returns the video's data, image and title as the activity result and closes it. playVideo picks
 * the player from the item's source, and for self-hosted videos it queues the later self-hosted
 * items too.
 */
package com.soldedor.eclass.video.videolist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.base.ExoDownloadService;
import com.soldedor.eclass.reference.YoutubeActivity;
import com.soldedor.eclass.reference.list.ReferenceAdapter;
import com.soldedor.eclass.video.VimeoActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.LoadingViewHolder;
import com.soldedor.util.customView.PaymentConfirmDialog;
import com.soldedor.videoplayer.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseRecyclerAdapter<VideoItem> {

    /**
     * View type codes; they must match what getItemViewType returns and onCreateViewHolder checks.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_LOADING = 1;

    /**
     * The list is kept by reference, so the caller's later changes appear after a notify call.
     */
    public VideoListAdapter(List<VideoItem> items) {
        this.items = items;
    }

    /**
     * Needed for picker mode; while it is null, row clicks play the video using the clicked view's
     * context.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // getItemViewType only ever returns these two codes, so the null at the end is not reached
        // for them.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_teacher_online, viewGroup, false);

            return new VideoViewHolder(v);
        } else if (viewType == TYPE_LOADING) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_loading_item, viewGroup, false);
            return new LoadingViewHolder(v);

        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {

        // an item whose id is "load" stands for the loading row
        return "load".equals(items.get(position).getItemId()) ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof VideoViewHolder) {
            final VideoViewHolder holder = (VideoViewHolder) viewHolder;

            // The click listeners below capture this bound position and look items up by it when
            // they fire.
            holder.setTitle(items.get(position).getTitle());
            holder.setDescription(items.get(position).getDescription());
            holder.setViews(items.get(position).getViews());
            holder.setThumbnail(items.get(position).getThumb());


            holder.download_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {


                    final PaymentConfirmDialog dialog = new PaymentConfirmDialog(view.getContext(), "Are you sure you want to download this video?", new ConfirmListener() {
                        @Override
                        public void onConfirm() {

                            // Any exception while building the request or starting the download
                            // service is printed and the user is shown a short message.
                            try {
                                // false asks for a download rather than a removal; the final true
                                // in startWithAction starts the service in the foreground.
                                ProgressiveDownloadAction downloadRequest = new ProgressiveDownloadAction(Uri.parse(items.get(position).getLink()), false, null, null);
                                DownloadService.startWithAction(view.getContext(), ExoDownloadService.class, downloadRequest, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(view.getContext(), "Unable to start the download", Toast.LENGTH_SHORT).show();
                            }


                        }

                        @Override
                        public void onCancel() {

                        }
                    });


                    dialog.show();


                }
            });
            holder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null) {

                        // Picker mode: the launching intent decides whether a click offers Select
                        // and Play or plays at once.
                        if (activity.getIntent().getBooleanExtra("isPicker", false)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            String[] options = {"Select", "Play"};

                            builder.setItems(options, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    // i is the index into options: 0 is Select, 1 is Play.
                                    if (i == 0) {
                                        Intent resultIntent = new Intent();

                                        resultIntent.putExtra("data", items.get(position).getVideoData());
                                        // The source comparison ignores case; for YouTube the
                                        // thumbnail is derived from the link rather than taken
                                        // from thumb.
                                        if (items.get(position).getSource().toLowerCase().equals("youtube")) {
                                            resultIntent.putExtra("image", ReferenceAdapter.getYoutubeThumbnail(items.get(position).getLink()));
                                        } else {
                                            resultIntent.putExtra("image", items.get(position).getThumb());
                                        }

                                        resultIntent.putExtra("title", items.get(position).getTitle());
                                        // The result is set before finish so that the calling
                                        // activity receives it.
                                        activity.setResult(Activity.RESULT_OK, resultIntent);
                                        dialogInterface.dismiss();
                                        activity.finish();
                                    } else if (i == 1) {
                                        playVideo(activity, position);
                                    }
                                }
                            });

                            builder.show();
                        } else {

                            playVideo(view.getContext(), position);
                        }
                    } else {
                        playVideo(view.getContext(), position);

                    }
                }
            });
        } else if (viewHolder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) viewHolder).progressBar.setIndeterminate(true);
        }


    }

    /**
     * The context is cast to Activity for tracking, so it must be an Activity. YouTube and Vimeo
     * sources open their own activities with just the title and source, and any other source opens
     * VideoPlayerActivity with a comma-joined playlist.
     */
    private void playVideo(Context context, int position) {
        TrackingHelper.trackVideo((Activity) context, "hhanswervideo", items.get(position).getSlidesContentId(), items.get(position).getTitle());
        Intent i = new Intent();
        i.putExtra("title", items.get(position).getTitle());
        if (items.get(position).getSource().toLowerCase().equals("youtube")) {
            i.setClass(context, YoutubeActivity.class);
        } else if (items.get(position).getSource().toLowerCase().equals("vimeo")) {
            i.setClass(context, VimeoActivity.class);
        } else {
            i.setClass(context, VideoPlayerActivity.class);
            i.putExtra("type", "archive");
            List<String> urls = new ArrayList<String>();
            List<String> vtype = new ArrayList<String>();
            List<String> titles = new ArrayList<>();
            List<String> ids = new ArrayList<>();

            // queue the self-hosted videos from the chosen one to the end of the list
            for (int j = position; j < items.size(); j++) {
                VideoItem item = items.get(j);

                // Only items whose source is "selfserver" are queued. For example, clicking
                // position 3 in a list whose items 3 to 6 are selfserver, youtube, selfserver and
                // vimeo queues items 3 and 5.
                if (item.getSource().toLowerCase().equals("selfserver")) {

                    urls.add(item.getLink());
                    vtype.add(item.getVideoSourceType());
                    titles.add(item.getTitle());
                    ids.add(item.getSlidesContentId());
                }
            }

            // The four lists are filled in the same order, so entry k of each joined string
            // describes the same video; the "title" extra set earlier is replaced by the joined
            // titles.
            i.putExtra("url", TextUtils.join(",", urls));
            i.putExtra("vtype", TextUtils.join(",", vtype));
            i.putExtra("title", TextUtils.join(",", titles));
            i.putExtra("id", TextUtils.join(",", ids));
        }

        // Added on all three paths so the player activity can read the source.
        i.putExtra("source", items.get(position).getSource());

        context.startActivity(i);
    }


}
