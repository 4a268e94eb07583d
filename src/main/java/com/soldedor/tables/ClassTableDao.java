/*
 * Maps CLASS_TABLE rows to ClassInfo objects for greenDAO: bindValues writes the seven fields as
 * parameters 1 to 7, and readEntity(Cursor, int) builds a new ClassInfo from columns offset+0 to
 * offset+6, in the same order that createTable and Properties list them. CLASSID is declared
 * UNIQUE and there is no primary key, so the key hooks return null or false, and reading into an
 * existing object is left empty.
 */
package com.soldedor.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ClassTableDao extends AbstractDao<ClassInfo, Void> {

    public static final String TABLENAME = "CLASS_TABLE";


    /**
     * Properties of entity ClassInfo.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 must follow the column order in createTable; the last argument is the
         * SQL name queries use, and it matches the CREATE TABLE text exactly, STAUTS included.
         */
        public final static Property Classid = new Property(0, String.class, "Classid", false, "CLASSID");
        public final static Property Eclassid = new Property(1, String.class, "eclassid", false, "ECLASSID");
        public final static Property Classname = new Property(2, String.class, "Classname", false, "CLASSNAME");
        public final static Property Priority = new Property(3, Integer.class, "Priority", false, "PRIORITY");
        public final static Property Stauts = new Property(4, String.class, "Stauts", false, "STAUTS");
        public final static Property Chapters = new Property(5, String.class, "chapters", false, "CHAPTERS");
        public final static Property Topics = new Property(6, String.class, "topics", false, "TOPICS");
    }


    public ClassTableDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes CREATE TABLE fail when the table already exists; "IF NOT
        // EXISTS " turns a repeated call into a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CLASSID UNIQUE rejects a plain insert of a second row with the same class id, though
        // several rows may still hold NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"CLASS_TABLE\" (" +
                "\"CLASSID\" TEXT UNIQUE ," + // 0: Classid
                "\"ECLASSID\" TEXT," + // 1: eclassid
                "\"CLASSNAME\" TEXT," + // 2: Classname
                "\"PRIORITY\" INTEGER," + // 3: Priority
                "\"STAUTS\" TEXT," + // 4: Stauts
                "\"CHAPTERS\" TEXT," + // 5: chapters
                "\"TOPICS\" TEXT);"); // 6: topics
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASS_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassInfo entity) {
        // Clearing resets all seven parameters to NULL, so each null field skipped below is stored
        // as NULL rather than as the value left from the last entity bound to this reused
        // statement.
        stmt.clearBindings();

        String Classid = entity.getClassId();
        if (Classid != null) {
            stmt.bindString(1, Classid);
        }
 
        String eclassid = entity.getEClassId();
        if (eclassid != null) {
            stmt.bindString(2, eclassid);
        }
 
        String Classname = entity.getClassName();
        if (Classname != null) {
            stmt.bindString(3, Classname);
        }
 
        // Priority is an Integer, unboxed and widened for bindLong; a null priority leaves
        // PRIORITY NULL.
        Integer Priority = entity.getPriority();
        if (Priority != null) {
            stmt.bindLong(4, Priority);
        }
 
        // getStatus feeds the fifth parameter, which is the STAUTS column.
        String Stauts = entity.getStatus();
        if (Stauts != null) {
            stmt.bindString(5, Stauts);
        }
 
        String chapters = entity.getChapters();
        if (chapters != null) {
            stmt.bindString(6, chapters);
        }
 
        String topics = entity.getTopics();
        if (topics != null) {
            stmt.bindString(7, topics);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement; parameter numbers must stay identical to the
     * overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassInfo entity) {
        stmt.clearBindings();

        String Classid = entity.getClassId();
        if (Classid != null) {
            stmt.bindString(1, Classid);
        }
 
        String eclassid = entity.getEClassId();
        if (eclassid != null) {
            stmt.bindString(2, eclassid);
        }
 
        String Classname = entity.getClassName();
        if (Classname != null) {
            stmt.bindString(3, Classname);
        }
 
        Integer Priority = entity.getPriority();
        if (Priority != null) {
            stmt.bindLong(4, Priority);
        }
 
        String Stauts = entity.getStatus();
        if (Stauts != null) {
            stmt.bindString(5, Stauts);
        }
 
        String chapters = entity.getChapters();
        if (chapters != null) {
            stmt.bindString(6, chapters);
        }
 
        String topics = entity.getTopics();
        if (topics != null) {
            stmt.bindString(7, topics);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public ClassInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; each column is checked with
        // isNull first, so a NULL priority comes back as a null Integer rather than a number.
        ClassInfo entity = new ClassInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Classid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eclassid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Classname
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // Priority
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Stauts
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chapters
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // topics
        );
        return entity;
    }


    /** @inheritdoc */
    @Override
    public Void getKey(ClassInfo entity) {
        return null;
    }

    /**
     * An entity passed here keeps all its current field values, since no column is copied into it.
     */
    @Override
    public void readEntity(Cursor cursor, ClassInfo entity, int offset) {
        // Only refresh() reads into an existing entity, and it needs a key, which this table has not.
    }

    @Override
    public boolean hasKey(ClassInfo entity) {
        return false;
    }

    /**
     * The insert's row id is dropped because ClassInfo has no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(ClassInfo entity, long rowId) {
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
