/*
 * Stores Answer rows in a two-column greenDAO table that holds only a question id and an answer
 * video link. createTable and dropTable manage the table. The two bindValues overloads write an
 * answer's two fields into a statement, and readEntity turns a cursor row back into an Answer.
 * With no key column, every key method returns null or false.
 */
package com.soldedor.forum.detail.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Answer to FORUM_DETAIL_OBJECT. The table has no primary key, hence the Void key type.
 */
public class ForumDetailObjectDao extends AbstractDao<Answer, Void> {

    public static final String TABLENAME = "FORUM_DETAIL_OBJECT";

    /**
     * Properties of entity Answer. Ordinals follow the column order in createTable.
     */
    public static class Properties {
        /**
         * Property ordinals are 0-based cursor offsets, while bindValues uses 1-based statement
         * slots, so ordinal 0 is slot 1.
         */
        public final static Property Questionsofstudentsid = new Property(0, String.class, "questionId", false, "QUESTIONSOFSTUDENTSID");
        public final static Property Answervideolink = new Property(1, String.class, "answerVideoLink", false, "ANSWERVIDEOLINK");
    }

    public ForumDetailObjectDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS. Run against an existing
        // table it then does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FORUM_DETAIL_OBJECT\" (" +
                "\"QUESTIONSOFSTUDENTSID\" TEXT," + // 0: questionId
                "\"ANSWERVIDEOLINK\" TEXT);"); // 1: answerVideoLink
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORUM_DETAIL_OBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Answer entity) {
        // Clearing first matters because a null field is skipped rather than bound. Its slot then
        // stays unbound, which SQLite stores as NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(1, questionId);
        }

        String answerVideoLink = entity.getAnswerVideoLink();
        if (answerVideoLink != null) {
            stmt.bindString(2, answerVideoLink);
        }
    }

    /**
     * The same binding for the platform statement type. Both overloads must stay in step with each
     * other and with the column order in createTable.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Answer entity) {
        stmt.clearBindings();

        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(1, questionId);
        }

        String answerVideoLink = entity.getAnswerVideoLink();
        if (answerVideoLink != null) {
            stmt.bindString(2, answerVideoLink);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }

    @Override
    public Answer readEntity(Cursor cursor, int offset) {
        // Only the two stored columns come back. Every other Answer field keeps its default.
        Answer entity = new Answer(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // questionId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // answerVideoLink
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Answer entity, int offset) {
        entity.setQuestionId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAnswerVideoLink(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Void updateKeyAfterInsert(Answer entity, long rowId) {
        // No key column: the row id is not kept.
        return null;
    }

    @Override
    public Void getKey(Answer entity) {
        return null;
    }

    @Override
    public boolean hasKey(Answer entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
