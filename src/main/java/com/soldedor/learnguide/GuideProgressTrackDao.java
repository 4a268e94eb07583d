/*
 * Maps GuideProgressTrack to the GUIDE_PROGRESS_TRACK SQLite table through greenDAO. The table has
 * no primary key, so the key methods report no key. A unique index on SUBJECT_ID allows at most
 * one row per non-null subject. Writing goes through bindValues, which fills statement slots 1 to
 * 6 from the getters. Reading goes through readEntity, which reads cursor columns offset to
 * offset+5. Properties, createTable, both bindValues and both readEntity methods share one column
 * order and must be changed together.
 */
package com.soldedor.learnguide;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Void key type means this entity has no identity column of its own.
 */
public class GuideProgressTrackDao extends AbstractDao<GuideProgressTrack, Void> {

    public static final String TABLENAME = "GUIDE_PROGRESS_TRACK";

    public GuideProgressTrackDao(DaoConfig config,TableDaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * Properties of entity GuideProgressTrack.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. It equals the cursor offset used in
         * readEntity and is one less than the bind slot.
         */
        public final static Property SubjectId = new Property(0, String.class, "subjectId", false, "SUBJECT_ID");
        public final static Property ChapterId = new Property(1, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ContentType = new Property(2, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property LastStudyGroup = new Property(3, String.class, "lastStudyGroup", false, "LAST_STUDY_GROUP");
        public final static Property ChildId = new Property(4, String.class, "childId", false, "CHILD_ID");
        public final static Property VideoCount = new Property(5, int.class, "videoCount", false, "VIDEO_COUNT");
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read from the cursor.
        return null;
    }

    @Override
    public Void getKey(GuideProgressTrack entity) {
        return null;
    }

    @Override
    public boolean hasKey(GuideProgressTrack entity) {
        // Reports false for every entity, because GuideProgressTrack carries no id.
        return false;
    }

    @Override
    protected final Void updateKeyAfterInsert(GuideProgressTrack entity, long rowId) {
        // The SQLite row id returned by the insert is not stored on the entity.
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used in both statements below, so an existing table and index are
        // left as they are.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String columns accept NULL. VIDEO_COUNT is NOT NULL, matching the primitive int field.
        db.execSQL("CREATE TABLE " + constraint + "\"GUIDE_PROGRESS_TRACK\" (" + //
                "\"SUBJECT_ID\" TEXT," + // 0: subjectId
                "\"CHAPTER_ID\" TEXT," + // 1: chapterId
                "\"CONTENT_TYPE\" TEXT," + // 2: contentType
                "\"LAST_STUDY_GROUP\" TEXT," + // 3: lastStudyGroup
                "\"CHILD_ID\" TEXT," + // 4: childId
                "\"VIDEO_COUNT\" INTEGER NOT NULL );"); // 5: videoCount
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GUIDE_PROGRESS_TRACK_SUBJECT_ID ON \"GUIDE_PROGRESS_TRACK\"" +
                " (\"SUBJECT_ID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // The IF EXISTS form avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GUIDE_PROGRESS_TRACK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideProgressTrack entity) {
        // Clearing first matters when a statement is reused. A null field is skipped below, so
        // without this its slot would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();

        String subjectId;
        subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(1, subjectId);
        }

        String chapterId;
        chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(2, chapterId);
        }

        String contentType;
        contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(3, contentType);
        }

        String lastStudyGroup;
        lastStudyGroup = entity.getLastStudyGroup();
        if (lastStudyGroup != null) {
            stmt.bindString(4, lastStudyGroup);
        }

        String childId;
        childId = entity.getChildId();
        if (childId != null) {
            stmt.bindString(5, childId);
        }

        // Slot 6 is always bound, because the count is a primitive and cannot be null.
        stmt.bindLong(6, entity.getVideoCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideProgressTrack entity) {
        stmt.clearBindings();

        String subjectId;
        subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(1, subjectId);
        }

        String chapterId;
        chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(2, chapterId);
        }

        String contentType;
        contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(3, contentType);
        }

        String lastStudyGroup;
        lastStudyGroup = entity.getLastStudyGroup();
        if (lastStudyGroup != null) {
            stmt.bindString(4, lastStudyGroup);
        }

        String childId;
        childId = entity.getChildId();
        if (childId != null) {
            stmt.bindString(5, childId);
        }

        stmt.bindLong(6, entity.getVideoCount());

    }

    @Override
    public GuideProgressTrack readEntity(Cursor cursor, int offset) {
        // Each string column is checked with isNull, so SQL NULL becomes Java null. VIDEO_COUNT is
        // read directly because the schema forbids NULL there.
        GuideProgressTrack entity = new GuideProgressTrack( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // subjectId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chapterId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastStudyGroup
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // childId
                cursor.getInt(offset + 5) // videoCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GuideProgressTrack entity, int offset) {
        // Overwrites every field of an existing entity in place, in the same column order, instead
        // of creating a new one.
        entity.setSubjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapterId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastStudyGroup(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChildId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoCount(cursor.getInt(offset + 5));
    }

}
