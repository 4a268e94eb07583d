/*
 * Gson fills this from the setup response, one list per JSON key, and callers read each list
 * through its getter to store it.
 */
package com.soldedor.sync;

import com.google.gson.annotations.SerializedName;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.offlinedownload.bgmusic.BgMusicTrack;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.tables.ClassInfo;
import com.soldedor.tables.SubjectItem;
import com.soldedor.tables.SubscriptionRecord;

import java.util.List;

/**
 * The "data" of elearning/commonApp/getSetupData: the lists DbSyncHelper and
 * QuizDownloadService save into their tables.
 */
public class SetupData {

    /**
     * Each annotation binds the field to its JSON key, so renaming a Java field keeps parsing
     * intact, but changing a key string stops that list from being filled.
     */
    @SerializedName("classes")
    private List<ClassInfo> classes;
    @SerializedName("subjects")
    private List<SubjectItem> subjects;
    /**
     * The JSON key is lowercase while the field is camel case, and this annotation is what lets
     * Gson match the two.
     */
    @SerializedName("subjectcontents")
    private List<SubscriptionRecord> subjectContents;
    @SerializedName("bgmusic")
    private List<BgMusicTrack> bgMusic;
    @SerializedName("chapters")
    private List<ChapterEntity> chapters;
    @SerializedName("topics")
    private List<TopicObject> topics;

    /**
     * Each getter returns the parsed list itself, or null when the response lacked that key,
     * because Gson leaves unmatched fields unset.
     */
    public List<ClassInfo> getClasses() {
        return classes;
    }

    public List<SubjectItem> getSubjects() {
        return subjects;
    }

    public List<SubscriptionRecord> getSubjectContents() {
        return subjectContents;
    }

    public List<BgMusicTrack> getBgMusic() {
        return bgMusic;
    }

    public List<ChapterEntity> getChapters() {
        return chapters;
    }

    public List<TopicObject> getTopics() {
        return topics;
    }
}
