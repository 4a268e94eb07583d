/*
 * Maps MedalModel objects to rows of the four-column text table COIN_SETUP_TABLE for greenDAO.
 * createTable and dropTable manage the schema, the two bindValues overloads write an entity's
 * fields into an insert or update statement, and the two readEntity methods read a cursor row back
 * into a MedalModel. The column order is shared by all of these and by the Properties ordinals:
 * medal id, points, medal name, medal icon. The table has no primary key, so every key method
 * returns null or false.
 */
package com.soldedor.pointnreward;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.soldedor.tables.TableDaoSession;

/**
 * The key type is Void because the table has no primary key column.
 */
public class CoinSetupTableDao extends AbstractDao<MedalModel, Void> {

    public static final String TABLENAME = "COIN_SETUP_TABLE";

    public CoinSetupTableDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COIN_SETUP_TABLE\" (" +
                "\"COIN_ID\" TEXT," +
                "\"NO_OF_POINTS\" TEXT," + 
                "\"COIN_NAME\" TEXT," + 
                "\"COIN_IMAGE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COIN_SETUP_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MedalModel entity) {
        // Bindings are cleared first because a null field is skipped below; without clearing, a
        // reused statement would keep the previous entity's value in that slot instead of writing
        // NULL.
        stmt.clearBindings();
 
        String coinId = entity.getMedalId();
        if (coinId != null) {
            // Bind indexes start at 1 while cursor offsets start at 0, so the medal id goes to
            // bind slot 1 and is read back from offset + 0, matching the COIN_ID column.
            stmt.bindString(1, coinId);
        }
 
        String noOfPoints = entity.getPoints();
        if (noOfPoints != null) {
            stmt.bindString(2, noOfPoints);
        }
 
        String coinName = entity.getMedalName();
        if (coinName != null) {
            stmt.bindString(3, coinName);
        }
 
        String coinImage = entity.getMedalIcon();
        if (coinImage != null) {
            stmt.bindString(4, coinImage);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MedalModel entity) {
        // Mirrors the DatabaseStatement overload for the raw SQLiteStatement; both must bind the
        // same fields to the same slots, or rows written through one path would read back
        // differently.
        stmt.clearBindings();
 
        String coinId = entity.getMedalId();
        if (coinId != null) {
            stmt.bindString(1, coinId);
        }
 
        String noOfPoints = entity.getPoints();
        if (noOfPoints != null) {
            stmt.bindString(2, noOfPoints);
        }
 
        String coinName = entity.getMedalName();
        if (coinName != null) {
            stmt.bindString(3, coinName);
        }
 
        String coinImage = entity.getMedalIcon();
        if (coinImage != null) {
            stmt.bindString(4, coinImage);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so null is returned for every row.
        return null;
    }    

    @Override
    public MedalModel readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; each column is checked for
        // NULL so absent text comes back as null rather than being read as a string.
        MedalModel entity = new MedalModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // coinId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noOfPoints
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coinName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // coinImage
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MedalModel entity, int offset) {
        // Fills an existing MedalModel instead of creating one, using the same column-to-field
        // mapping as the constructor above.
        entity.setMedalId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPoints(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMedalName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMedalIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(MedalModel entity, long rowId) {
        // No row id is stored back into the entity, because it has no key field.
        return null;
    }
    
    @Override
    public Void getKey(MedalModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(MedalModel entity) {
        // Always false, so greenDAO treats every MedalModel as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity MedalModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 3 must match the column order in createTable and the cursor offsets
         * used in readEntity.
         */
        public final static Property CoinId = new Property(0, String.class, "coinId", false, "COIN_ID");
        public final static Property NoOfPoints = new Property(1, String.class, "noOfPoints", false, "NO_OF_POINTS");
        public final static Property CoinName = new Property(2, String.class, "coinName", false, "COIN_NAME");
        public final static Property CoinImage = new Property(3, String.class, "coinImage", false, "COIN_IMAGE");
    }

}
