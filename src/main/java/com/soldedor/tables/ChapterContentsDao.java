/*
 * Maps rows of the CHAPTER_CONTENTS table to ClassRecord objects and back for greenDAO, which
 * calls these overrides when it inserts, updates or loads rows. Writing and reading go strictly by
 * column position: bindValues fills parameters 1 to 4 from the record's code, title, category and
 * expiry date, and readEntity feeds columns 0 to 3 back in that same order, so SUBJECT_ID,
 * CHAPTER_ID, CONTENT_JSON and LAST_SAVED_DATE line up with those four fields. The table has no
 * key, so readKey, getKey and updateKeyAfterInsert return null and hasKey returns false.
 */
package com.soldedor.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChapterContentsDao extends AbstractDao<ClassRecord, Void> {
    public static final String TABLENAME = "CHAPTER_CONTENTS";
    public ChapterContentsDao(DaoConfig config,TableDaoSession daoSession) {
        super(config,daoSession);
    }

    public static void createTable(Database db,boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CHAPTER_CONTENTS\" (" +
                "\"SUBJECT_ID\" TEXT," +
                "\"CHAPTER_ID\" TEXT," +
                "\"CONTENT_JSON\" TEXT," +
                "\"LAST_SAVED_DATE\" INTEGER);");
    }

    public static void dropTable(Database db,boolean ifExists){
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_CONTENTS\"");
    }
    /**
     * Binds the four values by position. A null getter result leaves its parameter unbound, and
     * clearBindings has already reset it to SQL NULL, so a reused statement never carries the
     * previous record's value into this row.
     */
    protected final void bindValues(DatabaseStatement stmt,ClassRecord entity){
        stmt.clearBindings();
        String code = entity.getCode();
        if(code != null){
            stmt.bindString(1,code);
        }
        String title = entity.getTitle();
        if(title != null){
            stmt.bindString(2,title);
        }
        String category = entity.getCategory();
        if(category != null){
            stmt.bindString(3,category);
        }
        Long expiryDate = entity.getExpiryDate();
        if(expiryDate != null){
            stmt.bindLong(4,expiryDate);
        }
    }
    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; both must
     * keep one parameter order or the two write paths would fill different columns.
     */
    protected final void bindValues(SQLiteStatement stmt,ClassRecord entity){
        stmt.clearBindings();
        String code = entity.getCode();
        if(code != null){
            stmt.bindString(1,code);
        }
        String title = entity.getTitle();
        if(title!= null){
            stmt.bindString(2,title);
        }
        String category = entity.getCategory();
        if(category != null){
            stmt.bindString(3,category);
        }
        Long expiryDate = entity.getExpiryDate();
        if(expiryDate != null){
            stmt.bindLong(4,expiryDate);
        }
    }
    public Void readKey(Cursor cursor,int offset){
        return null;
    }
    /**
     * offset is the cursor index of this entity's first column, so with offset 0 the values come
     * from columns 0 to 3; each column is checked with isNull first so a NULL stays null rather
     * than being read as a number.
     */
    public ClassRecord readEntity(Cursor cursor,int offset){
        ClassRecord entity=new ClassRecord( cursor.isNull(offset+0) ? null : cursor.getString(offset+0), // subjectId
                cursor.isNull(offset+1) ? null : cursor.getString(offset+1), // chapterId
                cursor.isNull(offset+2) ? null : cursor.getString(offset+2), // contentJson
                cursor.isNull(offset+3) ? null : cursor.getLong(offset+3) // lastSavedDate
        );
        return entity;
    }
    public Void getKey(ClassRecord entity) {
        return null;
    }

    @Override
    public void readEntity(Cursor cursor, ClassRecord entity, int offset) {
        // Fills an existing record from the same four columns, in the order the constructor above
        // uses.
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpiryDate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    public boolean hasKey(ClassRecord entity) {
        return false;
    }

    @Override

    protected final Void updateKeyAfterInsert(ClassRecord entity, long rowId) {

        return null;

    }

    @Override

    protected final boolean isEntityUpdateable() {

        return true;

    }

    /**
     * Ordinals 0 to 3 match the column order used by createTable, bindValues and readEntity; the
     * last argument is the SQL column name that queries use.
     */
    public static class Properties{
        public static final Property SubjectId = new Property(0, String.class, "subjectId", false, "SUBJECT_ID");
        public static final Property ChapterId = new Property(1, String.class, "chapterId", false, "CHAPTER_ID");
        public static final Property ContentJson = new Property(2, String.class, "contentJson", false, "CONTENT_JSON");
        public static final Property LastSavedDate = new Property(3, Long.class, "lastSavedDate", false, "LAST_SAVED_DATE");
    }
}
