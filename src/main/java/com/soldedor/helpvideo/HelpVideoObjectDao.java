/*
 * Reads and writes HelpVideoItem rows in a one-column table through greenDAO's AbstractDao.
 * createTable and dropTable manage the table, while bindValues and readEntity convert between the
 * entity's videoUrl and column 0, whose position the Properties ordinal records. With no key
 * column, every key method returns null or false, so rows are inserted and loaded without being
 * addressed by key.
 */
package com.soldedor.helpvideo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps HelpVideoItem to HELP_VIDEO_OBJECT. The table has no primary key, hence the Void key type.
 */
public class HelpVideoObjectDao extends AbstractDao<HelpVideoItem, Void> {

    public static final String TABLENAME = "HELP_VIDEO_OBJECT";

    /**
     * Properties of entity HelpVideoItem. Ordinals follow the column order in createTable.
     */
    public static class Properties {
        /**
         * Ordinal 0 must match the cursor offset read in readEntity. The same column sits at bind
         * index 1 because SQLite statement bindings start at 1.
         */
        public final static Property VideoUrl = new Property(0, String.class, "videoUrl", false, "VIDEO_URL");
    }

    public HelpVideoObjectDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HELP_VIDEO_OBJECT\" (" +
                "\"VIDEO_URL\" TEXT);"); // 0: videoUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HELP_VIDEO_OBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HelpVideoItem entity) {
        // Clearing first leaves the column unbound when videoUrl is null, so the row stores NULL
        // rather than a value left over from an earlier bind.
        stmt.clearBindings();

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(1, videoUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HelpVideoItem entity) {
        stmt.clearBindings();

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(1, videoUrl);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public HelpVideoItem readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so its only column is
        // read at offset + 0. A SQL NULL becomes a null URL.
        HelpVideoItem entity = new HelpVideoItem(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // videoUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HelpVideoItem entity, int offset) {
        entity.setVideoUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    /**
     * The new row id is discarded because the entity has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(HelpVideoItem entity, long rowId) {
        // No key column: the row id is not kept.
        return null;
    }

    @Override
    public Void getKey(HelpVideoItem entity) {
        return null;
    }

    @Override
    public boolean hasKey(HelpVideoItem entity) {
        // The entity never carries a key, matching the Void key type.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
