/*
 * greenDAO data access for the per-question answers of tests, stored in a table with no primary
 * key; rows belong to a result only through their TESTID value. Values are bound in the same
 * six-column order that createTable declares, and cursor columns are read back in that order. The
 * key methods return null, so rows cannot be loaded, updated or deleted by key. queryByTestId
 * lists every answer saved for one test.
 */
package com.soldedor.allinone.testmain;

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
import org.greenrobot.greendao.query.WhereCondition;

/**
 * The key type is Void because the table has no identity column; hasKey is always false.
 */
public class TestResultAnswerListObjectDao extends AbstractDao<TestAnswer, Void> {
    public static final String TABLENAME = "TEST_RESULT_ANSWER_LIST_OBJECT";

    private Query<TestAnswer> testIdQuery;


    public TestResultAnswerListObjectDao(DaoConfig config,
                                         TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"TESTID\" INTEGER," + // 0: testid
                "\"QUESTIONID\" TEXT," + // 1: questionid
                "\"QUIZTYPE\" TEXT," + // 2: quiztype
                "\"QUESTION\" TEXT," + // 3: question
                "\"ANSWER\" TEXT," + // 4: answer
                "\"TIMETAKENPERQUE\" TEXT);"); // 5: timetakenperque
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }


    protected final void bindEntityValues(DatabaseStatement stmt, TestAnswer entity) {
        // The statement is reused across rows, so old bindings are cleared first. Any null field
        // is then left unbound and stored as SQL NULL.
        stmt.clearBindings();
 
        Long testid = entity.getTestId();
        if (testid != null) {
            // Bind indices 1..6 are one-based and follow the column order in createTable; changing
            // one means changing all the mappings together.
            stmt.bindLong(1, testid);
        }
 
        String questionid = entity.getQuestionId();
        if (questionid != null) {
            stmt.bindString(2, questionid);
        }
 
        String quiztype = entity.getQuizType();
        if (quiztype != null) {
            stmt.bindString(3, quiztype);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(4, question);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
 
        String timetakenperque = entity.getTimeTakenPerQuestion();
        if (timetakenperque != null) {
            stmt.bindString(6, timetakenperque);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, TestAnswer entity) {bindEntityValues(stmt, (TestAnswer) entity);}

    /**
     * Same binding as bindEntityValues but on a raw SQLiteStatement; both must stay in step with
     * createTable.
     */
    protected final void bindEntityStatement(SQLiteStatement stmt, TestAnswer entity) {
        stmt.clearBindings();
 
        Long testid = entity.getTestId();
        if (testid != null) {
            stmt.bindLong(1, testid);
        }
 
        String questionid = entity.getQuestionId();
        if (questionid != null) {
            stmt.bindString(2, questionid);
        }
 
        String quiztype = entity.getQuizType();
        if (quiztype != null) {
            stmt.bindString(3, quiztype);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(4, question);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
 
        String timetakenperque = entity.getTimeTakenPerQuestion();
        if (timetakenperque != null) {
            stmt.bindString(6, timetakenperque);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TestAnswer entity) {bindEntityStatement(stmt, (TestAnswer) entity);}


    public TestAnswer cursorToEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in a wider cursor; columns
        // offset+0..offset+5 follow the table order.
        TestAnswer entity = new TestAnswer(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // testid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // questionid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // quiztype
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // question
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answer
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // timetakenperque
        );
        return entity;
    }

    protected final Void updateEntityKey(TestAnswer entity, long rowId) {
        // There is no key to write back, so the SQLite row id is discarded after insert.
        return null;
    }

    @Override
    protected Void updateKeyAfterInsert(TestAnswer entity, long rowId) {return updateEntityKey((TestAnswer) entity, rowId);}

    public Void readEntityKey(Cursor cursor, int offset) {return null;}

    @Override
    public TestAnswer readEntity(Cursor cursor, int offset){ return cursorToEntity(cursor, offset);}

    @Override
    public void readEntity(Cursor cursor, TestAnswer entity, int offset) {
        TestAnswer answer = entity;
        answer.setTestId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        answer.setQuestionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        answer.setQuizType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        answer.setQuestion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        answer.setAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        answer.setTimeTakenPerQuestion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {return readEntityKey(cursor, offset);}

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * With no key, getEntityKey always yields null and hasKey always false.
     */
    public Void getEntityKey(TestAnswer entity) {return null;}

    @Override
    public Void getKey(TestAnswer entity) {return getEntityKey((TestAnswer) entity);}

    @Override
    public boolean hasKey(TestAnswer entity) {return false;}


    public List<TestAnswer> queryByTestId(Long testId) {
        // The query is built once with a placeholder and then cached. The synchronized block keeps
        // two threads from building it at the same time.
        synchronized (this) {
            if (testIdQuery == null) {
                QueryBuilder<TestAnswer> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Testid.eq(null), new WhereCondition[0]);
                testIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter here cannot
        // change a query running on another thread. Parameter 0 is the single where condition.
        Query<TestAnswer> query = testIdQuery.forCurrentThread();
        query.setParameter(0, testId);
        return query.list();
    }

    /**
     * Properties of entity TestAnswer.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each property index matches its cursor offset, and none is marked as a primary key.
         */
        public final static Property Testid = new Property(0, Long.class, "testid", false, "TESTID");
        public final static Property Questionid = new Property(1, String.class, "questionid", false, "QUESTIONID");
        public final static Property Quiztype = new Property(2, String.class, "quiztype", false, "QUIZTYPE");
        public final static Property Question = new Property(3, String.class, "question", false, "QUESTION");
        public final static Property Answer = new Property(4, String.class, "answer", false, "ANSWER");
        public final static Property Timetakenperque = new Property(5, String.class, "timetakenperque", false, "TIMETAKENPERQUE");
    }



}
