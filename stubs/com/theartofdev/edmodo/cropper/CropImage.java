// Stand-in for the Android Image Cropper library (not served by Maven Central): only the members this app calls.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Starts the crop screen for an image and reads its result. The crop screen answers under
 * request code 203 with the cropped image's uri in the result Intent.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_URI = "CROP_IMAGE_EXTRA_URI";

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult((Uri) data.getParcelableExtra(EXTRA_URI));
    }

    public static final class ActivityBuilder {
        private final Uri uri;

        ActivityBuilder(Uri uri) {
            this.uri = uri;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(intent(), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        /** The fragment gets the result in its own onActivityResult. */
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(intent(), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        private Intent intent() {
            return new Intent("com.theartofdev.edmodo.cropper.CROP").putExtra(EXTRA_URI, uri);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
