/*
 * greenDAO calls bindValues to write an entity's url into insert and update statements, and
 * readEntity to rebuild an entity from a cursor at a column offset. With no key column, every key
 * hook returns null or false, so rows cannot be addressed by key. createTable must have run on the
 * Database before any row is written or read.
 */
package com.soldedor.profile;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps FaqWebviewObj to FAQ_WEBVIEW_OBJ. The table has no primary key, hence the Void key type.
 */
public class FaqWebviewObjDao extends AbstractDao<FaqWebviewObj, Void> {

    public static final String TABLENAME = "FAQ_WEBVIEW_OBJ";

    /**
     * Properties of entity FaqWebviewObj. Ordinals follow the column order in createTable.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the column's position in createTable and the cursor offset readEntity
         * reads; false marks it as not the primary key.
         */
        public final static Property Url = new Property(0, String.class, "url", false, "URL");
    }

    public FaqWebviewObjDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAQ_WEBVIEW_OBJ\" (" +
                "\"URL\" TEXT);"); // 0: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAQ_WEBVIEW_OBJ\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaqWebviewObj entity) {
        // Clearing first means a null url leaves parameter 1 unbound, which SQLite stores as NULL,
        // rather than a value left over from the previous entity.
        stmt.clearBindings();

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FaqWebviewObj entity) {
        stmt.clearBindings();

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public FaqWebviewObj readEntity(Cursor cursor, int offset) {
        // The offset is added because the column may start partway into a wider cursor; a NULL
        // column gives a null url.
        FaqWebviewObj entity = new FaqWebviewObj(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FaqWebviewObj entity, int offset) {
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected final Void updateKeyAfterInsert(FaqWebviewObj entity, long rowId) {
        // No key column: the row id is not kept.
        return null;
    }

    @Override
    public Void getKey(FaqWebviewObj entity) {
        return null;
    }

    @Override
    public boolean hasKey(FaqWebviewObj entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
