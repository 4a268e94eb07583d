/*
 * Maps QuizAttempt objects to rows of the MY_CLASS_QATRACK_OBJECT SQLite table for greenDAO. The
 * static createTable and dropTable create and remove the schema. The bindValues pair turns an
 * entity into statement parameters for inserts and updates, and the readEntity pair turns a cursor
 * row back into an entity. Properties fixes each column's position: the property with ordinal n is
 * bound as parameter n+1 and read from cursor column offset+n. The schema, the Properties list,
 * the bind indexes and the read offsets must therefore all change together. After each insert, the
 * new _id is copied back into the entity.
 */
package com.soldedor.myclass;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.tables.TableDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_CLASS_QATRACK_OBJECT".
 */
public class MyClassQATrackObjectDao extends AbstractDao<QuizAttempt, Long> {

    public static final String TABLENAME = "MY_CLASS_QATRACK_OBJECT";

    /**
     * Properties of entity QuizAttempt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal used for both binding and reading; only Id is marked
         * as the primary key, and it is stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property Duration = new Property(2, long.class, "duration", false, "DURATION");
        public final static Property Questionid = new Property(3, String.class, "questionid", false, "QUESTIONID");
        public final static Property Iscorrect = new Property(4, String.class, "iscorrect", false, "ISCORRECT");
        /**
         * Stored as 0 or 1 in an INTEGER NOT NULL column; the entity exposes this value through
         * getCompleted and setCompleted.
         */
        public final static Property IsUploaded = new Property(5, boolean.class, "isUploaded", false, "IS_UPLOADED");
        public final static Property Chapterid = new Property(6, String.class, "chapterid", false, "CHAPTERID");
        public final static Property Subjectid = new Property(7, String.class, "subjectid", false, "SUBJECTID");
        public final static Property Quiztype = new Property(8, String.class, "quiztype", false, "QUIZTYPE");
    }


    public MyClassQATrackObjectDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the index, so calling with true on an existing schema does
        // nothing, while calling with false fails if the table or index already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MY_CLASS_QATRACK_OBJECT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"DURATION\" INTEGER NOT NULL ," + // 2: duration
                "\"QUESTIONID\" TEXT," + // 3: questionid
                "\"ISCORRECT\" TEXT," + // 4: iscorrect
                "\"IS_UPLOADED\" INTEGER NOT NULL ," + // 5: isUploaded
                "\"CHAPTERID\" TEXT," + // 6: chapterid
                "\"SUBJECTID\" TEXT," + // 7: subjectid
                "\"QUIZTYPE\" TEXT);"); // 8: quiztype
        // A second row with the same QUESTIONID and ISCORRECT pair violates this index. SQLite
        // treats NULLs as distinct in unique indexes, so rows where either value is null never
        // collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MY_CLASS_QATRACK_OBJECT_QUESTIONID_ISCORRECT ON \"MY_CLASS_QATRACK_OBJECT\" (\"QUESTIONID\" ASC,\"ISCORRECT\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the unique index together with the table, so no separate DROP INDEX is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_CLASS_QATRACK_OBJECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuizAttempt entity) {
        // Statements are reused between entities, and null fields are skipped rather than bound.
        // Without clearing, a null field would keep the previous entity's value; a cleared
        // parameter is NULL.
        stmt.clearBindings();

        Long id = entity.getAttemptId();
        // When the id is null, parameter 1 stays NULL and AUTOINCREMENT assigns a new _id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
        // duration and the completed flag are primitives stored in NOT NULL columns, so they are
        // bound unconditionally.
        stmt.bindLong(3, entity.getDuration());
 
        String questionid = entity.getQuestionId();
        if (questionid != null) {
            stmt.bindString(4, questionid);
        }
 
        String iscorrect = entity.getIsCorrect();
        if (iscorrect != null) {
            stmt.bindString(5, iscorrect);
        }
        // true is stored as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(6, entity.getCompleted() ? 1L: 0L);
 
        String chapterid = entity.getChapterId();
        if (chapterid != null) {
            stmt.bindString(7, chapterid);
        }
 
        String subjectid = entity.getSubjectId();
        if (subjectid != null) {
            stmt.bindString(8, subjectid);
        }
 
        String quiztype = entity.getQuizType();
        if (quiztype != null) {
            stmt.bindString(9, quiztype);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuizAttempt entity) {
        stmt.clearBindings();
 
        Long id = entity.getAttemptId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
        stmt.bindLong(3, entity.getDuration());
 
        String questionid = entity.getQuestionId();
        if (questionid != null) {
            stmt.bindString(4, questionid);
        }
 
        String iscorrect = entity.getIsCorrect();
        if (iscorrect != null) {
            stmt.bindString(5, iscorrect);
        }
        stmt.bindLong(6, entity.getCompleted() ? 1L: 0L);
 
        String chapterid = entity.getChapterId();
        if (chapterid != null) {
            stmt.bindString(7, chapterid);
        }
 
        String subjectid = entity.getSubjectId();
        if (subjectid != null) {
            stmt.bindString(8, subjectid);
        }
 
        String quiztype = entity.getQuizType();
        if (quiztype != null) {
            stmt.bindString(9, quiztype);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the same code can read rows
        // where other columns come first; with offset 0, _id is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QuizAttempt readEntity(Cursor cursor, int offset) {
        // Argument order follows the column ordinals; for example, questionid is read from
        // offset+3, the column bound as parameter 4 in bindValues.
        QuizAttempt entity = new QuizAttempt( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.getLong(offset + 2), // duration
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // questionid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iscorrect
            cursor.getShort(offset + 5) != 0, // isUploaded
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // chapterid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subjectid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // quiztype
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QuizAttempt entity, int offset) {
        entity.setAttemptId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDuration(cursor.getLong(offset + 2));
        entity.setQuestionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsCorrect(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompleted(cursor.getShort(offset + 5) != 0);
        entity.setChapterId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubjectId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setQuizType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QuizAttempt entity, long rowId) {
        // Writes the SQLite row id into the entity, so a later update or delete can find the row
        // by its key.
        entity.setAttemptId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QuizAttempt entity) {
        // Returns null for a null entity, whereas hasKey below requires a non-null entity.
        if(entity != null) {
            return entity.getAttemptId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuizAttempt entity) {
        return entity.getAttemptId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
