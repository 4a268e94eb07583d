/*
 * greenDAO access object that stores CustomLesson rows in the LESSON table. Each Property ordinal
 * matches a column index: binding uses ordinal plus one, and reading uses offset plus ordinal. A
 * null id is left unbound, so SQLite assigns a new _id on insert. updateKeyAfterInsert then writes
 * that row id back into the entity. The lesson's position field has no column and is never stored.
 */
package com.soldedor.allinone.customizedlessions.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps CustomLesson to LESSON; the _id key is filled from the row id on insert.
 */
public class LessonDao extends AbstractDao<CustomLesson, Long> {

    public static final String TABLENAME = "LESSON";

    /**
     * Properties of entity CustomLesson. Ordinals follow the column order in createTable.
     */
    public static class Properties {
        /**
         * Ordinal 0 is marked as the primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property ChapterId = new Property(4, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property SubjectId = new Property(5, String.class, "subjectId", false, "SUBJECT_ID");
    }

    public LessonDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT means a deleted _id is never handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"TYPE\" TEXT," + // 2: type
                "\"URL\" TEXT," + // 3: url
                "\"CHAPTER_ID\" TEXT," + // 4: chapterId
                "\"SUBJECT_ID\" TEXT);"); // 5: subjectId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomLesson entity) {
        // Null fields are skipped, not bound, so clearing first stops a previous entity's values
        // from staying on the reused statement. Unbound parameters are NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving the id unbound on insert lets SQLite pick a fresh _id.
        if (id != null) {
            // Statement indexes start at 1, so each bind index is the property ordinal plus one.
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(5, chapterId);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(6, subjectId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomLesson entity) {
        // This mirrors the DatabaseStatement version for the framework SQLiteStatement, and both
        // must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(5, chapterId);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(6, subjectId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this table's columns start in the cursor, which matters when a query
        // joins other tables.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CustomLesson readEntity(Cursor cursor, int offset) {
        // This goes through the six-argument constructor, which turns an id of -1 into null. So a
        // stored _id of -1 would read back without a key.
        CustomLesson entity = new CustomLesson(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapterId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // subjectId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CustomLesson entity, int offset) {
        // Unlike the constructor path, setId keeps -1 as it is.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapterId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubjectId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(CustomLesson entity, long rowId) {
        // Writing the row id back gives the entity a key, so later updates and deletes can find
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CustomLesson entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CustomLesson entity) {
        // An entity without an id is treated as new and not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows this DAO to update existing rows in place.
        return true;
    }
}
