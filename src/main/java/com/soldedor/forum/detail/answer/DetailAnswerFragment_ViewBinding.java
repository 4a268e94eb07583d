/*
 * Connects DetailAnswerFragment's annotated fields to the views of the inflated layout and sends
 * taps on the send button to onSendClick; unbind undoes all of it. Each lookup is required, so a
 * missing or wrongly typed view fails when binding, with the field name in the error message.
 */
package com.soldedor.forum.detail.answer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class DetailAnswerFragment_ViewBinding implements Unbinder {
    private DetailAnswerFragment target;
    /**
     * Kept so that unbind can remove the click listener.
     */
    private View sendView;

    public DetailAnswerFragment_ViewBinding(final DetailAnswerFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);


        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);

        View sendButton = Utils.findRequiredView(source, R.id.send_btn, "field 'send_btn' and method 'as'");
        target.send_btn = Utils.castView(sendButton, R.id.send_btn, "field 'send_btn'", ImageView.class);
        sendView = sendButton;
        // ButterKnife's debouncing listener drops repeated clicks that arrive in the same frame,
        // so a quick double tap calls onSendClick once.
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendClick();
            }
        });


        target.anstext = Utils.findRequiredViewAsType(source, R.id.anstext, "field 'anstext'", EditText.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

    /**
     * Works only once: a second call throws because target has already been cleared. It nulls each
     * bound field and detaches the click listener, so the views no longer reach the fragment.
     */
    @Override
    public void unbind() {
        DetailAnswerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.error_msg = null;
        target.send_btn = null;
        target.anstext = null;
        target.reload = null;

        sendView.setOnClickListener(null);
        sendView = null;
    }
}
