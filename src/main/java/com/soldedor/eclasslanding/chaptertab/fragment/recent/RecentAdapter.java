/*
 * Shows chapters as card rows with a name, subject, class name, cover image and lock icon, and
 * reports row taps to a listener. The constructor keeps the caller's chapter list as the inherited
 * items, so the owner changes that list and then notifies the adapter. onBindViewHolder fills each
 * RecentHolder, and the holder's click handler looks up the tapped chapter in the same list.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.recent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.RecyclerItemClickListener;
import com.soldedor.subscribtionhelper.SubscriptionHelper;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.util.FontHelper;

import java.util.List;

public class RecentAdapter extends BaseRecyclerAdapter<ChapterEntity> {
    private RecyclerItemClickListener listener;
    private DbSyncHelper dbHelper;
    private String lockSetting;

    RecentAdapter(Activity activity, List<ChapterEntity> chapters) {
        this.items = chapters;
        this.activity = activity;
        dbHelper = new DbSyncHelper();
        // The subscription type is read only once here, so rows reflect a change in it only after
        // a new adapter is built.
        lockSetting = SubscriptionHelper.getSubscriptionType(activity);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent, parent, false);
        return new RecentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        RecentHolder holder = (RecentHolder) holder2;
        holder.setChapter(items.get(position).getChapterName());
        holder.loadImage(items.get(position).getImagePath());
        // Every row shows the same class name, which comes from a stored preference rather than
        // from the chapter.
        holder.className.setText(getStringPref(activity,"childtempclassName"));
        // The subject name is looked up by the chapter's subject id on each bind.
        holder.setSubject(dbHelper.getSubject(items.get(position).getSubjectId()).getSubjectName());
        // With lockAll every row is locked and with lockNone none is; any other setting locks only
        // chapters of type "2". So with lockSome a type "2" chapter shows the icon and a type "1"
        // chapter hides it.
        if (lockSetting.equalsIgnoreCase("lockAll"))
            holder.showLock();
        else if (lockSetting.equalsIgnoreCase("lockNone"))
            holder.hideLock();
        else if (items.get(position).getChapterType().equalsIgnoreCase("2"))
            holder.showLock();
        else
            holder.hideLock();
    }


    class RecentHolder extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.chapter)
        TextView chapter;

        @BindView(R.id.subject)
        TextView subject;

        @BindView(R.id.className)
        TextView className;

        @BindView(R.id.container)
        CardView container;

        @BindView(R.id.lock_icon)
        ImageView lock_icon;

        @BindView(R.id.img)
        ImageView img;

        RecentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            // The row's context must be an Activity, because it is cast to one and passed to the
            // font helper.
            chapter.setTypeface(FontHelper.getRegularFont((Activity) itemView.getContext()));
            itemView.setOnClickListener(view -> onItemClick(view));
        }

        private void onItemClick(View v) {
            // Taps before a listener is set do nothing. The item passed on is the chapter at the
            // holder's current adapter position.
            if (listener != null)
                listener.onRecyclerViewItemClick(getAdapterPosition(), v, items.get(getAdapterPosition()));
        }

        public void setSubject(String subj) {
            subject.setText(subj);
        }

        public void setChapter(String chap) {
            chapter.setText(chap);
        }

        public void loadImage(String imagePath) {

            try {
                Glide.with(itemView.getContext())
                        .load(imagePath)
                        .apply(((RequestOptions) RequestOptions.noTransformation().fitCenter()).placeholder(R.drawable.ic_book))
                        .into(img);


            } catch (NullPointerException e) {
                // image loading is best-effort
            }
        }

        public void showLock() {
            lock_icon.setVisibility(View.VISIBLE);
        }

        public void hideLock() {
            // The icon is set to GONE rather than INVISIBLE, so it also gives up its space in the
            // row.
            lock_icon.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    void setListener(RecyclerItemClickListener listener) {
        this.listener = listener;
    }
}
