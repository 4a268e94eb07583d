package com.soldedor.homework;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Homework of the selected child (school feature "OPT" homework).
 */
public class HomeworkActivity extends AppCompatActivity {
}
