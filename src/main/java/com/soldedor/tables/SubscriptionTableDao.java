/*
 * Maps SubscriptionRecord objects to rows of SUBSCRIPTION_TABLE for greenDAO. It provides the
 * schema statements DaoMaster runs, bindValues to fill insert or update statements, and readEntity
 * to rebuild records from a cursor. The two date columns are NOT NULL integers, written and read
 * as primitive longs, while the text columns may be null. The table has no key, so every key
 * method returns null or false.
 */
package com.soldedor.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SUBSCRIPTION_TABLE".
*/
public class SubscriptionTableDao extends AbstractDao<SubscriptionRecord, Void> {

    public static final String TABLENAME = "SUBSCRIPTION_TABLE";

    /**
     * Properties of entity SubscriptionRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 set the column order shared by the create statement, the bind indices
         * (ordinal plus one) and the cursor offsets.
         */
        public final static Property Classid = new Property(0, String.class, "Classid", false, "CLASSID");
        public final static Property Expirydate = new Property(1, long.class, "Expirydate", false, "EXPIRYDATE");
        public final static Property Nearexpirydate = new Property(2, long.class, "Nearexpirydate", false, "NEAREXPIRYDATE");
        public final static Property Subjectid = new Property(3, String.class, "Subjectid", false, "SUBJECTID");
        public final static Property Userid = new Property(4, String.class, "Userid", false, "USERID");
    }


    public SubscriptionTableDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUBSCRIPTION_TABLE\" (" + //
                "\"CLASSID\" TEXT UNIQUE ," + // 0: Classid
                "\"EXPIRYDATE\" INTEGER NOT NULL ," + // 1: Expirydate
                "\"NEAREXPIRYDATE\" INTEGER NOT NULL ," + // 2: Nearexpirydate
                "\"SUBJECTID\" TEXT," + // 3: Subjectid
                "\"USERID\" TEXT);"); // 4: Userid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBSCRIPTION_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubscriptionRecord entity) {
        // Cleared first because the statement is reused; without this, a nullable text column
        // would keep the previous record's value when its getter returns null.
        stmt.clearBindings();
 
        String Classid = entity.getClassId();
        if (Classid != null) {
            stmt.bindString(1, Classid);
        }
        // Bound with no null check, so both date columns always receive a value and the NOT NULL
        // constraint is never hit from this method.
        stmt.bindLong(2, entity.getExpiryDate());
        stmt.bindLong(3, entity.getNearExpiryDate());
 
        String Subjectid = entity.getSubjectId();
        if (Subjectid != null) {
            stmt.bindString(4, Subjectid);
        }
 
        String Userid = entity.getUserId();
        if (Userid != null) {
            stmt.bindString(5, Userid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubscriptionRecord entity) {
        // Must stay identical to the DatabaseStatement overload, column for column and index for
        // index.
        stmt.clearBindings();
 
        String Classid = entity.getClassId();
        if (Classid != null) {
            stmt.bindString(1, Classid);
        }
        stmt.bindLong(2, entity.getExpiryDate());
        stmt.bindLong(3, entity.getNearExpiryDate());
 
        String Subjectid = entity.getSubjectId();
        if (Subjectid != null) {
            stmt.bindString(4, Subjectid);
        }
 
        String Userid = entity.getUserId();
        if (Userid != null) {
            stmt.bindString(5, Userid);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * The date columns are read with getLong and no isNull check, which the NOT NULL constraint
     * allows. With offset 0, Expirydate is column 1 and Userid column 4.
     */
    @Override
    public SubscriptionRecord readEntity(Cursor cursor, int offset) {
        SubscriptionRecord entity = new SubscriptionRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Classid
            cursor.getLong(offset + 1), // Expirydate
            cursor.getLong(offset + 2), // Nearexpirydate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Subjectid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Userid
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SubscriptionRecord entity) {
        return null;
    }

    @Override
    public void readEntity(Cursor cursor, SubscriptionRecord entity, int offset) {
        // Only refresh() reads into an existing entity, and it needs a key, which this table has not.
    }

    /**
     * No key column exists, so key-based lookups do not apply to subscription rows.
     */
    @Override
    public boolean hasKey(SubscriptionRecord entity) {
        return false;
    }

    @Override
    protected final Void updateKeyAfterInsert(SubscriptionRecord entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
