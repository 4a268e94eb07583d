/*
 * Maps pending activity rows to the table STUDY_ACTIVITY_MODEL through greenDAO, with seven
 * columns and no primary key. Three places share one column order: the Properties ordinals, the
 * 1-based bind indices in both bindValues methods, and the cursor offsets in readEntity. Changing
 * one without the others shifts values into the wrong fields. The key type is Void and every key
 * method returns null or false, so no row can be addressed by key; PointsManager removes uploaded
 * rows by clearing the table and re-saving the rest.
 */
package com.soldedor.pointnreward;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class StudyActivityModelDao extends AbstractDao<StudyActivityModel, Void> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "STUDY_ACTIVITY_MODEL";

    // STUDY_ACTIVITY_MODEL Class to define Database Columns
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, false marks it as not a primary
         * key, and the last argument is the SQL column name.
         */
        public final static Property
                FeatureType = new Property(0, String.class, "featureType", false, "FEATURE_TYPE"),
                Value = new Property(1, Long.TYPE, "value", false, "VALUE"),
                UserId = new Property(2, String.class, "userId", false, "USER_ID"),
                EarnPoint = new Property(3, String.class, "earnPoint", false, "EARN_POINT"),
                Date = new Property(4, String.class, "date", false, "DATE"),
                Time = new Property(5, String.class, "time", false, "TIME"),
                RandomNum  = new Property(6, String.class, "randomNum", false, "RANDOM_NUM");

    }

    /**
     * Built by the DAO session with a config that describes this table.
     */
    public StudyActivityModelDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    //Create DataBase Table
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table is already there, so it
        // can run on every database open.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // VALUE is NOT NULL to match the primitive long; every text column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"STUDY_ACTIVITY_MODEL\" (" +
                "\"FEATURE_TYPE\" TEXT," + // 0: featureType
                "\"VALUE\" INTEGER NOT NULL ," + // 1: value
                "\"USER_ID\" TEXT," + // 2: userId
                "\"EARN_POINT\" TEXT," + // 3: earnPoint
                "\"DATE\" TEXT," + // 4: date
                "\"TIME\" TEXT," + // 5: time
                "\"RANDOM_NUM\" TEXT);"); // 6: randomNum
    }

    //Drop Database Table
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table causes no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDY_ACTIVITY_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudyActivityModel entity) {
        // Clearing first matters because null fields are skipped rather than bound. An unbound
        // parameter is NULL, whereas without the clear a value left from the previous row would be
        // reused.
        stmt.clearBindings();
 
        String featureType = entity.getFeatureType();
        if (featureType != null) {
            stmt.bindString(1, featureType);
        }
        // Value is always bound because its column is NOT NULL.
        stmt.bindLong(2, entity.getValue());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String earnPoint = entity.getEarnPoint();
        if (earnPoint != null) {
            stmt.bindString(4, earnPoint);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }

        String randomNum = entity.getRandomNum();
        if (randomNum != null) {
            // Index 7 is RANDOM_NUM, its ordinal 6 plus one.
            stmt.bindString(7, randomNum);
        }

    }

    /**
     * Does the same binding through the platform SQLiteStatement; both variants must stay
     * identical so rows look the same whichever path greenDAO takes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StudyActivityModel entity) {
        stmt.clearBindings();
 
        String featureType = entity.getFeatureType();
        if (featureType != null) {
            stmt.bindString(1, featureType);
        }
        stmt.bindLong(2, entity.getValue());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String earnPoint = entity.getEarnPoint();
        if (earnPoint != null) {
            stmt.bindString(4, earnPoint);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }

        String radomNum = entity.getRandomNum();
        if (radomNum != null) {
            stmt.bindString(7, radomNum);
        }
    }

    /**
     * There is no key column, so there is nothing to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * The offset is where this entity's columns start in the cursor row. Each text column maps SQL
     * NULL back to null, while VALUE is read directly as a long.
     */
    public StudyActivityModel readEntity(Cursor cursor, int offset) {
        StudyActivityModel entity = new StudyActivityModel( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // featureType
                cursor.getLong(offset + 1), // value
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // earnPoint
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),  // date
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),   // time
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6)    // randomNum
        );
        return entity;
    }

    /**
     * Uses the same mapping as above but refills an existing object instead of creating one.
     */
    @Override
    public void readEntity(Cursor cursor, StudyActivityModel entity, int offset) {
        entity.setFeatureType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEarnPoint(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRandomNum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final Void updateKeyAfterInsert(StudyActivityModel entity, long rowId) {
        // The rowid is ignored because the entity has no field to hold it.
        return null;
    }

    @Override
    public Void getKey(StudyActivityModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(StudyActivityModel entity) {
        // Always false, so greenDAO treats every entity as having no key.
        return false;
    }

}
