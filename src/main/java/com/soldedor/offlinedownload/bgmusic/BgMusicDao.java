/*
 * Maps BgMusicTrack objects to rows of the BG_MUSIC table through greenDAO. The table has one
 * optional class id text column with a UNIQUE constraint and four optional music text columns.
 * createTable and dropTable manage the schema, the bindValues pair writes an entity's fields into
 * an insert or update statement, and the readEntity pair rebuilds or refills an entity from a
 * cursor row. All of these rely on the same column order, so adding or reordering a column means
 * changing the Properties ordinals, the CREATE TABLE text, every bind index and every cursor
 * offset together. The table has no primary key: the key type is Void, and the key methods return
 * null or false.
 */
package com.soldedor.offlinedownload.bgmusic;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BG_MUSIC".
*/
public class BgMusicDao extends AbstractDao<BgMusicTrack, Void> {

    /**
     * Also the table name in the SQL of createTable and dropTable, which repeat it as literal text
     * rather than reading this constant.
     */
    public static final String TABLENAME = "BG_MUSIC";

    /**
     * Properties of entity BgMusicTrack.
     */
    public static class Properties {
        /**
         * Property ordinals match the column order in createTable and the cursor offsets read in
         * readEntity. Bind indices are ordinal + 1, because SQLite parameters start at 1.
         */
        public final static Property ClassId = new Property(0, String.class, "classId", false, "CLASS_ID");
        public final static Property Music1 = new Property(1, String.class, "music1", false, "MUSIC1");
        public final static Property Music2 = new Property(2, String.class, "music2", false, "MUSIC2");
        public final static Property Music3 = new Property(3, String.class, "music3", false, "MUSIC3");
        public final static Property Music4 = new Property(4, String.class, "music4", false, "MUSIC4");
    }


    public BgMusicDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNIQUE on CLASS_ID makes a second insert with the same non-null class id fail, while
        // SQLite lets several rows hold NULL there because NULLs never compare equal for UNIQUE.
        db.execSQL("CREATE TABLE " + constraint + "\"BG_MUSIC\" (" +
                "\"CLASS_ID\" TEXT UNIQUE ," + // 0: classId
                "\"MUSIC1\" TEXT," + // 1: music1
                "\"MUSIC2\" TEXT," + // 2: music2
                "\"MUSIC3\" TEXT," + // 3: music3
                "\"MUSIC4\" TEXT);"); // 4: music4
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BG_MUSIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BgMusicTrack entity) {
        // The statement is reused across entities and a null field is skipped rather than bound,
        // so without clearBindings that parameter would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(1, classId);
        }
 
        String music1 = entity.getMusic1();
        if (music1 != null) {
            stmt.bindString(2, music1);
        }
 
        String music2 = entity.getMusic2();
        if (music2 != null) {
            stmt.bindString(3, music2);
        }
 
        String music3 = entity.getMusic3();
        if (music3 != null) {
            stmt.bindString(4, music3);
        }
 
        String music4 = entity.getMusic4();
        if (music4 != null) {
            stmt.bindString(5, music4);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BgMusicTrack entity) {
        // Same binding as the DatabaseStatement overload above, but for the platform
        // SQLiteStatement; the two must stay in step.
        stmt.clearBindings();
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(1, classId);
        }
 
        String music1 = entity.getMusic1();
        if (music1 != null) {
            stmt.bindString(2, music1);
        }
 
        String music2 = entity.getMusic2();
        if (music2 != null) {
            stmt.bindString(3, music2);
        }
 
        String music3 = entity.getMusic3();
        if (music3 != null) {
            stmt.bindString(4, music3);
        }
 
        String music4 = entity.getMusic4();
        if (music4 != null) {
            stmt.bindString(5, music4);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read at the key offset.
        return null;
    }    

    @Override
    public BgMusicTrack readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before getString, so a NULL cell yields a null field.
        // Offset is where this entity's columns start in the row; for example, offset 5 reads
        // music1 from column index 6.
        BgMusicTrack entity = new BgMusicTrack(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // classId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // music1
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // music2
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // music3
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // music4
        );
        return entity;
    }
    
    @Override
    public void readEntity(Cursor cursor, BgMusicTrack entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor form, so a NULL cell resets its field to null.
        entity.setClassId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMusic1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMusic2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMusic3(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMusic4(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public boolean hasKey(BgMusicTrack entity) {
        // Reports to greenDAO that the entity carries no key value.
        return false;
    }

    /**
     * The insert row id is dropped because the entity has no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(BgMusicTrack entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(BgMusicTrack entity) {
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
