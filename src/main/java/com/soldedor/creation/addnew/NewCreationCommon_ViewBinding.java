/*
 * Binds NewCreationCommon's views and click handlers to a layout. The constructor looks up each
 * required view by id, casts it into the activity's field, and for clickable views attaches a
 * debouncing listener that calls the matching handler method. Each clickable view is also kept
 * here, so unbind can detach its listener after clearing the activity's view fields. The base
 * class binding runs first in the constructor and last in unbind.
 */
package com.soldedor.creation.addnew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class NewCreationCommon_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields and handlers are bound; unbind sets it to null.
   */
  private NewCreationCommon target;

  /**
   * These view fields exist only so unbind can remove the click listeners it attached.
   */
  private View storyContainerView;

  private View shareContainerView;

  private View photoIconView;

  private View camIconView;

  private View allBtnView;

  private View allSchoolView;

  private View allClassView;

  private View meBtnView;

  private View backdropView;

  private View delImageView;

  /**
   * The superclass binds the base activity's views before this class binds the form's own views.
   */
  public NewCreationCommon_ViewBinding(final NewCreationCommon target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description text is used in the failure message if the view is absent or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.story_conatiner, "field 'story_conatiner' and method 'viewMenu'");
    target.story_conatiner = Utils.castView(view, R.id.story_conatiner, "field 'story_conatiner'", RelativeLayout.class);
    storyContainerView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling viewMenu on the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_conatiner, "field 'share_conatiner' and method 'sharwith'");
    target.share_conatiner = Utils.castView(view, R.id.share_conatiner, "field 'share_conatiner'", RelativeLayout.class);
    shareContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sharwith();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_icon, "field 'photo_icon' and method 'addphoto'");
    target.photo_icon = Utils.castView(view, R.id.photo_icon, "field 'photo_icon'", ImageView.class);
    photoIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addphoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.cam_icon, "field 'cam_icon' and method 'TakePhoto'");
    target.cam_icon = Utils.castView(view, R.id.cam_icon, "field 'cam_icon'", ImageView.class);
    camIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.TakePhoto();
      }
    });
    // Views without click handlers are looked up and cast in one call, and no reference is kept
    // for unbind.
    target.post_text = Utils.findRequiredViewAsType(source, R.id.post_text, "field 'post_text'", EditText.class);
    target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
    target.mstory = Utils.findRequiredViewAsType(source, R.id.mstory, "field 'mstory'", TextView.class);
    target.msubname = Utils.findRequiredViewAsType(source, R.id.msubname, "field 'msubname'", TextView.class);
    target.mclass = Utils.findRequiredViewAsType(source, R.id.mclass, "field 'mclass'", TextView.class);
    target.viewuser = Utils.findRequiredViewAsType(source, R.id.viewuser, "field 'viewuser'", TextView.class);
    target.post_image = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'post_image'", SimpleDraweeView.class);
    // The field is bound to share_bottom_sheet; initialize builds the BottomSheetBehavior from
    // this view.
    target.linear_layout_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.share_bottom_sheet, "field 'linear_layout_bottom_sheet'", RelativeLayout.class);
    // Field and handler share the name all_btn; the radio button sets visibility to ALL.
    view = Utils.findRequiredView(source, R.id.all_btns, "field 'all_btn' and method 'all_btn'");
    target.all_btn = Utils.castView(view, R.id.all_btns, "field 'all_btn'", RadioButton.class);
    allBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_schools, "field 'all_school' and method 'all_school'");
    target.all_school = Utils.castView(view, R.id.all_schools, "field 'all_school'", RadioButton.class);
    allSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all_school();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_classs, "field 'all_class' and method 'all_class'");
    target.all_class = Utils.castView(view, R.id.all_classs, "field 'all_class'", RadioButton.class);
    allClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all_class();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btns, "field 'me_btn' and method 'me_btn'");
    target.me_btn = Utils.castView(view, R.id.me_btns, "field 'me_btn'", RadioButton.class);
    meBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_btn();
      }
    });
    target.group = Utils.findRequiredViewAsType(source, R.id.groups, "field 'group'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.backdrops, "field 'backdrop' and method 'backdrop'");
    // The backdrop field is a plain View, so it is stored without a cast.
    target.backdrop = view;
    backdropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backdrop();
      }
    });
    target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
    // The delete icon is bound both as a field, whose visibility the activity toggles, and as a
    // click target that calls deleteImage.
    view = Utils.findRequiredView(source, R.id.del_image, "field 'del_image' and method 'deleteImage'");
    target.del_image = Utils.castView(view, R.id.del_image, "field 'del_image'", ImageView.class);
    delImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteImage();
      }
    });
  }

  @Override
  public void unbind() {
    NewCreationCommon target = this.target;
    this.target = null;

    target.story_conatiner = null;
    target.share_conatiner = null;
    target.photo_icon = null;
    target.cam_icon = null;
    target.post_text = null;
    target.mname = null;
    target.mstory = null;
    target.msubname = null;
    target.mclass = null;
    target.viewuser = null;
    target.post_image = null;
    target.linear_layout_bottom_sheet = null;
    target.all_btn = null;
    target.all_school = null;
    target.all_class = null;
    target.me_btn = null;
    target.group = null;
    target.backdrop = null;
    target.mimage = null;
    target.del_image = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    storyContainerView.setOnClickListener(null);
    storyContainerView = null;
    shareContainerView.setOnClickListener(null);
    shareContainerView = null;
    photoIconView.setOnClickListener(null);
    photoIconView = null;
    camIconView.setOnClickListener(null);
    camIconView = null;
    allBtnView.setOnClickListener(null);
    allBtnView = null;
    allSchoolView.setOnClickListener(null);
    allSchoolView = null;
    allClassView.setOnClickListener(null);
    allClassView = null;
    meBtnView.setOnClickListener(null);
    meBtnView = null;
    backdropView.setOnClickListener(null);
    backdropView = null;
    delImageView.setOnClickListener(null);
    delImageView = null;

    super.unbind();
  }
}
