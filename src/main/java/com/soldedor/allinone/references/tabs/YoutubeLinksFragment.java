/*
 * Fetches the server's reference links for the current chapter and shows them, in two grid columns
 * in landscape and a single column otherwise. Subject, chapter and track come from preferences,
 * not from the fragment's arguments. The first load is posted on the refresh layout and later
 * loads come from swipe-to-refresh; each result clears and refills the one list the adapter holds.
 * Errors appear only when no links are listed, with an extra note when offline.
 */
package com.soldedor.allinone.references.tabs;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.binding.ReloadBinding;
import com.soldedor.eclass.reference.list.ReferenceAdapter;
import com.soldedor.eclass.reference.list.ReferenceItem;
import com.soldedor.midasecademy.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.ArrayList;
import java.util.List;

public class YoutubeLinksFragment extends Fragment {
    private ReloadBinding binding;
    /**
     * Shared with the adapter; it is only cleared and refilled, never replaced.
     */
    private List<ReferenceItem> links;
    private ReferenceAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_youtube_link, container, false);

        // Reference list related
        links = new ArrayList<>();
        adapter = new ReferenceAdapter(getActivity(), links);

        // Orientation is read once here; a rotation recreates the view and picks the layout again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        else
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);


        // Swipe and the posted first load both call loadLinks, so the first load shows the refresh
        // spinner the same way a swipe does.
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadLinks);
        binding.swipeRefreshLayout.post(this::loadLinks);


        return binding.getRoot();
    }

    /**
     * Returns at once after detach; otherwise starts the spinner, which each callback stops.
     */
    private void loadLinks() {
        if(getActivity()==null)
            return;
        binding.swipeRefreshLayout.setRefreshing(true);

        // Missing preference keys give "", which is sent as is; "tempChapter" is the value
        // ReferenceFragment stored.
        String referenceTrack = PrefsHelper.getString(getActivity(),"referenceTrack","");
        String subjectId = PrefsHelper.getString(getActivity(),"tempSubject","");
        String chapterId = PrefsHelper.getString(getActivity(),"tempChapter","");

        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getReferenceList(chapterId, referenceTrack, subjectId))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // After detach the response is dropped, since parsing needs the activity's
                        // Gson.
                        if(getActivity()!=null)
                            showLinks(jsonObject.toString());
                    }

                    @Override
                    public void onError(String errorMessage, String exception, int responseCode) {
                        // On a failed request the earlier links stay listed, so showError shows
                        // nothing unless the list is already empty.
                        if(getActivity()!=null){
                            binding.swipeRefreshLayout.setRefreshing(false);
                            showError(errorMessage);
                        }
                    }
                });
    }

    /**
     * Parses the response, stops the spinner, then either replaces the list with the returned data
     * or empties it and shows the server's message.
     */
    private void showLinks(String json) {
        RetrofitResponseTypes.EclassReferenceListCallback l = AppController.fromActivity(getActivity()).getGson().fromJson(json, RetrofitResponseTypes.EclassReferenceListCallback.class);
        binding.swipeRefreshLayout.setRefreshing(false);

        // Status is compared case-insensitively, e.g. "Success" counts as success.
        if(l.getStatus().toLowerCase().equals("success")){
            binding.errorView.setVisibility(View.GONE);
            // Notifying between clear and addAll makes the adapter see the removal before the new
            // rows arrive.
            links.clear();
            adapter.notifyDataSetChanged();
            links.addAll(l.getData());
            adapter.notifyDataSetChanged();
        }else {
            // Clearing first makes the list empty, so showError below always shows this message.
            links.clear();
            adapter.notifyDataSetChanged();
            showError(l.getMessage());
        }
    }


    /**
     * Shows msg only when no links are listed; otherwise it changes nothing.
     */
    private void showError(String msg) {
        if(links.isEmpty()){
            binding.errorView.setError(msg);
            binding.errorView.setVisibility(View.VISIBLE);
            // The offline note is added only when the network check fails at the time of the
            // error.
            if(!NetworkUtils.isNetworkAvailable(getContext()))
                binding.errorView.setInterNeededMsg("You need to have Internet Connection to watch YouTube Videos.");
        }
    }
}
