/*
 * Lists the chapter's presentation lessons of type "P" from the local database through the shared
 * lesson adapter. The add button opens a system chooser for PowerPoint files; the chosen file's
 * path is resolved and shown in a toast. The list is filled once when the view is created and
 * again once the layout has been posted, clearing and refilling the same list the adapter holds. A
 * hint panel hides on its close button or after ten seconds.
 */
package com.soldedor.allinone.references.tabs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.soldedor.allinone.customizedlessions.adapter.CustomLessonAdapter;
import com.soldedor.allinone.customizedlessions.utils.MediaPathUtils;
import com.soldedor.allinone.customizedlessions.models.CustomLesson;
import com.soldedor.binding.FragmentMyPresentationBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;

import java.util.List;

public class PresentationFragment extends Fragment {
    private String chapterId, subjectId;
    private FragmentMyPresentationBinding binding;
    private List<CustomLesson> items;
    private CustomLessonAdapter adapter;
    private final int mediaType = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_presentation, container, false);

        chapterId = getArguments().getString("chapterid");
        subjectId = getArguments().getString("subjectid");

        // Requires "chapterid" and "subjectid" arguments; only lessons of type "P" are loaded.
        items = new DbSyncHelper().getLessonsByType(subjectId, chapterId, "P");
        adapter = new CustomLessonAdapter(getActivity(), items, null);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        binding.contentLayout.post(this::reloadPresentations);

        binding.btnAdd.setOnClickListener(this::onAddClick);
        binding.btnCloseHint.setOnClickListener(this::onHintDismissClick);

        // hide the hint after 10 seconds automatically
        new Handler().postDelayed(this::hideHint,10000);
        return binding.getRoot();
    }

    private void onAddClick(View view) {
        openPresentationPicker();
    }

    private void onHintDismissClick(View view) {
        binding.hintLayout.setVisibility(View.GONE);
    }

    private void hideHint() {
        binding.hintLayout.setVisibility(View.GONE);
    }
    /**
     * The adapter holds this list, so it is cleared and refilled in place rather than replaced.
     */
    private void reloadPresentations() {
        items.clear();
        adapter.notifyDataSetChanged();
        items.addAll(new DbSyncHelper().getLessonsByType(subjectId, chapterId, "P"));
        adapter.notifyDataSetChanged();
        showEmptyError("No Presentation Available !!!");
    }

    /**
     * Checked in onActivityResult to match this chooser's result.
     */
    private static final int POWERPOINT_REQUEST_CODE = 4;

    private void openPresentationPicker() {
        Intent intent = new Intent();
        // Only this MIME type is offered, so pickers filter to files that report it.
        intent.setType("application/vnd.ms-powerpoint");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Powerpoint File"), POWERPOINT_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or a missing result intent ends here with no toast.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (data ==null)
            return;
        // user selected a presentation
        if(requestCode == POWERPOINT_REQUEST_CODE){
            Uri uri = data.getData();
            // Resolves the content URI to a file path through the shared media helper; the toast
            // shows whatever it returns.
            String path = MediaPathUtils.getPath(getActivity(), uri);
            Toast.makeText(getActivity(), "Power point selected. from : " + path, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows msg when the list is empty; when items exist it leaves the error view as it was.
     */
    private void showEmptyError(String msg){
        if(items.isEmpty()){
            binding.errorView.setError(msg);
            binding.errorView.setVisibility(View.VISIBLE);
        }
    }
}
