/*
 * Lists the chapter's video lessons of type "V" from the local database and lets the user add one
 * from the system video picker. The picked URI is resolved to a file path, shown in a dialog with
 * a title prefilled from the file name, and on confirmation saved as a lesson and the list
 * reloaded from the database. The adapter shares the list instance, so refreshes clear and refill
 * it in place. A hint panel hides on its close button or after ten seconds.
 */
package com.soldedor.allinone.references.tabs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.soldedor.allinone.customizedlessions.adapter.CustomLessonAdapter;
import com.soldedor.allinone.customizedlessions.utils.MediaPathUtils;
import com.soldedor.allinone.customizedlessions.models.CustomLesson;
import com.soldedor.binding.FragmentMyVideoBinding;
import com.soldedor.binding.VideoPathBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;

import java.util.List;

public class VideoFragment extends Fragment {
    private String chapterId, subjectId;
    private FragmentMyVideoBinding binding;
    private List<CustomLesson> items;
    private CustomLessonAdapter adapter;
    private final int mediaType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_video, container, false);

        chapterId = getArguments().getString("chapterid");
        subjectId = getArguments().getString("subjectid");

        // Requires "chapterid" and "subjectid" arguments; ReferenceFragment also opens this tab
        // when the reference list request fails.
        items = new DbSyncHelper().getLessonsByType(subjectId, chapterId, "V");
        adapter = new CustomLessonAdapter(getActivity(), items, null);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        // Runs after layout; unlike the load above, the reload also sets or hides the empty
        // message.
        binding.contentLayout.post(this::reloadVideos);

        binding.btnAdd.setOnClickListener(this::onAddClick);
        binding.btnCloseHint.setOnClickListener(this::onHintDismissClick);

        // hide the hint after 10 seconds automatically
        new Handler().postDelayed(this::hideHint,10000);
        return binding.getRoot();
    }

    private void onAddClick(View view) {
        openVideoPicker();
    }

    private void onHintDismissClick(View view) {
        binding.hintLayout.setVisibility(View.GONE);
    }

    private void hideHint() {
        binding.hintLayout.setVisibility(View.GONE);
    }
    /**
     * The adapter holds this same list, so it is cleared and refilled in place. The message is
     * shown when the list is empty and hidden otherwise.
     */
    private void reloadVideos() {
        items.clear();
        adapter.notifyDataSetChanged();
        items.addAll(new DbSyncHelper().getLessonsByType(subjectId, chapterId, "V"));
        adapter.notifyDataSetChanged();
        showEmptyError("No Videos Available !!!");
    }

    /**
     * Matched in onActivityResult to this picker's result.
     */
    private static final int VIDEO_REQUEST_CODE = 1;

    private void openVideoPicker() {
        Intent intent = new Intent();
        // Any video MIME type is accepted by the chooser filter.
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Video"), VIDEO_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing result intent opens no dialog.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (data ==null)
            return;
        // user selected a video
        if(requestCode == VIDEO_REQUEST_CODE){
            Uri uri = data.getData();
            // The path comes from the shared media helper and is shown in an editable field, so
            // the user can change it before saving.
            String path = MediaPathUtils.getPath(getActivity(), uri);
            showAddVideoDialog(path);
        }
    }

    private void showAddVideoDialog(String path) {
        VideoPathBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_customlesson_add_custom_video, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setView(dialogBinding.getRoot());
        dialogBinding.videoPath.setText(path);
        // The title is prefilled from the path, so the user can confirm without typing one.
        dialogBinding.title.setText(MediaPathUtils.getFileName(path));
        dialogBinding.done.setOnClickListener(v-> saveVideo(dialogBinding, dialog, v));
        dialog.show();
    }

    private void saveVideo(VideoPathBinding binding, AlertDialog dialog, View view) {
        String title = binding.title.getText().toString().trim();
        String videoPath = "file:///"+binding.videoPath.getText().toString().trim();

        // A blank title keeps the dialog open with an error; the path is not checked.
        if (TextUtils.isEmpty(title)) {
            binding.title.setError("Please enter video title.");
            binding.title.requestFocus();
            return;
        }

        // Uses the five-argument constructor with type "V", the stored path and this fragment's
        // chapter and subject.
        CustomLesson lesson = new CustomLesson(title, "V", videoPath, chapterId, subjectId);

        // save lesson to db
        new DbSyncHelper().saveLesson(lesson);

        // The list is rebuilt from the database so it shows the saved row.
        reloadVideos();
        dialog.dismiss();
    }

    /**
     * Shows msg when the list is empty and hides the error view otherwise.
     */
    private void showEmptyError(String msg){
        if(items.isEmpty()){
            binding.errorView.setError(msg);
            binding.errorView.setVisibility(View.VISIBLE);
        } else {
            binding.errorView.setVisibility(View.GONE);
        }
    }

}
