package com.soldedor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * An outdated olympiad row (an item_olympiad_outdated include): its subject and the ongoing and
 * completed marks, one of which is shown.
 */
public abstract class OlympiadOutdatedBinding extends ViewDataBinding {

    public final TextView tvSubject;
    public final View viewOngoing;
    public final View viewCompleted;

    protected OlympiadOutdatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvSubject, View viewOngoing, View viewCompleted) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSubject = tvSubject;
        this.viewOngoing = viewOngoing;
        this.viewCompleted = viewCompleted;
    }
}
