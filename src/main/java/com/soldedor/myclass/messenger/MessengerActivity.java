/*
 * Hosts one MessengerFragment in fragContainer and passes it the "chapterId" string extra from the
 * launching intent as a fragment argument. The fragment reads that argument when it requests the
 * chat list, so it must be set before the transaction commits.
 */
package com.soldedor.myclass.messenger;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

public class MessengerActivity extends BaseActivity {


    @BindView(R.id.fragContainer)
    LinearLayout fragContainer;

    @Override
    public void initialize() {
        MessengerFragment chapter = new MessengerFragment();
        Bundle args = new Bundle();
        args.putString("chapterId", getIntent().getStringExtra("chapterId"));
        chapter.setArguments(args);
        // Replace leaves only one fragment in the container, even if initialize runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragContainer, chapter).commit();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_messenger_activity;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
