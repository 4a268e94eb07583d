// Stand-in for the FilePicker library (not served by Maven Central): only the members this app calls.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Opens a picker for photos/videos or documents; the chosen files come back to the activity's
 * onActivityResult as local paths under "SELECTED_PHOTOS" or "SELECTED_DOCS".
 */
public class FilePickerBuilder {
    private int maxCount = 9;
    private boolean imagePicker = true;
    private boolean videoPicker;
    private int theme;
    private ArrayList<String> selectedFiles = new ArrayList<>();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        this.selectedFiles = selectedFiles;
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean imagePicker) {
        this.imagePicker = imagePicker;
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean videoPicker) {
        this.videoPicker = videoPicker;
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    /** The system picker filters by type, not by extension, so the extensions are not used. */
    public FilePickerBuilder addFileSupport(String title, String[] extensions) {
        return this;
    }

    public void pickPhoto(Activity activity, int requestCode) {
        ArrayList<String> types = new ArrayList<>();
        if (imagePicker) types.add("image/*");
        if (videoPicker) types.add("video/*");
        start(activity, requestCode, types.toArray(new String[0]), FilePickerActivity.KEY_SELECTED_MEDIA);
    }

    /** Photos come back under the picker's own request code, 233. */
    public void pickPhoto(Activity activity) {
        pickPhoto(activity, 233);
    }

    public void pickFile(Activity activity, int requestCode) {
        start(activity, requestCode, new String[]{"*/*"}, FilePickerActivity.KEY_SELECTED_DOCS);
    }

    /** Documents come back under the picker's own request code, 234. */
    public void pickFile(Activity activity) {
        pickFile(activity, 234);
    }

    /** From a fragment: the result comes back to the fragment's onActivityResult. */
    public void pickPhoto(androidx.fragment.app.Fragment fragment) {
        fragment.startActivityForResult(intent(fragment.getActivity(), imagePicker ? new String[]{"image/*"} : new String[]{"video/*"}, FilePickerActivity.KEY_SELECTED_MEDIA), 233);
    }

    public void pickFile(androidx.fragment.app.Fragment fragment) {
        fragment.startActivityForResult(intent(fragment.getActivity(), new String[]{"*/*"}, FilePickerActivity.KEY_SELECTED_DOCS), 234);
    }

    private void start(Activity activity, int requestCode, String[] mimeTypes, String resultKey) {
        activity.startActivityForResult(intent(activity, mimeTypes, resultKey), requestCode);
    }

    private Intent intent(Activity activity, String[] mimeTypes, String resultKey) {
        return new Intent(activity, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_MIME_TYPES, mimeTypes)
                .putExtra(FilePickerActivity.EXTRA_RESULT_KEY, resultKey)
                .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
    }
}
