/*
 * Maps FlashFile objects to rows of the MFILE table through greenDAO: it creates and drops the
 * table, binds each entity's fields into insert and update statements by column position, and
 * rebuilds entities from cursor rows starting at a given column offset. The table has no primary
 * key, so the key methods return null or false and rows are reached by queries rather than by key.
 * TopicObject.getFlashFiles calls _queryTopicObject_FlashFiles, which builds one query on first
 * use, caches it, and reruns it per chapter topic id.
 */
package com.soldedor.download.topic.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Void is the key type, matching the table's lack of a primary key column.
 */
public class MFileDao extends AbstractDao<FlashFile, Void> {

    public static final String TABLENAME = "MFILE";

    /**
     * Properties of entity FlashFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's index in MFILE, and bind positions below are ordinal
         * plus one, since statement parameters count from 1.
         */
        public final static Property Filename = new Property(0, String.class, "filename", false, "FILENAME");
        public final static Property Flashid = new Property(1, String.class, "flashid", false, "FLASHID");
        public final static Property Chaptertopicid = new Property(2, String.class, "chaptertopicid", false, "CHAPTERTOPICID");
        public final static Property Fileurl = new Property(3, String.class, "fileurl", false, "FILEURL");
        public final static Property Filetype = new Property(4, String.class, "filetype", false, "FILETYPE");
        public final static Property Displayname = new Property(5, String.class, "displayname", false, "DISPLAYNAME");
        public final static Property Thumbnail = new Property(6, String.class, "thumbnail", false, "THUMBNAIL");
        /**
         * Mapped to a boolean but stored as an INTEGER column.
         */
        public final static Property IsChecked = new Property(7, boolean.class, "isChecked", false, "IS_CHECKED");
    }

    /**
     * Built once by _queryTopicObject_FlashFiles and shared by every later call; the
     * check-and-build is guarded by this DAO's lock.
     */
    private Query<FlashFile> chaptertopicQuery;

    public MFileDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FLASHID is UNIQUE, so inserting a second row with a flashid already stored fails;
        // IS_CHECKED is NOT NULL, which bindValues always satisfies by binding 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"MFILE\" (" +
                "\"FILENAME\" TEXT," + // 0: filename
                "\"FLASHID\" TEXT UNIQUE ," + // 1: flashid
                "\"CHAPTERTOPICID\" TEXT," + // 2: chaptertopicid
                "\"FILEURL\" TEXT," + // 3: fileurl
                "\"FILETYPE\" TEXT," + // 4: filetype
                "\"DISPLAYNAME\" TEXT," + // 5: displayname
                "\"THUMBNAIL\" TEXT," + // 6: thumbnail
                "\"IS_CHECKED\" INTEGER NOT NULL );"); // 7: isChecked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MFILE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FlashFile entity) {
        // Clearing first matters because a statement may be reused: a null field is simply left
        // unbound, which SQLite treats as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String filename = entity.getFileName();
        if (filename != null) {
            stmt.bindString(1, filename);
        }
 
        String flashid = entity.getFlashId();
        if (flashid != null) {
            stmt.bindString(2, flashid);
        }
 
        String chaptertopicid = entity.getChapterTopicId();
        if (chaptertopicid != null) {
            stmt.bindString(3, chaptertopicid);
        }
 
        String fileurl = entity.getFileUrl();
        if (fileurl != null) {
            stmt.bindString(4, fileurl);
        }
 
        String filetype = entity.getFileType();
        if (filetype != null) {
            stmt.bindString(5, filetype);
        }
 
        String displayname = entity.getDisplayName();
        if (displayname != null) {
            stmt.bindString(6, displayname);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(7, thumbnail);
        }
        // For example, checked true binds 1 at position 8 and false binds 0.
        stmt.bindLong(8, entity.isChecked() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FlashFile entity) {
        // Same bindings as above for the Android SQLiteStatement type; both versions must be kept
        // in step when columns change.
        stmt.clearBindings();
 
        String filename = entity.getFileName();
        if (filename != null) {
            stmt.bindString(1, filename);
        }
 
        String flashid = entity.getFlashId();
        if (flashid != null) {
            stmt.bindString(2, flashid);
        }
 
        String chaptertopicid = entity.getChapterTopicId();
        if (chaptertopicid != null) {
            stmt.bindString(3, chaptertopicid);
        }
 
        String fileurl = entity.getFileUrl();
        if (fileurl != null) {
            stmt.bindString(4, fileurl);
        }
 
        String filetype = entity.getFileType();
        if (filetype != null) {
            stmt.bindString(5, filetype);
        }
 
        String displayname = entity.getDisplayName();
        if (displayname != null) {
            stmt.bindString(6, displayname);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(7, thumbnail);
        }
        stmt.bindLong(8, entity.isChecked() ? 1L: 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public FlashFile readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward: with offset 0 filename is column 0 and isChecked
        // column 7, with offset 3 they are columns 3 and 10. Null text columns become null fields.
        FlashFile entity = new FlashFile(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // filename
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // flashid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chaptertopicid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileurl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // filetype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // displayname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbnail
            cursor.getShort(offset + 7) != 0 // isChecked
        );
        return entity;
    }
    
    @Override
    public void readEntity(Cursor cursor, FlashFile entity, int offset) {
        // Refills an existing FlashFile in place with the same column mapping as the constructor
        // form.
        entity.setFileName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFlashId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterTopicId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDisplayName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbnail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChecked(cursor.getShort(offset + 7) != 0);
    }

    @Override
    public boolean hasKey(FlashFile entity) {
        // Always false, as no entity has a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(FlashFile entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(FlashFile entity) {
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "flashFiles" to-many relationship of TopicObject. */
    public List<FlashFile> _queryTopicObject_FlashFiles(String chapterTopicId) {
        synchronized (this) {
            if (chaptertopicQuery == null) {
                QueryBuilder<FlashFile> queryBuilder = queryBuilder();
                // The null passed to eq is only a placeholder for parameter 0, which setParameter
                // below replaces with the real id on each call.
                queryBuilder.where(Properties.Chaptertopicid.eq((Object) null));
                chaptertopicQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy of the query, so setting the parameter
        // here does not disturb other threads using the cached query.
        Query<FlashFile> query = chaptertopicQuery.forCurrentThread();
        query.setParameter(0, chapterTopicId);
        // Returns every FlashFile row whose CHAPTERTOPICID equals the given id; no matching rows
        // gives an empty list.
        return query.list();
    }

}
