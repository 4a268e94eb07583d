/*
 * Stores and loads OfflineItem rows in the OFFLINE_QUIZ_TABLE SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues turns an entity into
 * statement parameters 1 to 9 for inserts and updates, while readKey and both readEntity methods
 * map cursor columns back at offset plus ordinal. updateKeyAfterInsert closes the insert path by
 * storing the row id that SQLite assigned.
 */
package com.soldedor.offlinedownload;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps OfflineItem to OFFLINE_QUIZ_TABLE; the _id key is filled from the row id on insert.
 */
public class OfflineQuizTableDao extends AbstractDao<OfflineItem, Long> {

    /**
     * Must match the quoted name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "OFFLINE_QUIZ_TABLE";

    /**
     * Properties of entity OfflineItem. Ordinals follow the column order in createTable.
     */
    public static class Properties {
        /**
         * Ordinals are cursor column positions relative to the entity's offset; bindValues uses
         * ordinal plus one as the parameter index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SubjectId = new Property(1, String.class, "subjectId", false, "SUBJECT_ID");
        /**
         * The Java field is eClassId while the column is CLASS_ID; the entity accessors are
         * getEClassId and setEClassId.
         */
        public final static Property ClassId = new Property(2, String.class, "eClassId", false, "CLASS_ID");
        public final static Property ChapterId = new Property(3, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterName = new Property(4, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property QuizType = new Property(5, String.class, "quizType", false, "QUIZ_TYPE");
        public final static Property Data = new Property(6, String.class, "data", false, "DATA");
        /**
         * Boolean kept as INTEGER 0 or 1.
         */
        public final static Property IsDownloaded = new Property(7, boolean.class, "downloaded", false, "IS_DOWNLOADED");
        /**
         * Primitive long, hence the NOT NULL column; it is 0 when never set.
         */
        public final static Property LastUpdateDate = new Property(8, long.class, "lastUpdateDate", false, "LAST_UPDATE_DATE");
    }

    public OfflineQuizTableDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, which leaves an existing table as it
        // is.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only IS_DOWNLOADED and LAST_UPDATE_DATE are NOT NULL, matching the two primitive fields
        // that bindValues binds without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_QUIZ_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"SUBJECT_ID\" TEXT," + // 1: subjectId
                "\"CLASS_ID\" TEXT," + // 2: eClassId
                "\"CHAPTER_ID\" TEXT," + // 3: chapterId
                "\"CHAPTER_NAME\" TEXT," + // 4: chapterName
                "\"QUIZ_TYPE\" TEXT," + // 5: quizType
                "\"DATA\" TEXT," + // 6: data
                "\"IS_DOWNLOADED\" INTEGER NOT NULL," + // 7: downloaded
                "\"LAST_UPDATE_DATE\" INTEGER NOT NULL);"); // 8: lastUpdateDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_QUIZ_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfflineItem entity) {
        // Needed so that a null string field, which skips its bind call, goes out as NULL rather
        // than as a leftover binding.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL and SQLite picks the _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(2, subjectId);
        }

        String eClassId = entity.getEClassId();
        if (eClassId != null) {
            stmt.bindString(3, eClassId);
        }

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(4, chapterId);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(5, chapterName);
        }

        String quizType = entity.getQuizType();
        if (quizType != null) {
            stmt.bindString(6, quizType);
        }

        // The DATA column is plain TEXT, so any string length SQLite accepts is stored as is.
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(7, data);
        }

        // True is written as 1 and false as 0.
        stmt.bindLong(8, entity.isDownloaded() ? 1L : 0L);

        // Always bound; with the other primitive at 8, parameters 8 and 9 are never NULL. For
        // example, downloaded false and lastUpdateDate 0 bind 0 and 0.
        stmt.bindLong(9, entity.getLastUpdateDate());
    }

    /**
     * Mirror of the DatabaseStatement overload for the platform statement type; a change to one
     * must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OfflineItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(2, subjectId);
        }

        String eClassId = entity.getEClassId();
        if (eClassId != null) {
            stmt.bindString(3, eClassId);
        }

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(4, chapterId);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(5, chapterName);
        }

        String quizType = entity.getQuizType();
        if (quizType != null) {
            stmt.bindString(6, quizType);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(7, data);
        }

        stmt.bindLong(8, entity.isDownloaded() ? 1L : 0L);

        stmt.bindLong(9, entity.getLastUpdateDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column, 0 for a query on this table alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OfflineItem readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals, so with offset 4 chapterId comes from column 7
        // and lastUpdateDate from column 12.
        OfflineItem entity = new OfflineItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subjectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eClassId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapterName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // quizType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // data
            cursor.getShort(offset + 7) != 0, // downloaded
            cursor.getLong(offset + 8) // lastUpdateDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OfflineItem entity, int offset) {
        // Overwrites every field of the given instance, id included, with the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEClassId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapterName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQuizType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero value counts as downloaded.
        entity.setDownloaded(cursor.getShort(offset + 7) != 0);
        // No null check, because LAST_UPDATE_DATE is NOT NULL.
        entity.setLastUpdateDate(cursor.getLong(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(OfflineItem entity, long rowId) {
        // For this INTEGER PRIMARY KEY table the row id SQLite returns is the _id, so the entity
        // now carries its own key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OfflineItem entity) {
        // Null for a null entity and for an entity never inserted or given an id.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OfflineItem entity) {
        // Needs a non-null entity; true as soon as the id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class set fields on existing instances, as updateKeyAfterInsert and the
        // three-argument readEntity do.
        return true;
    }
}
