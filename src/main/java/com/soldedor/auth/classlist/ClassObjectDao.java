/*
 * Maps ClassItem objects to the keyless table CLASS_OBJECT for greenDAO, with five nullable text
 * columns in the order classname, classcode, sectionname, classid, sectionid. Writes bind each
 * getter to statement parameters 1 to 5 in that order, and reads build a ClassItem from five
 * consecutive cursor columns starting at the given offset, so Properties, the CREATE TABLE text,
 * both binders and readClassObject must keep one column order. Every key method yields null or
 * false, so rows have no key to be found or refreshed by.
 */
package com.soldedor.auth.classlist;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ClassObjectDao extends AbstractDao<ClassItem, Void> {

    public static final String TABLENAME = "CLASS_OBJECT";

    public static class Properties {
        /**
         * Each Property's first argument is its column index; false marks it as not the primary
         * key.
         */
        public final static Property Classname = new Property(0, String.class, "classname", false, "CLASSNAME");
        public final static Property Classcode = new Property(1, String.class, "classcode", false, "CLASSCODE");
        public final static Property Sectionname = new Property(2, String.class, "sectionname", false, "SECTIONNAME");
        public final static Property Classid = new Property(3, String.class, "classid", false, "CLASSID");
        public final static Property Sectionid = new Property(4, String.class, "sectionid", false, "SECTIONID");
    }


    public ClassObjectDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    // Untyped entry points of the base DAO, delegating to the typed methods below
    @Override
    public Void getKey(ClassItem entity) {
        return keyOf((ClassItem) entity);
    }

    @Override
    protected Void updateKeyAfterInsert(ClassItem entity, long rowId) {
        return keyOfWithRowId((ClassItem) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ClassItem entity) {
        bindStatementValues(stmt, (ClassItem) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ClassItem entity) {
        bindValuesOf(stmt, (ClassItem) entity);
    }

    @Override
    public ClassItem readEntity(Cursor cursor, int offset) {
        return readClassObject(cursor, offset);
    }

    public static void createTable(Database db, boolean ifNotExists){
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "CLASS_OBJECT", so
        // a repeat call does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CLASSID is UNIQUE: inserting a second row with an existing class id fails the
        // constraint, though several null ids may coexist since SQLite treats NULLs as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"CLASS_OBJECT\" (" +
                "\"CLASSNAME\" TEXT," + // 0: classname
                "\"CLASSCODE\" TEXT," + // 1: classcode
                "\"SECTIONNAME\" TEXT," + // 2: sectionname
                "\"CLASSID\" TEXT UNIQUE ," + // 3: classid
                "\"SECTIONID\" TEXT);"); // 4: sectionid
    }

    public static void dropTable(Database db, boolean ifExists){
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASS_OBJECT\"";
        db.execSQL(sql);
    }

    protected final void bindValuesOf(DatabaseStatement stmt, ClassItem e) {
        // Bindings are cleared first because the statement is reused; a null field then stays NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();

        String classname = e.getClassname();
        if (classname != null) {
            stmt.bindString(1, classname);
        }

        String classcode = e.getClasscode();
        if (classcode != null) {
            stmt.bindString(2, classcode);
        }

        String sectionname = e.getSectionname();
        if (sectionname != null) {
            stmt.bindString(3, sectionname);
        }

        String classid = e.getClassid();
        if (classid != null) {
            stmt.bindString(4, classid);
        }

        String sectionid = e.getSectionid();
        if (sectionid != null) {
            stmt.bindString(5, sectionid);
        }
    }

    /**
     * Same binding as bindValuesOf, for the platform SQLiteStatement type.
     */
    protected final void bindStatementValues(android.database.sqlite.SQLiteStatement stmt, ClassItem entity) {
        stmt.clearBindings();

        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(1, classname);
        }

        String classcode = entity.getClasscode();
        if (classcode != null) {
            stmt.bindString(2, classcode);
        }

        String sectionname = entity.getSectionname();
        if (sectionname != null) {
            stmt.bindString(3, sectionname);
        }

        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(4, classid);
        }

        String sectionid = entity.getSectionid();
        if (sectionid != null) {
            stmt.bindString(5, sectionid);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void readEntity(Cursor cursor, ClassItem entity, int offset) {
        // Only refresh() reads into an existing entity, and it needs a key, which this table has not.
    }

    @Override
    protected boolean hasKey(ClassItem entity) {
        return false;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    public ClassItem readClassObject(Cursor cursor, int offset) {
        // Column n is read at offset + n in Properties order; with offset 0 columns 0 to 4 fill
        // the constructor arguments, and a SQL NULL becomes a null field.
        ClassItem entity = new ClassItem( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // classname
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // classcode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sectionname
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // classid
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // sectionid
        );
        return entity;
    }

    /**
     * Always null because the table has no primary key column.
     */
    public Void keyOf(ClassItem entity) {
        return null;
    }

    protected final Void keyOfWithRowId(ClassItem entity, long rowId) {
        return null;
    }
}
