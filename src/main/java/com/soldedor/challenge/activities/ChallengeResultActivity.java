/*
 * Inflates the challenge result layout through data binding and keeps the binding in a field; it
 * reads no intent extras.
 */
package com.soldedor.challenge.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.soldedor.binding.BindingBase;
import com.soldedor.midasecademy.R;

public class ChallengeResultActivity extends AppCompatActivity implements View.OnClickListener {

    private BindingBase binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView both inflates and attaches the layout and returns its generated binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_challenge_result);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }
}
