package com.soldedor.forum;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The answer screen of an exercise question, opened with the question's "id" extra.
 */
public class AnswerActivity extends AppCompatActivity {
}
