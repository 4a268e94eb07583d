/*
 * Runs the screen where a user composes a forum post from text and at most one image, then sends
 * it to the server as a multipart request. initialize attaches one of two text watchers: a Nepali
 * transliterating one, or one that fetches question suggestions from the server on each change.
 * The header shows either the child's or the user's profile, read from preferences. Camera results
 * (request 1) and file-picker results (request 233) set hasImage, imagePath, imageUri and
 * imageDeleted, which submitPost reads. The server reply either opens a confirm or
 * similar-question screen (request 11), whose result is passed back, or finishes with the new post
 * as the result.
 */
package com.soldedor.forum.addnew;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.permission.helper.PermissionHelper;
import com.google.gson.JsonObject;
import com.soldedor.FeedbackActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.forum.similarques.SimilarQuestionActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Transliterator;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.ExpireConfirmDialog;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import droidninja.filepicker.FilePickerBuilder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Shared screen for writing a forum post. Subclasses supply the layout menu, the question id and
 * setupScreen, and may override getIsPublic, getIsDraft and onPostCompleted.
 */
abstract public class NewForum extends BaseActivity   {

    @BindView(R.id.photo_icon)
    ImageView photo_icon;
    @BindView(R.id.photo_conatiner)
    RelativeLayout photo_conatiner;
    @BindView(R.id.cam_icon)
   ImageView cam_icon;
    @BindView(R.id.post_text)
    AutoCompleteTextView post_text;
    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.confirmationmsg)
    TextView confirmationmsg;
    @BindView(R.id.msubname)
    TextView msubname;
    @BindView(R.id.mclass)
    TextView mclass;
    @BindView(R.id.mimage)
    ImageView mimage;
    @BindView(R.id.postbtn)
    Button postbtn;
    @BindView(R.id.post_image)
    SimpleDraweeView post_image;
    @BindView(R.id.del_image)
    ImageView del_image;

    /**
     * Created in initialize; the request callbacks only ever dismiss it.
     */
    ProgressDialog progressDialog;
    /**
     * The launching intent, reused as the result intent, so every extra put on it goes back to the
     * caller through setResult.
     */
    Intent activityIntent;
    /**
     * Both start as a single space. deleteImage resets imagePath to that value. imageUrl is never
     * reassigned in this class, so addQuestion always receives that initial value.
     */
    String imagePath, imageUrl;
    /**
     * Sent as the topic argument of addQuestion and as the "topicid" extra for the confirm screen.
     */
    String topicId;
    /**
     * Set to true by deleteImage and back to false when a new image arrives; submitPost sends it
     * as deletepic "Y" or "N".
     */
    Boolean imageDeleted;
    private Uri imageUri;
    /**
     * Both are filled by updateCursorState before each edit; getCursorPosition reads
     * wordCountBeforeCursor after transliteration to put the cursor back.
     */
    String textBeforeCursor;
    int wordCountBeforeCursor;

    /**
     * The latest suggestion request, cancelled on the next keystroke. On the first keystroke it is
     * still null, and the exception from cancel is absorbed by the surrounding catch.
     */
    RetrofitRequestHandler suggestionCall;
    ArrayAdapter suggestionAdapter;
    RetrofitResponseTypes.StringListResultCallback suggestionResponse;


    /**
     * Set just before the camera is launched and resolved to a file path in onActivityResult case
     * 1; as a static field it is shared by every instance.
     */
    static Uri cameraUri;
    Boolean hasPhoto = false;

    /**
     * Only one is non-null at a time, because openCamera clears galleryPermission and openGallery
     * clears cameraPermission. The shared request code 100 is therefore routed to the helper that
     * asked.
     */
    PermissionHelper cameraPermission, galleryPermission;
    /**
     * True after a camera or picker result and false after deleteImage; it decides whether
     * submitPost builds a file part.
     */
    Boolean hasImage = false;
    public NewForum() {
        imagePath = " ";
        imageDeleted = false;
       imageUrl = " ";
        topicId ="";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_forum;
    }


    @Override
    public void initialize() {
        progressDialog = new ProgressDialog(this);
        // Subclass hook, run before the adapter and text watchers are attached.
        setupScreen();

        // Starts with the empty suggestions array, so no dropdown appears until a request returns.
        suggestionAdapter=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, suggestions);

        post_text.setAdapter(suggestionAdapter);
        // The isNepali preference, compared case-insensitively with "y", picks exactly one
        // watcher, so Nepali mode never fetches server suggestions.
        if (getStringPref("isNepali").toLowerCase().equals("y")) {
            post_text.setHint(LandingLabels.getAnswerPromptHint(this));
            post_text.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // This call replaces the previous one, so the final input type is class text with the
            // filter variation and no suggestions.
            post_text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            post_text.addTextChangedListener(textWatcher);
        }else{
          post_text.setHint(LandingLabels.getPostHereHint(this));
            post_text.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // clear the old suggestions and cancel the pending request
                    try{

                        // Installs an empty adapter so the old suggestions disappear while the
                        // next request is in flight.
                        suggestions = new String[] {};

                        suggestionAdapter=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, suggestions);
                        post_text.setAdapter(suggestionAdapter);
                        suggestionAdapter.notifyDataSetChanged();

                        suggestionCall.cancel();
                    }catch (Exception e){

                    }

                    // Each change sends the full current text together with the childtempclassid,
                    // tempSubject and tempChapter preferences; only a successful reply replaces
                    // the list.
                    suggestionCall = new RetrofitRequestHandler()
                            .attachActivity(getActivity())
                            .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getQuestionSuggestions(getStringPref("childtempclassid"), getStringPref("tempSubject"), getStringPref("tempChapter"), s.toString()))
                            .enqueueJsonWithProgress(new ApiCallback3() {
                                @Override
                                public void onSuccess(JsonObject response) {
                                    // Each returned string is treated as HTML and converted to
                                    // plain text with Html.fromHtml before it is shown. For
                                    // example, "a &amp; b" is listed as "a & b".
                                    suggestionResponse = AppController.fromActivity(getActivity()).getGson().fromJson(response.toString(), RetrofitResponseTypes.StringListResultCallback.class);
                                    suggestions = new String[suggestionResponse.getResponse().size()];
                                    for ( int i = 0; i < suggestionResponse.getResponse().size(); i++){
                                        suggestions[i] =  Html.fromHtml(suggestionResponse.getResponse().get(i)).toString();
                                    }
                                    suggestionAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, suggestions);
                                    post_text.setAdapter(suggestionAdapter);
                                    suggestionAdapter.notifyDataSetChanged();
                                }

                                // Failures keep the empty list that was installed for this
                                // keystroke.
                                @Override
                                public void onError(String errorMessage, String callScope, int requestId) {

                                }
                            });
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });


        }


        activityIntent = getIntent();
        mname.setTypeface(FontHelper.getRegularFont(getActivity()));
        msubname.setTypeface(FontHelper.getRegularFont(getActivity()));
        mclass.setTypeface(FontHelper.getRegularFont(getActivity()));
        post_text.setTypeface(FontHelper.getRegularFont(getActivity()));
        // The isparent preference chooses between the child* keys and the user's own keys for the
        // header. A blank class name hides the grade line instead of showing "Grade: ".
        if (getBooleanPref("isparent")) {
            mname.setText(getStringPref("childname"));
            msubname.setText(getStringPref("childorg"));
            if (getStringPref("childclassname").trim().isEmpty()) {
                mclass.setVisibility(View.GONE);
            } else {
                mclass.setText("Grade: " + getStringPref("childclassname"));
            }
            // Glide loads the profile image circle-cropped and shows the userp drawable until it
            // arrives.
            Glide.with(NewForum.this).load(getStringPref("childimage"))
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.userp))
                    .into(mimage);
        } else {
            mname.setText(getStringPref("fullName"));
            msubname.setText(getStringPref("orgName"));
            if (getStringPref("className").trim().isEmpty()) {
                mclass.setVisibility(View.GONE);
            } else {
                mclass.setText("Grade: " + getStringPref("className"));
            }
            Glide.with(NewForum.this).load(getStringPref("userImage"))
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.userp))
                    .into(mimage);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void closeScreen() {
        finish();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the menu bar if it is present.
        getMenuInflater().inflate(getMenuResId(), menu);
        return true;
    }


    /**
     * action_post sends the post just like the button does, and action_help opens FeedbackActivity
     * tagged with its source feature. R.id.home and every other item close the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_post:

                postquestion();
                return true;
            case R.id.action_help:
                Intent callFeedback = new Intent();
                callFeedback.setClass(getActivity(), FeedbackActivity.class);
                callFeedback.putExtra("sourcefeature", "HH(ask)");
                startActivity(callFeedback);
                return true;
            case R.id.home:

                finish();

                return true;
            default:

                finish();

                return true;
        }
    }

    /**
     * Forwards the result to whichever helper is currently set, since both use request code 100.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (cameraPermission != null) {
            cameraPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (galleryPermission != null) {
            galleryPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Sent as a string flag in addQuestion; subclasses override it together with getIsDraft.
     */
    public String getIsPublic(){
        return "false";
    }

    public String getIsDraft(){return "false";}

    /**
     * In Nepali mode the whole text is transliterated once more before sending, because the
     * watcher converts text only when a space is typed, so a final word without a trailing space
     * is still raw.
     */
    @OnClick(R.id.postbtn)
    public void postquestion() {
        if (getStringPref("isNepali").toLowerCase().equals("y")) {
            post_text.setText(Transliterator.transliterate(post_text.getText().toString()));
        }
        submitPost();
    }


    @OnClick(R.id.cam_icon)
    public void camera() {
        openCamera();
    }

    /**
     * Requests camera and storage permission together under request code 100.
     */
    public void openCamera() {
         cameraPermission = new PermissionHelper(NewForum.this, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        galleryPermission = null;


        // onPermissionGranted launches the camera; the two denial callbacks only show a toast.
        cameraPermission.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Inserts an empty MediaStore image row titled temp.jpg; the camera writes to its
                // content Uri, which getPathFromUri later turns into a file path.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
                cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Logger.log("camera-->"+cameraUri);
                Intent camIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                camIntent.putExtra("outputX", 500);
                camIntent.putExtra("outputY", 500);
                camIntent.putExtra("aspectX", 1);
                camIntent.putExtra("aspectY", 1);
                camIntent.putExtra("scale", false);
                // Request code 1 matches case 1 in onActivityResult.
                startActivityForResult(camIntent, 1);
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

    @OnClick(R.id.photo_icon)
    public void gallery() {
        openGallery();
    }

    public void openGallery() {
        // Asks for storage permission under the same request code as the camera.
        cameraPermission = null;
        galleryPermission = new PermissionHelper(NewForum.this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);

        galleryPermission.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Picks at most one photo, starts with no preselection and disables video; the
                // result returns as request 233 with a SELECTED_PHOTOS list.
                FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(new ArrayList<String>()).setActivityTheme(R.style.PickerAppTheme).enableVideoPicker(false).pickPhoto(NewForum.this);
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

    @OnClick(R.id.del_image)
    public void deleteImage() {
        post_image.setImageDrawable(null);
        del_image.setVisibility(View.GONE);
        imageDeleted = true;
        hasImage = false;
        imagePath = " ";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled camera or picker leaves the current
        // image state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        hasImage = true;
                        del_image.setVisibility(View.VISIBLE);
                        imageDeleted = false;
                        Logger.log("camera -->");
                        Logger.log("camera -->"+cameraUri);
                        Logger.log("camera -->"+getPathFromUri(cameraUri));
                        // Resolves the camera's content Uri to a filesystem path through the DATA
                        // column; a failure there lands in the catch below.
                        File selectedFile = new File(getPathFromUri(cameraUri));
                        Logger.log("camera -->"+selectedFile.toString());
                        if (selectedFile.toString() != null && !selectedFile.toString().equals("")) {
                            imagePath = selectedFile.toString();
                            // imageUri is parsed from a bare path with no scheme, so its getPath()
                            // returns the same path when submitPost builds the upload.
                            imageUri = Uri.parse(selectedFile.toString());

                            post_image.setImageURI(Uri.fromFile(new File(selectedFile.toString())));
                        } else {
                            Toast.makeText(getActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 233:
                    if (data != null) {
                        hasImage = true;
                        del_image.setVisibility(View.VISIBLE);
                        imageDeleted = false;
                        Logger.log("onActivityResult: " + data);
                        Logger.log("onActivityResult: " + data.getStringExtra("SELECTED_PHOTOS"));
                        Logger.log("onActivityResult: " + data.getStringArrayListExtra("SELECTED_PHOTOS"));
                        // Takes the first selected photo; the picker was limited to one.
                        imagePath = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);

                        if (imagePath != null && !imagePath.equals("")) {
                            imageUri = Uri.parse(imagePath);
                            post_image.setImageURI(Uri.fromFile(new File(imagePath)));
                        } else {
                            Toast.makeText(getActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;

                // Result of the confirm or similar-question screen. Its extras, including
                // forumobj, are copied onto the result intent and this screen finishes, so the
                // caller receives what that screen produced.
                case 11:


                    Bundle bundle = data.getExtras();
                    bundle.putParcelable("forumobj", bundle.getParcelable("forumobj"));
                    activityIntent.putExtras(bundle);
                    setResult(RESULT_OK, activityIntent);
                    getActivity().finish();


                    break;

            }
        }

    }

    /**
     * Reads the DATA column of the first row the content Uri returns and closes the cursor in
     * finally. A null cursor or a missing column throws, which case 1 catches and reports with a
     * toast.
     */
    public String getPathFromUri(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri,null,null,null,null);
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        } finally {
            cursor.close();
        }
    }

    /**
     * Subclass hooks: setupScreen runs in initialize, getQuestionId is sent with the post and
     * passed on, and getMenuResId supplies the options menu.
     */
    abstract public void setupScreen();
    abstract public String getQuestionId();
    abstract public int getMenuResId();


    public void submitPost() {
        MultipartBody.Part body = null;

        // The post is refused only when there is no image, no text and no photo. Text "hi" with no
        // image passes, with body left null and deletepic "N".
        if (!hasImage && post_text.getText().length() < 1 && !hasPhoto) {
            Toast.makeText(getActivity(), "Empty Post", Toast.LENGTH_SHORT).show();
        } else {
            if (hasImage) {
                try {
                    // imageUri was parsed from a plain file path, so getPath() returns that path.
                    // If building the part fails, the user is told and nothing is sent.
                    File file = new File(imageUri.getPath());
                    RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    body = MultipartBody.Part.createFormData("file", file.getName(), reqFile);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            String deletepic = "N";
            if (imageDeleted) {
                deletepic = "Y";
            }
            // If tempclassId is empty, it is filled from childclassid and stays saved after this
            // call.
            if(TextUtils.isEmpty(getStringPref("tempclassId"))){
                saveStringPref("tempclassId",getStringPref("childclassid"));
            }

            // body is null when there is no image, so the request then carries only form fields,
            // with the literal "image" as the type argument.
            new RetrofitRequestHandler()
                    .attachActivity(getActivity())
                    .showProgress(false)
                    .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).addQuestion(topicId,
                            getIsDraft(),
                            getIsPublic(),
                            imageUrl, getStringPref("temsectionid"),
                            getStringPref("tempChapter"),
                            getStringPref("tempSubject"),
                            getStringPref("schoolclassid"), getStringPref("tempclassId"),
                            deletepic,
                            getQuestionId(),
                            "image",getInputText(post_text), body))
             .enqueueJsonWithBody(new ApiCallback2() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            if(getActivity()==null){
                                return;
                            }

                            progressDialog.dismiss();
                            // One of three outcomes follows. A required confirmation opens
                            // ConfirmForumActivity, and any hasSimilar value other than "false"
                            // opens SimilarQuestionActivity; both use request 11. Otherwise the
                            // new post is returned.
                            RetrofitResponseTypes.ForumListCallback resp = AppController.fromActivity(getActivity()).getGson().fromJson(response, RetrofitResponseTypes.ForumListCallback.class);
                            if (resp.isConfirmRequired()) {
                                String simQues = AppController.fromActivity(getActivity()).getGson().toJson(resp);
                                Intent simQuesIntent = new Intent(getActivity(), ConfirmForumActivity.class);
                                simQuesIntent.putExtra("selectedFilePath", imagePath);
                                simQuesIntent.putExtra("msg", getInputText(post_text));
                                // The first response item's question text, as returned by the
                                // server.
                                simQuesIntent.putExtra("textpost", resp.getResponse().get(0).getQuestionText());
                                simQuesIntent.putExtra("topicid", topicId);
                                simQuesIntent.putExtra("resp", simQues);
                                simQuesIntent.putExtra("isfile", hasImage);
                                simQuesIntent.putExtra("isfileedit", false);
                                simQuesIntent.putExtra("qid", getQuestionId());
                                simQuesIntent.putExtra("imagedeleted", false);
                                // With no image, both imageurl and filepath fall back to a single
                                // space, and imageUri is never read; that matters because it may
                                // be null.
                                simQuesIntent.putExtra("imageurl", hasImage ? imageUrl : " ");
                                simQuesIntent.putExtra("filepath", hasImage ? imageUri.getPath() : " ");
                                startActivityForResult(simQuesIntent, 11);
                            } else if (!resp.getHasSimilar().toLowerCase().equals("false")) {


                                String simQues = AppController.fromActivity(getActivity()).getGson().toJson(resp);
                                Intent simQuesIntent = new Intent(getActivity(), SimilarQuestionActivity.class);
                                simQuesIntent.putExtra("selectedFilePath", imagePath);
                                simQuesIntent.putExtra("msg", getInputText(post_text));
                                simQuesIntent.putExtra("resp", simQues);
                                simQuesIntent.putExtra("isfile", hasImage);
                                simQuesIntent.putExtra("isfileedit", false);
                                simQuesIntent.putExtra("qid", getQuestionId());
                                simQuesIntent.putExtra("imagedeleted", false);
                                simQuesIntent.putExtra("imageurl", hasImage ? imageUrl : " ");
                                simQuesIntent.putExtra("filepath", hasImage ? imageUri.getPath() : " ");
                                startActivityForResult(simQuesIntent, 11);

                            } else{
                                // Echoes the caller's position extra back, defaulting to 0.
                                activityIntent.putExtra("position", getIntent().getIntExtra("position", 0));
                                // The onPostCompleted hook runs only when the isPaidUser
                                // preference is false.
                                if (!getBooleanPref("isPaidUser")) {
                                    onPostCompleted();
                                }
                                Bundle mBundle = new Bundle();
                                // The first response item is cast to Parcelable and returned under
                                // forumobj, the same key that case 11 forwards.
                                mBundle.putParcelable("forumobj", (Parcelable) resp.getResponse().get(0));
                                activityIntent.putExtras(mBundle);
                                setResult(RESULT_OK, activityIntent);
                                resp.getMessage();

                                try {
                                    if (resp.getResponse().get(0).getSubjectName().length() > 4) {
                                        String subject = resp.getResponse().get(0).getSubjectName();
                                    }
                                } catch (Exception e) {

                                }
                                finish();
                            }
                        }

                        @Override
                        public void onError(String errorMessage, String callScope, int requestId, JsonObject errorResponse) {
                            if (getActivity() != null) {
                                try {
                                    progressDialog.dismiss();
                                    JsonObject errorJson = errorResponse;
                                    if (errorJson.get("errorcode").getAsString().equals("1")) {


                                        new ExpireConfirmDialog(getActivity(), errorJson.get("message").getAsString(), new ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                TrackingHelper.trackScreen(getActivity(), "expire", "addquestion");
                                                Intent viewPackageIntent = new Intent();
                                                viewPackageIntent.setClass(getActivity(), LaunchRouter.getPackageRateActivity());
                                                getActivity().startActivity(viewPackageIntent);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        }).setOkText("PURCHASE NOW").setCancelText("Cancel").show();

                                    } else {
                                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                                    }

                                } catch (NumberFormatException n) {
                                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                                } catch (NullPointerException n) {

                                }
                            }

                        }
                    });
        }
    }

  /*-------Nepali transliteration while typing-------*/

    int textLength = 0;
    int selectionEnd = 0;
    /**
     * Records the cursor end and the number of space-separated words before it. For "ab cd" with
     * the cursor at 5 the count is 2, and "ab cd " also gives 2 because split drops trailing empty
     * strings.
     */
    private void updateCursorState() {

        selectionEnd = post_text.getSelectionEnd();

        textBeforeCursor = post_text.getText().toString().substring(0, selectionEnd);
        wordCountBeforeCursor = textBeforeCursor.split(" ").length;

    }

    /**
     * The length of the first wordCountBeforeCursor words joined by single spaces. For "ab cde fg"
     * with a count of 2, the result is 5. If the count exceeds the number of words, subList throws
     * and the full text length is returned instead.
     */
    public int getCursorPosition(){

        try {
            ArrayList<String> words = new ArrayList<String>();
            Collections.addAll(words, post_text.getText().toString().split(" "));
            return TextUtils.join(" ",words.subList(0,wordCountBeforeCursor)).length();

        }catch (Exception e){
            return post_text.getText().toString().length();
        }

    }


    Boolean spaceAdded = false;
    /**
     * Transliterates the whole text each time the character just before the cursor is a space.
     * spaceAdded is set before setText, so while it is true the callbacks that setText triggers do
     * not start another conversion, and afterTextChanged moves the cursor.
     */
    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(android.text.Editable s) {



            try {
                if (spaceAdded) {

                    // Places the cursor one past the first wordCountBeforeCursor words of the
                    // converted text, which is just after the space that followed them. Two words
                    // of lengths 2 and 3 give 2+1+3, then +1, so the cursor ends at 7.
                    int len = getCursorPosition()+1 ;
                    post_text.setSelection(len);

                }

            } catch (Exception e) {

            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            try{
                // Runs before the text changes, so the word count describes the text as it was
                // when the space was typed.
                textLength = s.length();
                updateCursorState();


            }catch (Exception e){

            }

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


            // transliterate the text whenever a space is typed
            try{

                // At cursor 0 the index is -1 and charAt throws; the empty catch leaves spaceAdded
                // as it was.
                if (s.charAt(post_text.getSelectionEnd() - 1) == ' ' && !spaceAdded) {
                    spaceAdded = true;
                    post_text.setText(Transliterator.transliterate(post_text.getText().toString()));

                } else {
                    spaceAdded = false;
                }



            }catch (Exception e){

            }


        }
    };
    /**
     * Field initializers run before the constructor body, so this is already empty when initialize
     * builds the first adapter.
     */
    String[] suggestions={};

    /**
     * Hook called after a successful direct post for users who are not paid; it does nothing by
     * default.
     */
    public void onPostCompleted(){}
}
