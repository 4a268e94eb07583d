// Stand-in for the ImagePicker library (not served by Maven Central): only the members this app calls.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

/**
 * Opens an image picker; the chosen images come back to the activity's onActivityResult (with
 * the request code set here) as a parcelable list of Image under "ImagePickerImages".
 */
public class ImagePicker {
    public static final String EXTRA_IMAGES = "ImagePickerImages";

    private final Activity activity;
    private String folderTitle;
    private String doneTitle;
    private String imageTitle;
    private ArrayList<Image> selectedImages = new ArrayList<>();
    private boolean multipleMode;
    private boolean folderMode;
    private int requestCode = 100;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker setFolderTitle(String folderTitle) {
        this.folderTitle = folderTitle;
        return this;
    }

    public ImagePicker setDoneTitle(String doneTitle) {
        this.doneTitle = doneTitle;
        return this;
    }

    public ImagePicker setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
        return this;
    }

    public ImagePicker setSelectedImages(ArrayList<Image> selectedImages) {
        this.selectedImages = selectedImages;
        return this;
    }

    public ImagePicker setMultipleMode(boolean multipleMode) {
        this.multipleMode = multipleMode;
        return this;
    }

    public ImagePicker setFolderMode(boolean folderMode) {
        this.folderMode = folderMode;
        return this;
    }

    public ImagePicker setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.EXTRA_MULTIPLE, multipleMode), requestCode);
    }
}
