package com.soldedor.homework;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Homework of the selected child (school feature "OPT" homework).
 * The school app's Homework tab (SingleHomeworkFragment) on a screen of its own.
 */
public class HomeworkActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Homework");
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SingleHomeworkFragment()).commit();
    }
}
