/*
 * Binds the fill-in-the-blank fragment's views from an inflated layout into its fields, and turns
 * the error message into a reload button. The constructor looks up each id in the source view and
 * casts it to the field's type. unbind clears those fields and the click listener so the fragment
 * no longer holds the views. unbind can succeed only once for each binding.
 */
package com.soldedor.offlineeclass.fillintheblank;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.StaticGridView;

import org.apmem.tools.layouts.FlowLayout;

public class OfflineFillBlankFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so null here means the bindings are already
     * cleared.
     */
    private OfflineFillBlankFragment target;
    /**
     * Kept apart from target.error_msg so unbind can still detach the click listener after that
     * field has been nulled.
     */
    private View errorMsgView;

    public OfflineFillBlankFragment_ViewBinding(final OfflineFillBlankFragment target, View source) {
        this.target = target;

        target.answerlist = Utils.findRequiredViewAsType(source, R.id.answerlist, "field 'answerlist'", StaticGridView.class);
        target.optionslist = Utils.findRequiredViewAsType(source, R.id.optionslist, "field 'optionslist'", StaticGridView.class);
        target.fitb_content = Utils.findRequiredViewAsType(source, R.id.fitb_content, "field 'fitb_content'", RelativeLayout.class);
        // A required lookup fails when the id is missing from the layout. The description names
        // both the field and the method, so the error says what needed the view.
        View view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
        target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", TextView.class);
        errorMsgView = view;
        // The debouncing listener ignores taps that arrive in quick succession, so a burst of taps
        // on the error message runs loadData once rather than many times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadData();
            }
        });
        target.qno = Utils.findRequiredViewAsType(source, R.id.qno, "field 'qno'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.question_coll = Utils.findRequiredViewAsType(source, R.id.question_coll, "field 'question_coll'", FlowLayout.class);
        target.question_img = Utils.findRequiredViewAsType(source, R.id.question_img, "field 'question_img'", ImageView.class);
        target.hint_content = Utils.findRequiredViewAsType(source, R.id.hint_content, "field 'hint_content'", LinearLayout.class);
        target.hint_text = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hint_text'", WebView.class);
    }

    @Override
    public void unbind() {
        OfflineFillBlankFragment target = this.target;
        // A second call throws rather than doing nothing, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.answerlist = null;
        target.optionslist = null;
        target.fitb_content = null;
        target.error_msg = null;
        target.qno = null;
        target.status = null;
        target.loading_spinner = null;
        target.question_coll = null;
        target.question_img = null;
        target.hint_content = null;
        target.hint_text = null;
        errorMsgView.setOnClickListener(null);
        errorMsgView = null;
    }
}
