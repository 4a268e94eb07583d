/*
 * Maps LevelModel objects to rows of the LEVEL_MODEL table for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues overloads write an entity into a statement, and the two
 * readEntity methods rebuild or refill a LevelModel from a cursor row. All of them share one
 * column order, which the Properties ordinals also follow: level name, level id, icon, points,
 * description. The table has no primary key, so the key methods return null or false.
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
 * Void as the key type reflects that LEVEL_MODEL has no primary key column.
 */
public class LevelModelDao extends AbstractDao<LevelModel, Void> {

    public static final String TABLENAME = "LEVEL_MODEL";

    public LevelModelDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Choosing IF NOT EXISTS lets schema setup run again on an existing database without an
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LEVEL_MODEL\" (" +
                "\"LEVEL_NAME\" TEXT," +
                "\"LEVEL\" TEXT," +
                "\"LEVEL_ICON\" TEXT," + 
                "\"LEVEL_POINTS\" REAL NOT NULL ," +
                "\"LAST_UPDATED_DATE\" TEXT);");
    }


    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEVEL_MODEL\"";
        db.execSQL(sql);
    }



    @Override
    protected final void bindValues(DatabaseStatement stmt, LevelModel entity) {
        // Clearing first matters because null text fields are skipped; a reused statement would
        // otherwise keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        String levelname = entity.getLevelName();
        if (levelname != null) {
            stmt.bindString(1, levelname);
        }
 
        // The entity's level id is written to the LEVEL column, slot 2.
        String level = entity.getLevelId();
        if (level != null) {
            stmt.bindString(2, level);
        }
 
        String levelIcon = entity.getLevelIcon();
        if (levelIcon != null) {
            stmt.bindString(3, levelIcon);
        }
        // The points value is bound unconditionally, which suits the NOT NULL column.
        stmt.bindDouble(4, entity.getLevelPoint());
 
        // The entity's description is stored in the LAST_UPDATED_DATE column; readEntity reads it
        // back from the same slot into setDescription.
        String lastUpdatedDate = entity.getDescription();
        if (lastUpdatedDate != null) {
            stmt.bindString(5, lastUpdatedDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LevelModel entity) {
        // Same mapping as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // bind identical slots so that both write paths produce the same row.
        stmt.clearBindings();
 
        String levelname = entity.getLevelName();
        if (levelname != null) {
            stmt.bindString(1, levelname);
        }
 
        String level = entity.getLevelId();
        if (level != null) {
            stmt.bindString(2, level);
        }
 
        String levelIcon = entity.getLevelIcon();
        if (levelIcon != null) {
            stmt.bindString(3, levelIcon);
        }
        stmt.bindDouble(4, entity.getLevelPoint());
 
        String lastUpdatedDate = entity.getDescription();
        if (lastUpdatedDate != null) {
            stmt.bindString(5, lastUpdatedDate);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so null is returned for every row.
        return null;
    }    

    @Override
    public LevelModel readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward; for example, with offset 0 the icon comes from
        // column 2 and the points from column 3. Text columns map NULL to null, while points are
        // read directly as a double.
        LevelModel entity = new LevelModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // levelName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // level
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // levelIcon
            cursor.getDouble(offset + 3), // levelPoints
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // lastUpdatedDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LevelModel entity, int offset) {
        // Refills a caller-supplied entity using exactly the same offsets as the constructor
        // version above.
        entity.setLevelName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLevelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLevelIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevelPoint(cursor.getDouble(offset + 3));
         entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(LevelModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(LevelModel entity) {
        // An entity has no key, so null is returned whatever its contents.
        return null;
    }

    @Override
    public boolean hasKey(LevelModel entity) {
        // Always false, so greenDAO never treats a LevelModel as already having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true whether or not the entity has a key.
        return true;
    }
    
    /** Properties of entity LevelModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 must stay aligned with the createTable column order and the readEntity
         * offsets.
         */
        public final static Property LevelName = new Property(0, String.class, "levelName", false, "LEVEL_NAME");
        public final static Property Level = new Property(1, String.class, "level", false, "LEVEL");
        public final static Property LevelIcon = new Property(2, String.class, "levelIcon", false, "LEVEL_ICON");
        /**
         * Declared as double.class, matching the REAL column and the bindDouble and getDouble
         * calls.
         */
        public final static Property LevelPoints = new Property(3, double.class, "levelPoints", false, "LEVEL_POINTS");
        public final static Property LastUpdatedDate = new Property(4, String.class, "lastUpdatedDate", false, "LAST_UPDATED_DATE");
    }

}
