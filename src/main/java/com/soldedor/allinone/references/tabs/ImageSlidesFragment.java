/*
 * Lists the chapter's image slide lessons from the local database and lets the user add one.
 * Adding starts a picker activity that returns a path list and an image count; a dialog then asks
 * for a title and saves the lesson with type "S", after which the list is reloaded from the
 * database. The list shown by the adapter is the same instance filled here, so every refresh
 * changes it in place. A hint panel is hidden either by its close button or after ten seconds.
 */
package com.soldedor.allinone.references.tabs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.soldedor.allinone.customizedlessions.AddSlideImageActivity;
import com.soldedor.allinone.customizedlessions.adapter.CustomLessonAdapter;
import com.soldedor.allinone.customizedlessions.models.CustomLesson;
import com.soldedor.binding.FragmentMyImageBinding;
import com.soldedor.binding.VideoCountBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;

import java.util.List;

public class ImageSlidesFragment extends Fragment {

    private String chapterId, subjectId;
    private FragmentMyImageBinding binding;
    /**
     * Owned jointly with the adapter, which was given this exact list.
     */
    private List<CustomLesson> items;
    private CustomLessonAdapter adapter;
    private final int mediaType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_image, container, false);

        chapterId = getArguments().getString("chapterid");
        subjectId = getArguments().getString("subjectid");

        // Arguments must carry "chapterid" and "subjectid", which ReferenceFragment supplies; the
        // query loads only lessons of type "S".
        items = new DbSyncHelper().getLessonsByType(subjectId, chapterId, "S");
        adapter = new CustomLessonAdapter(getActivity(), items, null);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        // Posting defers the reload until the layout's message queue runs it; the reload also sets
        // the empty message, which the initial load above does not.
        binding.contentLayout.post(this::reloadImages);

        binding.btnAdd.setOnClickListener(this::onAddClick);
        binding.btnCloseHint.setOnClickListener(this::onHintDismissClick);

        // hide the hint after 10 seconds automatically
        new Handler().postDelayed(this::hideHint,10000);
        return binding.getRoot();
    }

    private void onAddClick(View view) {
        openImagePicker();
    }

    private void onHintDismissClick(View view) {
        binding.hintLayout.setVisibility(View.GONE);
    }

    private void hideHint() {
        binding.hintLayout.setVisibility(View.GONE);
    }

    /**
     * The adapter holds this same list, so it must be changed in place, never replaced. The
     * message is shown when the list is empty and hidden otherwise.
     */
    private void reloadImages() {
        items.clear();
        adapter.notifyDataSetChanged();
        items.addAll(new DbSyncHelper().getLessonsByType(subjectId, chapterId, "S"));
        adapter.notifyDataSetChanged();
        showEmptyError("No Images Available !!!");
    }

    /**
     * Checked in onActivityResult to tell this picker's result apart from any other.
     */
    private static final int SLIDE_IMAGE_REQUEST_CODE = 1;

    private void openImagePicker() {
        Intent intent = new Intent(getActivity(), AddSlideImageActivity.class);
        startActivityForResult(intent, SLIDE_IMAGE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result with no intent adds nothing.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (data ==null)
            return;
        // user picked images for a slide show
        if(requestCode == SLIDE_IMAGE_REQUEST_CODE){
            // The picker returns all chosen paths in one string extra, stored as is in the lesson.
            String pathList = data.getStringExtra("pathList");
            // Defaults to 0 when the extra is absent; the count is only displayed, not checked
            // against the paths.
            int count = data.getIntExtra("totalImage", 0);
            showAddImageDialog(pathList, count);
        }
    }

    private void showAddImageDialog(String pathList, int count) {
        VideoCountBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_customlesson_add_image_slide, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setView(dialogBinding.getRoot());
        // Concatenating with "" turns the int into text, e.g. 3 becomes "3", instead of treating
        // it as a string resource id.
        dialogBinding.totalImageCount.setText(""+count);
        dialogBinding.done.setOnClickListener(v-> saveImageSlide(dialogBinding, pathList, dialog, v));
        dialog.show();
    }

    private void saveImageSlide(VideoCountBinding binding, String imageSlidePath, AlertDialog dialog, View view) {
        String title = binding.title.getText().toString().trim();

        // An empty or blank title keeps the dialog open with an error on the field; nothing is
        // saved.
        if (TextUtils.isEmpty(title)) {
            binding.title.setError("Please enter title");
            binding.title.requestFocus();
            return;
        }

        // Builds a lesson of type "S" with -1L as the first argument and the chapter and subject
        // from this fragment's arguments.
        CustomLesson lesson = new CustomLesson(-1L, title, "S", imageSlidePath, chapterId, subjectId);

        // save lesson to db
        new DbSyncHelper().saveLesson(lesson);

        // Reloading from the database, not appending locally, makes the list show exactly what was
        // stored.
        reloadImages();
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
