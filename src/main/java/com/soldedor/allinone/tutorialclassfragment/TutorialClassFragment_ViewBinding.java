/*
 * Butter Knife binding: the constructor finds three views in source and assigns them to the
 * fragment's fields, and it fails if any view is missing or has the wrong type. unbind sets those
 * fields back to null.
 */
package com.soldedor.allinone.tutorialclassfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class TutorialClassFragment_ViewBinding implements Unbinder {
    private TutorialClassFragment target;

    public TutorialClassFragment_ViewBinding(TutorialClassFragment target, View source) {
        this.target = target;

        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TutorialClassFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mlistView = null;
        target.error_msg = null;
        target.reload = null;
    }
}
