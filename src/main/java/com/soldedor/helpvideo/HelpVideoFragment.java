/*
 * Fills a list of help videos and plays the one tapped. onCreateView builds the adapter over the
 * shared videos list and calls loadVideos, which uses the locally stored rows when offline or the
 * helpvideolist() reply when online. The offline, success and error paths all end in show, which
 * replaces the list's contents and toggles the error view. A tap hands the row's item to play.
 */
package com.soldedor.helpvideo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;
import com.soldedor.videoplayer.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The help videos of the user manual, placed by HelpActivity: the list from helpvideolist(), or
 * without a network the ones the download centre stored (DbSyncHelper.getHelpVideos()). A row
 * names its video by the file of its URL; a tap plays it in VideoPlayerActivity.
 */
public class HelpVideoFragment extends Fragment {

    /**
     * Backs the adapter. show changes this same instance in place, so the adapter created once in
     * onCreateView sees each new load without being replaced.
     */
    private final List<HelpVideoItem> videos = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private ErrorView errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_help_video, container, false);
        errorView = root.findViewById(R.id.error_msg);
        RecyclerView listView = root.findViewById(R.id.mlistView);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_help_video, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The title is the last path segment of the URL, so a URL ending in
                // /help/intro.mp4 shows "intro.mp4". A null URL shows an empty title.
                String url = videos.get(position).getVideoUrl();
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(url == null ? "" : Uri.parse(url).getLastPathSegment());
                // The position is read when the row is tapped, not when it was bound, so the tap
                // plays the item the row holds at that moment.
                holder.itemView.setOnClickListener(v -> play(videos.get(holder.getAdapterPosition())));
            }

            @Override
            public int getItemCount() {
                return videos.size();
            }
        };
        listView.setAdapter(adapter);
        loadVideos();
        return root;
    }

    private void loadVideos() {
        // Offline, no request is made. The stored videos are shown with the no-connection text,
        // which becomes visible only if that store is empty.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            show(new DbSyncHelper().getHelpVideos(), getString(R.string.no_connection));
            return;
        }
        new RetrofitRequestHandler().attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).helpvideolist())
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // The fragment may have been detached while the request ran, and without
                        // an activity neither Gson nor the views can be reached.
                        if (getActivity() == null) return;
                        RetrofitResponseTypes.HelpVideoCallback response = AppController.fromActivity(getActivity()).getGson()
                                .fromJson(result, RetrofitResponseTypes.HelpVideoCallback.class);
                        show(response.getResponse(), response.getMessage());
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (getActivity() == null) return;
                        // The type is set before show sets the message. show(null, ...) empties
                        // the list, so the error is always visible on this path.
                        errorView.setType(type);
                        show(null, message);
                    }
                });
    }

    private void show(List<HelpVideoItem> list, String emptyMessage) {
        // Clearing first makes each load replace the rows rather than append to them.
        videos.clear();
        if (list != null) {
            videos.addAll(list);
        }
        adapter.notifyDataSetChanged();
        errorView.setError(emptyMessage);
        // The message is set on every load but shown only when there are no rows.
        errorView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void play(HelpVideoItem video) {
        // Rows with no URL are listed but do nothing when tapped.
        if (video.getVideoUrl() == null) return;
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        intent.putExtra("url", video.getVideoUrl());
        intent.putExtra("vtype", "video");
        intent.putExtra("id", "");
        intent.putExtra("type", "help");
        intent.putExtra("title", Uri.parse(video.getVideoUrl()).getLastPathSegment());
        startActivity(intent);
    }
}
