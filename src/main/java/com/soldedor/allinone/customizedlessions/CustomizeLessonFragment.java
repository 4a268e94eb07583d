/*
 * Shows a chapter's custom lessons in a two-column grid that can be reordered by dragging, and
 * adds new lessons from four sources. Lessons are loaded through DbSyncHelper using the chapter
 * and subject ids from the fragment arguments. The add button opens a menu, and each choice
 * launches a picker activity under its own request code. onActivityResult routes the result to a
 * dialog that asks for a title, and saving calls addLesson, which appends to the shared list,
 * refreshes the adapter and writes the whole list back. A PowerPoint pick only shows a toast and
 * adds no lesson.
 */
package com.soldedor.allinone.customizedlessions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.allinone.customizedlessions.adapter.CustomLessonAdapter;
import com.soldedor.allinone.customizedlessions.helper.ItemTouchCallback;
import com.soldedor.allinone.customizedlessions.models.CustomLesson;
import com.soldedor.allinone.customizedlessions.utils.MediaPathUtils;
import com.soldedor.binding.FragmentCustomizeLessonBinding;
import com.soldedor.binding.VideoCountBinding;
import com.soldedor.binding.VideoPathBinding;
import com.soldedor.binding.YoutubeLinkBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;

import java.util.List;

public class CustomizeLessonFragment extends Fragment implements CustomLessonAdapter.CustomLessonAdapterListener {
    private FragmentCustomizeLessonBinding binding;
    private String subjectId;
    private List<CustomLesson> lessons;
    private CustomLessonAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private String chapterId;
    /**
     * These four codes tell onActivityResult which menu choice the returning result belongs to.
     */
    private final int requestVideo = 1;
    private final int requestYoutube = 2;
    private final int requestSlides = 3;
    private final int requestPowerpoint = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_customize_lesson, container, false);
        // Requires arguments with the keys "Chapterid" and "Subjectid".
        chapterId = getArguments().getString("Chapterid");
        subjectId = getArguments().getString("Subjectid");
        lessons = new DbSyncHelper().getLessons(subjectId, chapterId);

        // The adapter gets this same lessons list object, so lessons appended by addLesson appear
        // once it is notified.
        adapter = new CustomLessonAdapter(getContext(), this.lessons, this);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.recyclerView.setAdapter(adapter);

        binding.addButton.setOnClickListener(this::onAddClick);
        return binding.getRoot();
    }

    private void onAddClick(View view) {
        showOptionsDialog();
    }

    private void showOptionsDialog() {
        View dialogView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_choose_option_customize_lesson, null, false);

        // Each menu handler launches its activity and then dismisses this dialog.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setView(dialogView);

        dialogView.findViewById(R.id.mnuYoutubeLink).setOnClickListener(view -> openYoutubeLink(dialog, view));
        dialogView.findViewById(R.id.mnuLocalVideo).setOnClickListener(view -> chooseVideo(dialog, view));
        dialogView.findViewById(R.id.mnuPowerpoint).setOnClickListener(view -> choosePowerpoint(dialog, view));
        dialogView.findViewById(R.id.mnuSlideImages).setOnClickListener(view -> chooseSlideImages(dialog, view));
        dialogView.findViewById(R.id.tvCancle).setOnClickListener(view -> dismissDialog(dialog, view));

        dialog.show();
    }

    private void openYoutubeLink(AlertDialog dialog, View view) {
        startActivityForResult(new Intent(getContext(), AddYoutubeLinkActivity.class), requestYoutube);
        dialog.dismiss();
    }

    private void chooseVideo(AlertDialog dialog, View view) {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Video"), requestVideo);
        dialog.dismiss();
    }

    private void choosePowerpoint(AlertDialog dialog, View view) {
        Intent intent = new Intent();
        intent.setType("application/vnd.ms-powerpoint");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Powerpoint File"), requestPowerpoint);
        dialog.dismiss();
    }

    private void chooseSlideImages(AlertDialog dialog, View view) {
        startActivityForResult(new Intent(getContext(), AddSlideImageActivity.class), requestSlides);
        dialog.dismiss();
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private void showYoutubeLinkDialog(String url) {
        YoutubeLinkBinding linkBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_customlesson_add_youtube_link, null, false);

        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setView(linkBinding.getRoot());

        // The field is prefilled with the URL from AddYoutubeLinkActivity and read back when
        // saving, so any edit the user makes is what gets stored.
        linkBinding.youtubeLink.setText(url);
        linkBinding.done.setOnClickListener(view -> onYoutubeLinkSaved(linkBinding, dialog, view));
        dialog.show();
    }

    private void onYoutubeLinkSaved(YoutubeLinkBinding linkBinding, AlertDialog dialog, View view) {
        String url = linkBinding.youtubeLink.getText().toString();
        String title = linkBinding.title.getText().toString().trim();

        // The title is trimmed first, so a title of only spaces counts as empty and the dialog
        // stays open with the error.
        if (TextUtils.isEmpty(title)) {
            linkBinding.title.setError("Please enter title");
            linkBinding.title.requestFocus();
            return;
        }

        // The YouTube source is stored with the type "Y".
        addLesson(new CustomLesson(-1L, title, "Y", url, chapterId, subjectId));
        dialog.dismiss();
    }

    private void showImageSlideDialog(String url, int totalImage) {
        VideoCountBinding slideBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_customlesson_add_image_slide, null, false);

        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setView(slideBinding.getRoot());

        // Only displays the count; the count itself is not stored with the lesson.
        slideBinding.totalImageCount.setText("" + totalImage);
        slideBinding.done.setOnClickListener(view -> onImageSlideSaved(slideBinding, url, dialog, view));
        dialog.show();
    }

    private void onImageSlideSaved(VideoCountBinding slideBinding, String url, AlertDialog dialog, View view) {
        String title = slideBinding.title.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            slideBinding.title.setError("Please enter title");
            slideBinding.title.requestFocus();
            return;
        }

        // The stored url is the JSON array of image paths returned by AddSlideImageActivity, with
        // the type "S".
        addLesson(new CustomLesson(-1L, title, "S", url, chapterId, subjectId));
        dialog.dismiss();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results and results with null data are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data == null) {
                    return;
                }

                if (requestCode == requestVideo) {
                    Uri uri = data.getData();
                    // The returned Uri is turned into a path string that prefills the video
                    // dialog.
                    String path = MediaPathUtils.getPath(getContext(), uri);
                    showVideoPathDialog(path);
                } else if (requestCode == requestYoutube) {
                    showYoutubeLinkDialog(data.getStringExtra("url"));
                } else if (requestCode == requestSlides) {
                    // totalImage falls back to 0 when the extra is missing.
                    showImageSlideDialog(data.getStringExtra("pathList"),
                            data.getIntExtra("totalImage", 0));
                } else if (requestCode == requestPowerpoint) {
                    Uri uri = data.getData();
                    String path = MediaPathUtils.getPath(getContext(), uri);
                    Toast.makeText(getContext(), "Power point selected. from : " + path,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                return;
        }
    }

    private void showVideoPathDialog(String path) {
        VideoPathBinding videoBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_customlesson_add_custom_video, null, false);

        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setView(videoBinding.getRoot());

        videoBinding.videoPath.setText(path);
        // The title field is prefilled from the picked file's name, so the user can save it
        // without typing.
        videoBinding.title.setText(MediaPathUtils.getFileName(path));
        videoBinding.done.setOnClickListener(view -> onVideoPathSaved(videoBinding, dialog, view));

        dialog.show();
    }

    private void onVideoPathSaved(VideoPathBinding videoBinding, AlertDialog dialog, View view) {
        String title = videoBinding.title.getText().toString().trim();
        String path = "file:///" + videoBinding.videoPath.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            videoBinding.title.setError("Please enter video title.");
            videoBinding.title.requestFocus();
            return;
        }

        addLesson(new CustomLesson(title, "V", path, chapterId, subjectId));
        dialog.dismiss();
    }

    /**
     * The new lesson's position is the list size before the append, so positions follow insertion
     * order; with three lessons, the new one gets 3. The whole list is saved each time, not only
     * the new lesson.
     */
    private void addLesson(CustomLesson lesson) {
        lesson.setPosition(lessons.size());
        lessons.add(lesson);
        adapter.notifyDataSetChanged();
        new DbSyncHelper().saveLessons(lessons);
    }
}
