/*
 * Binds NewForum's views with ButterKnife: the constructor looks up each required view by id,
 * casts it into the activity's field, and attaches click listeners for the gallery, camera, post
 * and delete-image actions. Views with a click handler are also kept in this object so unbind can
 * detach their listeners. unbind clears the fields and listeners and then lets the base binding
 * clear its own.
 */
package com.soldedor.forum.addnew;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class NewForum_ViewBinding extends BaseActivity_ViewBinding {
    private NewForum target;

    /**
     * Kept only so unbind can remove the listeners these four views received.
     */
    private View photoIconView;
    private View camIconView;
    private View postButtonView;
    private View deleteImageView;

    /**
     * findRequiredView and findRequiredViewAsType throw, naming the field, when an id is absent
     * from source or the view has the wrong type.
     */
    public NewForum_ViewBinding(final NewForum target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.photo_icon, "field 'photo_icon' and method 'gallery'");
        target.photo_icon = Utils.castView(view, R.id.photo_icon, "field 'photo_icon'", ImageView.class);
        photoIconView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks into one doClick, so a double
        // tap runs the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.gallery();
            }
        });
        target.photo_conatiner = Utils.findRequiredViewAsType(source, R.id.photo_conatiner, "field 'photo_conatiner'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cam_icon, "field 'cam_icon' and method 'camera'");
        target.cam_icon = Utils.castView(view, R.id.cam_icon, "field 'cam_icon'", ImageView.class);
        camIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.camera();
            }
        });
        target.post_text = Utils.findRequiredViewAsType(source, R.id.post_text, "field 'post_text'", AutoCompleteTextView.class);
        target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
        target.confirmationmsg = Utils.findRequiredViewAsType(source, R.id.confirmationmsg, "field 'confirmationmsg'", TextView.class);
        target.msubname = Utils.findRequiredViewAsType(source, R.id.msubname, "field 'msubname'", TextView.class);
        target.mclass = Utils.findRequiredViewAsType(source, R.id.mclass, "field 'mclass'", TextView.class);
        target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.postbtn, "field 'postbtn' and method 'postquestion'");
        target.postbtn = Utils.castView(view, R.id.postbtn, "field 'postbtn'", Button.class);
        postButtonView = view;
        // The post button calls postquestion, the same path as the action_post menu item.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.postquestion();
            }
        });
        target.post_image = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'post_image'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.del_image, "field 'del_image' and method 'deleteImage'");
        target.del_image = Utils.castView(view, R.id.del_image, "field 'del_image'", ImageView.class);
        deleteImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.deleteImage();
            }
        });
    }

    /**
     * target is cleared first, so a second unbind throws IllegalStateException instead of clearing
     * the fields twice.
     */
    @Override
    public void unbind() {
        NewForum target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photo_icon = null;
        target.photo_conatiner = null;
        target.cam_icon = null;
        target.post_text = null;
        target.mname = null;
        target.confirmationmsg = null;
        target.msubname = null;
        target.mclass = null;
        target.mimage = null;
        target.postbtn = null;
        target.post_image = null;
        target.del_image = null;

        photoIconView.setOnClickListener(null);
        photoIconView = null;
        camIconView.setOnClickListener(null);
        camIconView = null;
        postButtonView.setOnClickListener(null);
        postButtonView = null;
        deleteImageView.setOnClickListener(null);
        deleteImageView = null;

        // The base binding clears whatever it bound itself only after this class has cleared its
        // own fields.
        super.unbind();
    }
}
