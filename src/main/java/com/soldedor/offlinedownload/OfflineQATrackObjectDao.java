/*
 * Converts QuizAnswer objects to and from rows of one SQLite table for greenDAO: createTable and
 * dropTable manage the table, the Properties ordinals give each column's position, bindValues
 * writes an entity into a statement, and readEntity builds one from a cursor row. Column order is
 * shared by all of these, so a new column must go into createTable, Properties, both bindValues
 * overloads and both readEntity methods at the same position. The key is the _id column, copied
 * back into the entity after each insert.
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
 * Maps QuizAnswer to OFFLINE_QATRACK_OBJECT; the _id key is filled from the row id on insert.
 */
public class OfflineQATrackObjectDao extends AbstractDao<QuizAnswer, Long> {

    public static final String TABLENAME = "OFFLINE_QATRACK_OBJECT";

    /**
     * Properties of entity QuizAnswer. Ordinals follow the column order in createTable.
     */
    public static class Properties {
        /**
         * Ordinal N is the column's 0-based cursor index and N+1 its 1-based bind slot; e.g.
         * Questionid is ordinal 3, read at offset+3 and bound at slot 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ResponseTime = new Property(1, String.class, "responseTime", false, "RESPONSE_TIME");
        public final static Property TimeTaken = new Property(2, long.class, "timeTaken", false, "TIME_TAKEN");
        public final static Property Questionid = new Property(3, String.class, "questionId", false, "QUESTIONID");
        public final static Property IsAnswerCorrect = new Property(4, String.class, "isAnswerCorrect", false, "IS_ANSWER_CORRECT");
        public final static Property IsUploaded = new Property(5, boolean.class, "uploaded", false, "IS_UPLOADED");
        public final static Property Chapterid = new Property(6, String.class, "chapterId", false, "CHAPTERID");
        public final static Property Subjectid = new Property(7, String.class, "subjectId", false, "SUBJECTID");
        public final static Property Quiztype = new Property(8, String.class, "quizType", false, "QUIZTYPE");
    }

    public OfflineQATrackObjectDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The two NOT NULL columns hold primitives, which bindValues always binds, so inserts
        // never leave them empty.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_QATRACK_OBJECT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"RESPONSE_TIME\" TEXT," + // 1: responseTime
                "\"TIME_TAKEN\" INTEGER NOT NULL," + // 2: timeTaken
                "\"QUESTIONID\" TEXT," + // 3: questionId
                "\"IS_ANSWER_CORRECT\" TEXT," + // 4: isAnswerCorrect
                "\"IS_UPLOADED\" INTEGER NOT NULL," + // 5: uploaded
                "\"CHAPTERID\" TEXT," + // 6: chapterId
                "\"SUBJECTID\" TEXT," + // 7: subjectId
                "\"QUIZTYPE\" TEXT);"); // 8: quizType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_QATRACK_OBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuizAnswer entity) {
        // Cleared first because a reused statement would otherwise keep the last entity's values
        // in the slots skipped below for null fields.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, and SQLite then gives the AUTOINCREMENT key a new id, e.g.
        // 8 when 7 is the highest ever used.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String responseTime = entity.getResponseTime();
        if (responseTime != null) {
            stmt.bindString(2, responseTime);
        }

        // timeTaken is a primitive long and always bound, even as 0.
        stmt.bindLong(3, entity.getTimeTaken());

        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(4, questionId);
        }

        String isAnswerCorrect = entity.getIsAnswerCorrect();
        if (isAnswerCorrect != null) {
            stmt.bindString(5, isAnswerCorrect);
        }

        // SQLite has no boolean type, so uploaded goes in as 1 or 0.
        stmt.bindLong(6, entity.isUploaded() ? 1L : 0L);

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(7, chapterId);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(8, subjectId);
        }

        String quizType = entity.getQuizType();
        if (quizType != null) {
            stmt.bindString(9, quizType);
        }
    }

    /**
     * The same bindings on a plain SQLiteStatement; both overloads must write the same slots.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuizAnswer entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String responseTime = entity.getResponseTime();
        if (responseTime != null) {
            stmt.bindString(2, responseTime);
        }

        stmt.bindLong(3, entity.getTimeTaken());

        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(4, questionId);
        }

        String isAnswerCorrect = entity.getIsAnswerCorrect();
        if (isAnswerCorrect != null) {
            stmt.bindString(5, isAnswerCorrect);
        }

        stmt.bindLong(6, entity.isUploaded() ? 1L : 0L);

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(7, chapterId);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(8, subjectId);
        }

        String quizType = entity.getQuizType();
        if (quizType != null) {
            stmt.bindString(9, quizType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the row's slice that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QuizAnswer readEntity(Cursor cursor, int offset) {
        // Arguments follow the QuizAnswer constructor's order, which matches the column order; the
        // two primitive fields are read without null checks because their columns are NOT NULL.
        QuizAnswer entity = new QuizAnswer(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // responseTime
            cursor.getLong(offset + 2), // timeTaken
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // questionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // isAnswerCorrect
            cursor.getShort(offset + 5) != 0, // uploaded
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // chapterId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subjectId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // quizType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuizAnswer entity, int offset) {
        // Fills an existing entity instead of making a new one, using the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResponseTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeTaken(cursor.getLong(offset + 2));
        entity.setQuestionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsAnswerCorrect(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero value reads as true, so a stored 1 becomes uploaded and 0 not.
        entity.setUploaded(cursor.getShort(offset + 5) != 0);
        entity.setChapterId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubjectId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setQuizType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(QuizAnswer entity, long rowId) {
        // After an insert the row id becomes the entity's id, so a later update or delete finds
        // the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QuizAnswer entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(QuizAnswer entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
