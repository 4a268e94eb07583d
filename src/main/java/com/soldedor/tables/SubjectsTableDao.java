/*
 * Maps SubjectItem objects to rows of SUBJECTS_TABLE for greenDAO. createTable and dropTable issue
 * the schema statements that DaoMaster runs. The bindValues methods copy an entity's fields into
 * an insert or update statement, and readEntity rebuilds an entity from a cursor row. The table
 * has no primary key, so the key type is Void and every key method returns null or false. Four
 * things must agree on column position: the Properties ordinal, the CREATE TABLE order, the bind
 * index minus one, and the cursor offset.
 */
package com.soldedor.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SUBJECTS_TABLE".
*/
public class SubjectsTableDao extends AbstractDao<SubjectItem, Void> {

    /**
     * greenDAO reads this field by reflection when the DAO is registered, so it must keep its name
     * and match the table in the SQL below.
     */
    public static final String TABLENAME = "SUBJECTS_TABLE";

    /**
     * Properties of entity SubjectItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Icon = new Property(0, String.class, "Icon", false, "ICON");
        public final static Property Priority = new Property(1, String.class, "Priority", false, "PRIORITY");
        public final static Property Status = new Property(2, String.class, "Status", false, "STATUS");
        public final static Property Subjectid = new Property(3, String.class, "Subjectid", false, "SUBJECTID");
        public final static Property Subjectname = new Property(4, String.class, "Subjectname", false, "SUBJECTNAME");
        public final static Property Classid = new Property(5, String.class, "classid", false, "CLASSID");
        public final static Property Isnepali = new Property(6, String.class, "isnepali", false, "ISNEPALI");
        public final static Property Isstory = new Property(7, String.class, "isstory", false, "ISSTORY");
        public final static Property Allowmockup = new Property(8, String.class, "allowmockup", false, "ALLOWMOCKUP");
    }


    public SubjectsTableDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUBJECTS_TABLE\" (" + //
                "\"ICON\" TEXT," + // 0: Icon
                "\"PRIORITY\" TEXT," + // 1: Priority
                "\"STATUS\" TEXT," + // 2: Status
                "\"SUBJECTID\" TEXT UNIQUE ," + // 3: Subjectid
                "\"SUBJECTNAME\" TEXT," + // 4: Subjectname
                "\"CLASSID\" TEXT," + // 5: classid
                "\"ISNEPALI\" TEXT," + // 6: isnepali
                "\"ISSTORY\" TEXT," + // 7: isstory
                "\"ALLOWMOCKUP\" TEXT);"); // 8: allowmockup
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBJECTS_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubjectItem entity) {
        // Statements are reused across entities, so clearing first is what makes a null field
        // below end up stored as NULL instead of as the previous entity's value.
        stmt.clearBindings();
 
        // Bind indices are 1-based, one more than the Property ordinal: Icon is ordinal 0 and
        // binds at 1, and allowmockup is ordinal 8 and binds at 9.
        String Icon = entity.getIcon();
        if (Icon != null) {
            stmt.bindString(1, Icon);
        }
 
        String Priority = entity.getPriority();
        if (Priority != null) {
            stmt.bindString(2, Priority);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(3, Status);
        }
 
        String Subjectid = entity.getSubjectId();
        if (Subjectid != null) {
            stmt.bindString(4, Subjectid);
        }
 
        String Subjectname = entity.getSubjectName();
        if (Subjectname != null) {
            stmt.bindString(5, Subjectname);
        }
 
        String classid = entity.getClassId();
        if (classid != null) {
            stmt.bindString(6, classid);
        }
 
        String isnepali = entity.getIsNepali();
        if (isnepali != null) {
            stmt.bindString(7, isnepali);
        }
 
        String isstory = entity.getIsStory();
        if (isstory != null) {
            stmt.bindString(8, isstory);
        }
 
        String allowmockup = entity.getAllowMockup();
        if (allowmockup != null) {
            stmt.bindString(9, allowmockup);
        }
    }

    /**
     * Must bind exactly the same columns at the same indices as the DatabaseStatement overload
     * above; greenDAO calls whichever matches the statement type it holds.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubjectItem entity) {
        stmt.clearBindings();
 
        String Icon = entity.getIcon();
        if (Icon != null) {
            stmt.bindString(1, Icon);
        }
 
        String Priority = entity.getPriority();
        if (Priority != null) {
            stmt.bindString(2, Priority);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(3, Status);
        }
 
        String Subjectid = entity.getSubjectId();
        if (Subjectid != null) {
            stmt.bindString(4, Subjectid);
        }
 
        String Subjectname = entity.getSubjectName();
        if (Subjectname != null) {
            stmt.bindString(5, Subjectname);
        }
 
        String classid = entity.getClassId();
        if (classid != null) {
            stmt.bindString(6, classid);
        }
 
        String isnepali = entity.getIsNepali();
        if (isnepali != null) {
            stmt.bindString(7, isnepali);
        }
 
        String isstory = entity.getIsStory();
        if (isstory != null) {
            stmt.bindString(8, isstory);
        }
 
        String allowmockup = entity.getAllowMockup();
        if (allowmockup != null) {
            stmt.bindString(9, allowmockup);
        }
    }

    /**
     * With no key column there is nothing to read, so every row reports a null key.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Reads nine consecutive columns starting at offset and checks each for NULL before reading
     * it. With offset 0, SUBJECTID is column 3 and ALLOWMOCKUP column 8. The constructor arguments
     * must keep this order.
     */
    @Override
    public SubjectItem readEntity(Cursor cursor, int offset) {
        SubjectItem entity = new SubjectItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Icon
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Priority
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Subjectid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Subjectname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // classid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isnepali
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isstory
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // allowmockup
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SubjectItem entity) {
        return null;
    }

    @Override
    public void readEntity(Cursor cursor, SubjectItem entity, int offset) {
        // Only refresh() reads into an existing entity, and it needs a key, which this table has not.
    }

    /**
     * Returning false tells greenDAO that the entity carries no key, so key-based operations
     * cannot locate a row of this table.
     */
    @Override
    public boolean hasKey(SubjectItem entity) {
        return false;
    }

    /**
     * The row id SQLite assigns on insert is discarded, because the entity has no field to receive
     * it.
     */
    @Override
    protected final Void updateKeyAfterInsert(SubjectItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
