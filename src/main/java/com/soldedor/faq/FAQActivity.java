package com.soldedor.faq;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Frequently asked questions screen, opened from the landing drawer.
 */
public class FAQActivity extends AppCompatActivity {
}
