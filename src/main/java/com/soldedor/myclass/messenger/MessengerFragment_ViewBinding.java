/*
 * Connects MessengerFragment's four view fields to the inflated layout and sends add-chat taps to
 * selectUser. unbind nulls those fields and removes the click listener.
 */
package com.soldedor.myclass.messenger;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class MessengerFragment_ViewBinding implements Unbinder {
    private MessengerFragment target;

    /**
     * Kept so that unbind can clear the listener on the same view it was set on.
     */
    private View addChatView;

    public MessengerFragment_ViewBinding(final MessengerFragment target, View source) {
        this.target = target;

        addChatView = Utils.findRequiredView(source, R.id.add_chat, "field 'add_chat' and method 'selectUser'");
        target.add_chat = Utils.castView(addChatView, R.id.add_chat, "field 'add_chat'", FloatingActionButton.class);
        ((View) addChatView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectUser();
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }


    @Override
    public void unbind() {
        MessengerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the check above instead of running
        // twice.
        this.target = null;

        target.add_chat = null;
        target.mListView = null;
        target.error_msg = null;
        target.reload = null;

        addChatView.setOnClickListener(null);
        addChatView = null;
    }
}
