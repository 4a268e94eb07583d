/*
 * Maps PointsSetupModel to a SQLite table of eight TEXT columns through greenDAO, with no primary
 * key, which is why the key type is Void. createTable and dropTable build the DDL. The two
 * bindValues overloads write an entity into a statement, and readEntity rebuilds one from a cursor
 * row. Column order binds all of them together: Properties ordinal n, CREATE TABLE column n,
 * statement index n + 1 and cursor offset + n must name the same value, so adding or moving a
 * column means changing every one of these places.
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

/**
 * DAO for table "POINTS_SETUP_MODEL".
 */
public class PointsSetupModelDao extends AbstractDao<PointsSetupModel, Void> {

    public static final String TABLENAME = "POINTS_SETUP_MODEL";

    /**
     * Properties of entity PointsSetupModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These property names differ from the entity's fields (pointUnit vs unit, noOfPoints vs
         * points, timegap vs timeGap, maxLimitPerDay vs limitPointsOfTheDay). Queries go by these
         * Property objects and the column names, not by field names.
         */
        public final static Property PointId = new Property(0, String.class, "pointId", false, "POINT_ID");
        public final static Property PointUnit = new Property(1, String.class, "pointUnit", false, "POINT_UNIT");
        public final static Property FeatureName = new Property(2, String.class, "featureName", false, "FEATURE_NAME");
        public final static Property PointCriteria = new Property(3, String.class, "pointCriteria", false, "POINT_CRITERIA");
        public final static Property NoOfPoints = new Property(4, String.class, "noOfPoints", false, "NO_OF_POINTS");
        public final static Property Timegap = new Property(5, String.class, "timegap", false, "TIMEGAP");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
        public final static Property MaxLimitPerDay = new Property(7, String.class, "maxLimitPerDay", false, "MAX_LIMIT_PER_DAY");
    }

    public PointsSetupModelDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "POINTS_SETUP_MODEL" (...), so running it on an existing table does nothing. With false,
        // a second call raises an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"POINTS_SETUP_MODEL\" (" + //
                "\"POINT_ID\" TEXT," + // 0: pointId
                "\"POINT_UNIT\" TEXT," + // 1: pointUnit
                "\"FEATURE_NAME\" TEXT," + // 2: featureName
                "\"POINT_CRITERIA\" TEXT," + // 3: pointCriteria
                "\"NO_OF_POINTS\" TEXT," + // 4: noOfPoints
                "\"TIMEGAP\" TEXT," + // 5: timegap
                "\"REMARK\" TEXT," + // 6: remark
                "\"MAX_LIMIT_PER_DAY\" TEXT);"); // 7: maxLimitPerDay
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POINTS_SETUP_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PointsSetupModel entity) {
        // Clearing first matters when the statement is reused. A field that is null on this entity
        // is skipped below and must end up NULL, not keep the value bound for the previous entity.
        stmt.clearBindings();

        String pointId = entity.getPointId();
        if (pointId != null) {
            // Statement indexes are 1-based, one more than the Property ordinal; getUnit feeds
            // POINT_UNIT at index 2.
            stmt.bindString(1, pointId);
        }

        String pointUnit = entity.getUnit();
        if (pointUnit != null) {
            stmt.bindString(2, pointUnit);
        }

        String featureName = entity.getFeatureName();
        if (featureName != null) {
            stmt.bindString(3, featureName);
        }

        String Criteria = entity.getPointCriteria();
        if (Criteria != null) {
            stmt.bindString(4, Criteria);
        }

        String point = entity.getPoints();
        if (point != null) {
            stmt.bindString(5, point);
        }

        String timegap = entity.getTimeGap();
        if (timegap != null) {
            stmt.bindString(6, timegap);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }

        String limitOfTheDay = entity.getLimitPointsOfTheDay();
        if (limitOfTheDay != null) {
            stmt.bindString(8, limitOfTheDay);
        }


    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PointsSetupModel entity) {
        // Same columns and order as the DatabaseStatement overload above; a change to one must be
        // made in the other.
        stmt.clearBindings();

        String pointId = entity.getPointId();
        if (pointId != null) {
            stmt.bindString(1, pointId);
        }

        String pointUnit = entity.getUnit();
        if (pointUnit != null) {
            stmt.bindString(2, pointUnit);
        }

        String featureName = entity.getFeatureName();
        if (featureName != null) {
            stmt.bindString(3, featureName);
        }

        String Criteria = entity.getPointCriteria();
        if (Criteria != null) {
            stmt.bindString(4, Criteria);
        }

        String point = entity.getPoints();
        if (point != null) {
            stmt.bindString(5, point);
        }

        String timegap = entity.getTimeGap();
        if (timegap != null) {
            stmt.bindString(6, timegap);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }

        String limitOfTheDay = entity.getLimitPointsOfTheDay();
        if (limitOfTheDay != null) {
            stmt.bindString(8, limitOfTheDay);
        }

    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is never a key to read. getKey, hasKey and
        // updateKeyAfterInsert follow the same rule, and the row id from an insert is discarded.
        return null;
    }

    @Override
    public PointsSetupModel readEntity(Cursor cursor, int offset) {
        PointsSetupModel entity;

        // offset is the cursor column where this entity starts. Each isNull check keeps a SQL NULL
        // as a Java null, and values go to the constructor in column order, with unit second.
        entity = new PointsSetupModel(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pointId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pointUnit
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // featureName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pointCriteria
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // noOfPoints
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // timegap
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)  // maxLimitPerDay
        );

        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PointsSetupModel entity, int offset) {
        entity = new PointsSetupModel( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pointId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pointUnit
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // featureName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pointCriteria
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // noOfPoints
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // timegap
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)  // maxLimitPerDay
        );
    }

    @Override
    public Void getKey(PointsSetupModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(PointsSetupModel entity) {
        return false;
    }

    @Override
    protected final Void updateKeyAfterInsert(PointsSetupModel pointsSetupModel, long rowId) {
      // Unsupported or missing PK type
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
