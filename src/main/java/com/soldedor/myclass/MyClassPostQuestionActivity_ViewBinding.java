/*
 * Binds the question-posting screen's views from a layout root onto fields of the activity, and
 * routes their clicks to its handlers. The constructor first lets the base binding bind its own
 * views. It then looks up each id in source, casts it where the activity keeps a field, and
 * attaches a DebouncingOnClickListener that calls the matching handler. Every lookup is required,
 * so a layout missing any of these ids makes construction throw and leaves the later views
 * unbound.
 */
package com.soldedor.myclass;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class MyClassPostQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyClassPostQuestionActivity target;

  /**
   * Each of these fields keeps a reference to a view that got a click listener below; none of them
   * is read again in this class.
   */
  private View viewPhotoIcon;

  private View viewCamIcon;

  private View viewPost;

  private View viewDeleteImage;

  private View viewAttachFile;

  private View viewAttachVideo;

  private View viewMidasLibrary;

  public MyClassPostQuestionActivity_ViewBinding(final MyClassPostQuestionActivity target,
      View source) {
    // Runs first, so the base binding sets up its views before these screen-specific ones are
    // bound.
    super(target, source);

    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.photo_icon, "field 'photo_icon' and method 'onAttachment'");
    // castView throws if the view found is not an ImageView, so the view type in the layout and
    // the field type must agree.
    target.photo_icon = Utils.castView(view, R.id.photo_icon, "field 'photo_icon'", ImageView.class);
    viewPhotoIcon = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, which lets onAttachment tell this icon apart from
        // attachFile, since both use the same handler.
        target.onAttachment(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cam_icon, "field 'cam_icon' and method 'camera'");
    target.cam_icon = Utils.castView(view, R.id.cam_icon, "field 'cam_icon'", ImageView.class);
    viewCamIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.camera();
      }
    });
    // Views that have a field but no handler are looked up and cast in one step.
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.etQuestion, "field 'etQuestion'", EditText.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tvSubjectName, "field 'tvSubjectName'", TextView.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tvChapterName, "field 'tvChapterName'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPost, "field 'btnPost' and method 'postQuestion'");
    target.btnPost = Utils.castView(view, R.id.btnPost, "field 'btnPost'", Button.class);
    viewPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postQuestion();
      }
    });
    target.imgPost = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'imgPost'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.del_image, "field 'imgDel' and method 'deleteImage'");
    target.imgDel = Utils.castView(view, R.id.del_image, "field 'imgDel'", ImageView.class);
    viewDeleteImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteImage();
      }
    });
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
    target.tvFilePath = Utils.findRequiredViewAsType(source, R.id.tvFilePath, "field 'tvFilePath'", TextView.class);
    target.tvPostDate = Utils.findRequiredViewAsType(source, R.id.tvPostDate, "field 'tvPostDate'", TextView.class);
    target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tvPostTime, "field 'tvPostTime'", TextView.class);
    target.imgVidIcon = Utils.findRequiredViewAsType(source, R.id.imgVidIcon, "field 'imgVidIcon'", ImageView.class);
    // attachFile and the two views after it only get click handlers; the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.attachFile, "method 'onAttachment'");
    viewAttachFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttachment(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachVideo, "method 'onYoutubeVideo'");
    viewAttachVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYoutubeVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMidasLibrary, "method 'onMidasLibrary'");
    viewMidasLibrary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMidasLibrary();
      }
    });
  }

}
