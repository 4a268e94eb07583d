/*
 * Persists the four stored fields of SearchItem in the keyless SEARCH_OBJECT table through
 * greenDAO. Column order is the single contract: the Properties ordinals, the bind positions in
 * both bindValues overloads and the cursor offsets in both readEntity methods all follow it. The
 * subject, chapter and topic names are not columns, so they never reach the table and come back
 * null. All key methods report that no key exists.
 */
package com.soldedor.eclasslanding.search;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SearchItem to SEARCH_OBJECT. The table has no primary key, hence the Void key type.
 */
public class SearchObjectDao extends AbstractDao<SearchItem, Void> {

    public static final String TABLENAME = "SEARCH_OBJECT";

    /**
     * Properties of entity SearchItem. Ordinals follow the column order in createTable.
     */
    public static class Properties {
        /**
         * Each column name differs from its field name (M_WORD holds searchValue), so queries
         * should use these constants. Ordinal n maps to bind position n + 1 and cursor column
         * offset + n; MWord, ordinal 3, binds at 4 and is read from offset + 3.
         */
        public final static Property MSubjectid = new Property(0, String.class, "subjectId", false, "M_SUBJECTID");
        public final static Property MChapterid = new Property(1, String.class, "chapterId", false, "M_CHAPTERID");
        public final static Property MClassid = new Property(2, String.class, "classId", false, "M_CLASSID");
        public final static Property MWord = new Property(3, String.class, "searchValue", false, "M_WORD");
    }

    public SearchObjectDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "SEARCH_OBJECT"
        // (...), which can be repeated without error; with false, a second call fails on the
        // existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_OBJECT\" (" +
                "\"M_SUBJECTID\" TEXT," + // 0: subjectId
                "\"M_CHAPTERID\" TEXT," + // 1: chapterId
                "\"M_CLASSID\" TEXT," + // 2: classId
                "\"M_WORD\" TEXT);"); // 3: searchValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_OBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchItem entity) {
        // Clearing first keeps a null field as SQL NULL when the statement is reused, instead of
        // leaving the previous entity's value bound in that slot.
        stmt.clearBindings();

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(1, subjectId);
        }

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(2, chapterId);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(3, classId);
        }

        String searchValue = entity.getSearchValue();
        if (searchValue != null) {
            stmt.bindString(4, searchValue);
        }
    }

    /**
     * Mirror of the overload above for Android's SQLiteStatement; both overloads must bind the
     * same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchItem entity) {
        stmt.clearBindings();

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(1, subjectId);
        }

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(2, chapterId);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(3, classId);
        }

        String searchValue = entity.getSearchValue();
        if (searchValue != null) {
            stmt.bindString(4, searchValue);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public SearchItem readEntity(Cursor cursor, int offset) {
        // Column offset + i feeds the constructor's i-th argument, so with offset 0 the M_WORD
        // value at index 3 becomes searchValue; SQL NULL becomes null.
        SearchItem entity = new SearchItem(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // subjectId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chapterId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // classId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // searchValue
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchItem entity, int offset) {
        // Overwrites only the four stored fields of an existing item; the name fields keep
        // whatever they held.
        entity.setSubjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapterId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClassId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSearchValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Void updateKeyAfterInsert(SearchItem entity, long rowId) {
        // No key column: the row id is not kept.
        return null;
    }

    /**
     * No key is ever stored, so every entity reports none, as readKey and updateKeyAfterInsert
     * also do.
     */
    @Override
    public Void getKey(SearchItem entity) {
        return null;
    }

    @Override
    public boolean hasKey(SearchItem entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
