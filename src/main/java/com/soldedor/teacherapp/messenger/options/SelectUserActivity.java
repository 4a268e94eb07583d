/*
 * Screen for choosing chat recipients: a spinner in the toolbar menu switches a container between
 * the parent, teacher and student option fragments. Fragments are swapped only from the spinner's
 * listener, so the container stays empty until the menu is built and the spinner reports a
 * selection.
 */
package com.soldedor.teacherapp.messenger.options;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentTransaction;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

public class SelectUserActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_select_user;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("Select Recipients", null, true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up finishes the screen, and the call still falls through to super.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chat_menu, menu);//inflate() method to inflate your menu

        // The spinner is the menu item's action view; its entries come from the user_teacher_menu
        // array, and their order decides which fragment each position opens.
        Spinner s = (Spinner) MenuItemCompat.getActionView(menu.findItem(R.id.spinner));
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.user_teacher_menu, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s.setAdapter(adapter);
        // A Spinner reports its initial selection once laid out, so position 0 is loaded first
        // without any tap.
        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Each pick builds a new fragment, so switching back reloads its data from
                // scratch; any other position commits with no replacement.
                switch (position) {
                    case 0:
                        ft.replace(R.id.option_container, new OptionParent());
                        break;
                    case 1:
                        ft.replace(R.id.option_container, new OptionTeacher());
                        break;
                    case 2:
                        ft.replace(R.id.option_container, new OptionStudent());
                        break;
                }
                ft.setTransition(4097);
                // Every switch is pushed on the back stack, though onBackPressed closes the
                // activity anyway.
                ft.addToBackStack((String) null);
                ft.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calling finish after super means Back leaves the activity even when super only popped a
        // fragment.
        finish();
    }
}
