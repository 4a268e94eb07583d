package com.soldedor.forum.addnew;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks the user to confirm a new question before it is posted, when the server requires it.
 */
public class ConfirmForumActivity extends AppCompatActivity {
}
