package com.soldedor.practiceexam.list;

import androidx.appcompat.app.AppCompatActivity;

import com.soldedor.util.Retrofit.HelpResponse;

/**
 * Practice exam list screen of a subject (extras Subjectid, title, minchap).
 */
public class PracticeListActivity extends AppCompatActivity {

    /** getPracticeList: the sets under "data", with "status" and "message". */
    public static class PracticeListResponse extends HelpResponse<PracticeExamItem> {
    }
}
