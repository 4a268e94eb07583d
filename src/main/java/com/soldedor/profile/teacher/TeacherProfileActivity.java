package com.soldedor.profile.teacher;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasecademy.R;

/**
 * A teacher's profile, opened from a teacher's answer with the "answerbyid", "teacher_name" and
 * "teacher_image" extras: it shows the teacher's name and picture.
 */
public class TeacherProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_profile);
        ((TextView) findViewById(R.id.teacher_name)).setText(getIntent().getStringExtra("teacher_name"));
        Glide.with(this).load(getIntent().getStringExtra("teacher_image"))
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.default_user).error(R.drawable.default_user))
                .into((ImageView) findViewById(R.id.teacher_image));
    }
}
