// Stand-in for the droidninja FilePicker library (not served by Maven Central): only the members this app calls.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Collects the picker settings and opens the system's content picker for photos (and videos when
 * enabled) or for documents. The library's own picker screen, which returns the chosen paths
 * under "SELECTED_PHOTOS"/"SELECTED_DOCS", is not part of this stand-in.
 */
public class FilePickerBuilder {
    private int maxCount = 1;
    private boolean imagePicker = true;
    private boolean videoPicker;
    private final ArrayList<String> mimeTypes = new ArrayList<>();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean enable) {
        imagePicker = enable;
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean enable) {
        videoPicker = enable;
        return this;
    }

    /** Extensions such as ".mp4" are offered by their MIME type family. */
    public FilePickerBuilder addFileSupport(String title, String[] extensions) {
        mimeTypes.add("video".equalsIgnoreCase(title) ? "video/*" : "*/*");
        return this;
    }

    public void pickPhoto(Activity activity, int requestCode) {
        ArrayList<String> types = new ArrayList<>(mimeTypes);
        if (imagePicker) types.add("image/*");
        if (videoPicker) types.add("video/*");
        start(activity, types, requestCode);
    }

    public void pickFile(Activity activity, int requestCode) {
        ArrayList<String> types = new ArrayList<>(mimeTypes);
        types.add("*/*");
        start(activity, types, requestCode);
    }

    private void start(Activity activity, ArrayList<String> types, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(types.isEmpty() ? "*/*" : types.get(0));
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
