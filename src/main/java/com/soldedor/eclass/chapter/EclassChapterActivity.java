package com.soldedor.eclass.chapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The eclass chapter list screen of a subject. Only its list answer is used so far (the
 * download screen reads the same chapter list).
 */
public class EclassChapterActivity extends AppCompatActivity {

    /**
     * The chapter list answer: {"status": "success"|..., "response": [chapters], "message": ...}.
     */
    public static class ChapterListResponse {
        @SerializedName("status")
        private String status;
        @SerializedName("response")
        private List<EclassChapter> chapters = new ArrayList<>();
        @SerializedName("message")
        private String errorMessage;

        public String getStatus() {
            return status;
        }

        public List<EclassChapter> getChapters() {
            return chapters;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
