/*
 * Binds ChatActivity's views to its fields and wires three click handlers, after the base class
 * has bound its own views. Each view is required: ButterKnife's Utils throws if an id is missing
 * from the layout or the view has the wrong type. The three listeners are
 * DebouncingOnClickListener instances, which suppress rapid repeat clicks, and they call send_btn,
 * image_upload and sms_btn on the target.
 */
package com.soldedor.teacherapp.messenger.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled and whose methods the click listeners call.
   */
  private ChatActivity target;

  /**
   * Each clickable view is also kept here after its listener is attached.
   */
  private View sendButtonView;

  private View imageUploadView;

  private View smsButtonView;

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    // The base binding runs first, so the fields declared by BaseActivity are bound before these.
    super(target, source);

    this.target = target;

    // Reused for each clickable view, because both the typed field and the listener need the same
    // lookup.
    View view;
    target.msg = Utils.findRequiredViewAsType(source, R.id.message, "field 'msg'", EditText.class);
    // The description string appears only in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'send' and method 'send_btn'");
    target.send = Utils.castView(view, R.id.send_btn, "field 'send'", ImageView.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send_btn();
      }
    });
    // Same pattern as the send button: look up, cast into the field, keep the view, attach a
    // debounced click.
    view = Utils.findRequiredView(source, R.id.image_upload, "field 'image_upload' and method 'image_upload'");
    target.image_upload = Utils.castView(view, R.id.image_upload, "field 'image_upload'", ImageView.class);
    imageUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_upload();
      }
    });
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    // sms_btn is cast to a TextView, unlike the two ImageView buttons above.
    view = Utils.findRequiredView(source, R.id.sms_btn, "field 'sms_btn' and method 'sms_btn'");
    target.sms_btn = Utils.castView(view, R.id.sms_btn, "field 'sms_btn'", TextView.class);
    smsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sms_btn();
      }
    });
    // The swipe refresh container and the message list need no listeners here.
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
  }
}
