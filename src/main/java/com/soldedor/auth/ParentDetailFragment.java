/*
 * When Next is clicked, reads four EditTexts and stores each under its own preference key. It then
 * asks the host to swap in UserPasswordFragment with the right-to-left animations. The cast
 * requires the host activity to be a SignUpActivity.
 */
package com.soldedor.auth;

import android.app.Activity;
import android.widget.EditText;

import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;

/**
 * The sign-up step before UserPasswordFragment: the guardian's names, mobile number and relation,
 * kept in the stored session (where UserPasswordFragment reads them for createUser).
 */
public class ParentDetailFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_parent_detail;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        rootView.findViewById(R.id.btn_next).setOnClickListener(v -> {
            // Preference keys are matched exactly, so a reader must use these keys as written,
            // including "parentFNAme".
            setStringPreference("parentFNAme", getInputText((EditText) rootView.findViewById(R.id.parent_fname)));
            setStringPreference("parentLName", getInputText((EditText) rootView.findViewById(R.id.parent_lname)));
            setStringPreference("parentMobile", getInputText((EditText) rootView.findViewById(R.id.parentmobile)));
            // Nothing is validated; each field is stored as getInputText returns it, even when
            // empty.
            setStringPreference("parentRelation", getInputText((EditText) rootView.findViewById(R.id.parent_relation)));
            ((SignUpActivity) getHostActivity()).replaceFragment(new UserPasswordFragment(), R.anim.enter_from_right, R.anim.exit_to_left);
        });
    }
}
