/*
 * Maps ForumPost's six stored fields to the six TEXT columns of FORUM_OBJECT for greenDAO.
 * createTable and dropTable manage the table, both bindValues overloads write an entity into a
 * statement by 1-based index, and both readEntity methods read a row back by 0-based cursor
 * offset. Every one of these depends on the column order in Properties, so adding or moving a
 * column means changing all of them together. The table has no key column, so the key methods
 * return null or false.
 */
package com.soldedor.forum;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ForumPost to FORUM_OBJECT. The table has no primary key, hence the Void key type.
 */
public class ForumObjectDao extends AbstractDao<ForumPost, Void> {

    public static final String TABLENAME = "FORUM_OBJECT";

    /**
     * Properties of entity ForumPost. Ordinals follow the column order in createTable.
     */
    public static class Properties {
        /**
         * questionId is the only constrained column: createTable declares it UNIQUE, so inserting
         * a second row with the same non-null id fails in SQLite, while rows with a null id are
         * not limited by it.
         */
        public final static Property Questionsofstudentsid = new Property(0, String.class, "questionId", false, "QUESTIONSOFSTUDENTSID");
        public final static Property Chapterid = new Property(1, String.class, "chapterId", false, "CHAPTERID");
        public final static Property Chaptertopicid = new Property(2, String.class, "chapterTopicId", false, "CHAPTERTOPICID");
        public final static Property Eclassid = new Property(3, String.class, "eClassId", false, "ECLASSID");
        public final static Property Dataposteddatetime = new Property(4, String.class, "dataPostedDateTime", false, "DATAPOSTEDDATETIME");
        public final static Property Bookmarked = new Property(5, String.class, "bookmarked", false, "BOOKMARKED");
    }

    public ForumObjectDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "FORUM_OBJECT"
        // (...), which does nothing if the table already exists; with false, a second call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FORUM_OBJECT\" (" +
                "\"QUESTIONSOFSTUDENTSID\" TEXT UNIQUE," + // 0: questionId
                "\"CHAPTERID\" TEXT," + // 1: chapterId
                "\"CHAPTERTOPICID\" TEXT," + // 2: chapterTopicId
                "\"ECLASSID\" TEXT," + // 3: eClassId
                "\"DATAPOSTEDDATETIME\" TEXT," + // 4: dataPostedDateTime
                "\"BOOKMARKED\" TEXT);"); // 5: bookmarked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORUM_OBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ForumPost entity) {
        // Clearing first resets every parameter to NULL. Because null fields are skipped rather
        // than bound, this is what keeps a reused statement from carrying the previous entity's
        // value into that column.
        stmt.clearBindings();

        String questionId = entity.getQuestionId();
        if (questionId != null) {
            // Statement indexes start at 1, so questionId (ordinal 0) binds to 1, and each later
            // field binds to its ordinal plus one.
            stmt.bindString(1, questionId);
        }

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(2, chapterId);
        }

        String chapterTopicId = entity.getChapterTopicId();
        if (chapterTopicId != null) {
            stmt.bindString(3, chapterTopicId);
        }

        String eClassId = entity.getEClassId();
        if (eClassId != null) {
            stmt.bindString(4, eClassId);
        }

        String dataPostedDateTime = entity.getDataPostedDateTime();
        if (dataPostedDateTime != null) {
            stmt.bindString(5, dataPostedDateTime);
        }

        String bookmarked = entity.getBookmarked();
        if (bookmarked != null) {
            stmt.bindString(6, bookmarked);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ForumPost entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; keep the two
        // identical.
        stmt.clearBindings();

        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(1, questionId);
        }

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(2, chapterId);
        }

        String chapterTopicId = entity.getChapterTopicId();
        if (chapterTopicId != null) {
            stmt.bindString(3, chapterTopicId);
        }

        String eClassId = entity.getEClassId();
        if (eClassId != null) {
            stmt.bindString(4, eClassId);
        }

        String dataPostedDateTime = entity.getDataPostedDateTime();
        if (dataPostedDateTime != null) {
            stmt.bindString(5, dataPostedDateTime);
        }

        String bookmarked = entity.getBookmarked();
        if (bookmarked != null) {
            stmt.bindString(6, bookmarked);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public ForumPost readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. With offset 0, questionId
        // comes from column 0 and bookmarked from column 5; a SQL NULL becomes a Java null, not an
        // empty string.
        ForumPost entity = new ForumPost(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // questionId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chapterId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapterTopicId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eClassId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dataPostedDateTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // bookmarked
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ForumPost entity, int offset) {
        // Refills an existing entity from the same columns in the same order; only the six stored
        // fields change, and the rest of the ForumPost is left untouched.
        entity.setQuestionId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapterId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterTopicId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEClassId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataPostedDateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBookmarked(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Void updateKeyAfterInsert(ForumPost entity, long rowId) {
        // No key column: the row id is not kept.
        return null;
    }

    @Override
    public Void getKey(ForumPost entity) {
        return null;
    }

    @Override
    public boolean hasKey(ForumPost entity) {
        // Always false, matching getKey, which always returns null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
