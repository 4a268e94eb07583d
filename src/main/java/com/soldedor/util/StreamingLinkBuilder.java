package com.soldedor.util;

import android.net.Uri;

import com.soldedor.util.Retrofit.ApiUrls;

/**
 * Builds the address of a chapter's live video tutorial stream on the app's backend.
 */
public class StreamingLinkBuilder {

    public static String build(String chapterId, String subjectId, String classId) {
        return Uri.parse(ApiUrls.baseUrl + "livestream").buildUpon()
                .appendQueryParameter("chapterid", chapterId)
                .appendQueryParameter("subjectid", subjectId)
                .appendQueryParameter("classid", classId)
                .build().toString();
    }
}
