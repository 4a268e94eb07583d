/*
 * Stores and loads QuizesObject rows for greenDAO. createTable and dropTable manage the
 * QUIZES_OBJECT schema, the two bindValues overloads write an entity's ten fields into a
 * statement, and the readEntity methods turn a cursor row back into an object. Column order is the
 * contract linking them: Properties ordinals, createTable's column list, bind indexes and cursor
 * offsets must all name the same column for each field, so a new field has to be added to all
 * four. The key methods all report no key, so an inserted row's id is not kept.
 */
package com.soldedor.eclass.quizes;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps QuizesObject to QUIZES_OBJECT. The table has no primary key, hence the Void key type.
 */
public class QuizesObjectDao extends AbstractDao<QuizesObject, Void> {

    public static final String TABLENAME = "QUIZES_OBJECT";

    /**
     * Properties of entity QuizesObject. Ordinals follow the column order in createTable.
     */
    public static class Properties {
        /**
         * The fourth argument false marks no column as primary key; these constants name columns
         * in query conditions, for example Properties.Chapterid.eq(id).
         */
        public final static Property Type = new Property(0, String.class, "type", false, "TYPE");
        public final static Property Chapterid = new Property(1, String.class, "chapterId", false, "CHAPTERID");
        public final static Property ChapterCode = new Property(2, String.class, "chapterCode", false, "CHAPTERCODE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Total = new Property(4, long.class, "total", false, "TOTAL");
        public final static Property Attempted = new Property(5, int.class, "attempted", false, "ATTEMPTED");
        public final static Property FirstAttempt = new Property(6, int.class, "firstAttempt", false, "FIRST_ATTEMPT");
        public final static Property SecondAttempt = new Property(7, int.class, "secondAttempt", false, "SECOND_ATTEMPT");
        public final static Property Userid = new Property(8, String.class, "userId", false, "USERID");
        public final static Property IsOffline = new Property(9, String.class, "isOffline", false, "IS_OFFLINE");
    }

    public QuizesObjectDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL well formed. With ifNotExists true it reads CREATE
        // TABLE IF NOT EXISTS "QUIZES_OBJECT"; with false it is plain CREATE TABLE, which fails if
        // the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"QUIZES_OBJECT\" (" +
                "\"TYPE\" TEXT," + // 0: type
                "\"CHAPTERID\" TEXT," + // 1: chapterId
                "\"CHAPTERCODE\" TEXT," + // 2: chapterCode
                "\"TITLE\" TEXT," + // 3: title
                "\"TOTAL\" INTEGER NOT NULL," + // 4: total
                "\"ATTEMPTED\" INTEGER NOT NULL," + // 5: attempted
                "\"FIRST_ATTEMPT\" INTEGER NOT NULL," + // 6: firstAttempt
                "\"SECOND_ATTEMPT\" INTEGER NOT NULL," + // 7: secondAttempt
                "\"USERID\" TEXT," + // 8: userId
                "\"IS_OFFLINE\" TEXT," + // 9: isOffline
                // one summary per quiz type, chapter and user: a later save replaces it
                "UNIQUE (\"TYPE\", \"CHAPTERID\", \"USERID\"));");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUIZES_OBJECT\"";
        db.execSQL(sql);
    }

    /**
     * Bind indexes are one-based, one above the column's ordinal: index 1 is TYPE at ordinal 0,
     * and index 10 is IS_OFFLINE at ordinal 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, QuizesObject entity) {
        // Statements are reused between entities, so clearing first makes a null string below stay
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(2, chapterId);
        }

        String chapterCode = entity.getChapterCode();
        if (chapterCode != null) {
            stmt.bindString(3, chapterCode);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        // The four numbers are primitives and are always bound, matching the NOT NULL columns; a
        // fresh object writes 0 for each.
        stmt.bindLong(5, entity.getTotal());

        stmt.bindLong(6, entity.getAttempted());

        stmt.bindLong(7, entity.getFirstAttempt());

        stmt.bindLong(8, entity.getSecondAttempt());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }

        String isOffline = entity.getIsOffline();
        if (isOffline != null) {
            stmt.bindString(10, isOffline);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload. The two must stay in step, since which one
     * greenDAO calls depends on the kind of statement it holds.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuizesObject entity) {
        stmt.clearBindings();

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(2, chapterId);
        }

        String chapterCode = entity.getChapterCode();
        if (chapterCode != null) {
            stmt.bindString(3, chapterCode);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        stmt.bindLong(5, entity.getTotal());

        stmt.bindLong(6, entity.getAttempted());

        stmt.bindLong(7, entity.getFirstAttempt());

        stmt.bindLong(8, entity.getSecondAttempt());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }

        String isOffline = entity.getIsOffline();
        if (isOffline != null) {
            stmt.bindString(10, isOffline);
        }
    }

    /**
     * There is no key column, so nothing is read and every row gets null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * offset is the cursor column of TYPE, so the row may start after other columns: with offset
     * 3, type is read from column 3 and isOffline from column 12. Null string columns come back as
     * null, and numeric columns are read directly.
     */
    @Override
    public QuizesObject readEntity(Cursor cursor, int offset) {
        QuizesObject entity = new QuizesObject(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chapterId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapterCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.getLong(offset + 4), // total
            cursor.getInt(offset + 5), // attempted
            cursor.getInt(offset + 6), // firstAttempt
            cursor.getInt(offset + 7), // secondAttempt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // isOffline
        );
        return entity;
    }

    /**
     * Refills an existing object from the same columns as the constructor form; note and image are
     * left as they were.
     */
    @Override
    public void readEntity(Cursor cursor, QuizesObject entity, int offset) {
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapterId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTotal(cursor.getLong(offset + 4));
        entity.setAttempted(cursor.getInt(offset + 5));
        entity.setFirstAttempt(cursor.getInt(offset + 6));
        entity.setSecondAttempt(cursor.getInt(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsOffline(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Void updateKeyAfterInsert(QuizesObject entity, long rowId) {
        // No key column: the row id is not kept.
        return null;
    }

    /**
     * Together with hasKey returning false, every entity reports no key, matching the keyless
     * table.
     */
    @Override
    public Void getKey(QuizesObject entity) {
        return null;
    }

    @Override
    public boolean hasKey(QuizesObject entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
