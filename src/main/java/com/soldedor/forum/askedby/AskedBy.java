package com.soldedor.forum.askedby;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists who asked the forum question given by the "id" extra. Started from a question row's asker picture.
 */
public class AskedBy extends AppCompatActivity {
}
