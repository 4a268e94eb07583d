package com.soldedor.allinone.tutorialclassfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class TutorialClassFragment_ViewBinding implements Unbinder {
    private TutorialClassFragment target;

    public TutorialClassFragment_ViewBinding(TutorialClassFragment target, View source) {
        this.target = target;

        target.mlistView = b_2.a(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = b_2.a(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = b_2.a(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }
}
