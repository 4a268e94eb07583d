/*
 * Maps DiscussionComment objects to rows of the DISCUSSION_COMMENT_OBJECT SQLite table through
 * greenDAO, using 32 columns and no primary key. The static createTable and dropTable manage the
 * schema. On writes, AbstractDao calls one of the two bindValues overloads to copy getters into
 * statement parameters 1 to 32. On reads, it calls readEntity to build an entity from cursor
 * columns offset+0 to offset+31. The CREATE statement, both bindValues methods, readEntity and the
 * ordinals in Properties share one column order and must change together.
 */
package com.soldedor.myclass;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Void as the key type means no column serves as the entity key, and SQLite's implicit rowid is
 * the only identity a row has.
 */
public class DiscussionCommentObjectDao extends AbstractDao<DiscussionComment, Void> {

    /**
     * The same table name is also written literally in createTable, in dropTable and in the
     * refresh exception message, so renaming the table means changing every one of them.
     */
    public static final String TABLENAME = "DISCUSSION_COMMENT_OBJECT";

    /**
     * Set once in the constructor so that attachEntity can hand the same session to each entity
     * this DAO attaches.
     */
    private TableDaoSession tableConfig;
    /**
     * The session goes to AbstractDao and is also kept in tableConfig for attachEntity.
     */
    public DiscussionCommentObjectDao(DaoConfig config, TableDaoSession tableConfig) {
        super(config, tableConfig);
        this.tableConfig=tableConfig;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS
        // "DISCUSSION_COMMENT_OBJECT", so a second call on a database that already has the table
        // does nothing; with false, SQLite raises an error instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is nullable TEXT except two: LIKES is INTEGER NOT NULL, filled from an int,
        // and SPEAKINGS is an INTEGER holding 1, 0 or NULL for a Boolean. ANSWERSTOQUESTIONSID is
        // UNIQUE, so a plain insert of a second row with the same non-null answer id is rejected,
        // while SQLite lets many rows hold NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"DISCUSSION_COMMENT_OBJECT\" (" + //
                "\"UID\" TEXT," + // 0: uid
                "\"QUESTIONSOFSTUDENTSID\" TEXT," + // 1: questionsofstudentsid
                "\"ANSWERSTOQUESTIONSID\" TEXT UNIQUE ," + // 2: answerstoquestionsid
                "\"MEDIATYPE\" TEXT," + // 3: mediatype
                "\"ANSWERTEXT\" TEXT," + // 4: answertext
                "\"ANSWERIMAGE\" TEXT," + // 5: answerimage
                "\"ANSWERVIDEOLINK\" TEXT," + // 6: answervideolink
                "\"QPLAINTEXT\" TEXT," + // 7: qplaintext
                "\"ANSWERBYTYPE\" TEXT," + // 8: answerbytype
                "\"ANSWERBYID\" TEXT," + // 9: answerbyid
                "\"STATUS\" TEXT," + // 10: status
                "\"AVERAGERATING\" TEXT," + // 11: averagerating
                "\"TOTALRATING\" TEXT," + // 12: totalrating
                "\"USERNAME\" TEXT," + // 13: username
                "\"ORGANIZATIONNAME\" TEXT," + // 14: organizationname
                "\"CLASSNAME\" TEXT," + // 15: classname
                "\"DATAPOSTEDDATETIME\" TEXT," + // 16: dataposteddatetime
                "\"LASTDATE\" TEXT," + // 17: lastdate
                "\"LIKES\" INTEGER NOT NULL ," + // 18: likes
                "\"POSTLIKED\" TEXT," + // 19: postliked
                "\"USERIMAGE\" TEXT," + // 20: userimage
                "\"VIDEOTYPE\" TEXT," + // 21: videotype
                "\"THUMBURL\" TEXT," + // 22: thumburl
                "\"ANSWERAUDIO\" TEXT," + // 23: answeraudio
                "\"TOPICNAME\" TEXT," + // 24: topicname
                "\"TOPICPATTERN\" TEXT," + // 25: topicpattern
                "\"ISNEPALI\" TEXT," + // 26: isnepali
                "\"VSOURCETYPE\" TEXT," + // 27: vsourcetype
                "\"CLASSID\" TEXT," + // 28: classid
                "\"SUBJECTID\" TEXT," + // 29: subjectid
                "\"CHAPTERID\" TEXT," + // 30: chapterid
                "\"SPEAKINGS\" INTEGER);"); // 31: speakings
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent; true turns that
        // case into a no-op. The rows go away together with the schema.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISCUSSION_COMMENT_OBJECT\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement so that parameter i holds column i-1 of createTable; for
     * example, parameter 3 is ANSWERSTOQUESTIONSID from getAnswerId. The base class calls this
     * overload or the SQLiteStatement one, depending on the statement it holds, so both must bind
     * the same values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DiscussionComment entity) {
        // The statement is reused across entities, and a parameter skipped below for a null value
        // would otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // The UID column is filled from getSeparator, and readEntity hands the same column back as
        // the first constructor argument. The link therefore rests on the constructor's argument
        // order, not on the getter's name.
        String uid = entity.getSeparator();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String questionsofstudentsid = entity.getQuestionId();
        if (questionsofstudentsid != null) {
            stmt.bindString(2, questionsofstudentsid);
        }
 
        String answerstoquestionsid = entity.getAnswerId();
        if (answerstoquestionsid != null) {
            stmt.bindString(3, answerstoquestionsid);
        }
 
        String mediatype = entity.getMediaType();
        if (mediatype != null) {
            stmt.bindString(4, mediatype);
        }
 
        String answertext = entity.getAnswerText();
        if (answertext != null) {
            stmt.bindString(5, answertext);
        }
 
        String answerimage = entity.getAnswerImage();
        if (answerimage != null) {
            stmt.bindString(6, answerimage);
        }
 
        String answervideolink = entity.getAnswerVideoLink();
        if (answervideolink != null) {
            stmt.bindString(7, answervideolink);
        }
 
        String qplaintext = entity.getQuestionText();
        if (qplaintext != null) {
            stmt.bindString(8, qplaintext);
        }
 
        String answerbytype = entity.getAnswerByType();
        if (answerbytype != null) {
            stmt.bindString(9, answerbytype);
        }
 
        String answerbyid = entity.getAnswerById();
        if (answerbyid != null) {
            stmt.bindString(10, answerbyid);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
 
        String averagerating = entity.getAverageRating();
        if (averagerating != null) {
            stmt.bindString(12, averagerating);
        }
 
        String totalrating = entity.getTotalRating();
        if (totalrating != null) {
            stmt.bindString(13, totalrating);
        }
 
        String username = entity.getUserName();
        if (username != null) {
            stmt.bindString(14, username);
        }
 
        String organizationname = entity.getOrganizationName();
        if (organizationname != null) {
            stmt.bindString(15, organizationname);
        }
 
        String classname = entity.getClassName();
        if (classname != null) {
            stmt.bindString(16, classname);
        }
 
        String dataposteddatetime = entity.getPostedDateTime();
        if (dataposteddatetime != null) {
            stmt.bindString(17, dataposteddatetime);
        }
 
        String lastdate = entity.getLastDate();
        if (lastdate != null) {
            stmt.bindString(18, lastdate);
        }
        // Bound without a null check because LIKES is NOT NULL and its Property is declared
        // int.class; an entity with no likes stores 0.
        stmt.bindLong(19, entity.getLikes());
 
        String postliked = entity.getPostLiked();
        if (postliked != null) {
            stmt.bindString(20, postliked);
        }
 
        String userimage = entity.getUserImage();
        if (userimage != null) {
            stmt.bindString(21, userimage);
        }
 
        String videotype = entity.getVideoType();
        if (videotype != null) {
            stmt.bindString(22, videotype);
        }
 
        String thumburl = entity.getThumbUrl();
        if (thumburl != null) {
            stmt.bindString(23, thumburl);
        }
 
        String answeraudio = entity.getAnswerAudio();
        if (answeraudio != null) {
            stmt.bindString(24, answeraudio);
        }
 
        String topicname = entity.getTopicName();
        if (topicname != null) {
            stmt.bindString(25, topicname);
        }
 
        String topicpattern = entity.getTopicPattern();
        if (topicpattern != null) {
            stmt.bindString(26, topicpattern);
        }
 
        String isnepali = entity.getIsNepali();
        if (isnepali != null) {
            stmt.bindString(27, isnepali);
        }
 
        String vsourcetype = entity.getVideoSourceType();
        if (vsourcetype != null) {
            stmt.bindString(28, vsourcetype);
        }
 
        String classid = entity.getClassId();
        if (classid != null) {
            stmt.bindString(29, classid);
        }
 
        String subjectid = entity.getSubjectId();
        if (subjectid != null) {
            stmt.bindString(30, subjectid);
        }
 
        String chapterid = entity.getChapterId();
        if (chapterid != null) {
            stmt.bindString(31, chapterid);
        }
 
        // The Boolean from isFlagged is stored in SPEAKINGS as 1 for true and 0 for false. A null
        // leaves the parameter NULL, which readEntity reads back as null, so all three states
        // survive a round trip.
        Boolean speakings = entity.isFlagged();
        if (speakings != null) {
            stmt.bindLong(32, speakings ? 1L: 0L);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload above, for a raw Android SQLiteStatement.
     * Indexes and null handling must match it one for one, or stored rows would depend on which
     * overload ran.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DiscussionComment entity) {
        // For the same reason as above: clearing keeps a reused statement from carrying the last
        // entity's values into parameters that stay unbound.
        stmt.clearBindings();
 
        // As in the other overload, UID comes from getSeparator.
        String uid = entity.getSeparator();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String questionsofstudentsid = entity.getQuestionId();
        if (questionsofstudentsid != null) {
            stmt.bindString(2, questionsofstudentsid);
        }
 
        String answerstoquestionsid = entity.getAnswerId();
        if (answerstoquestionsid != null) {
            stmt.bindString(3, answerstoquestionsid);
        }
 
        String mediatype = entity.getMediaType();
        if (mediatype != null) {
            stmt.bindString(4, mediatype);
        }
 
        String answertext = entity.getAnswerText();
        if (answertext != null) {
            stmt.bindString(5, answertext);
        }
 
        String answerimage = entity.getAnswerImage();
        if (answerimage != null) {
            stmt.bindString(6, answerimage);
        }
 
        String answervideolink = entity.getAnswerVideoLink();
        if (answervideolink != null) {
            stmt.bindString(7, answervideolink);
        }
 
        String qplaintext = entity.getQuestionText();
        if (qplaintext != null) {
            stmt.bindString(8, qplaintext);
        }
 
        String answerbytype = entity.getAnswerByType();
        if (answerbytype != null) {
            stmt.bindString(9, answerbytype);
        }
 
        String answerbyid = entity.getAnswerById();
        if (answerbyid != null) {
            stmt.bindString(10, answerbyid);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
 
        String averagerating = entity.getAverageRating();
        if (averagerating != null) {
            stmt.bindString(12, averagerating);
        }
 
        String totalrating = entity.getTotalRating();
        if (totalrating != null) {
            stmt.bindString(13, totalrating);
        }
 
        String username = entity.getUserName();
        if (username != null) {
            stmt.bindString(14, username);
        }
 
        String organizationname = entity.getOrganizationName();
        if (organizationname != null) {
            stmt.bindString(15, organizationname);
        }
 
        String classname = entity.getClassName();
        if (classname != null) {
            stmt.bindString(16, classname);
        }
 
        String dataposteddatetime = entity.getPostedDateTime();
        if (dataposteddatetime != null) {
            stmt.bindString(17, dataposteddatetime);
        }
 
        String lastdate = entity.getLastDate();
        if (lastdate != null) {
            stmt.bindString(18, lastdate);
        }
        // Always bound, because LIKES is NOT NULL.
        stmt.bindLong(19, entity.getLikes());
 
        String postliked = entity.getPostLiked();
        if (postliked != null) {
            stmt.bindString(20, postliked);
        }
 
        String userimage = entity.getUserImage();
        if (userimage != null) {
            stmt.bindString(21, userimage);
        }
 
        String videotype = entity.getVideoType();
        if (videotype != null) {
            stmt.bindString(22, videotype);
        }
 
        String thumburl = entity.getThumbUrl();
        if (thumburl != null) {
            stmt.bindString(23, thumburl);
        }
 
        String answeraudio = entity.getAnswerAudio();
        if (answeraudio != null) {
            stmt.bindString(24, answeraudio);
        }
 
        String topicname = entity.getTopicName();
        if (topicname != null) {
            stmt.bindString(25, topicname);
        }
 
        String topicpattern = entity.getTopicPattern();
        if (topicpattern != null) {
            stmt.bindString(26, topicpattern);
        }
 
        String isnepali = entity.getIsNepali();
        if (isnepali != null) {
            stmt.bindString(27, isnepali);
        }
 
        String vsourcetype = entity.getVideoSourceType();
        if (vsourcetype != null) {
            stmt.bindString(28, vsourcetype);
        }
 
        String classid = entity.getClassId();
        if (classid != null) {
            stmt.bindString(29, classid);
        }
 
        String subjectid = entity.getSubjectId();
        if (subjectid != null) {
            stmt.bindString(30, subjectid);
        }
 
        String chapterid = entity.getChapterId();
        if (chapterid != null) {
            stmt.bindString(31, chapterid);
        }
 
        // Same three-way mapping: true becomes 1, false becomes 0, and null stays unbound and
        // therefore NULL.
        Boolean speakings = entity.isFlagged();
        if (speakings != null) {
            stmt.bindLong(32, speakings ? 1L: 0L);
        }
    }

    /**
     * Called by AbstractDao when it attaches an entity. After the base class does its own
     * bookkeeping, the entity receives the session held in tableConfig.
     */
    @Override
    protected final void attachEntity(DiscussionComment entity) {
        super.attachEntity(entity);
        entity.attachDaoSession(tableConfig);
    }

    /**
     * There is no key column to read, so the result is null whatever the cursor holds.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DiscussionComment readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing columns offset+0 to offset+31, in createTable order, to
        // the 32-argument constructor. The offset lets these columns start later in a wider cursor
        // row; with offset 5, UID comes from cursor column 5 and SPEAKINGS from column 36. Each
        // text column is checked with isNull so SQL NULL becomes Java null. LIKES is read with
        // getInt directly, relying on NOT NULL. SPEAKINGS becomes null, true for a non-zero stored
        // number, or false for zero.
        DiscussionComment entity = new DiscussionComment( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // questionsofstudentsid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // answerstoquestionsid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mediatype
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answertext
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // answerimage
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // answervideolink
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // qplaintext
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // answerbytype
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // answerbyid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // averagerating
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // totalrating
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // username
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // organizationname
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // classname
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // dataposteddatetime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // lastdate
            cursor.getInt(offset + 18), // likes
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // postliked
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // userimage
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // videotype
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // thumburl
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // answeraudio
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // topicname
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // topicpattern
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // isnepali
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // vsourcetype
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // classid
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // subjectid
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // chapterid
            cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0 // speakings
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(DiscussionComment entity) {
        // Every entity reports a null key, since none is stored.
        return null;
    }    

    /**
     * AbstractDao.save updates only when this returns true. Because it is always false, every save
     * here becomes an insert, and a repeated non-null answer id then meets the UNIQUE constraint.
     */
    @Override
    public boolean hasKey(DiscussionComment entity) {
        return false;
    }

    /**
     * Only refresh reads into an existing entity, and refresh needs a key, which these rows lack.
     */
    @Override
    public void readEntity(Cursor cursor, DiscussionComment entity, int offset) {
        // The DaoException reaches the caller, and the entity passed in is left as it was.
        throw new DaoException("DISCUSSION_COMMENT_OBJECT rows have no key to refresh by");
    }

    /** @inheritdoc */
    @Override    
    protected final Void updateKeyAfterInsert(DiscussionComment entity, long rowId) {
        // The new rowid SQLite returns is dropped because the entity has no key field to receive
        // it; the entity stays keyless after insert.
        return null;
    }

    /**
     * A fixed answer for the entity type, independent of any single entity; it sits alongside
     * attachEntity, which gives each attached entity the session.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Property descriptors for building queries, one per column. Each ordinal equals the column's
     * position in createTable and its readEntity offset, and is one less than its bindValues
     * parameter. The fourth argument is false for all of them, so none is a primary key, matching
     * the Void key type.
     */
    public static class Properties {
        /**
         * Describes the UID column, which bindValues fills from getSeparator.
         */
        public static final Property Uid = new Property(0, String.class, "uid", false, "UID");
        public static final Property Questionsofstudentsid = new Property(1, String.class, "questionsofstudentsid", false, "QUESTIONSOFSTUDENTSID");
        public static final Property Answerstoquestionsid = new Property(2, String.class, "answerstoquestionsid", false, "ANSWERSTOQUESTIONSID");
        public static final Property Mediatype = new Property(3, String.class, "mediatype", false, "MEDIATYPE");
        public static final Property Answertext = new Property(4, String.class, "answertext", false, "ANSWERTEXT");
        public static final Property Answerimage = new Property(5, String.class, "answerimage", false, "ANSWERIMAGE");
        public static final Property Answervideolink = new Property(6, String.class, "answervideolink", false, "ANSWERVIDEOLINK");
        public static final Property Qplaintext = new Property(7, String.class, "qplaintext", false, "QPLAINTEXT");
        public static final Property Answerbytype = new Property(8, String.class, "answerbytype", false, "ANSWERBYTYPE");
        public static final Property Answerbyid = new Property(9, String.class, "answerbyid", false, "ANSWERBYID");
        public static final Property Status = new Property(10, String.class, "status", false, "STATUS");
        public static final Property Averagerating = new Property(11, String.class, "averagerating", false, "AVERAGERATING");
        public static final Property Totalrating = new Property(12, String.class, "totalrating", false, "TOTALRATING");
        public static final Property Username = new Property(13, String.class, "username", false, "USERNAME");
        public static final Property Organizationname = new Property(14, String.class, "organizationname", false, "ORGANIZATIONNAME");
        public static final Property Classname = new Property(15, String.class, "classname", false, "CLASSNAME");
        public static final Property Dataposteddatetime = new Property(16, String.class, "dataposteddatetime", false, "DATAPOSTEDDATETIME");
        public static final Property Lastdate = new Property(17, String.class, "lastdate", false, "LASTDATE");
        /**
         * int.class matches the NOT NULL INTEGER column and the unguarded getInt in readEntity.
         */
        public static final Property Likes = new Property(18, int.class, "likes", false, "LIKES");
        public static final Property Postliked = new Property(19, String.class, "postliked", false, "POSTLIKED");
        public static final Property Userimage = new Property(20, String.class, "userimage", false, "USERIMAGE");
        public static final Property Videotype = new Property(21, String.class, "videotype", false, "VIDEOTYPE");
        public static final Property Thumburl = new Property(22, String.class, "thumburl", false, "THUMBURL");
        public static final Property Answeraudio = new Property(23, String.class, "answeraudio", false, "ANSWERAUDIO");
        public static final Property Topicname = new Property(24, String.class, "topicname", false, "TOPICNAME");
        public static final Property Topicpattern = new Property(25, String.class, "topicpattern", false, "TOPICPATTERN");
        public static final Property Isnepali = new Property(26, String.class, "isnepali", false, "ISNEPALI");
        public static final Property Vsourcetype = new Property(27, String.class, "vsourcetype", false, "VSOURCETYPE");
        public static final Property Classid = new Property(28, String.class, "classid", false, "CLASSID");
        public static final Property Subjectid = new Property(29, String.class, "subjectid", false, "SUBJECTID");
        public static final Property Chapterid = new Property(30, String.class, "chapterid", false, "CHAPTERID");
        /**
         * Boolean.class rather than boolean.class because the column can hold NULL, which
         * readEntity keeps as null.
         */
        public static final Property Speakings = new Property(31, Boolean.class, "speakings", false, "SPEAKINGS");
    }

}
