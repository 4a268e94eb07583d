/*
 * Stores chapter rows of CHAPTERS_TABLE as ChapterEntity objects for greenDAO, which calls these
 * overrides on insert, update and load. Thirteen columns are written by bindValues as parameters 1
 * to 13 and read back by readEntity from offset+0 to offset+12 in the same order, so the column
 * list in createTable, both bind methods, both read methods and Properties must change together.
 * CHAPTERID is the only unique column and LASTUSER the only one that can't be NULL; the table has
 * no primary key, so the key hooks return null or false.
 */
package com.soldedor.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChaptersTableDao extends AbstractDao<ChapterEntity, Void> {

    public static final String TABLENAME = "CHAPTERS_TABLE";


    public ChaptersTableDao(DaoConfig config, TableDaoSession daoSession) {

        super(config, daoSession);

    }

    /** Creates the underlying database table. */

    public static void createTable(Database db, boolean ifNotExists) {

        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists;
        // "IF NOT EXISTS " makes a repeated call do nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";

        // CHAPTERID UNIQUE makes a plain insert of a second row with the same chapter id fail,
        // while SQLite still lets several rows hold a NULL id; LASTUSER NOT NULL matches the
        // unconditional bind of parameter 13.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTERS_TABLE\" (" +

                "\"CHAPTERCODE\" TEXT," + // 0: Chaptercode

                "\"CHAPTERID\" TEXT UNIQUE ," + // 1: Chapterid

                "\"CHAPTERNAME\" TEXT," + // 2: Chaptername

                "\"CHAPTERNO\" INTEGER," + // 3: Chapterno

                "\"CLASSID\" TEXT," + // 4: Classid

                "\"HASCHILD\" TEXT," + // 5: Haschild

                "\"OFFLINEQUIZ\" TEXT," + // 6: Offlinequiz

                "\"SUBJECTID\" TEXT," + // 7: Subjectid

                "\"TOPICCOUNT\" INTEGER," + // 8: Topiccount

                "\"MESSAGETEXT\" TEXT," + // 9: Messagetext

                "\"CHAPTERTYPE\" TEXT," + // 10: Chaptertype

                "\"IMAGE_PATH\" TEXT," + // 11: Image_path

                "\"LASTUSER\" INTEGER NOT NULL );"); // 12: Lastuser

    }


    /** Drops the underlying database table. */

    public static void dropTable(Database db, boolean ifExists) {

        // With ifExists false the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTERS_TABLE\"";

        db.execSQL(sql);

    }


    @Override

    protected final void bindValues(DatabaseStatement stmt, ChapterEntity entity) {

        // Clearing first resets every parameter to NULL, so a field skipped below because it is
        // null is stored as NULL instead of keeping the value bound for the previous entity on
        // this reused statement.
        stmt.clearBindings();


        String Chaptercode = entity.getChapterCode();

        if (Chaptercode != null) {

            stmt.bindString(1, Chaptercode);

        }

 
        // The chapter id goes to parameter 2, the CHAPTERID column that the UNIQUE constraint
        // checks.
        String Chapterid = entity.getChapterId();

        if (Chapterid != null) {

            stmt.bindString(2, Chapterid);

        }

 
        String Chaptername = entity.getChapterName();

        if (Chaptername != null) {

            stmt.bindString(3, Chaptername);

        }

 
        // The Integer chapter number is unboxed and widened to long for bindLong, landing in the
        // INTEGER column CHAPTERNO.
        Integer Chapterno = entity.getChapterNo();

        if (Chapterno != null) {

            stmt.bindLong(4, Chapterno);

        }

 
        String Classid = entity.getClassId();

        if (Classid != null) {

            stmt.bindString(5, Classid);

        }

 
        // The has-child flag is a String stored in a TEXT column, so it is bound with bindString
        // like the other text fields rather than as a number.
        String Haschild = entity.getHasChild();

        if (Haschild != null) {

            stmt.bindString(6, Haschild);

        }

 
        String Offlinequiz = entity.getOfflineQuiz();

        if (Offlinequiz != null) {

            stmt.bindString(7, Offlinequiz);

        }

 
        String Subjectid = entity.getSubjectId();

        if (Subjectid != null) {

            stmt.bindString(8, Subjectid);

        }

 
        // Topic count follows the same unbox-and-widen path as the chapter number, into the
        // INTEGER column TOPICCOUNT.
        Integer Topiccount = entity.getTopicCount();

        if (Topiccount != null) {

            stmt.bindLong(9, Topiccount);

        }

 
        String Messagetext = entity.getMessageText();

        if (Messagetext != null) {

            stmt.bindString(10, Messagetext);

        }

 
        String Chaptertype = entity.getChapterType();

        if (Chaptertype != null) {

            stmt.bindString(11, Chaptertype);

        }

 
        String Image_path = entity.getImagePath();

        if (Image_path != null) {

            stmt.bindString(12, Image_path);

        }

 
        // Bound without a null check, so every row gets a LASTUSER value and the NOT NULL
        // constraint is met.
        stmt.bindLong(13, entity.getLastUpdated());

    }


    /**
     * Mirror of the DatabaseStatement overload for the platform SQLiteStatement; the two must bind
     * the same values to the same parameter numbers.
     */
    @Override

    protected final void bindValues(SQLiteStatement stmt, ChapterEntity entity) {

        stmt.clearBindings();


        String Chaptercode = entity.getChapterCode();

        if (Chaptercode != null) {

            stmt.bindString(1, Chaptercode);

        }

 
        String Chapterid = entity.getChapterId();

        if (Chapterid != null) {

            stmt.bindString(2, Chapterid);

        }

 
        String Chaptername = entity.getChapterName();

        if (Chaptername != null) {

            stmt.bindString(3, Chaptername);

        }

 
        Integer Chapterno = entity.getChapterNo();

        if (Chapterno != null) {

            stmt.bindLong(4, Chapterno);

        }

 
        String Classid = entity.getClassId();

        if (Classid != null) {

            stmt.bindString(5, Classid);

        }

 
        String Haschild = entity.getHasChild();

        if (Haschild != null) {

            stmt.bindString(6, Haschild);

        }

 
        String Offlinequiz = entity.getOfflineQuiz();

        if (Offlinequiz != null) {

            stmt.bindString(7, Offlinequiz);

        }

 
        String Subjectid = entity.getSubjectId();

        if (Subjectid != null) {

            stmt.bindString(8, Subjectid);

        }

 
        Integer Topiccount = entity.getTopicCount();

        if (Topiccount != null) {

            stmt.bindLong(9, Topiccount);

        }

 
        String Messagetext = entity.getMessageText();

        if (Messagetext != null) {

            stmt.bindString(10, Messagetext);

        }

 
        String Chaptertype = entity.getChapterType();

        if (Chaptertype != null) {

            stmt.bindString(11, Chaptertype);

        }

 
        String Image_path = entity.getImagePath();

        if (Image_path != null) {

            stmt.bindString(12, Image_path);

        }

 
        stmt.bindLong(13, entity.getLastUpdated());

    }


    /**
     * No key column exists, so there is nothing to read and greenDAO gets null for every row.
     */
    @Override

    public Void readKey(Cursor cursor, int offset) {

        return null;

    }

    /** @inheritdoc */

    @Override

    public ChapterEntity readEntity(Cursor cursor, int offset) {

        // Columns are read by offset, the index of this entity's first column in the cursor; each
        // nullable one is checked with isNull so NULL becomes null for the String and Integer
        // fields, and with offset 0 the last value read is column 12, LASTUSER.
        ChapterEntity entity = new ChapterEntity(

            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Chaptercode

            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Chapterid

            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Chaptername

            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // Chapterno

            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Classid

            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Haschild

            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Offlinequiz

            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Subjectid

            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // Topiccount

            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Messagetext

            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Chaptertype

            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Image_path

            cursor.getLong(offset + 12) // Lastuser

        );

        return entity;

    }


    /** @inheritdoc */

    @Override

    public Void getKey(ChapterEntity entity) {

        return null;

    }

    /**
     * Refills an existing entity from the same thirteen columns, in the order the constructor
     * above uses.
     */
    @Override
    public void readEntity(Cursor cursor, ChapterEntity entity, int offset) {
        entity.setChapterCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapterId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterNo(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setClassId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHasChild(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOfflineQuiz(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubjectId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTopicCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMessageText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setChapterType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImagePath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // LASTUSER is read without an isNull check because the column is declared NOT NULL and
        // bindValues always writes it.
        entity.setLastUpdated(cursor.getLong(offset + 12));
    }

    /**
     * With no key column, every entity reports that it has no key.
     */
    @Override
    public boolean hasKey(ChapterEntity entity) {
        return false;
    }

    /**
     * The SQLite row id produced by an insert is ignored, since no entity field holds a key.
     */
    @Override

    protected final Void updateKeyAfterInsert(ChapterEntity entity, long rowId) {

        return null;

    }

    @Override

    protected final boolean isEntityUpdateable() {

        return true;

    }

    /** Properties of entity ChapterEntity.*/

    public static class Properties {

        /**
         * Ordinals 0 to 12 follow the column order of createTable, bindValues and readEntity; the
         * last argument is the SQL column name that queries use.
         */
        public final static Property Chaptercode = new Property(0, String.class, "Chaptercode", false, "CHAPTERCODE");

        public final static Property Chapterid = new Property(1, String.class, "Chapterid", false, "CHAPTERID");

        public final static Property Chaptername = new Property(2, String.class, "Chaptername", false, "CHAPTERNAME");

        public final static Property Chapterno = new Property(3, Integer.class, "Chapterno", false, "CHAPTERNO");

        public final static Property Classid = new Property(4, String.class, "Classid", false, "CLASSID");

        public final static Property Haschild = new Property(5, String.class, "Haschild", false, "HASCHILD");

        public final static Property Offlinequiz = new Property(6, String.class, "Offlinequiz", false, "OFFLINEQUIZ");

        public final static Property Subjectid = new Property(7, String.class, "Subjectid", false, "SUBJECTID");

        public final static Property Topiccount = new Property(8, Integer.class, "topiccount", false, "TOPICCOUNT");

        public final static Property Messagetext = new Property(9, String.class, "messagetext", false, "MESSAGETEXT");

        public final static Property Chaptertype = new Property(10, String.class, "chaptertype", false, "CHAPTERTYPE");

        public final static Property Image_path = new Property(11, String.class, "image_path", false, "IMAGE_PATH");

        /**
         * long.class, unlike the boxed types above, matches the NOT NULL LASTUSER column that is
         * always bound and read as a primitive.
         */
        public final static Property Lastuser = new Property(12, long.class, "lastuser", false, "LASTUSER");

    }


}
