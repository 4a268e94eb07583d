package com.soldedor.download.topic;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The topic list of one chapter for downloading its videos (TopicAdapter's screen), opened from
 * the chapter download list with the extras "Chapterid", "Subjectid", "title", "from",
 * "paidsubject" and "subjectmessage".
 */
public class DownloadTopicActivity extends AppCompatActivity {
}
