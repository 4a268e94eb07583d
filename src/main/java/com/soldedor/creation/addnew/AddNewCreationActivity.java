/*
 * Sets up the shared creation form for a brand-new post: no category chosen yet, a blank creation
 * id on submit, and the post menu.
 */
package com.soldedor.creation.addnew;

import com.soldedor.midasecademy.R;

public class AddNewCreationActivity extends NewCreationCommon {

    @Override
    public void prepareForm() {

        initToolbar("Post your creation or review", null, true);
        setCategory(" ");
    }

    @Override
    public String getCreationId() {
        return " ";
    }

    @Override
    public int getMenuResId() {
        return R.menu.postmenu;
    }
}
