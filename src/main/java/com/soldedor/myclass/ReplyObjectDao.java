/*
 * Maps CommentReply objects to rows of an eleven-column SQLite table through greenDAO. bindValues
 * writes entity fields to statement positions 1 to 11, and both readEntity methods read them back
 * from cursor offsets 0 to 10 in the same order. The columns, the Properties ordinals and these
 * lists must therefore change together. The table has no key: the key type is Void and every key
 * method returns null or false, so rows are reached through queries such as queryByCommentId.
 */
package com.soldedor.myclass;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "REPLY_OBJECT".
 */
public class ReplyObjectDao extends AbstractDao<CommentReply, Void> {

    /**
     * The same name is also written literally in createTable and dropTable, so a rename must
     * update all three.
     */
    public static final String TABLENAME = "REPLY_OBJECT";

    /**
     * Properties of entity CommentReply.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset, and the bind position minus one; the false argument
         * marks that no property is a primary key.
         */
        public final static Property Commentid = new Property(0, String.class, "commentid", false, "COMMENTID");
        public final static Property ReplyId = new Property(1, String.class, "replyId", false, "REPLY_ID");
        public final static Property ReplyText = new Property(2, String.class, "replyText", false, "REPLY_TEXT");
        public final static Property ReplyImage = new Property(3, String.class, "replyImage", false, "REPLY_IMAGE");
        public final static Property ReplyById = new Property(4, String.class, "replyById", false, "REPLY_BY_ID");
        public final static Property DataPostedDateTime = new Property(5, String.class, "dataPostedDateTime", false, "DATA_POSTED_DATE_TIME");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property MediaType = new Property(7, String.class, "mediaType", false, "MEDIA_TYPE");
        public final static Property Commentby = new Property(8, String.class, "commentby", false, "COMMENTBY");
        public final static Property AttachmentTitle = new Property(9, String.class, "attachmentTitle", false, "ATTACHMENT_TITLE");
        /**
         * Stored as an INTEGER of 0 or 1, the only column declared NOT NULL.
         */
        public final static Property IsOffline = new Property(10, boolean.class, "isOffline", false, "IS_OFFLINE");
    }

    /**
     * Built lazily on the first queryByCommentId call and reused for the DAO's lifetime.
     */
    private org.greenrobot.greendao.query.Query<CommentReply> commentQuery;

    public ReplyObjectDao(org.greenrobot.greendao.internal.DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except IS_OFFLINE is nullable TEXT; bindValues always binds IS_OFFLINE, so
        // inserts meet its NOT NULL constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"REPLY_OBJECT\" (" + //
                "\"COMMENTID\" TEXT," + // 0: commentid
                "\"REPLY_ID\" TEXT," + // 1: replyId
                "\"REPLY_TEXT\" TEXT," + // 2: replyText
                "\"REPLY_IMAGE\" TEXT," + // 3: replyImage
                "\"REPLY_BY_ID\" TEXT," + // 4: replyById
                "\"DATA_POSTED_DATE_TIME\" TEXT," + // 5: dataPostedDateTime
                "\"USER_NAME\" TEXT," + // 6: userName
                "\"MEDIA_TYPE\" TEXT," + // 7: mediaType
                "\"COMMENTBY\" TEXT," + // 8: commentby
                "\"ATTACHMENT_TITLE\" TEXT," + // 9: attachmentTitle
                "\"IS_OFFLINE\" INTEGER NOT NULL );"); // 10: isOffline
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPLY_OBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommentReply entity) {
        // Statements are reused and null fields are skipped rather than bound, so without
        // clearing, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // Getter names differ from column names: COMMENTID comes from getId, REPLY_ID from
        // getAnswersToQuestionsId, REPLY_TEXT from getCommentText, and so on; readEntity uses the
        // matching setters.
        String commentid = entity.getId();
        if (commentid != null) {
            stmt.bindString(1, commentid);
        }

        String replyId = entity.getAnswersToQuestionsId();
        if (replyId != null) {
            stmt.bindString(2, replyId);
        }

        String replyText = entity.getCommentText();
        if (replyText != null) {
            stmt.bindString(3, replyText);
        }

        String replyImage = entity.getCommentImage();
        if (replyImage != null) {
            stmt.bindString(4, replyImage);
        }

        String replyById = entity.getCommentById();
        if (replyById != null) {
            stmt.bindString(5, replyById);
        }

        String dataPostedDateTime = entity.getPostedDateTime();
        if (dataPostedDateTime != null) {
            stmt.bindString(6, dataPostedDateTime);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }

        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(8, mediaType);
        }

        String commentby = entity.getCommentBy();
        if (commentby != null) {
            stmt.bindString(9, commentby);
        }

        String attachmentTitle = entity.getAttachmentTitle();
        if (attachmentTitle != null) {
            stmt.bindString(10, attachmentTitle);
        }
        // Always bound, as 1 for true or 0 for false.
        stmt.bindLong(11, entity.isOfflineFlag() ? 1L : 0L);
    }

    /**
     * Same binding for greenDAO's database-statement wrapper; it must stay identical to the
     * SQLiteStatement version.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CommentReply entity) {
        stmt.clearBindings();

        String commentid = entity.getId();
        if (commentid != null) {
            stmt.bindString(1, commentid);
        }

        String replyId = entity.getAnswersToQuestionsId();
        if (replyId != null) {
            stmt.bindString(2, replyId);
        }

        String replyText = entity.getCommentText();
        if (replyText != null) {
            stmt.bindString(3, replyText);
        }

        String replyImage = entity.getCommentImage();
        if (replyImage != null) {
            stmt.bindString(4, replyImage);
        }

        String replyById = entity.getCommentById();
        if (replyById != null) {
            stmt.bindString(5, replyById);
        }

        String dataPostedDateTime = entity.getPostedDateTime();
        if (dataPostedDateTime != null) {
            stmt.bindString(6, dataPostedDateTime);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }

        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(8, mediaType);
        }

        String commentby = entity.getCommentBy();
        if (commentby != null) {
            stmt.bindString(9, commentby);
        }

        String attachmentTitle = entity.getAttachmentTitle();
        if (attachmentTitle != null) {
            stmt.bindString(10, attachmentTitle);
        }
        stmt.bindLong(11, entity.isOfflineFlag() ? 1L : 0L);
    }

    @Override
    public CommentReply readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. The flag is read as a short, and any nonzero
        // value counts as true.
        CommentReply entity = new CommentReply( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // commentid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // replyId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // replyText
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // replyImage
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // replyById
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dataPostedDateTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mediaType
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // commentby
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // attachmentTitle
                cursor.getShort(offset + 10) != 0 // isOffline
        );
        return entity;
    }

    @Override
    protected final Void updateKeyAfterInsert(CommentReply entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(CommentReply entity) {
        return null;
    }

    @Override
    public boolean hasKey(CommentReply entity) {
        return false;
    }

    /**
     * Refills an existing entity in place, using the same column order as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, CommentReply entity, int offset) {
        entity.setCommentId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAnswersToQuestionsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommentText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommentImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommentById(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPostedDateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMediaType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCommentBy(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAttachmentTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOffline(cursor.getShort(offset + 10) != 0);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Returns the replies stored for the given comment id, using a cached query.
     */
    public List<CommentReply> queryByCommentId(String commentid) {
        // Synchronized so only one thread builds the shared query; its null placeholder is
        // replaced on each call.
        synchronized (this) {
            if (commentQuery == null) {
                QueryBuilder<CommentReply> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Commentid.eq((Object) null));
                commentQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter here does not
        // disturb other threads using the cached query.
        org.greenrobot.greendao.query.Query<CommentReply> query = commentQuery.forCurrentThread();
        query.setParameter(0, commentid);
        return query.list();
    }

}
