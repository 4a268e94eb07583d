/*
 * Builds a launcher screen in code, with no layout resource: a centred vertical LinearLayout
 * holding three buttons, each of which starts one of the exercise activities. Each click listener
 * builds an explicit Intent from the application context with no extras, so nothing from this
 * screen reaches the target. The layout becomes the content view only after all three buttons are
 * added.
 */
package com.soldedor;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.soldedor.eclass.groupthefollowing.DragNDropFillInTheBlankActivity;
import com.soldedor.eclass.groupthefollowing.GroupFollowingGameActivity;
import com.soldedor.eclass.matchthefollow.MatchTheFollowingActivity;

public class DummyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Gravity CENTER with VERTICAL orientation stacks the buttons in the order they are added
        // below and centres that stack on screen.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        Button matchFollowingButton = new Button(this);
        matchFollowingButton.setText("Match the following");
        matchFollowingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The application context serves only to resolve the target class; no extras are
                // attached, so the target starts with its own defaults.
                startActivity(new Intent(getApplicationContext(), MatchTheFollowingActivity.class));
            }
        });

        linearLayout.addView(matchFollowingButton);

        Button groupImagesButton = new Button(this);
        groupImagesButton.setText("Group the following (image)");
        groupImagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), GroupFollowingGameActivity.class));
            }
        });

        linearLayout.addView(groupImagesButton);

        Button groupTextButton = new Button(this);
        groupTextButton.setText("Group the following (text)");
        groupTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text variant of grouping is served by DragNDropFillInTheBlankActivity rather
                // than by the image game above.
                startActivity(new Intent(getApplicationContext(), DragNDropFillInTheBlankActivity.class));
            }
        });

        linearLayout.addView(groupTextButton);

        // Set once after every button is attached, so the view tree is complete when the activity
        // first draws.
        setContentView(linearLayout);
    }
}
