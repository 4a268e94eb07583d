package com.soldedor.forum.similarques;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Questions similar to one just typed, shown before it is posted as new.
 */
public class SimilarQuestionActivity extends AppCompatActivity {
}
