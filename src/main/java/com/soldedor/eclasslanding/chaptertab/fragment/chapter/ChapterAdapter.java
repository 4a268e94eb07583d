/*
 * Binds a list of chapters to cards, and decides for each row which icon source, lock badge,
 * LIVE/ONLINE label, completion tick and homework label to show. The owning fragment passes in the
 * list when it builds the adapter. Later it pushes per-chapter status objects through
 * setChapterStatuses and live-class data through setLiveClassData. Only the live-class setter
 * redraws the rows itself, so the caller must notify after setting statuses. The subscription type
 * is read once in the constructor, so a new adapter is needed to reflect a changed subscription.
 * Row taps go to the listener set with setItemClickListener, along with the row's chapter.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.chapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.ClassInfo;
import com.soldedor.offlinedownload.RecyclerItemClickListener;
import com.soldedor.subscribtionhelper.SubscriptionHelper;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.util.NetworkUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChapterAdapter extends BaseRecyclerAdapter<ChapterEntity> {
    private RecyclerItemClickListener itemClickListener;
    private ClassInfo liveClassData;
    private String subscriptionType;
    /**
     * Maps a chapter id to a status object that is read for the keys "status" and "hwstatus". It
     * starts empty, so rows bind with the tick and homework label hidden until statuses arrive.
     */
    private HashMap<String, JSONObject> chapterStatuses = new HashMap<>();

    ChapterAdapter(Activity activity, List<ChapterEntity> items) {
        // The list is kept by reference. The fragment clears and refills this same list, then
        // calls notifyDataSetChanged.
        this.items = items;
        this.activity = activity;
        // Compared in onBindViewHolder against "lockAll" and "lockNone", ignoring case. Any other
        // value falls through to the per-chapter rule.
        subscriptionType = SubscriptionHelper.getSubscriptionType(activity);
    }

    public void setChapterStatuses(HashMap<String, JSONObject> chapterStatuses) {
        this.chapterStatuses = chapterStatuses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_chapter_tab2, parent, false);

        return new ChapterTabHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ChapterTabHolder holder = (ChapterTabHolder) holder1;

        holder.setChapterTitle(items.get(position).getChapterName());


        // When the app is ready and offline, the icon is looked up by file name in the icons
        // folder under the user data path. For example, an image path of "a/b/c.png" becomes
        // <userDataPath>/icons/c.png. A path with no "/" gives lastIndexOf -1, so substring(0)
        // keeps the whole name.
        if (AppController.getInstance().ready && !NetworkUtils.isNetworkAvailable(activity)) {
            holder.loadIcon(new File(AppController.getInstance().getUserDataPath() + "/icons/"
                    + items.get(position).getImagePath()
                    .substring(items.get(position).getImagePath().lastIndexOf("/") + 1))
                    .getAbsolutePath());
        } else {
            holder.loadIcon(items.get(position).getImagePath());
        }

        holder.hideSubject();


        // "lockAll" badges every row and "lockNone" badges none.
        if (subscriptionType.equalsIgnoreCase("lockAll")) {
            holder.showLockIcon();
        } else if (subscriptionType.equalsIgnoreCase("lockNone")) {
            holder.hideLockIcon();
        } else {
            // Under any other subscription type, only chapters of type "2" show the lock.
            if (items.get(position).getChapterType().equalsIgnoreCase("2")) {
                holder.showLockIcon();
            } else {
                holder.hideLockIcon();
            }
        }

        // The tap reports the position this row was bound at, together with the chapter at that
        // index.
        holder.rootView.setOnClickListener(view -> onItemClick(position, holder, view));

        // The label is reset first because holders are recycled. It shows only when the live data
        // lists this chapter id among its attachments and the subject id with an "_L" or "_O"
        // suffix among its tags. "_L" wins when both suffixes are present.
        holder.liveClass.setVisibility(View.GONE);
        if (liveClassData != null
                && liveClassData.getAttachments().contains(items.get(position).getChapterId())) {
            if (liveClassData.getTags().contains(items.get(position).getSubjectId() + "_L")) {
                holder.liveClass.setText("LIVE");
                holder.liveClass.setVisibility(View.VISIBLE);
            } else if (liveClassData.getTags().contains(items.get(position).getSubjectId() + "_O")) {
                holder.liveClass.setText("ONLINE");
                holder.liveClass.setVisibility(View.VISIBLE);
            }
        }
        if (chapterStatuses.containsKey(items.get(position).getChapterId())) {
            // Both views are hidden first. A missing "status" key throws before the tick is made
            // visible, so both stay hidden. A missing "hwstatus" key leaves the tick shown and the
            // homework label hidden.
            holder.tvHomeworkToday.setVisibility(View.GONE);
            holder.tickIcon.setVisibility(View.GONE);
            try {
                // A status of "f" in any case gives the green tick. Any other value gives the
                // plain tick.
                if (chapterStatuses.get(items.get(position).getChapterId()).getString("status").equalsIgnoreCase("f")) {
                    holder.tickIcon.setImageResource(R.drawable.ic_tick_green);
                } else {
                    holder.tickIcon.setImageResource(R.drawable.ic_tick);
                }
                holder.tickIcon.setVisibility(View.VISIBLE);
                if (chapterStatuses.get(items.get(position).getChapterId()).getString("hwstatus").equalsIgnoreCase("t")) {
                    holder.tvHomeworkToday.setVisibility(View.VISIBLE);
                } else {
                    holder.tvHomeworkToday.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // There is no status entry for this chapter, so both views are cleared in case a
            // recycled holder still shows them.
            holder.tvHomeworkToday.setVisibility(View.GONE);
            holder.tickIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Taps made before a listener is set are dropped.
     */
    private void onItemClick(int position, ChapterTabHolder holder, View view) {
        if (itemClickListener != null)
            itemClickListener.onRecyclerViewItemClick(position, holder.rootView, items.get(position));
    }


    void setItemClickListener(RecyclerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Redraws every row. Passing null removes all live labels on the next bind.
     */
    public void setLiveClassData(ClassInfo c) {
        liveClassData = c;
        notifyDataSetChanged();
    }
}
