/*
 * greenDAO data access for test result rows, one row per finished test, keyed by an autoincrement
 * _id that maps to the entity's test id. It binds eight columns in createTable order and maps
 * cursor columns back in that order. After an insert it writes the row id back into the entity,
 * and it attaches the session to loaded entities. The answers of each test live in a separate
 * table that links to these rows through the same id.
 */
package com.soldedor.allinone.testmain;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TestResultObjectDao extends AbstractDao<TestResultObject, Long> {

    public static final String TABLENAME = "TEST_RESULT_OBJECT";

    /**
     * Kept so attachDaoSession can hand the session to every entity it attaches.
     */
    private TableDaoSession daoSession;


    public TestResultObjectDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY AUTOINCREMENT. Left unbound, SQLite assigns the next id;
        // bound, the given value is stored, and an id that already exists violates the primary
        // key.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: testid
                "\"TIMETAKEN\" TEXT," + // 1: timetaken
                "\"CHAPTERID\" TEXT," + // 2: chapterid
                "\"SUBJECTID\" TEXT," + // 3: subjectid
                "\"CHAPTERNAME\" TEXT," + // 4: chaptername
                "\"SUBJECTNAME\" TEXT," + // 5: subjectname
                "\"DATE\" TEXT," + // 6: date
                "\"TIME\" TEXT);"); // 7: time
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }


    protected final void bindEntityValues(DatabaseStatement stmt, TestResultObject entity) {
        stmt.clearBindings();
 
        Long testid = entity.getTestId();
        if (testid != null) {
            // Bind index 1 is the key. A null test id is left unbound, so SQLite chooses the id.
            stmt.bindLong(1, testid);
        }
 
        String timetaken = entity.getTimeTaken();
        if (timetaken != null) {
            stmt.bindString(2, timetaken);
        }
 
        String chapterid = entity.getChapterId();
        if (chapterid != null) {
            stmt.bindString(3, chapterid);
        }
 
        String subjectid = entity.getSubjectId();
        if (subjectid != null) {
            stmt.bindString(4, subjectid);
        }
 
        String chaptername = entity.getChapterName();
        if (chaptername != null) {
            stmt.bindString(5, chaptername);
        }
 
        String subjectname = entity.getSubjectName();
        if (subjectname != null) {
            stmt.bindString(6, subjectname);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, TestResultObject entity) {bindEntityValues(stmt, (TestResultObject) entity);}

    /**
     * Mirrors bindEntityValues for raw SQLiteStatement; the eight positions must stay in the same
     * order as createTable.
     */
    protected final void bindEntityStatement(SQLiteStatement stmt, TestResultObject entity) {
        stmt.clearBindings();
 
        Long testid = entity.getTestId();
        if (testid != null) {
            stmt.bindLong(1, testid);
        }
 
        String timetaken = entity.getTimeTaken();
        if (timetaken != null) {
            stmt.bindString(2, timetaken);
        }
 
        String chapterid = entity.getChapterId();
        if (chapterid != null) {
            stmt.bindString(3, chapterid);
        }
 
        String subjectid = entity.getSubjectId();
        if (subjectid != null) {
            stmt.bindString(4, subjectid);
        }
 
        String chaptername = entity.getChapterName();
        if (chaptername != null) {
            stmt.bindString(5, chaptername);
        }
 
        String subjectname = entity.getSubjectName();
        if (subjectname != null) {
            stmt.bindString(6, subjectname);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TestResultObject entity) {bindEntityStatement(stmt, (TestResultObject) entity);}


    public TestResultObject cursorToEntity(Cursor cursor, int offset) {
        // Reads columns offset+0..offset+7 in table order; SQL NULLs become null fields.
        TestResultObject entity = new TestResultObject(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // testid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // timetaken
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapterid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subjectid
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chaptername
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subjectname
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // date
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // time
        );
        return entity;
    }

    protected final Long updateEntityKey(TestResultObject entity, long rowId) {
        // Writes the row id SQLite reports back into the entity, so after insert testId holds the
        // stored key, whether it was given in advance or assigned.
        entity.setTestId(rowId);
        return rowId;
    }

    @Override
    protected Long updateKeyAfterInsert(TestResultObject entity, long rowId) {return updateEntityKey((TestResultObject) entity, rowId);}

    public Long readEntityKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TestResultObject readEntity(Cursor cursor, int offset) {
        return cursorToEntity(cursor, offset);
    }

    @Override
    public void readEntity(Cursor cursor, TestResultObject entity, int offset) {
        // Overwrites every field of an existing object, the key included.
        TestResultObject result = entity;
        result.setTestId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        result.setTimeTaken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        result.setChapterId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        result.setSubjectId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        result.setChapterName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        result.setSubjectName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        result.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        result.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readEntityKey(cursor, offset);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public Long getEntityKey(TestResultObject entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getTestId();
        } else {
            return null;
        }
    }

    @Override
    public Long getKey(TestResultObject entity) {return getEntityKey((TestResultObject) entity);}

    @Override
    public boolean hasKey(TestResultObject entity) {return ((TestResultObject) entity).getTestId() != null;}

    /**
     * Properties of entity TestResultObject.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Testid is the only property marked as the primary key, and it maps to the _id column.
         */
        public final static Property Testid = new Property(0, Long.class, "testid", true, "_id");
        public final static Property Timetaken = new Property(1, String.class, "timetaken", false, "TIMETAKEN");
        public final static Property Chapterid = new Property(2, String.class, "chapterid", false, "CHAPTERID");
        public final static Property Subjectid = new Property(3, String.class, "subjectid", false, "SUBJECTID");
        public final static Property Chaptername = new Property(4, String.class, "chaptername", false, "CHAPTERNAME");
        public final static Property Subjectname = new Property(5, String.class, "subjectname", false, "SUBJECTNAME");
        public final static Property Date = new Property(6, String.class, "date", false, "DATE");
        public final static Property Time = new Property(7, String.class, "time", false, "TIME");
    }

    @Override
    protected void attachEntity(TestResultObject entity) {attachDaoSession((TestResultObject) entity);}

    protected final void attachDaoSession(TestResultObject entity) {
        // The base registration runs first, then the entity receives the session it was loaded or
        // stored under.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }
}
