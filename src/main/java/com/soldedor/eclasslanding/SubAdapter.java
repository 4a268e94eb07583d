/*
 * Adapts a list of subjects to grid rows showing the name, an icon loaded with Glide and an
 * optional live or online badge taken from ClassInfo tags. The list is kept by reference, so its
 * order at bind time decides what each position shows. Row clicks go to the listener set through
 * setClickListener, along with the adapter position and a null object.
 */
package com.soldedor.eclasslanding;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.FacebookSdk;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.ClassInfo;
import com.soldedor.offlinedownload.RecyclerItemClickListener;
import com.soldedor.tables.SubjectItem;

import java.util.List;

public class SubAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<SubjectItem> subjects;
    private RecyclerItemClickListener clickListener;

    /**
     * Null unless set through setLiveSubjects; while null no row shows a badge.
     */
    private ClassInfo liveSubjects;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder, position);
    }

    public SubAdapter(Activity activity,
                      List<SubjectItem> subjects
    ) {
        this.activity = activity;
        this.subjects = subjects;
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_new_landing, parent, false);
        return new Holder(view);
    }

    public void bindHolder(Holder holder, int position) {

        SubjectItem subject = subjects.get(position);

        holder.name.setText(subject.getSubjectName());

        // An empty or null icon is replaced with the fixed string "1" before loading, and the
        // subjectimg placeholder shows until the load completes; loading goes through the
        // application context from FacebookSdk, not the activity, so the request follows the
        // application's lifecycle.
        String subImg;

        if (TextUtils.isEmpty(subject.getIcon())) {
            subImg = "1";
        } else {
            subImg = subject.getIcon();
        }

        ((RequestBuilder) Glide.with(FacebookSdk.getApplicationContext())
                .load(subImg)
                .placeholder(R.drawable.subjectimg)).into(holder.img);

        // Hidden first because holders are recycled and may still show the previous subject's
        // badge.
        holder.imgLive.setVisibility(View.GONE);
        // For subject id "42" the tags must first match "42"; then "42_L" gives the live icon, or
        // else "42_O" gives the online icon, so with both present live wins.
        if(liveSubjects!=null && liveSubjects.getTags().contains(subject.getSubjectId())){
            if (liveSubjects.getTags().contains(subject.getSubjectId()+"_L")){
                holder.imgLive.setImageResource(R.drawable.ic_live);
                holder.imgLive.setVisibility(View.VISIBLE);
            }else if (liveSubjects.getTags().contains(subject.getSubjectId()+"_O")){
                holder.imgLive.setImageResource(R.drawable.ic_online);
                holder.imgLive.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public void setClickListener(RecyclerItemClickListener recyclerItemClickListener) {
        this.clickListener = recyclerItemClickListener;
    }

    public void setLiveSubjects(ClassInfo liveSubjects) {
        this.liveSubjects = liveSubjects;
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.img)
        public ImageView img;
        @BindView(R.id.imgLive)
        public ImageView imgLive;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> onItemClick(v));
        }

        private void onItemClick(View v) {
            // Clicks are ignored until a listener is set.
            if (clickListener != null) {
                clickListener.onRecyclerViewItemClick(getAdapterPosition(), v, null);
            }
        }
    }

}
