/*
 * Shows a message screen whose toolbar title and body text come from the launching intent's
 * "title" and "message" extras. The skip button sends the user to one of four screens, chosen by
 * the stored "tempSel" preference. The unlock button opens whichever activity LaunchRouter
 * supplies. Both buttons pass the subject id and title forward and then finish this screen.
 */
package com.soldedor.eclass.eclassterms;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.chapter.EclassChapterActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.practiceexam.list.PracticeListActivity;
import com.soldedor.teacheronline.TeacheOnlineSearchActivity;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.PrefsHelper;

public class EclassTermsActivity extends BaseActivity {

    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.skip_btn)
    Button skip_btn;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @Override
    public void initialize() {
        initToolbar(getIntent().getStringExtra("title"), null, true);
        showMessage();
    }

    @Override
    public void closeScreen() {
        finish();
    }


    @OnClick(R.id.skip_btn)
    public void  skip() {
        Intent mIntent = new Intent();
        EclassTermsActivity activity = this;
        // "TO" opens teacher search, "PE" opens the practice list and "HH" opens the forum. Any
        // other value goes to the chapter list, including a missing preference, which reads as "".
        if (PrefsHelper.getString(getActivity(), "tempSel","").equals("TO")) {
            mIntent.setClass(activity, TeacheOnlineSearchActivity.class);
        } else if (PrefsHelper.getString(getActivity(), "tempSel","").equals("PE") ) {
            try {
                // Forwards "minchap", using 0 when the incoming intent lacks it.
                mIntent.putExtra("minchap", getIntent().getIntExtra("minchap", 0));
            } catch (Exception ignored) {
            }
            mIntent.setClass(activity, PracticeListActivity.class);
        } else if (PrefsHelper.getString(getActivity(), "tempSel","").equals("HH") ) {
            mIntent.setClass(activity, ForumActivity.class);
        } else {
            mIntent.setClass(activity, EclassChapterActivity.class);
        }

        // Every destination receives the incoming Subjectid and title, plus an empty chapterid.
        mIntent.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
        mIntent.putExtra("chapterid", "");
        mIntent.putExtra("title", getIntent().getStringExtra("title"));
        startActivity(mIntent);
        // Finishing removes this screen, so pressing back on the destination skips it.
        finish();
    }



    @OnClick(R.id.unlock_btn)
    public void unlock_btn() {
        Intent mIntent = new Intent();
        // Only Subjectid and title are forwarded here, with no chapterid or minchap.
        mIntent.setClass(this, LaunchRouter.getPackageRateActivity());
        mIntent.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
        mIntent.putExtra("title", getIntent().getStringExtra("title"));
        startActivity(mIntent);
        finish();
    }



    private void showMessage() {
        msg.setText(getIntent().getStringExtra("message"));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_eclass_terms;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
