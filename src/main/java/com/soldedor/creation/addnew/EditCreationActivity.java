/*
 * Fills the shared creation form from the launching intent's extras (text, photo, visibility,
 * category) to edit an existing creation, and supplies that creation's id at submit time.
 * prepareForm only copies extras into the base class's fields and views. getCreationId compares
 * the current visibility with the original "displayto" extra just before the request is built.
 */
package com.soldedor.creation.addnew;

import android.text.TextUtils;
import android.view.View;

import com.soldedor.midasecademy.R;

public class EditCreationActivity extends NewCreationCommon {

    String defaultCategory = " ";

    @Override
    public void prepareForm() {

        initToolbar("Edit your creation", null, true);
        post_text.setText(getIntent().getStringExtra("textpost"));

        try {
            post_image.setImageURI(getIntent().getStringExtra("photo"));

            // A photo string longer than 4 characters counts as an existing image, which lets a
            // text-less edit pass the base class's empty-post check. A missing "photo" extra makes
            // length() throw, and the catch below records no existing image.
            if (getIntent().getStringExtra("photo").length() > 4) {
                hasExistingImage = true;
                del_image.setVisibility(View.VISIBLE);
                existingImageUrl = getIntent().getStringExtra("photo");
            } else {
                hasExistingImage = false;
                del_image.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            hasExistingImage = false;
        }


        // Set here because initialize runs prepareForm before its own visibility switch, so the
        // matching radio button is pre-checked from this value.
        visibility = getIntent().getStringExtra("displayto");

        try{
            // setCategory stores its argument and then switches on it, so a missing "cat" extra
            // throws at that switch and the category falls back to DRAWING.
            setCategory(getIntent().getStringExtra("cat"));
        }catch (NullPointerException e){
            setCategory("DRAWING");
        }


        String userChoice = getIntent().getStringExtra("displayto");
        switch (userChoice) {
            case "ONLYME":
                viewuser.setText("Only Me");
                break;
            case "MYCLASS":
                viewuser.setText("My Class");
                break;
            case "MYSCHOOL":
                viewuser.setText("My School");
                break;
            case "ALL":
            default:
                viewuser.setText("All");
        }

        visibility = getIntent().getStringExtra("displayto");
    }

    @Override
    public String getCreationId() {

        // an unchanged visibility is sent as a blank value
        if(TextUtils.equals(visibility, getIntent().getStringExtra("displayto"))) {

            visibility = " ";
        }

        // The id of the creation being edited, taken from the "creationid" extra.
        return getIntent().getStringExtra("creationid");


    }

    @Override
    public int getMenuResId() {
        return R.menu.savbemenu;
    }
}
