/*
 * Maps TopicObject to the TOPIC_OBJECT SQLite table through greenDAO, with 17 columns and no
 * primary key. bindValues writes an entity into an insert or update statement in column order, and
 * the two readEntity overloads build a new entity from a cursor or refill an existing one.
 * attachEntity gives each entity managed by this DAO a reference to the session. The key methods
 * report no key: readKey and getKey return null, and hasKey returns false.
 */
package com.soldedor.download.topic;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOPIC_OBJECT".
*/
public class TopicObjectDao extends AbstractDao<TopicObject, Void> {

    /**
     * The unquoted table name; the SQL strings below write it in double quotes.
     */
    public static final String TABLENAME = "TOPIC_OBJECT";
    /**
     * Kept so attachEntity can pass the session to each entity.
     */
    private TableDaoSession session;
    /**
     * Properties of entity TopicObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 holds the entity's rowId under the column name UID; each ordinal equals the
         * cursor offset used in readEntity and is one less than the index given to bindValues.
         */
        public final static Property Uid = new Property(0, String.class, "uid", false, "UID");
        public final static Property Chaptertopicid = new Property(1, String.class, "chaptertopicid", false, "CHAPTERTOPICID");
        public final static Property Topicid = new Property(2, String.class, "topicid", false, "TOPICID");
        public final static Property Subjectid = new Property(3, String.class, "subjectid", false, "SUBJECTID");
        public final static Property Chapterid = new Property(4, String.class, "chapterid", false, "CHAPTERID");
        public final static Property Chapterno = new Property(5, String.class, "chapterno", false, "CHAPTERNO");
        public final static Property Topicno = new Property(6, String.class, "topicno", false, "TOPICNO");
        public final static Property Isactive = new Property(7, String.class, "isactive", false, "ISACTIVE");
        public final static Property Dataposteddatetime = new Property(8, String.class, "dataposteddatetime", false, "DATAPOSTEDDATETIME");
        public final static Property Datapostedby = new Property(9, String.class, "datapostedby", false, "DATAPOSTEDBY");
        public final static Property Classid = new Property(10, String.class, "classid", false, "CLASSID");
        public final static Property Chaptertopiccode = new Property(11, String.class, "chaptertopiccode", false, "CHAPTERTOPICCODE");
        public final static Property Subjectcode = new Property(12, String.class, "subjectcode", false, "SUBJECTCODE");
        public final static Property Topicname = new Property(13, String.class, "topicname", false, "TOPICNAME");
        /**
         * Videocount and Progress are the only int properties; their columns are NOT NULL and are
         * always bound.
         */
        public final static Property Videocount = new Property(14, int.class, "videocount", false, "VIDEOCOUNT");
        public final static Property Progress = new Property(15, int.class, "progress", false, "PROGRESS");
        public final static Property Downloaded = new Property(16, String.class, "downloaded", false, "DOWNLOADED");
    }


    /**
     * The session is passed to the superclass and also kept in this class's own field for
     * attachEntity.
     */
    public TopicObjectDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is CREATE TABLE IF NOT EXISTS, so it does nothing
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the ordinals in Properties and the indexes in bindValues
        // and readEntity; CHAPTERTOPICID is UNIQUE, so a second row with the same non-null id is
        // rejected by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_OBJECT\" (" + //
                "\"UID\" TEXT," + // 0: uid
                "\"CHAPTERTOPICID\" TEXT UNIQUE ," + // 1: chaptertopicid
                "\"TOPICID\" TEXT," + // 2: topicid
                "\"SUBJECTID\" TEXT," + // 3: subjectid
                "\"CHAPTERID\" TEXT," + // 4: chapterid
                "\"CHAPTERNO\" TEXT," + // 5: chapterno
                "\"TOPICNO\" TEXT," + // 6: topicno
                "\"ISACTIVE\" TEXT," + // 7: isactive
                "\"DATAPOSTEDDATETIME\" TEXT," + // 8: dataposteddatetime
                "\"DATAPOSTEDBY\" TEXT," + // 9: datapostedby
                "\"CLASSID\" TEXT," + // 10: classid
                "\"CHAPTERTOPICCODE\" TEXT," + // 11: chaptertopiccode
                "\"SUBJECTCODE\" TEXT," + // 12: subjectcode
                "\"TOPICNAME\" TEXT," + // 13: topicname
                "\"VIDEOCOUNT\" INTEGER NOT NULL ," + // 14: videocount
                "\"PROGRESS\" INTEGER NOT NULL ," + // 15: progress
                "\"DOWNLOADED\" TEXT);"); // 16: downloaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC_OBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopicObject entity) {
        // Clearing first matters because null fields are skipped: unbound parameters are then NULL
        // rather than a value left from the previous entity.
        stmt.clearBindings();
 
        // The entity's rowId is written to UID, parameter 1; each later field takes the next
        // index, up to 17.
        String uid = entity.getRowId();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String chaptertopicid = entity.getChapterTopicId();
        if (chaptertopicid != null) {
            stmt.bindString(2, chaptertopicid);
        }
 
        String topicid = entity.getTopicId();
        if (topicid != null) {
            stmt.bindString(3, topicid);
        }
 
        String subjectid = entity.getSubjectId();
        if (subjectid != null) {
            stmt.bindString(4, subjectid);
        }
 
        String chapterid = entity.getChapterId();
        if (chapterid != null) {
            stmt.bindString(5, chapterid);
        }
 
        String chapterno = entity.getChapterNo();
        if (chapterno != null) {
            stmt.bindString(6, chapterno);
        }
 
        String topicno = entity.getTopicNo();
        if (topicno != null) {
            stmt.bindString(7, topicno);
        }
 
        String isactive = entity.getIsActive();
        if (isactive != null) {
            stmt.bindString(8, isactive);
        }
 
        String dataposteddatetime = entity.getDataPostedDateTime();
        if (dataposteddatetime != null) {
            stmt.bindString(9, dataposteddatetime);
        }
 
        String datapostedby = entity.getDataPostedBy();
        if (datapostedby != null) {
            stmt.bindString(10, datapostedby);
        }
 
        String classid = entity.getClassId();
        if (classid != null) {
            stmt.bindString(11, classid);
        }
 
        String chaptertopiccode = entity.getChapterTopicCode();
        if (chaptertopiccode != null) {
            stmt.bindString(12, chaptertopiccode);
        }
 
        String subjectcode = entity.getSubjectCode();
        if (subjectcode != null) {
            stmt.bindString(13, subjectcode);
        }
 
        String topicname = entity.getTopicName();
        if (topicname != null) {
            stmt.bindString(14, topicname);
        }
        // The two ints are bound unconditionally as longs; getters that return a primitive int
        // cannot be null.
        stmt.bindLong(15, entity.getVideoCount());
        stmt.bindLong(16, entity.getProgress());
 
        String downloaded = entity.getDownloaded();
        if (downloaded != null) {
            stmt.bindString(17, downloaded);
        }
    }

    /**
     * Same mapping for a raw SQLiteStatement; any change to the columns must be made in both
     * overloads and in both readEntity methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TopicObject entity) {
        stmt.clearBindings();
 
        String uid = entity.getRowId();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String chaptertopicid = entity.getChapterTopicId();
        if (chaptertopicid != null) {
            stmt.bindString(2, chaptertopicid);
        }
 
        String topicid = entity.getTopicId();
        if (topicid != null) {
            stmt.bindString(3, topicid);
        }
 
        String subjectid = entity.getSubjectId();
        if (subjectid != null) {
            stmt.bindString(4, subjectid);
        }
 
        String chapterid = entity.getChapterId();
        if (chapterid != null) {
            stmt.bindString(5, chapterid);
        }
 
        String chapterno = entity.getChapterNo();
        if (chapterno != null) {
            stmt.bindString(6, chapterno);
        }
 
        String topicno = entity.getTopicNo();
        if (topicno != null) {
            stmt.bindString(7, topicno);
        }
 
        String isactive = entity.getIsActive();
        if (isactive != null) {
            stmt.bindString(8, isactive);
        }
 
        String dataposteddatetime = entity.getDataPostedDateTime();
        if (dataposteddatetime != null) {
            stmt.bindString(9, dataposteddatetime);
        }
 
        String datapostedby = entity.getDataPostedBy();
        if (datapostedby != null) {
            stmt.bindString(10, datapostedby);
        }
 
        String classid = entity.getClassId();
        if (classid != null) {
            stmt.bindString(11, classid);
        }
 
        String chaptertopiccode = entity.getChapterTopicCode();
        if (chaptertopiccode != null) {
            stmt.bindString(12, chaptertopiccode);
        }
 
        String subjectcode = entity.getSubjectCode();
        if (subjectcode != null) {
            stmt.bindString(13, subjectcode);
        }
 
        String topicname = entity.getTopicName();
        if (topicname != null) {
            stmt.bindString(14, topicname);
        }
        stmt.bindLong(15, entity.getVideoCount());
        stmt.bindLong(16, entity.getProgress());
 
        String downloaded = entity.getDownloaded();
        if (downloaded != null) {
            stmt.bindString(17, downloaded);
        }
    }

    @Override
    protected final void attachEntity(TopicObject entity) {
        // The session is set after the superclass attaches the entity, so a managed entity can
        // reach its session.
        super.attachEntity(entity);
        entity.setDaoSession(session);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column, no key is read from the cursor.
        return null;    
    }

    /** @inheritdoc */
    @Override
    public TopicObject readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; offset lets the entity start at a later
        // column, and each text column becomes null when the cursor holds NULL.
        TopicObject entity = new TopicObject( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chaptertopicid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // topicid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subjectid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapterid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chapterno
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // topicno
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isactive
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dataposteddatetime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // datapostedby
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // classid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // chaptertopiccode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // subjectcode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // topicname
            cursor.getInt(offset + 14), // videocount
            cursor.getInt(offset + 15), // progress
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // downloaded
        );
        // The new entity is returned as read; the session is not set here.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TopicObject entity, int offset) {
        // Refills an existing entity in place, setting every field and overwriting values already
        // there with the cursor's, nulls included.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapterTopicId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTopicId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubjectId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapterId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChapterNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTopicNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsActive(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDataPostedDateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDataPostedBy(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setClassId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setChapterTopicCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSubjectCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTopicName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // The two int columns are read without a null check, matching their NOT NULL definition.
        entity.setVideoCount(cursor.getInt(offset + 14));
        entity.setProgress(cursor.getInt(offset + 15));
        entity.setDownloaded(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(TopicObject entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(TopicObject entity) {
        // No entity reports a key, whatever its field values.
        return null;
    }

    @Override
    public boolean hasKey(TopicObject entity) {
        // With hasKey false, greenDAO treats every entity as having no key.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true marks TopicObject as updatable for greenDAO.
        return true;
    }
    
}
