/*
 * Feeds a RecyclerView of landing rows from a list of LandingItem, choosing each row's layout from
 * the item's type string and filling subject, profile and search rows. Subject rows show an icon
 * from a local file or a remote path, depending on offline state, and mark live or online subjects
 * using the tags of an optional ClassInfo filter. Tapping a subject opens one of three activities,
 * chosen by the hosting CoursesFragment's flags and the subject's story flag. Several fragment
 * fields (className, fromMyClass, liveData, liveLoaded) are read at bind or click time, so their
 * values at that moment decide what is shown or passed on.
 */
package com.soldedor.eclasslanding.landingfragments.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.NewLandingView;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.creation.CreationDialog;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.eclasslanding.landingfragments.CoursesFragment;
import com.soldedor.eclasslanding.landingfragments.model.LandingItem;
import com.soldedor.eclasslanding.landingfragments.view.ProfileView;
import com.soldedor.eclasslanding.landingfragments.view.SearchViewHolder;
import com.soldedor.eclasslanding.search.HomeSearchActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.ClassInfo;
import com.soldedor.teacheronline.chapterlist.TOChapterActivity;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.customView.LoadingViewHolder;

import java.io.File;
import java.util.List;

public class CoursesAdapter extends BaseRecyclerAdapter<LandingItem> {
    private final CoursesFragment fragment;
    /**
     * While null, every subject row hides its live badge. It is set through setLiveFilter and
     * affects only rows bound after that call.
     */
    private ClassInfo liveFilter;
    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; the two switches must stay
     * in agreement.
     */
    private final int typeLoading = 0;
    private final int typeBanner = 1;
    private final int typeSubject = 2;
    private final int typeProfile = 3;
    private final int typeSearch = 4;

    /**
     * The list is kept by reference, so later changes to it appear once the adapter is notified.
     */
    public CoursesAdapter(CoursesFragment coursesFragment, List<LandingItem> items) {
        this.items = items;
        fragment = coursesFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 and any unknown code both inflate the loading-row layout. Every item whose type
        // is not subject, profile or search is therefore drawn as a loading row.
        switch (viewType) {
            case typeSubject:
                View subjectRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_landing, parent, false);
                return new NewLandingView(subjectRow);
            case typeProfile:
                View profileRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_profile_view, parent, false);
                return new ProfileView(profileRow);
            case typeSearch:
                View searchRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_searchview, parent, false);
                return new SearchViewHolder(searchRow);
            case typeBanner:
            default:
                View loadingRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
                return new LoadingViewHolder(loadingRow);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Matching ignores case and surrounding spaces, so " Subject " maps to the subject type;
        // any other string falls to the banner code.
        String tag = items.get(position).getType().toLowerCase().trim();
        switch (tag) {
            case "subject":
                return typeSubject;
            case "profile":
                return typeProfile;
            case "search":
                return typeSearch;
            default:
                return typeBanner;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are told apart by class, and each branch matches one layout built in
        // onCreateViewHolder. Loading rows match no branch and receive no data.
        if (holder instanceof NewLandingView) {
            final NewLandingView landingView = (NewLandingView) holder;
            landingView.setName(items.get(position).getSubject().getSubjectName());

            // Offline data is ready and there is no connection: use the locally stored icon
            if (AppController.getInstance().ready && !NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                // Only the file name after the last slash of the icon path is kept and looked up
                // in the icons folder under the user data path. For example, an icon ending in
                // /img/math.png becomes <userDataPath>/icons/math.png; a path with no slash is
                // used whole because lastIndexOf returns -1.
                File file = new File(AppController.getInstance().getUserDataPath() + "/icons/" + items.get(position).getSubject().getIcon().substring(items.get(position).getSubject().getIcon().lastIndexOf("/") + 1));
                landingView.loadImage(file.getAbsolutePath());

            } else {
                landingView.loadImage(items.get(position).getSubject().getIcon());
            }
            // The listener captures the bound position, so it opens whatever item was at that
            // index when the row was bound.
            landingView.rootView.setOnClickListener(v -> openSubjectItem(position, landingView, v));

            // "_L" marks a live subject, "_O" an online one
            if (liveFilter != null) {
                // The live tag is checked first, so a subject that carries both tags shows the
                // live icon.
                if (liveFilter.getTags().contains(items.get(position).getSubject().getSubjectId() + "_L")) {
                    landingView.imgLive.setImageResource(R.drawable.ic_live);
                    landingView.imgLive.setVisibility(View.VISIBLE);
                } else if (liveFilter.getTags().contains(items.get(position).getSubject().getSubjectId() + "_O")) {
                    landingView.imgLive.setImageResource(R.drawable.ic_online);
                    landingView.imgLive.setVisibility(View.VISIBLE);
                } else {
                    landingView.imgLive.setVisibility(View.GONE);
                }
            } else {
                landingView.imgLive.setVisibility(View.GONE);
            }

        } else if (holder instanceof ProfileView) {
            final ProfileView profileView = (ProfileView) holder;
            // Pushes the fragment's current class name into the holder; refreshLabels then
            // rewrites both text views from it.
            profileView.setDisplayName(fragment.className);
            profileView.refreshLabels();

            profileView.user_select.setOnClickListener(v -> openCreationDialog(v));

        } else if (holder instanceof SearchViewHolder) {
            ((SearchViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent searchIntent = new Intent(fragment.getContext(), HomeSearchActivity.class);
                    searchIntent.putExtra("classid", items.get(position).getClassId());
                    fragment.startActivity(searchIntent);
                }
            });

        }
    }

    /**
     * Chooses the destination in this order. If the fragment came from the class list, it opens
     * the chapter list; otherwise a story subject opens the all-in-one viewer and every other
     * subject opens the chapter tabs.
     */
    private void openSubjectItem(int position, NewLandingView landingView, View v) {
        // This code only ever sets the Nepali preference to y and never resets it, so after a
        // Nepali subject is opened the preference stays y for later subjects.
        if (items.get(position).getSubject().getIsNepali() != null && items.get(position).getSubject().getIsNepali().equalsIgnoreCase("y")) {
            setStringPref(fragment.getContext(), "isNepali", "y");
        }

        if (fragment.fromMyClass) {
            Intent intent = new Intent(fragment.getContext(), TOChapterActivity.class);
            intent.putExtra("classid", items.get(position).getSubject().getClassId());
            intent.putExtra("Subjectid", items.get(position).getSubject().getSubjectId());
            intent.putExtra("chapterid", "");
            intent.putExtra("subjectname", items.get(position).getSubject().getSubjectName());
            intent.putExtra("subjectimage", items.get(position).getSubject().getIcon());
            intent.putExtra("allowmockup", items.get(position).getSubject().getAllowMockup());
            intent.putExtra("title", "Select a Chapter");
            intent.putExtra("subjectName", items.get(position).getSubject().getSubjectName());
            intent.putExtra("fromMyClass", true);
            // liveData is passed whether or not the fragment reports it loaded, unlike the
            // chapter-tab path below.
            intent.putExtra("liveObj", fragment.liveData);
            fragment.startActivity(intent);
        } else {
            if (items.get(position).getSubject().getIsStory() != null && items.get(position).getSubject().getIsStory().equalsIgnoreCase("y")) {
                Intent intent = new Intent(fragment.getContext(), AllinOneActivity.class);
                intent.putExtra("Subjectid", items.get(position).getSubject().getSubjectId());
                intent.putExtra("isStory", true);
                intent.putExtra("title", items.get(position).getSubject().getSubjectName());
                intent.putExtra("subjectname", items.get(position).getSubject().getSubjectName());
                fragment.startActivity(intent);
            } else {
                Intent intent = new Intent(fragment.getContext(), ChapterTabActivity.class);
                // The chosen subject id is saved as tempSubject before the chapter tabs start.
                PrefsHelper.putString(landingView.rootView.getContext(), "tempSubject", items.get(position).getSubject().getSubjectId());
                intent.putExtra("classid", items.get(position).getSubject().getClassId());
                intent.putExtra("Subjectid", items.get(position).getSubject().getSubjectId());
                intent.putExtra("chapterid", "");
                intent.putExtra("subjectname", items.get(position).getSubject().getSubjectName());
                intent.putExtra("subjectimage", items.get(position).getSubject().getIcon());
                intent.putExtra("allowmockup", items.get(position).getSubject().getAllowMockup());
                // Live data is passed only once the fragment reports it loaded.
                if (fragment.liveLoaded) {
                    intent.putExtra("liveObj", fragment.liveData);
                }
                fragment.startActivity(intent);
            }
        }
    }

    private void openCreationDialog(View v) {
        Intent intent = new Intent(fragment.getActivity(), CreationDialog.class);
        // Started for a result with request code 23, so the fragment's result handler receives the
        // dialog's answer under that code.
        fragment.startActivityForResult(intent, 23);
    }

    /**
     * The adapter does not refresh itself here, so the filter affects only rows bound after the
     * call.
     */
    public void setLiveFilter(ClassInfo classInfo) {
        this.liveFilter = classInfo;
    }
}
