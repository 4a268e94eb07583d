/*
 * Binds a shared list of ChapterEntity rows into a RecyclerView, drawing a loading spinner for an
 * entry whose id is "load" and a chapter row for every other entry. Each chapter row gets an
 * alternating background, a LIVE or ONLINE badge taken from the ClassInfo in the launching intent,
 * and a tick and homework badge from a status map supplied later through setChapterStatusMap. It
 * also gets a lock state from the subscription type read at construction and a numbered title.
 * Taps are forwarded, with position and entity, to the listener set through
 * setOnItemClickListener. The hosting activity mutates the list and calls notifyDataSetChanged.
 */
package com.soldedor.teacheronline.chapterlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.eclass.chapter.EclassChapterViewHolder;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.ClassInfo;
import com.soldedor.offlinedownload.RecyclerItemClickListener;
import com.soldedor.subscribtionhelper.SubscriptionHelper;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChapterListAdapter extends BaseRecyclerAdapter<ChapterEntity> {

    private RecyclerItemClickListener listener;
    /**
     * The two view types returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int viewTypeChapter = 0;
    private final int viewTypeLoading = 1;
    private boolean fromMyClass;

    /**
     * Read from the intent only when fromMyClass is true; it stays null otherwise, which turns off
     * the LIVE/ONLINE badge for every row.
     */
    private ClassInfo liveInfo;
    /**
     * Read once here, so a subscription change takes effect only when a new adapter is built.
     */
    private String subscriptionStatus;
    private boolean hasNoticeBoard = false;

    /**
     * Keyed by chapter id and starts empty, so every row hides its tick and homework badge until a
     * map is set.
     */
    private HashMap<String, JSONObject> chapterStatusMap = new HashMap<>();

    /**
     * Keeps the caller's list reference rather than a copy, so the activity's clear and addAll
     * calls show up after a notify.
     */
    ChapterListAdapter(Activity activity, List<ChapterEntity> data) {

        this.activity = activity;
        items = data;
        subscriptionStatus = SubscriptionHelper.getSubscriptionType(activity);
        fromMyClass = activity.getIntent().getBooleanExtra("fromMyClass", false);

        if (fromMyClass) {
            try {
                // Any failure reading the parcel is ignored and leaves liveInfo null.
                liveInfo = activity.getIntent().getParcelableExtra("liveObj");
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeChapter) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chapter, parent, false);
            return new EclassChapterViewHolder(itemView);
        } else if (viewType == viewTypeLoading) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(itemView);
        }
        // Only reached for a type other than 0 or 1, which getItemViewType never returns.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal keeps a null id from throwing; such a row is drawn as a
        // chapter.
        return "load".equals(items.get(position).getId()) ? viewTypeLoading : viewTypeChapter;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The first row counts as a notice board if its name contains either form checked here.
        // This field is set again each time row 0 is bound.
        if (position == 0)
            hasNoticeBoard = (items.get(0).getChapterName().toLowerCase().contains("notice board")
                || items.get(0).getChapterName().contains("\u0938\u0941\u091a\u0928\u093e \u092a\u093e\u091f\u0940")
        );
        if (holder instanceof EclassChapterViewHolder) {
            EclassChapterViewHolder viewholder = (EclassChapterViewHolder) holder;
            // Even positions use gray and odd ones gray2, e.g. position 0 is gray and position 1
            // is gray2.
            if (position % 2 == 0) {
                viewholder.container.setBackgroundColor(viewholder.itemView.getContext().getResources().getColor(R.color.gray));
            } else {
                viewholder.container.setBackgroundColor(viewholder.itemView.getContext().getResources().getColor(R.color.gray2));
            }
            // Reset first because recycled holders may still show a badge from an earlier row.
            viewholder.txtLive.setVisibility(View.GONE);
            if (liveInfo != null)
                if (liveInfo.getAttachments().contains(items.get(position).getChapterId())) {
                    if (liveInfo.getTags().contains(items.get(position).getSubjectId() + "_L")) {
                        viewholder.txtLive.setText("LIVE");
                        viewholder.txtLive.setVisibility(View.VISIBLE);
                    } else if (liveInfo.getTags().contains(items.get(position).getSubjectId() + "_O")) {
                        viewholder.txtLive.setText("ONLINE");
                        viewholder.txtLive.setVisibility(View.VISIBLE);
                    }
                }

            if (chapterStatusMap.containsKey(items.get(position).getChapterId())) {
                try {
                    // A status of "f" in any case gives the green tick and anything else the plain
                    // tick; the tick is shown whenever the chapter has an entry.
                    if (chapterStatusMap.get(items.get(position).getChapterId()).getString("status")
                            .equalsIgnoreCase("f")) {
                        ((EclassChapterViewHolder) viewholder).tickIcon.setImageResource(R.drawable.ic_tick_green);
                    } else
                        ((EclassChapterViewHolder) viewholder).tickIcon.setImageResource(R.drawable.ic_tick);
                    ((EclassChapterViewHolder) viewholder).tickIcon.setVisibility(View.VISIBLE);

                    // The homework badge shows only for hwstatus "t"; a missing key throws
                    // JSONException, which is caught below.
                    if (chapterStatusMap.get(items.get(position).getChapterId()).getString("hwstatus")
                            .equalsIgnoreCase("t"))
                        ((EclassChapterViewHolder) viewholder).tvHomeworkToday.setVisibility(View.VISIBLE);
                    else
                        ((EclassChapterViewHolder) viewholder).tvHomeworkToday.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ((EclassChapterViewHolder) viewholder).tvHomeworkToday.setVisibility(View.GONE);
                ((EclassChapterViewHolder) viewholder).tickIcon.setVisibility(View.GONE);
            }

            // lockAll locks every row and lockNone unlocks every row; otherwise only chapters of
            // type "2" are locked.
            if (subscriptionStatus.equalsIgnoreCase("lockAll")) {
                viewholder.showLocked();
            } else if (subscriptionStatus.equalsIgnoreCase("lockNone")) {
                viewholder.showUnlocked();
            } else if (items.get(position).getChapterType().equalsIgnoreCase("2")) {
                viewholder.showLocked();
            } else {
                viewholder.showUnlocked();
            }

            // A leading notice board row is shown without a number
            if (hasNoticeBoard && position == 0)
                viewholder.setTitle("    " + items.get(position).getChapterName());
            else if (hasNoticeBoard) {
                // With a notice board at position 0, numbering starts at 1 from position 1, so
                // position 3 reads "3. name"; without one, position 3 reads "4. name".
                viewholder.setTitle(position + ". " + items.get(position).getChapterName());
            } else
                viewholder.setTitle((position + 1) + ". " + items.get(position).getChapterName());
            viewholder.refreshView();
            // The lambda captures the position at bind time and passes it to onItemClick.
            viewholder.itemView.setOnClickListener(view -> onItemClick(position, view));
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Does nothing while no listener has been registered.
     */
    private void onItemClick(int position, View view) {
        if (listener != null)
            listener.onRecyclerViewItemClick(position, view, items.get(position));
    }

    void setOnItemClickListener(RecyclerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole map, and the caller must notify the adapter for the rows to redraw.
     */
    public void setChapterStatusMap(HashMap<String, JSONObject> chapterStatusMap) {
        this.chapterStatusMap = chapterStatusMap;
    }
}
