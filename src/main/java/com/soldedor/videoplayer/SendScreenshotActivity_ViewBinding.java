/*
 * Binds the views of `SendScreenshotActivity` and routes clicks on its Send control. After the
 * base binding runs, the image, question field and hidden button are looked up by id and assigned
 * with type checks. The `next_menu` view is looked up once and used twice: it is cast into the
 * activity's field, and it gets a debounced listener that calls `sendScreenShot()`. Any view
 * missing from the layout makes binding throw.
 */
package com.soldedor.videoplayer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class SendScreenshotActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SendScreenshotActivity target;

  private View nextMenuView;

  public SendScreenshotActivity_ViewBinding(final SendScreenshotActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // `findRequiredViewAsType` fails if the view is absent or is not of the given class, and the
    // message names the field that needed it.
    target.img_screenshot = Utils.findRequiredViewAsType(source, R.id.img_screenshot, "field 'img_screenshot'", ImageView.class);
    target.et_ques = Utils.findRequiredViewAsType(source, R.id.et_ques, "field 'et_ques'", EditText.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", TextView.class);
    // The description names both the field and the method, because this single lookup serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.next_menu, "field 'next_menu' and method 'sendScreenShot'");
    // `castView` checks that the found view is a `TextView` before it is stored in `next_menu`.
    target.next_menu = Utils.castView(view, R.id.next_menu, "field 'next_menu'", TextView.class);
    nextMenuView = view;
    // A debounced listener stops rapid double taps from sending the same screenshot twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendScreenShot();
      }
    });
  }
}
