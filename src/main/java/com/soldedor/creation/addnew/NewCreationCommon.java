/*
 * Base activity for composing or editing a "creation" post. It binds the form views, takes a
 * category from a bottom-sheet menu and a visibility from a radio group in a collapsible bottom
 * sheet. It takes an image from the camera or a file picker, and both routes pass through a crop
 * screen. submitPost sends everything as one multipart request. Subclasses supply prepareForm,
 * which runs inside initialize before the visibility radio is checked, as well as the creation id
 * and the options menu. Click handlers, activity results and submitPost share the category,
 * visibility and image-state fields. On success the server's feed data is saved and the starting
 * intent is returned with RESULT_OK.
 */
package com.soldedor.creation.addnew;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cocosw.bottomsheet.BottomSheet;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.permission.helper.PermissionHelper;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.FontHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;
import com.theartofdev.edmodo.cropper.CropImage;

import droidninja.filepicker.FilePickerBuilder;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;

public abstract class NewCreationCommon extends BaseActivity {

    /**
     * Request code for the camera capture started in TakePhoto; a successful result sends the
     * captured image on to the cropper.
     */
    private static final int RESULT_PICK_IMAGE = 1;
    /**
     * Request code whose result carries a "share" extra holding a visibility code.
     */
    private static final int RESULT_SHARE_OPTION = 2;
    /**
     * Request code under which the crop screen's result arrives. CropImage.activity(...).start is
     * called without a code of its own, so this value is what the crop result is matched against.
     */
    private static final int CROP_IMAGE_REQUEST_CODE = 203;
    /**
     * Request code under which the file picker's result is handled; the result carries the picked
     * paths in the SELECTED_PHOTOS list.
     */
    private static final int RESULT_LOAD_IMAGE = 233;
    /**
     * Content URI the camera writes into. It is set in TakePhoto and read again when the capture
     * returns, because the camera's result intent is not used. Being static, it is shared by every
     * instance of this class.
     */
    static Uri capturedPhotoUri;
    /**
     * True only after a crop finishes successfully; deleteImage clears it. submitPost attaches a
     * file only when it is true.
     */
    Boolean hasNewImage = false;
    /**
     * Set by the edit subclass when the post already has a photo; it lets a post with no text and
     * no new image be submitted.
     */
    public Boolean hasExistingImage = false;
    ProgressDialog progressDialog;
    Intent callerIntent;
    /**
     * One of ALL, MYSCHOOL, MYCLASS or ONLYME, sent with the post; ALL is the starting value.
     */
    String visibility = "ALL";
    /**
     * A single space means no category has been chosen, and submitPost refuses to send in that
     * state.
     */
    String category = " ";
    String selectedImagePath = "";
    /**
     * Sent to the server as "Y" or "N"; a successful crop resets it to false.
     */
    Boolean imageDeleted = false;
    /**
     * Sent with every post; only the edit subclass replaces the blank default.
     */
    String existingImageUrl = " ";
    @BindView(R.id.story_conatiner)
    RelativeLayout story_conatiner;
    @BindView(R.id.share_conatiner)
    RelativeLayout share_conatiner;
    @BindView(R.id.photo_icon)
    ImageView photo_icon;
    @BindView(R.id.cam_icon)
    ImageView cam_icon;
    @BindView(R.id.post_text)
    EditText post_text;
    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.mstory)
    TextView mstory;
    @BindView(R.id.msubname)
    TextView msubname;
    @BindView(R.id.mclass)
    TextView mclass;
    @BindView(R.id.viewuser)
    TextView viewuser;
    /**
     * Built in initialize from the share bottom sheet, after prepareForm has run; the visibility
     * buttons and sharwith expand or collapse it.
     */
    BottomSheetBehavior bottomSheetBehavior;
    @BindView(R.id.post_image)
    SimpleDraweeView post_image;
    @BindView(R.id.share_bottom_sheet)
    RelativeLayout linear_layout_bottom_sheet;
    @BindView(R.id.all_btns)
    RadioButton all_btn;
    @BindView(R.id.all_schools)
    RadioButton all_school;
    @BindView(R.id.all_classs)
    RadioButton all_class;
    @BindView(R.id.me_btns)
    RadioButton me_btn;
    @BindView(R.id.groups)
    RadioGroup group;
    @BindView(R.id.backdrops)
    View backdrop;
    @BindView(R.id.mimage)
    ImageView mimage;
    @BindView(R.id.del_image)
    ImageView del_image;
    /**
     * Camera and picker helpers use the same request code, so at most one of them is kept non-null
     * at a time.
     */
    PermissionHelper takePhotoPermissionHelper;
    PermissionHelper addPhotoPermissionHelper;
    /**
     * Built from the file path of the cropped image, so submitPost can open the file through
     * getPath().
     */
    private Uri selectedImageUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_new_creation;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {

        progressDialog = new ProgressDialog(this);

        prepareForm();

        bottomSheetBehavior = BottomSheetBehavior.from(linear_layout_bottom_sheet);

        callerIntent = getIntent();

        mname.setTypeface(FontHelper.getRegularFont(getActivity()));
        mclass.setTypeface(FontHelper.getRegularFont(getActivity()));
        msubname.setTypeface(FontHelper.getLightFont(getActivity()));
        mstory.setTypeface(FontHelper.getLightFont(getActivity()));
        viewuser.setTypeface(FontHelper.getLightFont(getActivity()));
        post_text.setTypeface(FontHelper.getRegularFont(getActivity()));

        // Parent accounts show the child's name, organisation, class and picture from preferences;
        // all other accounts show the user's own.
        if (getBooleanPref("isparent")) {

            mname.setText(getStringPref("childname"));
            msubname.setText(getStringPref("childorg"));
            mclass.setText("Grade: " + getStringPref("childclassname"));

            Glide.with(this).load(getStringPref("childimage"))
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.userp)).into(mimage);

        } else {

            mname.setText(getStringPref("fullName"));
            msubname.setText(getStringPref("orgName"));
            mclass.setText("Grade: " + getStringPref("className"));

            Glide.with(this).load(getStringPref("userImage"))
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.userp)).into(mimage);
        }


        // Pre-checks the radio button that matches the current visibility; any value other than
        // the three named codes checks All.
        switch (visibility) {
            case "ONLYME":
                group.check(me_btn.getId());
                break;
            case "MYCLASS":
                group.check(all_class.getId());
                break;
            case "MYSCHOOL":
                group.check(all_school.getId());
                break;
            case "ALL":
            default:
                group.check(all_btn.getId());
        }


    }

    @OnClick(R.id.story_conatiner)
    public void viewMenu() {

        Activity activity = this;
        BottomSheet.Builder bottomSheet = new BottomSheet.Builder(activity);
        bottomSheet.title((CharSequence) null).sheet(R.menu.story)
                .listener(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {

                            case R.id.drawing:
                                setCategory("DRAWING");
                                break;
                            case R.id.story:
                                setCategory("STORY");
                                break;
                            case R.id.poem:
                                setCategory("POEM");
                                break;
                            case R.id.breview:
                                setCategory("BOOK");
                                break;
                            case R.id.mreview:
                                setCategory("MOVIE");
                                break;
                            case R.id.preview:
                                setCategory("PLACE");
                                break;
                            case R.id.essay:
                                setCategory("ESSAY");
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Stores the code and shows its label; for example, "BOOK" stores category "BOOK" and shows
     * "Book Review". A single space shows the "Select Category" prompt. Any other code is stored
     * but leaves the label as it was. A null argument is stored and then throws at the switch.
     */
    public void setCategory(String c) {

        category = c;

        switch (c) {
            case "DRAWING":
                mstory.setText("Drawing");
                break;
            case "STORY":
                mstory.setText("Story");
                break;
            case "POEM":
                mstory.setText("Poem");
                break;
            case "BOOK":
                mstory.setText("Book Review");
                break;
            case "MOVIE":
                mstory.setText("Movie Review");
                break;
            case "PLACE":
                mstory.setText("Place Review");
                break;
            case "ESSAY":
                mstory.setText("Essay");
                break;
            case " ":
                mstory.setText("Select Category");
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(getMenuResId(), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.action_post:
                submitPost();
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                finish();
        }
        return true;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @OnClick(R.id.photo_icon)
    public void addphoto() {

        // Both helpers use request code 100, so the other one is cleared and
        // onRequestPermissionsResult forwards the result only to the helper that asked.
        takePhotoPermissionHelper = null;
        addPhotoPermissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);

        addPhotoPermissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Opens the picker for a single photo with nothing pre-selected; onActivityResult
                // reads the chosen path from SELECTED_PHOTOS.
                FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(new ArrayList<String>()).setActivityTheme(R.style.PickerAppTheme).pickPhoto(getActivity());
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

    @OnClick(R.id.cam_icon)
    public void TakePhoto() {

        addPhotoPermissionHelper = null;
        takePhotoPermissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);

        takePhotoPermissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
                // Inserting an empty image row yields a content URI for the camera to write the
                // photo into.
                capturedPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                Intent mediaStoreIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                mediaStoreIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedPhotoUri);
                // These sizing extras are only passed along; the square crop itself happens later
                // in the crop screen.
                mediaStoreIntent.putExtra("outputX", 500);
                mediaStoreIntent.putExtra("outputY", 500);
                mediaStoreIntent.putExtra("aspectX", 1);
                mediaStoreIntent.putExtra("aspectY", 1);
                mediaStoreIntent.putExtra("scale", false);


                startActivityForResult(mediaStoreIntent, RESULT_PICK_IMAGE);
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

    @OnClick(R.id.share_conatiner)
    public void sharwith() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @OnClick(R.id.del_image)
    public void deleteImage() {
        post_image.setImageDrawable(null);
        del_image.setVisibility(View.GONE);
        imageDeleted = true;
        hasNewImage = false;
    }

    /**
     * Each visibility button stores its code, updates the label and collapses the sheet; the four
     * handlers differ only in code and label.
     */
    @OnClick(R.id.all_btns)
    public void all_btn() {
        visibility = "ALL";
        viewuser.setText("All");
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.all_schools)
    public void all_school() {
        visibility = "MYSCHOOL";
        viewuser.setText("My School");
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.backdrops)
    public void backdrop() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.all_classs)
    public void all_class() {
        visibility = "MYCLASS";
        viewuser.setText("My Class");
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.me_btns)
    public void me_btn() {
        visibility = "ONLYME";
        viewuser.setText("Only Me");
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // A successful capture is cropped from capturedPhotoUri. If the crop screen cannot
            // start, the delete icon is hidden and the user is told.
            case RESULT_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    try {
                        CropImage.activity(capturedPhotoUri).start(this.getActivity());
                    } catch (Exception e) {
                        del_image.setVisibility(View.GONE);
                        Toast.makeText(this.getActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case RESULT_SHARE_OPTION:
                // Shows the label for the returned share code, and any unknown code shows "All".
                // The raw code is then stored as the visibility.
                switch (data.getStringExtra("share")) {
                    case "MYSCHOOL":
                        viewuser.setText("My School");
                        break;
                    case "MYCLASS":
                        viewuser.setText("My Class");
                        break;
                    case "ONLYME":
                        viewuser.setText("Only Me");
                        break;
                    case "ALL":
                    default:
                        viewuser.setText("All");
                }
                visibility = data.getStringExtra("share");
                break;

            case CROP_IMAGE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // The image state is set only when the crop succeeds. The result is resolved
                    // to a file path, which is then parsed back into a Uri. For example, a path
                    // "/storage/a.jpg" gives a Uri whose getPath() is "/storage/a.jpg", and that
                    // path is what submitPost opens as a File.
                    Uri resultUri = CropImage.getActivityResult(data).getUri();
                    hasNewImage = true;
                    del_image.setVisibility(View.VISIBLE);
                    imageDeleted = false;
                    selectedImagePath = getPathFromUri(resultUri);
                    selectedImageUri = Uri.parse(selectedImagePath);
                    post_image.setImageURI(resultUri);
                }
                break;
            case RESULT_LOAD_IMAGE:
                // Only the first picked path is cropped. An empty list or a failure to start the
                // crop is caught and reported with a toast.
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        DownloadLogger.log("FIle PICK :: ", data.getStringArrayListExtra("SELECTED_PHOTOS").get(0) + " <<<<");
                        CropImage.activity(Uri.parse(data.getStringArrayListExtra("SELECTED_PHOTOS").get(0))).start(getActivity());
                    } catch (Exception e) {
                        // the picked photo is not attached, and the user is told
                        Toast.makeText(this.getActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Resolves a URI to a file path. When the resolver returns no cursor, the URI's own path is
     * used. Otherwise the DATA column of the first row is read, and the cursor is closed before
     * returning.
     */
    private String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);

        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    /**
     * Called at the start of initialize, once views are bound; subclasses fill the form and may
     * set visibility, category and the existing-image fields here.
     */
    public abstract void prepareForm();

    /**
     * Checks run in order: a category must be chosen, then there must be content, then the network
     * must be available. For example, with category "POEM", empty text and no image, the user sees
     * "Empty Post" and nothing is sent.
     */
    public void submitPost() {


        if(category.equals(" ")){

            Toast.makeText(this.getActivity(), "Please select category.", Toast.LENGTH_SHORT).show();


        }else {

            // Content means a new cropped image, at least one character of text, or an existing
            // image.
            if (hasNewImage || (post_text.getText().length() >= 1) || hasExistingImage) {

                if (NetworkUtils.isNetworkAvailable(this.getActivity())) {

                    progressDialog.setMessage("Loading ...");
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();

                    // Stays null when there is no new image or the file part cannot be built; the
                    // request still goes out without a file.
                    MultipartBody.Part body = null;

                    if (hasNewImage && selectedImageUri != null) {

                        try {

                            File file = new File(selectedImageUri.getPath());
                            // The whole file is sent under the form field "file", using its own
                            // name.
                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

                            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                        } catch (Exception e) {
                            // the post is sent without the image
                        }
                    }

                    // Tells the server whether the current image was removed.
                    String del = imageDeleted ? "Y" : "N";

                    // Arguments are evaluated left to right, so getCreationId runs before
                    // visibility is read. That lets a subclass rewrite visibility for this same
                    // request.
                    new RetrofitRequestHandler().attachActivity(this.getActivity())
                            .setJsonCall(AppController.getPrimaryApiFrom(this.getActivity()).postCreation(category, existingImageUrl, del, getCreationId(), "image", getInputText(post_text), visibility, body)).enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject response) {

                            // Result handlers act only while the activity is still available.
                            if (NewCreationCommon.this.getActivity() != null) {

                                progressDialog.dismiss();

                                // The response is parsed into a FeedCallback and its data is
                                // saved. The new creation id is returned as "updateid", and the
                                // caller's "position" is echoed back, or 0 if it was absent.
                                RetrofitResponseTypes.FeedCallback feed = AppController.fromActivity(getActivity()).getGson().fromJson(response, RetrofitResponseTypes.FeedCallback.class);

                                feed.getData().save();

                                Toast.makeText(NewCreationCommon.this.getActivity(), "Creation Posted Successfully.", Toast.LENGTH_SHORT).show();

                                callerIntent.putExtra("updateid", feed.getData().getMycreationsid());
                                callerIntent.putExtra("position", getIntent().getIntExtra("position", 0));

                                // The result is the starting intent carrying the added extras.
                                NewCreationCommon.this.setResult(Activity.RESULT_OK, callerIntent);
                                getActivity().finish();

                            }
                        }

                        @Override
                        public void onError(String message, String errorCode, int cod) {

                            if (NewCreationCommon.this.getActivity() != null) {

                                progressDialog.dismiss();

                                Toast.makeText(NewCreationCommon.this.getActivity(), message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {

                    Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                }

            } else {

                Toast.makeText(this.getActivity(), "Empty Post", Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (addPhotoPermissionHelper != null)
            addPhotoPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (takePhotoPermissionHelper != null)
            takePhotoPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called once per submit while the request is built; the value is sent as the creation id, and
     * the new-post subclass returns a blank one.
     */
    public abstract String getCreationId();

    /**
     * Menu resource inflated by onCreateOptionsMenu.
     */
    public abstract int getMenuResId();
}
