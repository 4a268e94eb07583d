/*
 * Wires AddNotesActivity to its inflated layout: each annotated field is looked up by id, cast to
 * its declared type and assigned onto the target, and the three image buttons get click listeners
 * that call the matching handler methods. The parent binding runs first through super, so
 * base-class views are bound before these. All lookups here are required ones, so a layout lacking
 * any of these ids fails while this constructor runs instead of leaving a null field for the
 * activity to trip over later.
 */
package com.soldedor.teacherlanding.tlanding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class AddNotesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddNotesActivity target;

  private View uploadFileView;

  private View uploadImgView;

  private View takePhotoView;

  public AddNotesActivity_ViewBinding(AddNotesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.upload_file, "field 'upload_file' and method 'upload_file'");
    target.upload_file = Utils.castView(view, R.id.upload_file, "field 'upload_file'", ImageView.class);
    uploadFileView = view;
    // DebouncingOnClickListener drops a repeat click delivered before the first is handled, so a
    // double tap does not start two permission requests or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.upload_file();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_img, "field 'upload_img' and method 'upload_img'");
    target.upload_img = Utils.castView(view, R.id.upload_img, "field 'upload_img'", ImageView.class);
    uploadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.upload_img();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'take_photo' and method 'take_photo'");
    target.take_photo = Utils.castView(view, R.id.take_photo, "field 'take_photo'", ImageView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.take_photo();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.add_note = Utils.findRequiredViewAsType(source, R.id.add_note, "field 'add_note'", Button.class);
  }


}
