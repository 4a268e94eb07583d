/*
 * Connects an AddResourcesActivity to its view. After the parent binding runs, the constructor
 * fills the activity's view fields and routes clicks on the two cancel buttons and the five
 * attachment icons to the matching activity methods. Each required lookup throws
 * IllegalStateException with the given description if an id is missing or the view has the wrong
 * type, so a layout that drops one fails at bind time.
 */
package com.soldedor.teacherapp.resources.addresources;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class AddResourcesActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity whose fields are filled and whose methods the listeners call.
     */
    private AddResourcesActivity target;

    /**
     * Each view that gets a click listener is also kept in its own field.
     */
    private View cancelVideoView;

    private View cancelAudioView;

    private View photoIconView;

    private View docIconView;

    private View audioIconView;

    private View videoIconView;

    private View camIconView;

    public AddResourcesActivity_ViewBinding(AddResourcesActivity target, View source) {
        super(target, source);

        this.target = target;

        target.layout_video = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layout_video'", RelativeLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        View view;
        // cancel_video is both a field and a click target, so it is found once and then cast to
        // ImageView; a type mismatch throws with the field description.
        view = Utils.findRequiredView(source, R.id.cancel_video, "field 'cancel_video' and method 'cancelVideo'");
        target.cancel_video = Utils.castView(view, R.id.cancel_video, "field 'cancel_video'", ImageView.class);
        cancelVideoView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelVideo();
            }
        });
        target.layout_file = Utils.findRequiredViewAsType(source, R.id.layout_file, "field 'layout_file'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel_audio, "field 'cancel_audio' and method 'cancelAudio'");
        target.cancel_audio = Utils.castView(view, R.id.cancel_audio, "field 'cancel_audio'", ImageView.class);
        cancelAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelAudio();
            }
        });
        target.file_type = Utils.findRequiredViewAsType(source, R.id.file_type, "field 'file_type'", ImageView.class);
        target.file_name = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'file_name'", TextView.class);
        target.post_text = Utils.findRequiredViewAsType(source, R.id.post_text, "field 'post_text'", EditText.class);
        target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
        target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
        target.msubname = Utils.findRequiredViewAsType(source, R.id.msubname, "field 'msubname'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // photo_icon is also a field, so the lookup is followed by castView, as for the cancel
        // buttons.
        view = Utils.findRequiredView(source, R.id.photo_icon, "field 'photo_icon' and method 'addNew'");
        target.photo_icon = Utils.castView(view, R.id.photo_icon, "field 'photo_icon'", ImageView.class);
        photoIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addNew();
            }
        });
        // The doc, audio, video and camera icons have no field; they are looked up only to attach
        // their clicks, and each handler asks for permission before opening its picker.
        view = Utils.findRequiredView(source, R.id.doc_icon, "method 'doc_icon'");
        docIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doc_icon();
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_icon, "method 'audio_icon'");
        audioIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.audio_icon();
            }
        });
        view = Utils.findRequiredView(source, R.id.video_icon, "method 'video_icon'");
        videoIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.video_icon();
            }
        });
        view = Utils.findRequiredView(source, R.id.cam_icon, "method 'recordVideo'");
        camIconView = view;
        // recordVideo starts the camera capture, whose result returns with request code 3.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.recordVideo();
            }
        });
    }
}
