/*
 * greenDAO data-access object that maps DownloadRecord entities to MY_CLASS_QUIZ_TABLE, a table of
 * nine columns keyed by a nullable Long _id. Column positions are shared by Properties,
 * createTable, both bindValues overloads and both readEntity methods, so statement parameter n
 * holds property n-1 and the cursor reads offset + index in the same order. Several columns are
 * fed by entity accessors with other names: CLASS_ID by getTempClassId, QUIZ_TYPE by
 * getQuestionType, CHAPTER_ID by getUserId, IS_RESOURCE_DOWNLOADED by isCompleted and
 * LAST_UPDATE_DATE by getTimestamp. A unique index on QUIZ_TYPE and CHAPTER_ID allows one row for
 * each pair.
 */
package com.soldedor.myclass;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MyClassQuizTableDao extends AbstractDao<DownloadRecord, Long> {

    public static final String TABLENAME = "MY_CLASS_QUIZ_TABLE";

    /**
     * Properties of entity DownloadRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks ID as the primary key. Each ordinal in the first argument must
         * match the column position used when binding and reading.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property SubjectId = new Property(1, String.class, "subjectId", false, "SUBJECT_ID");
        public final static Property ClassId = new Property(2, String.class, "classId", false, "CLASS_ID");
        public final static Property ChapterCode = new Property(3, String.class, "chapterCode", false, "CHAPTER_CODE");
        public final static Property QuizType = new Property(4, String.class, "quizType", false, "QUIZ_TYPE");
        public final static Property ChapterId = new Property(5, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ResponseJson = new Property(6, String.class, "responseJson", false, "RESPONSE_JSON");
        public final static Property IsResourceDownloaded = new Property(7, boolean.class, "isResourceDownloaded", false, "IS_RESOURCE_DOWNLOADED");
        public final static Property LastUpdateDate = new Property(8, long.class, "lastUpdateDate", false, "LAST_UPDATE_DATE");
    }

    public MyClassQuizTableDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix also goes on the unique index, so running this against an
        // existing schema does nothing instead of failing. The index makes a second row with the
        // same quiz type and chapter id violate the constraint.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so an insert with a null
        // id gets an id assigned by SQLite, which updateKeyAfterInsert copies back to the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_CLASS_QUIZ_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: ID
                "\"SUBJECT_ID\" TEXT," + // 1: subjectId
                "\"CLASS_ID\" TEXT," + // 2: classId
                "\"CHAPTER_CODE\" TEXT," + // 3: chapterCode
                "\"QUIZ_TYPE\" TEXT," + // 4: quizType
                "\"CHAPTER_ID\" TEXT," + // 5: chapterId
                "\"RESPONSE_JSON\" TEXT," + // 6: responseJson
                "\"IS_RESOURCE_DOWNLOADED\" INTEGER NOT NULL ," + // 7: isResourceDownloaded
                "\"LAST_UPDATE_DATE\" INTEGER NOT NULL );"); // 8: lastUpdateDate
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MY_CLASS_QUIZ_TABLE_QUIZ_TYPE_CHAPTER_ID ON \"MY_CLASS_QUIZ_TABLE\"" +
                " (\"QUIZ_TYPE\" ASC,\"CHAPTER_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // The IF EXISTS option avoids an error when the table is absent, and dropping the table
        // also removes its index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_CLASS_QUIZ_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadRecord entity) {
        // Clearing is needed because the statement is reused and a null field is skipped rather
        // than bound. Without clearing, a null field would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(2, subjectId);
        }

        String classId = entity.getTempClassId();
        if (classId != null) {
            stmt.bindString(3, classId);
        }

        String chapterCode = entity.getChapterCode();
        if (chapterCode != null) {
            stmt.bindString(4, chapterCode);
        }

        String quizType = entity.getQuestionType();
        if (quizType != null) {
            stmt.bindString(5, quizType);
        }

        // The CHAPTER_ID parameter takes the entity's getUserId value, and readEntity writes that
        // column back through setUserId.
        String chapterId = entity.getUserId();
        if (chapterId != null) {
            stmt.bindString(6, chapterId);
        }

        String responseJson = entity.getResponseJson();
        if (responseJson != null) {
            stmt.bindString(7, responseJson);
        }
        // The flag is stored as 1 or 0 and the timestamp as a long. Both columns are NOT NULL and
        // are bound on every call.
        stmt.bindLong(8, entity.isCompleted() ? 1l : 0l);
        stmt.bindLong(9, entity.getTimestamp());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadRecord entity) {
        // Performs the same binding as the DatabaseStatement overload but for the platform
        // SQLiteStatement, so the two bodies must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(2, subjectId);
        }

        String classId = entity.getTempClassId();
        if (classId != null) {
            stmt.bindString(3, classId);
        }

        String chapterCode = entity.getChapterCode();
        if (chapterCode != null) {
            stmt.bindString(4, chapterCode);
        }

        String quizType = entity.getQuestionType();
        if (quizType != null) {
            stmt.bindString(5, quizType);
        }

        String chapterId = entity.getUserId();
        if (chapterId != null) {
            stmt.bindString(6, chapterId);
        }

        String responseJson = entity.getResponseJson();
        if (responseJson != null) {
            stmt.bindString(7, responseJson);
        }
        stmt.bindLong(8, entity.isCompleted() ? 1l : 0l);
        stmt.bindLong(9, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id is read as a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DownloadRecord readEntity(Cursor cursor, int offset) {
        // Nullable id and text columns become null when the cursor holds NULL. The flag is true
        // for any nonzero short, so a stored 1 reads as true. Adding offset lets the entity's
        // columns start partway through a row.
        DownloadRecord entity = new DownloadRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subjectId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // classId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterCode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // quizType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chapterId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // responseJson
                cursor.getShort(offset + 7) != 0,
                cursor.getLong(offset + 8)
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DownloadRecord entity, int offset) {
        // Fills an existing entity in place, using the same column order as the constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTempClassId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuestionType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setResponseJson(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompleted(cursor.getShort(offset + 7)!=0);
        entity.setTimestamp(cursor.getLong(offset + 8));

    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(DownloadRecord entity, long rowId) {
        // Copies the SQLite row id into the entity, so an entity inserted without an id has one
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(DownloadRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadRecord entity) {
        // An entity counts as keyed only when its id has been set, for example after an insert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
