/*
 * Lets the user attach one file at a time to a note, from a document picker, a photo picker or the
 * camera, and lists the attached names in a RecyclerView. Each of the three click handlers first
 * asks for permissions through a PermissionHelper held in a shared field, which
 * onRequestPermissionsResult forwards to, and starts the picker or camera only on grant. Every
 * result comes back through onActivityResult, which turns the returned path or content Uri into a
 * file name, appends it to fileNames and refreshes the adapter built over that same list in
 * initialize. The camera Uri survives activity recreation through the saved instance state.
 */
package com.soldedor.teacherlanding.tlanding;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.permission.helper.PermissionHelper;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddNotesActivity extends BaseActivity {

    /**
     * Replaced on every click handler call, so permission results reach only the most recent
     * request; all three handlers use request code 100.
     */
    PermissionHelper permissionHelper;
    @BindView(R.id.notes) EditText notes;
    @BindView(R.id.upload_file) ImageView upload_file;
    @BindView(R.id.upload_img) ImageView upload_img;
    @BindView(R.id.take_photo) ImageView take_photo;
    @BindView(R.id.listView) RecyclerView listView;
    @BindView(R.id.add_note) Button add_note;
    private Uri fileUri;
    String selectedPath="";
    Uri imageUri;
    /**
     * The adapter holds this same list object, so names are added here and then announced with
     * notifyDataSetChanged rather than passed to the adapter.
     */
    List<String> fileNames = new ArrayList<>();
    FileListAdapter adapter;


    @Override
    public void initialize() {

        initToolbar("Add Note",null,true);

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created over fileNames once; assigning a new list to the field later
        // would detach it from what the RecyclerView shows.
        adapter = new FileListAdapter(fileNames,getActivity());
        listView.setAdapter(adapter);
    }

    @OnClick(R.id.upload_file)
    public void upload_file(){

        permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Limits the picker to one file with no preselection, which is why
                // onActivityResult reads only index 0 of the SELECTED_DOCS list under request code
                // 234.
                FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(new ArrayList<>()).setActivityTheme(R.style.PickerAppTheme).pickFile(getActivity());
            }

            @Override
            public void onPermissionDenied() {
                // Both denial callbacks show the same toast, so a one-time refusal and a refusal
                // enforced by the system look alike to the user.
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDeniedBySystem() {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.upload_img)
    public void upload_img(){
        permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Same single-selection setup as upload_file but for photos; onActivityResult
                // reads the SELECTED_PHOTOS list under request code 233.
                FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(new ArrayList<>()).setActivityTheme(R.style.PickerAppTheme).pickPhoto(getActivity());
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

    @OnClick(R.id.take_photo)
    public void take_photo(){
        permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {

                // Inserting an empty MediaStore image row titled temp.jpg yields a content Uri the
                // camera app can write the picture into; the Uri is kept in imageUri because the
                // image is later found through it, not through the result Intent.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                takePictureIntent.putExtra("outputX",500);
                takePictureIntent.putExtra("outputY",500);
                takePictureIntent.putExtra("aspectX", 1);
                takePictureIntent.putExtra("aspectY", 1);
                takePictureIntent.putExtra("scale",false);
                // Request code 600 is what onActivityResult matches to resolve imageUri back to a
                // file path.
                startActivityForResult(takePictureIntent,
                        600);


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

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app can run long enough for this activity to be destroyed; saving imageUri
        // lets onActivityResult still locate the photo after recreation, where the field would
        // otherwise be null.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("imageUri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results fall through silently; each request code is then checked in its own if
        // rather than an else-if chain.
        if(resultCode== RESULT_OK)
        {
            if(requestCode ==600)
            {
                try
                {
                    // getRealPath maps the content Uri to a filesystem path; a null path makes the
                    // File constructor throw, which the catch turns into the error toast. For
                    // example, a row stored at /storage/emulated/0/Pictures/42.jpg adds the name
                    // 42.jpg to the list.
                    File finalFile = new File(getRealPath(imageUri) );
                    if(finalFile.toString()!=null && !finalFile.toString().equals(""))
                    {
                        fileUri = Uri.parse(finalFile.toString());
                        fileNames.add(finalFile.getName());
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                    }


                }catch (Exception e)
                {
                    Toast.makeText(getActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();;
                }
            }

            if(requestCode == 233)
            {
                try
                {
                    // Only the first picked photo is used; a null data Intent, a missing extra or
                    // an empty list throws here and ends in the error toast.
                    selectedPath = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);

                    if(selectedPath!=null && !selectedPath.equals(""))
                    {
                        fileUri = Uri.parse(selectedPath);

                        fileNames.add(AppUtils.lastPathSegment(selectedPath));
                        adapter.notifyDataSetChanged();


                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();;
                    }

                }catch (Exception e)
                {
                    Toast.makeText(getActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();;
                }
            }

            if(requestCode == 234)
            {
                // Unlike the photo branch, a null Intent is checked up front, so it produces no
                // toast at all.
                if(data!=null)
                {
                    try
                    {

                        // A failure here is only logged; selectedPath then keeps its previous
                        // value, and the emptiness check below decides whether the toast appears.
                        selectedPath = data.getStringArrayListExtra("SELECTED_DOCS").get(0);
                        fileNames.add(AppUtils.lastPathSegment(selectedPath));
                        adapter.notifyDataSetChanged();

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }




                    if(selectedPath!=null && !selectedPath.equals(""))
                    {


                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();;
                    }
                }
            }
        }
    }

    /**
     * Resolves a MediaStore content Uri to the file path stored in its DATA column by querying
     * only that column and reading it from the first row; the result is null when that column
     * holds null.
     */
    public String getRealPath(Uri uri)
    {
        String res = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        // managedQuery hands the cursor's lifecycle to the activity, so it is not closed here.
        Cursor cursor = getActivity().managedQuery(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        res = cursor.getString(column_index);

        return res;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Guards against a result arriving before any click created a helper, for instance after
        // recreation, since this field is not saved in the instance state.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_notes;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
