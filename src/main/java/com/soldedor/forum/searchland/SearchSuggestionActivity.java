package com.soldedor.forum.searchland;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Questions similar to the one being asked, opened with the query ("msg"), the suggestion
 * response as JSON ("resp") and whether posting is allowed ("allowpost").
 */
public class SearchSuggestionActivity extends AppCompatActivity {
}
