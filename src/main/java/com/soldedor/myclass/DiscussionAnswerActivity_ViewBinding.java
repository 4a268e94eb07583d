/*
 * Fills DiscussionAnswerActivity's view fields by id from the given root view and attaches click
 * handlers after the base binding runs. The attachment and camera buttons both call
 * target.onAttachment with the clicked view, so that method has to tell them apart by the view it
 * receives. Both handlers are DebouncingOnClickListener instances, which drop extra clicks that
 * arrive before the current click has been handled. The two clickable views are also kept in
 * fields of the binding object.
 */
package com.soldedor.myclass;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class DiscussionAnswerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DiscussionAnswerActivity target;

  /**
   * Keeps a reference to the attachment button that receives the click listener.
   */
  private View btnAttachmentView;

  /**
   * The camera button has no matching field in the activity, so this is the only reference the
   * binding holds to it.
   */
  private View btnCameraView;

  public DiscussionAnswerActivity_ViewBinding(final DiscussionAnswerActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Temporary holder for views that must both fill a field and get a listener, so each is looked
    // up only once.
    View view;
    target.imgContentType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgContentType'", ImageView.class);
    target.tvContentType = Utils.findRequiredViewAsType(source, R.id.tvContentType, "field 'tvContentType'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'iconView'", ImageView.class);
    target.tvViewed = Utils.findRequiredViewAsType(source, R.id.tvViewed, "field 'tvViewed'", TextView.class);
    target.iconViewedTime = Utils.findRequiredViewAsType(source, R.id.iconTime, "field 'iconViewedTime'", ImageView.class);
    target.tvViewedTime = Utils.findRequiredViewAsType(source, R.id.tvViewTime, "field 'tvViewedTime'", TextView.class);
    target.imgVideoCall = Utils.findRequiredViewAsType(source, R.id.imgVideoCall, "field 'imgVideoCall'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reload, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", WebView.class);
    target.disImage = Utils.findRequiredViewAsType(source, R.id.disImage, "field 'disImage'", ImageView.class);
    // holderComment is bound as a plain View and is not cast to a specific type.
    target.holderComment = Utils.findRequiredView(source, R.id.holderComment, "field 'holderComment'");
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etcomment, "field 'etComment'", EditText.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.comment_btn, "field 'btnComment'", ImageView.class);
    // The lookup text names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.btnAttachment, "field 'btnAttachment' and method 'onAttachment'");
    target.btnAttachment = Utils.castView(view, R.id.btnAttachment, "field 'btnAttachment'", ImageView.class);
    btnAttachmentView = view;
    // onAttachment receives the clicked view, which lets it tell this button apart from the camera
    // button.
    btnAttachmentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAttachment(clickedView);
      }
    });
    target.listComment = Utils.findRequiredViewAsType(source, R.id.listComment, "field 'listComment'", RecyclerView.class);
    target.holderScroll = Utils.findRequiredViewAsType(source, R.id.holderScroll, "field 'holderScroll'", NestedScrollView.class);
    // btnRecord is bound as a plain View and gets no listener here.
    target.btnRecord = Utils.findRequiredView(source, R.id.btnRecord, "field 'btnRecord'");
    // The camera button only gets a click handler and sets no field, so the lookup text names just
    // the method.
    view = Utils.findRequiredView(source, R.id.btnCamera, "method 'onAttachment'");
    btnCameraView = view;
    // This reuses the same onAttachment handler as the attachment button.
    btnCameraView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAttachment(clickedView);
      }
    });
  }
}
