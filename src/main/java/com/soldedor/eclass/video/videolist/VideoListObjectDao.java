/*
 * Stores and reloads VideoItem rows in the keyless VIDEO_LIST_OBJECT table through greenDAO.
 * createTable and dropTable manage the table with SQL built from literal column names. The
 * Properties ordinals, the bind positions in both bindValues overloads and the cursor offsets in
 * readEntity all follow that same column order, so adding or moving a column means changing all
 * four places together. Writes copy each non-null string field into its slot and always write the
 * view count, and reads rebuild a new VideoItem through its 16-argument constructor. Every key
 * method reports that no key exists, so no row id or key is tracked for an entity.
 */
package com.soldedor.eclass.video.videolist;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps VideoItem to VIDEO_LIST_OBJECT. The table has no primary key, hence the Void key type.
 */
public class VideoListObjectDao extends AbstractDao<VideoItem, Void> {

    /**
     * Table name constant; the SQL strings below spell the same name out literally rather than
     * using this constant.
     */
    public static final String TABLENAME = "VIDEO_LIST_OBJECT";

    /**
     * Properties of entity VideoItem. Ordinals follow the column order in createTable.
     */
    public static class Properties {
        /**
         * Ordinal n is bind position n + 1 and cursor column offset + n: SlidesContentId, ordinal
         * 0, is bound at 1 and read from offset + 0. Several column names differ from their field
         * names, so queries should go through these constants rather than hand-written column
         * names.
         */
        public final static Property SlidesContentId = new Property(0, String.class, "slidesContentId", false, "SLIDESCONTENTID");
        public final static Property Link = new Property(1, String.class, "link", false, "LINK");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Source = new Property(4, String.class, "source", false, "SOURCE");
        public final static Property Duration = new Property(5, String.class, "duration", false, "DURATION");
        /**
         * The column is DATAPOSTEDDATETIME, not POSTEDDATETIME, so SQL written against this table
         * has to use that name.
         */
        public final static Property PostedDateTime = new Property(6, String.class, "postedDateTime", false, "DATAPOSTEDDATETIME");
        public final static Property Thumb = new Property(7, String.class, "thumb", false, "THUMB");
        /**
         * This is the only non-string property and the only NOT NULL column, which is why it is
         * bound and read without a null check.
         */
        public final static Property Views = new Property(8, int.class, "views", false, "VIEWS");
        public final static Property ItemId = new Property(9, String.class, "itemId", false, "ITEM_ID");
        /**
         * Stored as TEXT, so whatever string the entity holds is kept as is; no boolean conversion
         * happens here.
         */
        public final static Property IsViewed = new Property(10, String.class, "isViewed", false, "ISVIEWED");
        public final static Property VideoSourceType = new Property(11, String.class, "videoSourceType", false, "VSOURCETYPE");
        /**
         * Named Classid in Java but mapped to the classId field and the CLASSID column; Subjectid
         * and Chapterid follow the same pattern.
         */
        public final static Property Classid = new Property(12, String.class, "classId", false, "CLASSID");
        public final static Property Subjectid = new Property(13, String.class, "subjectId", false, "SUBJECTID");
        public final static Property Chapterid = new Property(14, String.class, "chapterId", false, "CHAPTERID");
        public final static Property PublishedDate = new Property(15, String.class, "publishedDate", false, "PUBLISHEDDATE");
    }

    /**
     * Both arguments go straight to AbstractDao, which holds the configuration and session used by
     * the inherited query and insert methods.
     */
    public VideoListObjectDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "VIDEO_LIST_OBJECT"
        // (...), so repeating it on an existing table is not an error; with false, a second call
        // fails because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared PRIMARY KEY, which matches the Void key type; SQLite still gives
        // each row a hidden rowid that this class never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_LIST_OBJECT\" (" +
                "\"SLIDESCONTENTID\" TEXT," + // 0: slidesContentId
                "\"LINK\" TEXT," + // 1: link
                "\"TITLE\" TEXT," + // 2: title
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"SOURCE\" TEXT," + // 4: source
                "\"DURATION\" TEXT," + // 5: duration
                "\"DATAPOSTEDDATETIME\" TEXT," + // 6: postedDateTime
                "\"THUMB\" TEXT," + // 7: thumb
                "\"VIEWS\" INTEGER NOT NULL," + // 8: views
                "\"ITEM_ID\" TEXT," + // 9: itemId
                "\"ISVIEWED\" TEXT," + // 10: isViewed
                "\"VSOURCETYPE\" TEXT," + // 11: videoSourceType
                "\"CLASSID\" TEXT," + // 12: classId
                "\"SUBJECTID\" TEXT," + // 13: subjectId
                "\"CHAPTERID\" TEXT," + // 14: chapterId
                "\"PUBLISHEDDATE\" TEXT);"); // 15: publishedDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error from
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_LIST_OBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoItem entity) {
        // Clearing first matters when a compiled insert statement is reused: a field that is null
        // now is simply not bound, and without the clear it would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();

        String slidesContentId = entity.getSlidesContentId();
        if (slidesContentId != null) {
            stmt.bindString(1, slidesContentId);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(2, link);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }

        String postedDateTime = entity.getPostedDateTime();
        if (postedDateTime != null) {
            stmt.bindString(7, postedDateTime);
        }

        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(8, thumb);
        }

        // Bound unconditionally because views is an int property widened to long for bindLong, so
        // a count of 0 is written as 0 and the NOT NULL column never receives NULL.
        stmt.bindLong(9, entity.getViews());

        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(10, itemId);
        }

        String isViewed = entity.getIsViewed();
        if (isViewed != null) {
            stmt.bindString(11, isViewed);
        }

        String videoSourceType = entity.getVideoSourceType();
        if (videoSourceType != null) {
            stmt.bindString(12, videoSourceType);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(13, classId);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(14, subjectId);
        }

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(15, chapterId);
        }

        String publishedDate = entity.getPublishedDate();
        if (publishedDate != null) {
            stmt.bindString(16, publishedDate);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, but on the raw Android statement; the
     * two overloads must bind identical positions, or the two write paths would store values in
     * different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoItem entity) {
        stmt.clearBindings();

        String slidesContentId = entity.getSlidesContentId();
        if (slidesContentId != null) {
            stmt.bindString(1, slidesContentId);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(2, link);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }

        String postedDateTime = entity.getPostedDateTime();
        if (postedDateTime != null) {
            stmt.bindString(7, postedDateTime);
        }

        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(8, thumb);
        }

        stmt.bindLong(9, entity.getViews());

        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(10, itemId);
        }

        String isViewed = entity.getIsViewed();
        if (isViewed != null) {
            stmt.bindString(11, isViewed);
        }

        String videoSourceType = entity.getVideoSourceType();
        if (videoSourceType != null) {
            stmt.bindString(12, videoSourceType);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(13, classId);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(14, subjectId);
        }

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(15, chapterId);
        }

        String publishedDate = entity.getPublishedDate();
        if (publishedDate != null) {
            stmt.bindString(16, publishedDate);
        }
    }

    /**
     * Always null, since there is no key column to read at any offset.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public VideoItem readEntity(Cursor cursor, int offset) {
        // Column offset + i feeds the constructor's i-th argument, so with offset 0 TITLE comes
        // from index 2, and with offset 5 it comes from index 7; the constructor's parameter order
        // must therefore match the column order. Each string column turns SQL NULL into null,
        // while views uses getInt directly because its column is NOT NULL.
        VideoItem entity = new VideoItem(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // slidesContentId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // link
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // source
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // duration
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // postedDateTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumb
            cursor.getInt(offset + 8), // views
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // itemId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // isViewed
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // videoSourceType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // classId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // subjectId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // chapterId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // publishedDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoItem entity, int offset) {
        // Only refresh() reads into an existing entity, and it needs a key, which this table has not.
    }

    @Override
    protected final Void updateKeyAfterInsert(VideoItem entity, long rowId) {
        // No key column: the row id is not kept.
        return null;
    }

    /**
     * Reports no key for any entity, consistent with readKey and updateKeyAfterInsert.
     */
    @Override
    public Void getKey(VideoItem entity) {
        return null;
    }

    /**
     * False for every entity, because no key value is ever stored on a VideoItem.
     */
    @Override
    public boolean hasKey(VideoItem entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
