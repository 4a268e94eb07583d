/*
 * Binds reference items to list rows and decides what a tap on a row does. Rows whose row type is
 * "load" get a spinner row, and all others get a reference row showing a name, subtitle, date and
 * thumbnail. When the activity given to setActivity was started with the "isPicker" extra, a tap
 * opens a dialog that either hands the item back as that activity's result or plays it. Otherwise
 * a tap is checked for network and mobile data, and then openItem launches the player screen or
 * the web screen. setActivity must be called before any tap for picker mode to work.
 */
package com.soldedor.eclass.reference.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.eclass.reference.WebReferenceActivity;
import com.soldedor.eclass.reference.YoutubeActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.LoadingViewHolder;
import com.soldedor.util.customView.PaymentConfirmDialog;

import java.util.List;

public class ReferenceAdapter extends BaseRecyclerAdapter<ReferenceItem> {

    private Context context;

    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder; the two must stay in
     * step.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;

    public ReferenceAdapter(Context context, List<ReferenceItem> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == viewTypeItem) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_teacher_online, parent, false);
            return new ReferenceViewholder(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        // Reached only for a view type other than the two above.
        return null;

    }

    @Override
    public int getItemViewType(int position) {

        // Any row type other than "load", including null, renders as a normal reference row,
        // because the constant is the receiver of equals.
        return "load".equals(items.get(position).getRowType()) ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ReferenceViewholder) {

            ReferenceViewholder vholder = (ReferenceViewholder) holder;
            vholder.setName(items.get(position).getName());
            vholder.setSubName(items.get(position).getSubName());
            vholder.setPublishedDate(items.get(position).getPublishedDate());
            vholder.loadImage(items.get(position).getImage());

            // The download button in the shared row layout is always hidden for references.
            vholder.download_btn.setVisibility(View.GONE);
            // The click handler captures the position at bind time and later uses it to index
            // items.
            vholder.rootView.setOnClickListener(view -> onItemClick(position, view));

            // Glide then loads a YouTube thumbnail, built from the item's link, into the same
            // image view that loadImage already targeted.
            Glide
                    .with(context)
                    .load(getYoutubeThumbnail(items.get(position).getLink()))
                    .into(vholder.mimage);


        } else  if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder vholder = (LoadingViewHolder)holder;
            vholder.progressBar.setIndeterminate(true);
        }

    }

    private void onItemClick(int position, View view) {

        // check for pick option

        if(activity != null && activity.getIntent().getBooleanExtra("isPicker", false)){

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // Choice 0 ("Select") returns the item to the activity that started this picker.
            // Choice 1 ("Play") opens it directly, skipping the network and mobile-data checks
            // below.
            builder.setItems(new CharSequence[] {"Select", "Play"}, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    if(which == 0) {

                        Intent data = new Intent();

                        // The result carries the link as "data", a picture URL as "image" and the
                        // name as "title". For YouTube items the picture is the thumbnail built
                        // from the link; otherwise it is the item's own image.
                        data.putExtra("data", items.get(position).getLink());
                        // The source type is lower-cased before comparing, so "YouTube" and
                        // "YOUTUBE" match too.
                        if(items.get(position).getSourceType().toLowerCase().equals("youtube")){
                            data.putExtra("image", getYoutubeThumbnail(items.get(position).getLink()));
                        } else {
                            data.putExtra("image", items.get(position).getImage());
                        }

                        data.putExtra("title", items.get(position).getName());

                        activity.setResult(Activity.RESULT_OK,data);
                        dialog.dismiss();
                        activity.finish();
                    } else if (which == 1) {
                        openItem(position);
                    }
                }
            });
            builder.show();

            // Picker mode stops here, so the checks below apply only to normal browsing.
            return;
        }

        // Check for network
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        // On mobile data the user must first confirm the extra data charge. Yes opens the item,
        // and No does nothing.
        if(AppUtils.isMobileDataConnected(context)) {
            new PaymentConfirmDialog(
                    context,
                    "This content doesn't belong to <b>Brightpath Learn data package</b>. If you want to continue <b>ADDITIONAL DATA CHARGES</b> will be applicable.\n\nDo you wish to continue?",
                    new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            openItem(position);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).setCancelText("No").setOkText("Yes").show();

        } else openItem(position);

    }

    /**
     * Launches YoutubeActivity for YouTube sources and WebReferenceActivity for any other source,
     * passing the item's name as "title" and its link as "url".
     */
    private void openItem(int position) {
        Intent intent = new Intent();
        intent.putExtra("title", items.get(position).getName());
        if( items.get(position).getSourceType().toLowerCase().equals("youtube")) {
            intent.setClass(context, YoutubeActivity.class);
        } else {
            intent.setClass(context, WebReferenceActivity.class);
        }
        intent.putExtra("url", items.get(position).getLink());
        context.startActivity(intent);
    }

    public static String getYoutubeThumbnail(String id) {
        return "http://img.youtube.com/vi/" + id + "/0.jpg";
    }


    /**
     * Stores the activity that onItemClick checks for picker mode and that receives the picker
     * result. Without it, every tap takes the normal path.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
