/*
 * Connects an AnimatedVideoFragment to its layout. The constructor finds each bound view by id in
 * the root view, casts it to its field's type and stores it, failing when a view is missing or has
 * another type. Clicks on download_btn reach DownloadAll through a debouncing listener that drops
 * rapid repeat clicks. unbind clears the fields and the listener, and it may run only once.
 */
package com.soldedor.allinone.animatedvideosfragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class AnimatedVideoFragment_ViewBinding implements Unbinder {
    private AnimatedVideoFragment target;

    private View downloadBtnView;

    @UiThread
    public AnimatedVideoFragment_ViewBinding(AnimatedVideoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // description string names the field in that error.
        target.download_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'download_view'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
        target.ifcfooter = Utils.findRequiredViewAsType(source, R.id.ifcfooter, "field 'ifcfooter'", LinearLayout.class);
        target.purchase_btn = Utils.findRequiredViewAsType(source, R.id.purchase_btn, "field 'purchase_btn'", Button.class);
        // Looked up untyped first so that the same view can be cast into the field and also
        // receive the click listener.
        view = Utils.findRequiredView(source, R.id.download_btn, "field 'download_btn' and method 'DownloadAll'");
        target.download_btn = Utils.castView(view, R.id.download_btn, "field 'download_btn'", ImageView.class);
        // Kept so that unbind can remove the listener after the fragment's field has been cleared.
        downloadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.DownloadAll();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnimatedVideoFragment target = this.target;
        // target is set to null by the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.download_view = null;
        target.recyclerView = null;
        target.error_msg = null;
        target.reload = null;
        target.footer = null;
        target.ifcfooter = null;
        target.purchase_btn = null;
        target.download_btn = null;

        // Removing the listener drops the listener's reference to the fragment.
        downloadBtnView.setOnClickListener(null);
        downloadBtnView = null;
    }
}
