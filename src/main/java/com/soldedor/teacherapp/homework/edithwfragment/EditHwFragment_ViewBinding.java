/*
 * Binds the fragment's fifteen annotated view fields by id and wires seven of those views to its
 * click methods. Each clickable view is remembered so its listener can be removed later. unbind
 * clears every field and listener and may run only once: a second call throws
 * IllegalStateException.
 */
package com.soldedor.teacherapp.homework.edithwfragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.midasecademy.R;

public class EditHwFragment_ViewBinding implements Unbinder {
  private EditHwFragment target;

  private View sdPickerView;

  private View saveBtnView;

  private View monitorBtnView;

  private View uploadBtnView;

  private View takePhotoView;

  private View uploadImgBtnView;

  private View cancelBtnView;

  public EditHwFragment_ViewBinding(final EditHwFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view has another type, so a layout change shows up at bind time.
    target.et_sd = Utils.findRequiredViewAsType(source, R.id.et_sd, "field 'et_sd'", EditText.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", EditText.class);
    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", EditText.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", EditText.class);
    // The description names both the field and the click method, so a missing view reports which
    // binding failed.
    View sdPicker = Utils.findRequiredView(source, R.id.sd_picker, "field 'sd_picker' and method 'sd_picker'");
    target.sd_picker = Utils.castView(sdPicker, R.id.sd_picker, "field 'sd_picker'", ImageView.class);
    sdPickerView = sdPicker;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap runs sd_picker once.
    sdPicker.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sd_picker();
      }
    });
    View saveBtn = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'save_btn'");
    target.save_btn = Utils.castView(saveBtn, R.id.save_btn, "field 'save_btn'", Button.class);
    saveBtnView = saveBtn;
    saveBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save_btn();
      }
    });
    View monitorBtn = Utils.findRequiredView(source, R.id.monitor_btn, "field 'monitor_btn' and method 'monitor_btn'");
    target.monitor_btn = Utils.castView(monitorBtn, R.id.monitor_btn, "field 'monitor_btn'", FloatingActionButton.class);
    monitorBtnView = monitorBtn;
    monitorBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monitor_btn();
      }
    });
    View uploadBtn = Utils.findRequiredView(source, R.id.upload_btn, "field 'upload_btn' and method 'upload_btn'");
    target.upload_btn = Utils.castView(uploadBtn, R.id.upload_btn, "field 'upload_btn'", ImageView.class);
    uploadBtnView = uploadBtn;
    uploadBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload_btn();
      }
    });
    View takePhoto = Utils.findRequiredView(source, R.id.take_photo, "field 'take_photo' and method 'take_photo'");
    target.take_photo = Utils.castView(takePhoto, R.id.take_photo, "field 'take_photo'", ImageView.class);
    takePhotoView = takePhoto;
    takePhoto.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.take_photo();
      }
    });
    View uploadImgBtn = Utils.findRequiredView(source, R.id.upload_img_btn, "field 'upload_img_btn' and method 'upload_img_btn'");
    target.upload_img_btn = Utils.castView(uploadImgBtn, R.id.upload_img_btn, "field 'upload_img_btn'", ImageView.class);
    uploadImgBtnView = uploadImgBtn;
    uploadImgBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload_img_btn();
      }
    });
    target.file_name = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'file_name'", TextView.class);
    target.hw_container = Utils.findRequiredViewAsType(source, R.id.hw_container, "field 'hw_container'", LinearLayout.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    // The layout id cancle_btn feeds the field cancel_btn and the handler setCancel_btn.
    View cancelBtn = Utils.findRequiredView(source, R.id.cancle_btn, "field 'cancel_btn' and method 'setCancel_btn'");
    target.cancel_btn = Utils.castView(cancelBtn, R.id.cancle_btn, "field 'cancel_btn'", ImageView.class);
    cancelBtnView = cancelBtn;
    cancelBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCancel_btn();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before any view, so a repeated unbind hits the exception rather than null
    // fields.
    EditHwFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_sd = null;
    target.question = null;
    target.chapter = null;
    target.page = null;
    target.sd_picker = null;
    target.save_btn = null;
    target.monitor_btn = null;
    target.upload_btn = null;
    target.take_photo = null;
    target.upload_img_btn = null;
    target.file_name = null;
    target.hw_container = null;
    target.error_msg = null;
    target.loading_spinner = null;
    target.cancel_btn = null;

    // Listeners are removed from the remembered views so those views stop calling into the
    // fragment after unbind.
    sdPickerView.setOnClickListener(null);
    sdPickerView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    monitorBtnView.setOnClickListener(null);
    monitorBtnView = null;
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    uploadImgBtnView.setOnClickListener(null);
    uploadImgBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
