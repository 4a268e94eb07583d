/*
 * Lets the user pick gallery images, shows them in a three-column grid they can reorder by
 * dragging, and returns the ordered paths. onCreate opens the image picker straight away.
 * onActivityResult appends the picked images to imagePaths, the same list SlideImageAdapter
 * displays. Done serialises the adapter's paths as JSON and returns them with their count. The
 * adapter starts drags by calling onStartDrag, which passes them to the ItemTouchHelper.
 */
package com.soldedor.allinone.customizedlessions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.soldedor.allinone.customizedlessions.adapter.SlideImageAdapter;
import com.soldedor.allinone.customizedlessions.helper.ItemTouchCallback;
import com.soldedor.binding.RecyclerContentBinding;
import com.soldedor.midasecademy.R;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

public class AddSlideImageActivity extends AppCompatActivity implements SlideImageAdapter.SlideImageListener {
    private RecyclerContentBinding binding;
    private ArrayList<Image> selectedImages;
    private List<String> imagePaths;
    private SlideImageAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Sent with the picker launch and compared in onActivityResult to recognise the picker's
     * answer.
     */
    private int pickerRequestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_slide_image);
        binding.toolbar.tvTitle.setText("Add Slide Image");
        binding.toolbar.backButton.setOnClickListener(this::onBackClick);
        binding.toolbar.doneButton.setVisibility(View.VISIBLE);
        selectedImages = new ArrayList<>();
        // The picker result arrives in onActivityResult only after onCreate has finished, so
        // imagePaths and the adapter exist by then even though they are created below this call.
        openImagePicker();

        imagePaths = new ArrayList<>();
        adapter = new SlideImageAdapter(this, imagePaths, this);

        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(adapter);
        binding.toolbar.doneButton.setOnClickListener(this::onDoneClick);
    }

    private void onBackClick(View view) {
        super.onBackPressed();
    }

    private void onDoneClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("pathList", new Gson().toJson(adapter.getImagePaths()));
        intent.putExtra("totalImage", adapter.getImagePaths().size());
        setResult(RESULT_OK, intent);
        finish();
    }

    // The picked images come back in onActivityResult with pickerRequestCode
    private void openImagePicker() {
        com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker.with(this)
                .setFolderTitle("Galleries")
                .setDoneTitle("Done")
                .setImageTitle("ImagePicker")
                .setSelectedImages(selectedImages)
                .setMultipleMode(true)
                .setRequestCode(pickerRequestCode)
                .setFolderMode(true)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled picker, does nothing, and the
        // screen stays open with the paths it already has.
        switch (resultCode) {
            case RESULT_OK:
                if (data == null) {
                    Toast.makeText(this, "No image selected.", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                if (requestCode == pickerRequestCode) {
                    selectedImages = data.getParcelableArrayListExtra("ImagePickerImages");

                    // finish() does not return, so with an empty selection the loop below simply
                    // adds nothing.
                    if (selectedImages.size() == 0) {
                        Toast.makeText(this, "No image selected.", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    for (Image image : selectedImages) {
                        imagePaths.add("file://" + image.getPath());
                    }

                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }
}
