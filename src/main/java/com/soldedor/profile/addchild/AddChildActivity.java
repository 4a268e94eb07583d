package com.soldedor.profile.addchild;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

/**
 * Add-child screen, opened from the landing drawer and from the child list (request 1, extra
 * "mobileno"). Takes the child's names and class (picked in ClassListActivity), then
 * ChildPasswordActivity in add mode creates the child; its "child" comes back to the caller with
 * RESULT_OK.
 */
public class AddChildActivity extends BaseActivity {

    static final int PICK_CLASS = 1;
    static final int SET_PASSWORD = 2;

    EditText first_name;
    EditText last_name;
    TextView class_name;
    String classId;

    @Override
    public void initialize() {
        initToolbar(getString(R.string.add_child), null, true);
        first_name = findViewById(R.id.first_name);
        last_name = findViewById(R.id.last_name);
        class_name = findViewById(R.id.class_name);
        class_name.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), ClassListActivity.class), PICK_CLASS));
        findViewById(R.id.next_btn).setOnClickListener(v -> next());
        // ChildPasswordActivity adds the child to the parent of the stored "parentMobile"; the
        // child list, reached before log-in, names that parent by this extra.
        if (getIntent().getStringExtra("mobileno") != null) {
            saveStringPref("parentMobile", getIntent().getStringExtra("mobileno"));
        }
    }

    private void next() {
        if (getInputText(first_name).isEmpty()) {
            first_name.setError(getString(R.string.required));
            return;
        }
        if (getInputText(last_name).isEmpty()) {
            last_name.setError(getString(R.string.required));
            return;
        }
        if (classId == null) {
            class_name.setError(getString(R.string.pick_class));
            return;
        }
        startActivityForResult(new Intent(getActivity(), ChildPasswordActivity.class)
                .putExtra("fname", getInputText(first_name))
                .putExtra("lname", getInputText(last_name))
                .putExtra("classid", classId), SET_PASSWORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == PICK_CLASS) {
            classId = data.getStringExtra("classid");
            class_name.setError(null);
            class_name.setText(data.getStringExtra("classname"));
        } else if (requestCode == SET_PASSWORD) {
            setResult(RESULT_OK, new Intent().putExtra("child", data.getStringExtra("child")));
            finish();
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_child;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
