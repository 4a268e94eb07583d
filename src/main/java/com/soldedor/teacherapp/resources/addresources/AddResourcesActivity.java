/*
 * Screen for writing a resource post with one kind of attachment: a photo, a document, an audio
 * file, a chosen video or a newly recorded video. Each attachment button first asks for camera and
 * storage permission through PermissionHelper, then opens a picker. onActivityResult turns the
 * returned file into multipart parts, records the media type and updates the preview; every new
 * pick replaces the previous attachment in mediaType, selectedPaths and multipartParts. The post
 * menu action uploads the text and the attachment with subject and chapter ids from the launching
 * intent, and closes the screen on success.
 */
package com.soldedor.teacherapp.resources.addresources;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.permission.helper.PermissionHelper;
import com.google.gson.JsonObject;
import com.soldedor.FeedbackActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import droidninja.filepicker.FilePickerBuilder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddResourcesActivity extends BaseActivity {
    /**
     * layout_video holds the VideoView preview of a recorded video; layout_file holds the name row
     * used for audio and picked video files.
     */
    @BindView(R.id.layout_video)
    RelativeLayout layout_video;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.cancel_video)
    ImageView cancel_video;
    @BindView(R.id.layout_file)
    RelativeLayout layout_file;
    @BindView(R.id.cancel_audio)
    ImageView cancel_audio;
    @BindView(R.id.file_type)
    ImageView file_type;
    @BindView(R.id.file_name)
    TextView file_name;
    @BindView(R.id.post_text)
    EditText post_text;
    @BindView(R.id.mimage)
    ImageView mimage;
    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.msubname)
    TextView msubname;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Paths shown in the grid; the list is handed to MediaAdapter, and each change is followed by
     * notifyDataSetChanged so the grid redraws.
     */
    List<String> selectedPaths=new ArrayList<>();
    MediaAdapter mediaAdapter;
    PermissionHelper permissionHelper;
    /**
     * Set in this class to "", "audio", "video", "image" or "docs". It is sent with the upload,
     * and both cancel buttons reset it to "".
     */
    String mediaType = "";
    /**
     * fileUri and filePath are set in onActivityResult and read right there; posting uses neither.
     */
    Uri fileUri;
    String filePath;
    /**
     * Null until a pick succeeds and again after a cancel; postResource refuses to upload while it
     * is null. Each pick replaces the whole array.
     */
    MultipartBody.Part[] multipartParts;
    @BindView(R.id.photo_icon)
    ImageView photo_icon;

    @Override
    public void initialize() {
        initToolbar("Add Resources", null, true);
        setupMediaGrid();
        loadUserInfo();
    }

    /**
     * Binds the grid to selectedPaths in three columns and hides the video preview until a
     * recording comes back.
     */
    public void setupMediaGrid() {
        mediaAdapter=new MediaAdapter(selectedPaths,getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recyclerView.setAdapter(mediaAdapter);
        layout_video.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_resources;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.postmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Every branch returns true, so the menu event is consumed here; any id not listed also
        // closes the screen.
        switch (item.getItemId()) {
            case R.id.action_post:
                postResource();
                break;
            case R.id.home:
                finish();
                break;
            case R.id.action_help:
                Intent i = new Intent();
                i.setClass(getActivity(), FeedbackActivity.class);
                i.putExtra("sourcefeature", "TR(ask)");
                startActivity(i);
                break;
            default:
                finish();
                break;
        }
        return true;
    }

    private void postResource() {
        // The whole chained request is the single statement under this if, so with no attachment
        // prepared only the toast in the else runs. The call sends, in order: the class id saved
        // under childtempclassid, the subject and chapter ids from the intent, two empty strings,
        // the typed text, mediaType and the prepared parts.
        if(multipartParts!=null)
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .showProgress(false)
                .setJsonCall(AppController
                        .getPrimaryApiFrom(getActivity())
                        .saveresource(
                                getStringPref("childtempclassid"),
                                getIntent().getStringExtra("Subjectid"),
                                getIntent().getStringExtra("Chapterid"),
                                "",
                                "",
                                post_text.getText().toString(),
                                mediaType,
                                multipartParts))
                .enqueueJsonWithBody(new ApiCallback2() {
                    // On success the screen closes and returns to the one that opened it.
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getActivity() != null)
                            finish();
                    }

                    // Every failure shows the same toast and leaves multipartParts as it was, so
                    // the user can tap post again.
                    @Override
                    public void onError(String errorMessage, String errorTitle, int type, JsonObject jsonObjectError) {
                        Toast.makeText(getActivity(), "Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
        else {
            Toast.makeText(this, "Invalid resources.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fills the header with the stored name, a fixed Teacher label and the stored profile picture.
     */
    private void loadUserInfo() {
        mname.setText(getStringPref("fullName"));
        msubname.setText("Teacher");
        String imageUrl = getStringPref("userImage");
        String imageTime = getStringPref("image_time");
        // An image_time shorter than five characters, such as an empty one on first run, is
        // replaced by the current time in milliseconds, which is both saved and used.
        if (imageTime.length() < 5) {
            saveStringPref("image_time", "" + System.currentTimeMillis());
            imageTime = "" + System.currentTimeMillis();
        }

        // No image is requested when the stored URL is empty, so mimage keeps what the layout gave
        // it.
        if (!imageUrl.isEmpty() && !imageUrl.equals("")) {

            RequestBuilder<Drawable> thumbnail = Glide.with(this)
                    .load(imageUrl);

            // image_time is Glide's signature, so the cached image for this URL is reused only
            // while that value stays the same; a new value forces a fresh load.
            RequestOptions requestOptions = RequestOptions
                    .signatureOf(new ObjectKey(imageTime));
            // The image is cropped to a circle, shown without animation, with default_user
            // displayed while it loads.
            thumbnail.apply(((RequestOptions) requestOptions
                    .circleCrop()
                    .dontAnimate())
                    .placeholder(R.drawable.default_user))
                    .into(mimage);
        }
    }

    /**
     * Opens the document picker limited to one file with nothing preselected; its result arrives
     * in the branch that reads SELECTED_DOCS.
     */
    @OnClick(R.id.doc_icon)
    public void doc_icon() {

        // Each tap builds a new helper and stores it in the field, so onRequestPermissionsResult
        // forwards the answer to the latest request.
        permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                FilePickerBuilder.getInstance()
                        .setMaxCount(1)
                        .setSelectedFiles(new ArrayList<String>())
                        .setActivityTheme(R.style.PickerAppTheme)
                        .pickFile(getActivity());
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDeniedBySystem() {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Lets the user choose any audio file through the system content picker; the result comes back
     * with request code 1.
     */
    @OnClick(R.id.audio_icon)
    public void audio_icon() {

        permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onPermissionDeniedBySystem() {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as audio_icon, but for video files, returning with request code 2.
     */
    @OnClick(R.id.video_icon)
    public void video_icon() {
        permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 2);
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onPermissionDeniedBySystem() {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Opens the photo picker for one item, with videos also listed; the result arrives in the
     * branch that reads SELECTED_PHOTOS.
     */
    @OnClick(R.id.photo_icon)
    public void addNew() {
        permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                FilePickerBuilder.getInstance()
                        .setMaxCount(1)
                        .setSelectedFiles(new ArrayList<String>())
                        .setActivityTheme(R.style.PickerAppTheme)
                        .enableVideoPicker(true)
                        .pickPhoto(getActivity());
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onPermissionDeniedBySystem() {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Records a new video with a camera app; the result comes back with request code 3.
     */
    @OnClick(R.id.cam_icon)
    public void recordVideo() {
        permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                // only start the capture if a camera app can handle it
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, 3);
                }
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onPermissionDeniedBySystem() {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Acts only on RESULT_OK, so a cancelled picker leaves the previous attachment in place;
     * request codes not listed are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    mediaType = "audio";
                    // Each branch empties the photo or document grid first, because only one
                    // attachment kind is kept at a time.
                    selectedPaths.clear();
                    mediaAdapter.notifyDataSetChanged();
                    fileUri = data.getData();
                    prepareAudioPart(fileUri);
                    break;
                case 2:
                    mediaType = "video";
                    selectedPaths.clear();
                    mediaAdapter.notifyDataSetChanged();
                    fileUri = data.getData();
                    // The content URI is resolved to a file path because both prepareVideoPart and
                    // the name row need a File.
                    filePath = getRealPath(fileUri);
                    prepareVideoPart(filePath);
                    layout_video.setVisibility(View.GONE);
                    layout_file.setVisibility(View.VISIBLE);
                    file_name.setText(new File(filePath).getName());
                    break;
                case 3:
                    mediaType = "video";
                    selectedPaths.clear();
                    mediaAdapter.notifyDataSetChanged();
                    fileUri = data.getData();
                    // A recorded video starts playing in the preview, and the name row is hidden
                    // in its place.
                    videoView.setVideoURI(fileUri);
                    videoView.start();
                    filePath = getRealPath(fileUri);
                    prepareVideoPart(filePath);
                    layout_file.setVisibility(View.GONE);
                    layout_video.setVisibility(View.VISIBLE);

                    break;
                case 233:
                    if (data != null) {
                        mediaType = "image";
                        try {
                            layout_video.setVisibility(View.GONE);
                            layout_file.setVisibility(View.GONE);
                            selectedPaths.clear();
                            // If the extra is absent, addAll receives null and throws; the catch
                            // below turns that, or any failure while building parts, into a toast.
                            selectedPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                            prepareFileParts(selectedPaths);
                            mediaAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Toast.makeText(getActivity(),"Could not load image",Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                case 234:
                    // Same as the photo branch, but the paths come from SELECTED_DOCS and
                    // mediaType becomes docs.
                    if (data != null) {
                        mediaType = "docs";
                        try {
                            layout_video.setVisibility(View.GONE);
                            layout_file.setVisibility(View.GONE);
                            selectedPaths.clear();
                            selectedPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                            prepareFileParts(selectedPaths);
                            mediaAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Toast.makeText(getActivity(),"Could not load image",Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }

    private void prepareAudioPart(Uri fileUri) {
        layout_video.setVisibility(View.GONE);
        layout_file.setVisibility(View.VISIBLE);
        // getRealPath turns the content URI into a path on disk, and the request body reads the
        // file from that path.
        File file = new File(getRealPath(fileUri));
        file_name.setText(file.getName());
        RequestBody reqFile = RequestBody.create(MediaType.parse("audio/*"), file);
        multipartParts = new MultipartBody.Part[1];
        multipartParts[0] = MultipartBody.Part.createFormData("video", file.getName(), reqFile);

    }

    /**
     * Forwards permission answers to the helper created by the last icon tap; before any tap the
     * field is null and nothing is forwarded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null)
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * When the resolver returns no cursor, the URI's own path is used; otherwise the DATA column
     * of the first row is read.
     */
    public String getRealPath(Uri uri) {
        Cursor cursor = this.getActivity().getContentResolver().query(uri, null, null, null, null);
        if (cursor == null)
            return uri.getPath();
        else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                return cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
    }

    private void prepareVideoPart(String path) {
        File file = new File(path);
        RequestBody reqFile = RequestBody.create(MediaType.parse("video/*"), file);
        multipartParts = new MultipartBody.Part[1];
        multipartParts[0] = MultipartBody.Part.createFormData("video", file.getName(), reqFile);

    }

    /**
     * Builds one part per selected path, named file[0], file[1] and so on, each sent as
     * multipart/form-data. Both callers pass selectedPaths itself, so the array size matches the
     * list read in the loop.
     */
    private void prepareFileParts(List<String> photoUris) {
        multipartParts = new MultipartBody.Part[selectedPaths.size()];

        for (int index = 0; index < selectedPaths.size(); index++) {
            // Encoding and reading back returns the original path: /sdcard/a b.jpg becomes
            // %2Fsdcard%2Fa%20b.jpg, and getPath decodes it to /sdcard/a b.jpg, so characters such
            // as # or ? cannot cut the path short.
            Uri fileUri = Uri.parse(Uri.encode(photoUris.get(index)));

            File file = new File(fileUri.getPath());

            // create RequestBody instance from file
            RequestBody requestFile = RequestBody.create(
                    MediaType.parse("multipart/form-data"),
                    file
            );

            // MultipartBody.Part is used to send also the actual file name
            multipartParts[index] =
                    MultipartBody.Part.createFormData("file[" + index + "]", file.getName(), requestFile);
        }
    }

    /**
     * Drops the attachment and hides the recorded-video preview; posting is refused until
     * something new is picked.
     */
    @OnClick(R.id.cancel_video)
    public void cancelVideo() {
        fileUri = null;
        filePath = "";
        mediaType = "";
        multipartParts = null;
        layout_video.setVisibility(View.GONE);
    }

    /**
     * Drops the attachment and hides the file name row; posting is refused until something new is
     * picked.
     */
    @OnClick(R.id.cancel_audio)
    public void cancelAudio() {
        mediaType = "";
        multipartParts = null;
        layout_file.setVisibility(View.GONE);

    }

}
