/*
 * Maps StudentQuestion objects to rows of the DISCUSSION_MODEL SQLite table for greenDAO. The
 * table has 60 columns and no primary key. The nested Properties class gives each field a
 * zero-based ordinal and a column name, and createTable lays the columns out in that same order.
 * Both bindValues overloads write the entity's getters to one-based statement parameters (ordinal
 * plus one), and readEntity reads them back from the cursor at offset plus ordinal, so these four
 * lists must change together. Every key hook reports that an entity has no key.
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
 * The key type is Void, so the only key value possible is null. That is why readKey, getKey and
 * updateKeyAfterInsert all return null and hasKey returns false.
 */
public class DiscussionModelDao extends AbstractDao<StudentQuestion, Void> {

    /**
     * createTable and dropTable spell this name out again inside quoted SQL instead of using this
     * constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "DISCUSSION_MODEL";

    /**
     * Properties of entity StudentQuestion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 pairs with bind index 1 and cursor column offset + 0. Every entry below keeps
         * this rule, so a property with ordinal n is always bound at n + 1 and read at offset + n.
         */
        public final static Property Uid = new Property(0, String.class, "uid", false, "UID");
        public final static Property Isviewed = new Property(1, String.class, "Isviewed", false, "ISVIEWED");
        /**
         * This field maps to QUESTIONSOFSTUDENTSID, the only column that createTable declares
         * UNIQUE, so two stored rows cannot share the same non-null value here.
         */
        public final static Property Questionsofstudentsid = new Property(2, String.class, "questionsofstudentsid", false, "QUESTIONSOFSTUDENTSID");
        public final static Property Messagetostudent = new Property(3, String.class, "messagetostudent", false, "MESSAGETOSTUDENT");
        public final static Property Studentname = new Property(4, String.class, "studentname", false, "STUDENTNAME");
        public final static Property Studentimage = new Property(5, String.class, "studentimage", false, "STUDENTIMAGE");
        public final static Property Classname = new Property(6, String.class, "classname", false, "CLASSNAME");
        public final static Property Eclassid = new Property(7, String.class, "eclassid", false, "ECLASSID");
        /**
         * Integer.class is boxed, which matches the nullable INTEGER column. readEntity turns a
         * NULL cell into null rather than 0, and bindValues leaves the parameter NULL when the
         * getter returns null. Comparision at ordinal 9 works the same way.
         */
        public final static Property Similarity = new Property(8, Integer.class, "similarity", false, "SIMILARITY");
        public final static Property Comparision = new Property(9, Integer.class, "comparision", false, "COMPARISION");
        public final static Property Questiontext = new Property(10, String.class, "questiontext", false, "QUESTIONTEXT");
        public final static Property Orgname = new Property(11, String.class, "orgname", false, "ORGNAME");
        public final static Property Dataposteddatetime = new Property(12, String.class, "dataposteddatetime", false, "DATAPOSTEDDATETIME");
        public final static Property Lastdate = new Property(13, String.class, "lastdate", false, "LASTDATE");
        /**
         * int.class marks a primitive field. Its column is INTEGER NOT NULL, bindValues writes it
         * with no null check, and readEntity calls getInt directly. Comments (15) and Views (20)
         * follow the same pattern, so these three columns hold 0 rather than NULL when the count
         * was never set.
         */
        public final static Property Likescount = new Property(14, int.class, "likescount", false, "LIKESCOUNT");
        public final static Property Comments = new Property(15, int.class, "comments", false, "COMMENTS");
        public final static Property Postliked = new Property(16, String.class, "postliked", false, "POSTLIKED");
        public final static Property Mediatype = new Property(17, String.class, "mediatype", false, "MEDIATYPE");
        public final static Property Questionimage = new Property(18, String.class, "questionimage", false, "QUESTIONIMAGE");
        public final static Property Questionvideo = new Property(19, String.class, "questionvideo", false, "QUESTIONVIDEO");
        public final static Property Views = new Property(20, int.class, "views", false, "VIEWS");
        public final static Property Status = new Property(21, String.class, "status", false, "STATUS");
        public final static Property Postedbyuserid = new Property(22, String.class, "postedbyuserid", false, "POSTEDBYUSERID");
        public final static Property Queueno = new Property(23, String.class, "queueno", false, "QUEUENO");
        public final static Property Hasanswer = new Property(24, String.class, "hasanswer", false, "HASANSWER");
        public final static Property Timer = new Property(25, String.class, "timer", false, "TIMER");
        public final static Property Rating = new Property(26, String.class, "rating", false, "RATING");
        public final static Property Averagerating = new Property(27, String.class, "averagerating", false, "AVERAGERATING");
        public final static Property Totalrating = new Property(28, String.class, "totalrating", false, "TOTALRATING");
        public final static Property Hasteacheranswer = new Property(29, String.class, "hasteacheranswer", false, "HASTEACHERANSWER");
        public final static Property Isnepali = new Property(30, String.class, "isnepali", false, "ISNEPALI");
        public final static Property Islocked = new Property(31, String.class, "islocked", false, "ISLOCKED");
        public final static Property Liveanstime = new Property(32, String.class, "liveanstime", false, "LIVEANSTIME");
        public final static Property Answercount = new Property(33, String.class, "answercount", false, "ANSWERCOUNT");
        public final static Property Chaptertopicid = new Property(34, String.class, "chaptertopicid", false, "CHAPTERTOPICID");
        public final static Property Subjectname = new Property(35, String.class, "subjectname", false, "SUBJECTNAME");
        public final static Property Chaptername = new Property(36, String.class, "chaptername", false, "CHAPTERNAME");
        public final static Property Topicname = new Property(37, String.class, "topicname", false, "TOPICNAME");
        public final static Property Chapterid = new Property(38, String.class, "chapterid", false, "CHAPTERID");
        public final static Property Videocount = new Property(39, String.class, "videocount", false, "VIDEOCOUNT");
        public final static Property Bookmarked = new Property(40, String.class, "bookmarked", false, "BOOKMARKED");
        public final static Property Showteacher = new Property(41, String.class, "showteacher", false, "SHOWTEACHER");
        /**
         * Boolean.class values are stored in an INTEGER column. True binds as 1, false as 0, and
         * null leaves the cell NULL. Checked at ordinal 43 uses the same encoding.
         */
        public final static Property Speaking = new Property(42, Boolean.class, "speaking", false, "SPEAKING");
        public final static Property Checked = new Property(43, Boolean.class, "checked", false, "CHECKED");
        public final static Property Vsourcetype = new Property(44, String.class, "vsourcetype", false, "VSOURCETYPE");
        public final static Property Lessoncount = new Property(45, String.class, "lessoncount", false, "LESSONCOUNT");
        public final static Property Exerciseqaid = new Property(46, String.class, "exerciseqaid", false, "EXERCISEQAID");
        public final static Property Type = new Property(47, String.class, "type", false, "TYPE");
        public final static Property Questionbyid = new Property(48, String.class, "questionbyid", false, "QUESTIONBYID");
        public final static Property Questiontype = new Property(49, String.class, "questiontype", false, "QUESTIONTYPE");
        public final static Property Answer = new Property(50, String.class, "answer", false, "ANSWER");
        public final static Property Subjectid = new Property(51, String.class, "subjectid", false, "SUBJECTID");
        /**
         * When the Java name is camel-cased, an underscore is inserted in the column name, so
         * hwStatus becomes HW_STATUS and attachmentTitle becomes ATTACHMENT_TITLE. All-lowercase
         * names such as questionsofstudentsid are simply upper-cased.
         */
        public final static Property HwStatus = new Property(52, String.class, "hwStatus", false, "HW_STATUS");
        public final static Property AttachmentTitle = new Property(53, String.class, "attachmentTitle", false, "ATTACHMENT_TITLE");
        public final static Property Qfrom = new Property(54, String.class, "qfrom", false, "QFROM");
        public final static Property Sessionid = new Property(55, String.class, "sessionid", false, "SESSIONID");
        public final static Property IsMultiple = new Property(56, String.class, "isMultiple", false, "IS_MULTIPLE");
        public final static Property Duration = new Property(57, String.class, "duration", false, "DURATION");
        public final static Property IsPriority = new Property(58, String.class, "isPriority", false, "IS_PRIORITY");
        /**
         * This is the highest ordinal, 59. A new property would take ordinal 60 and bind index 61,
         * and it would also have to be appended to createTable, to both bindValues overloads and
         * to the readEntity constructor call.
         */
        public final static Property QuizProgressJson = new Property(59, String.class, "quizProgressJson", false, "QUIZ_PROGRESS_JSON");
    }


    /**
     * Passes the config and session straight to AbstractDao. This class adds no fields of its own,
     * so every piece of state lives in the base class.
     */
    public DiscussionModelDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the SQL reads CREATE TABLE IF NOT EXISTS, so calling this again
        // on an existing table does nothing. When it is false, SQLite raises an error if the table
        // is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here is the physical order that readEntity relies on when it reads by
        // position. Only the three counters are NOT NULL. Under UNIQUE, a second plain insert with
        // an equal non-null QUESTIONSOFSTUDENTSID fails, while any number of rows may leave that
        // column NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DISCUSSION_MODEL\" (" +
                        "\"UID\" TEXT," + // 0: uid
                        "\"ISVIEWED\" TEXT," + // 1: Isviewed
                        "\"QUESTIONSOFSTUDENTSID\" TEXT UNIQUE ," + // 2: questionsofstudentsid
                        "\"MESSAGETOSTUDENT\" TEXT," + // 3: messagetostudent
                        "\"STUDENTNAME\" TEXT," + // 4: studentname
                        "\"STUDENTIMAGE\" TEXT," + // 5: studentimage
                        "\"CLASSNAME\" TEXT," + // 6: classname
                        "\"ECLASSID\" TEXT," + // 7: eclassid
                        "\"SIMILARITY\" INTEGER," + // 8: similarity
                        "\"COMPARISION\" INTEGER," + // 9: comparision
                        "\"QUESTIONTEXT\" TEXT," + // 10: questiontext
                        "\"ORGNAME\" TEXT," + // 11: orgname
                        "\"DATAPOSTEDDATETIME\" TEXT," + // 12: dataposteddatetime
                        "\"LASTDATE\" TEXT," + // 13: lastdate
                        "\"LIKESCOUNT\" INTEGER NOT NULL ," + // 14: likescount
                        "\"COMMENTS\" INTEGER NOT NULL ," + // 15: comments
                        "\"POSTLIKED\" TEXT," + // 16: postliked
                        "\"MEDIATYPE\" TEXT," + // 17: mediatype
                        "\"QUESTIONIMAGE\" TEXT," + // 18: questionimage
                        "\"QUESTIONVIDEO\" TEXT," + // 19: questionvideo
                        "\"VIEWS\" INTEGER NOT NULL ," + // 20: views
                        "\"STATUS\" TEXT," + // 21: status
                        "\"POSTEDBYUSERID\" TEXT," + // 22: postedbyuserid
                        "\"QUEUENO\" TEXT," + // 23: queueno
                        "\"HASANSWER\" TEXT," + // 24: hasanswer
                        "\"TIMER\" TEXT," + // 25: timer
                        "\"RATING\" TEXT," + // 26: rating
                        "\"AVERAGERATING\" TEXT," + // 27: averagerating
                        "\"TOTALRATING\" TEXT," + // 28: totalrating
                        "\"HASTEACHERANSWER\" TEXT," + // 29: hasteacheranswer
                        "\"ISNEPALI\" TEXT," + // 30: isnepali
                        "\"ISLOCKED\" TEXT," + // 31: islocked
                        "\"LIVEANSTIME\" TEXT," + // 32: liveanstime
                        "\"ANSWERCOUNT\" TEXT," + // 33: answercount
                        "\"CHAPTERTOPICID\" TEXT," + // 34: chaptertopicid
                        "\"SUBJECTNAME\" TEXT," + // 35: subjectname
                        "\"CHAPTERNAME\" TEXT," + // 36: chaptername
                        "\"TOPICNAME\" TEXT," + // 37: topicname
                        "\"CHAPTERID\" TEXT," + // 38: chapterid
                        "\"VIDEOCOUNT\" TEXT," + // 39: videocount
                        "\"BOOKMARKED\" TEXT," + // 40: bookmarked
                        "\"SHOWTEACHER\" TEXT," + // 41: showteacher
                        "\"SPEAKING\" INTEGER," + // 42: speaking
                        "\"CHECKED\" INTEGER," + // 43: checked
                        "\"VSOURCETYPE\" TEXT," + // 44: vsourcetype
                        "\"LESSONCOUNT\" TEXT," + // 45: lessoncount
                        "\"EXERCISEQAID\" TEXT," + // 46: exerciseqaid
                        "\"TYPE\" TEXT," + // 47: type
                        "\"QUESTIONBYID\" TEXT," + // 48: questionbyid
                        "\"QUESTIONTYPE\" TEXT," + // 49: questiontype
                        "\"ANSWER\" TEXT," + // 50: answer
                        "\"SUBJECTID\" TEXT," + // 51: subjectid
                        "\"HW_STATUS\" TEXT," + // 52: hwStatus
                        "\"ATTACHMENT_TITLE\" TEXT," + // 53: attachmentTitle
                        "\"QFROM\" TEXT," + // 54: qfrom
                        "\"SESSIONID\" TEXT," + // 55: sessionid
                        "\"IS_MULTIPLE\" TEXT," + // 56: isMultiple
                        "\"DURATION\" TEXT," + // 57: duration
                        "\"IS_PRIORITY\" TEXT," + // 58: isPriority
                        "\"QUIZ_PROGRESS_JSON\" TEXT);"); // 59: quizProgressJson
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Table and column names are wrapped in double quotes so SQLite reads them as identifiers.
        // With ifExists false, dropping a table that does not exist raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISCUSSION_MODEL\"";
        // Dropping the table deletes every stored row, and this method keeps no copy of the data.
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement that was prepared with 60 parameters in column order. It
     * reads each getter once and binds a value only when the getter returns something other than
     * null.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StudentQuestion entity) {
        // A cached statement keeps its old bindings between rows, so clearing them first resets
        // all 60 parameters to NULL. Without this, a null field would silently take the previous
        // entity's value for that column.
        stmt.clearBindings();

        // getSeparator supplies the UID column. When it returns null, parameter 1 is never bound
        // and keeps the NULL set by clearBindings.
        String uid = entity.getSeparator();
        if (uid != null) {
            stmt.bindString(1, uid);
        }

        String Isviewed = entity.getViewed();
        if (Isviewed != null) {
            stmt.bindString(2, Isviewed);
        }

        // This is the UNIQUE column. If another stored row already has the same string, the insert
        // built on these bindings is rejected by SQLite.
        String questionsofstudentsid = entity.getStudentQuestionId();
        if (questionsofstudentsid != null) {
            stmt.bindString(3, questionsofstudentsid);
        }

        String messagetostudent = entity.getMessageToStudent();
        if (messagetostudent != null) {
            stmt.bindString(4, messagetostudent);
        }

        String studentname = entity.getStudentName();
        if (studentname != null) {
            stmt.bindString(5, studentname);
        }

        String studentimage = entity.getStudentImage();
        if (studentimage != null) {
            stmt.bindString(6, studentimage);
        }

        String classname = entity.getClassName();
        if (classname != null) {
            stmt.bindString(7, classname);
        }

        String eclassid = entity.getEClassId();
        if (eclassid != null) {
            stmt.bindString(8, eclassid);
        }

        // The Integer is unboxed and widened to long for bindLong, so a similarity of 7 is stored
        // as the INTEGER 7.
        Integer similarity = entity.getSimilarity();
        if (similarity != null) {
            stmt.bindLong(9, similarity);
        }

        // getComparison supplies the COMPARISION column at parameter 10. The Java and SQL
        // spellings differ, and the two are linked only by position.
        Integer comparision = entity.getComparison();
        if (comparision != null) {
            stmt.bindLong(10, comparision);
        }

        String questiontext = entity.getQuestionText();
        if (questiontext != null) {
            stmt.bindString(11, questiontext);
        }

        String orgname = entity.getOrganizationName();
        if (orgname != null) {
            stmt.bindString(12, orgname);
        }

        String dataposteddatetime = entity.getDataPostedDateTime();
        if (dataposteddatetime != null) {
            stmt.bindString(13, dataposteddatetime);
        }

        String lastdate = entity.getLastDate();
        if (lastdate != null) {
            stmt.bindString(14, lastdate);
        }
        // This counter and getComments on the next line are primitives, so both are always bound
        // with no null check. A count left at its default of 0 is stored as 0, which satisfies the
        // NOT NULL column.
        stmt.bindLong(15, entity.getLikesCount());
        stmt.bindLong(16, entity.getComments());

        String postliked = entity.getPostLiked();
        if (postliked != null) {
            stmt.bindString(17, postliked);
        }

        String mediatype = entity.getMediaType();
        if (mediatype != null) {
            stmt.bindString(18, mediatype);
        }

        String questionimage = entity.getQuestionImage();
        if (questionimage != null) {
            stmt.bindString(19, questionimage);
        }

        String questionvideo = entity.getQuestionVideo();
        if (questionvideo != null) {
            stmt.bindString(20, questionvideo);
        }
        // getViews is also a primitive int, bound unconditionally to parameter 21 for the NOT NULL
        // VIEWS column.
        stmt.bindLong(21, entity.getViews());

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(22, status);
        }

        String postedbyuserid = entity.getPostedByUserId();
        if (postedbyuserid != null) {
            stmt.bindString(23, postedbyuserid);
        }

        String queueno = entity.getQueueNo();
        if (queueno != null) {
            stmt.bindString(24, queueno);
        }

        String hasanswer = entity.getHasAnswer();
        if (hasanswer != null) {
            stmt.bindString(25, hasanswer);
        }

        String timer = entity.getTimer();
        if (timer != null) {
            stmt.bindString(26, timer);
        }

        String rating = entity.getRating();
        if (rating != null) {
            stmt.bindString(27, rating);
        }

        String averagerating = entity.getAverageRating();
        if (averagerating != null) {
            stmt.bindString(28, averagerating);
        }

        String totalrating = entity.getTotalRating();
        if (totalrating != null) {
            stmt.bindString(29, totalrating);
        }

        String hasteacheranswer = entity.getHasTeacherAnswer();
        if (hasteacheranswer != null) {
            stmt.bindString(30, hasteacheranswer);
        }

        String isnepali = entity.getIsNepali();
        if (isnepali != null) {
            stmt.bindString(31, isnepali);
        }

        String islocked = entity.getIsLocked();
        if (islocked != null) {
            stmt.bindString(32, islocked);
        }

        String liveanstime = entity.getLiveAnsTime();
        if (liveanstime != null) {
            stmt.bindString(33, liveanstime);
        }

        String answercount = entity.getAnswerCount();
        if (answercount != null) {
            stmt.bindString(34, answercount);
        }

        String chaptertopicid = entity.getChapterTopicId();
        if (chaptertopicid != null) {
            stmt.bindString(35, chaptertopicid);
        }

        String subjectname = entity.getSubjectName();
        if (subjectname != null) {
            stmt.bindString(36, subjectname);
        }

        String chaptername = entity.getChapterName();
        if (chaptername != null) {
            stmt.bindString(37, chaptername);
        }

        String topicname = entity.getTopicName();
        if (topicname != null) {
            stmt.bindString(38, topicname);
        }

        String chapterid = entity.getChapterId();
        if (chapterid != null) {
            stmt.bindString(39, chapterid);
        }

        String videocount = entity.getVideoCount();
        if (videocount != null) {
            stmt.bindString(40, videocount);
        }

        String bookmarked = entity.getBookmarked();
        if (bookmarked != null) {
            stmt.bindString(41, bookmarked);
        }

        // getVisibleFlag supplies the SHOWTEACHER column, parameter 42. This pairing comes only
        // from the bind index, so reordering these blocks would move the value into another
        // column.
        String showteacher = entity.getVisibleFlag();
        if (showteacher != null) {
            stmt.bindString(42, showteacher);
        }

        // Booleans are bound as 1L or 0L. A null from getFlagged leaves SPEAKING NULL, and
        // readEntity reads that back as null rather than false.
        Boolean speaking = entity.getFlagged();
        if (speaking != null) {
            stmt.bindLong(43, speaking ? 1L : 0L);
        }

        // getResolved supplies the CHECKED column with the same 1/0 encoding. Parameter 44 equals
        // ordinal 43 plus one.
        Boolean checked = entity.getResolved();
        if (checked != null) {
            stmt.bindLong(44, checked ? 1L : 0L);
        }

        String vsourcetype = entity.getVsourceType();
        if (vsourcetype != null) {
            stmt.bindString(45, vsourcetype);
        }

        String lessoncount = entity.getLessonCount();
        if (lessoncount != null) {
            stmt.bindString(46, lessoncount);
        }

        // getExcerciseQaId supplies the EXERCISEQAID column at parameter 47. As everywhere in this
        // method, the getter name and column name are tied together only by the index.
        String exerciseqaid = entity.getExcerciseQaId();
        if (exerciseqaid != null) {
            stmt.bindString(47, exerciseqaid);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(48, type);
        }

        String questionbyid = entity.getQuestionById();
        if (questionbyid != null) {
            stmt.bindString(49, questionbyid);
        }

        String questiontype = entity.getQuestionType();
        if (questiontype != null) {
            stmt.bindString(50, questiontype);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(51, answer);
        }

        String subjectid = entity.getSubjectId();
        if (subjectid != null) {
            stmt.bindString(52, subjectid);
        }

        // getHw supplies the HW_STATUS column, parameter 53.
        String hwStatus = entity.getHw();
        if (hwStatus != null) {
            stmt.bindString(53, hwStatus);
        }

        String attachmentTitle = entity.getAttachmentTitle();
        if (attachmentTitle != null) {
            stmt.bindString(54, attachmentTitle);
        }

        String qfrom = entity.getQFrom();
        if (qfrom != null) {
            stmt.bindString(55, qfrom);
        }

        String sessionid = entity.getSessionId();
        if (sessionid != null) {
            stmt.bindString(56, sessionid);
        }

        String isMultiple = entity.getIsMultiple();
        if (isMultiple != null) {
            stmt.bindString(57, isMultiple);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(58, duration);
        }

        String isPriority = entity.getIsPriority();
        if (isPriority != null) {
            stmt.bindString(59, isPriority);
        }

        // getRemarks supplies the QUIZ_PROGRESS_JSON column. Index 60 is the last parameter, so
        // the statement must be prepared with exactly 60 placeholders.
        String quizProgressJson = entity.getRemarks();
        if (quizProgressJson != null) {
            stmt.bindString(60, quizProgressJson);
        }
    }

    /**
     * The same mapping for a raw Android SQLiteStatement. Each index and getter must match the
     * DatabaseStatement overload above line for line, or rows written through one path would land
     * in different columns than rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StudentQuestion entity) {
        // Resets all parameters to NULL, because the null checks below skip binding rather than
        // binding NULL explicitly.
        stmt.clearBindings();

        String uid = entity.getSeparator();
        if (uid != null) {
            stmt.bindString(1, uid);
        }

        String Isviewed = entity.getViewed();
        if (Isviewed != null) {
            stmt.bindString(2, Isviewed);
        }

        // The unique question id goes to parameter 3 here as well. A duplicate non-null value
        // makes SQLite reject the insert.
        String questionsofstudentsid = entity.getStudentQuestionId();
        if (questionsofstudentsid != null) {
            stmt.bindString(3, questionsofstudentsid);
        }

        String messagetostudent = entity.getMessageToStudent();
        if (messagetostudent != null) {
            stmt.bindString(4, messagetostudent);
        }

        String studentname = entity.getStudentName();
        if (studentname != null) {
            stmt.bindString(5, studentname);
        }

        String studentimage = entity.getStudentImage();
        if (studentimage != null) {
            stmt.bindString(6, studentimage);
        }

        String classname = entity.getClassName();
        if (classname != null) {
            stmt.bindString(7, classname);
        }

        String eclassid = entity.getEClassId();
        if (eclassid != null) {
            stmt.bindString(8, eclassid);
        }

        // Boxed Integer, bound only when non-null. A value of -3, for example, is stored as -3
        // once widened to long.
        Integer similarity = entity.getSimilarity();
        if (similarity != null) {
            stmt.bindLong(9, similarity);
        }

        Integer comparision = entity.getComparison();
        if (comparision != null) {
            stmt.bindLong(10, comparision);
        }

        String questiontext = entity.getQuestionText();
        if (questiontext != null) {
            stmt.bindString(11, questiontext);
        }

        String orgname = entity.getOrganizationName();
        if (orgname != null) {
            stmt.bindString(12, orgname);
        }

        String dataposteddatetime = entity.getDataPostedDateTime();
        if (dataposteddatetime != null) {
            stmt.bindString(13, dataposteddatetime);
        }

        String lastdate = entity.getLastDate();
        if (lastdate != null) {
            stmt.bindString(14, lastdate);
        }
        // The primitive counters are bound unconditionally here too, at parameters 15 and 16, and
        // VIEWS follows at 21.
        stmt.bindLong(15, entity.getLikesCount());
        stmt.bindLong(16, entity.getComments());

        String postliked = entity.getPostLiked();
        if (postliked != null) {
            stmt.bindString(17, postliked);
        }

        String mediatype = entity.getMediaType();
        if (mediatype != null) {
            stmt.bindString(18, mediatype);
        }

        String questionimage = entity.getQuestionImage();
        if (questionimage != null) {
            stmt.bindString(19, questionimage);
        }

        String questionvideo = entity.getQuestionVideo();
        if (questionvideo != null) {
            stmt.bindString(20, questionvideo);
        }
        stmt.bindLong(21, entity.getViews());

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(22, status);
        }

        String postedbyuserid = entity.getPostedByUserId();
        if (postedbyuserid != null) {
            stmt.bindString(23, postedbyuserid);
        }

        String queueno = entity.getQueueNo();
        if (queueno != null) {
            stmt.bindString(24, queueno);
        }

        String hasanswer = entity.getHasAnswer();
        if (hasanswer != null) {
            stmt.bindString(25, hasanswer);
        }

        String timer = entity.getTimer();
        if (timer != null) {
            stmt.bindString(26, timer);
        }

        String rating = entity.getRating();
        if (rating != null) {
            stmt.bindString(27, rating);
        }

        String averagerating = entity.getAverageRating();
        if (averagerating != null) {
            stmt.bindString(28, averagerating);
        }

        String totalrating = entity.getTotalRating();
        if (totalrating != null) {
            stmt.bindString(29, totalrating);
        }

        String hasteacheranswer = entity.getHasTeacherAnswer();
        if (hasteacheranswer != null) {
            stmt.bindString(30, hasteacheranswer);
        }

        String isnepali = entity.getIsNepali();
        if (isnepali != null) {
            stmt.bindString(31, isnepali);
        }

        String islocked = entity.getIsLocked();
        if (islocked != null) {
            stmt.bindString(32, islocked);
        }

        String liveanstime = entity.getLiveAnsTime();
        if (liveanstime != null) {
            stmt.bindString(33, liveanstime);
        }

        String answercount = entity.getAnswerCount();
        if (answercount != null) {
            stmt.bindString(34, answercount);
        }

        String chaptertopicid = entity.getChapterTopicId();
        if (chaptertopicid != null) {
            stmt.bindString(35, chaptertopicid);
        }

        String subjectname = entity.getSubjectName();
        if (subjectname != null) {
            stmt.bindString(36, subjectname);
        }

        String chaptername = entity.getChapterName();
        if (chaptername != null) {
            stmt.bindString(37, chaptername);
        }

        String topicname = entity.getTopicName();
        if (topicname != null) {
            stmt.bindString(38, topicname);
        }

        String chapterid = entity.getChapterId();
        if (chapterid != null) {
            stmt.bindString(39, chapterid);
        }

        String videocount = entity.getVideoCount();
        if (videocount != null) {
            stmt.bindString(40, videocount);
        }

        String bookmarked = entity.getBookmarked();
        if (bookmarked != null) {
            stmt.bindString(41, bookmarked);
        }

        String showteacher = entity.getVisibleFlag();
        if (showteacher != null) {
            stmt.bindString(42, showteacher);
        }

        // Boolean to 1L/0L, or left NULL when getFlagged returns null. This matches the first
        // overload.
        Boolean speaking = entity.getFlagged();
        if (speaking != null) {
            stmt.bindLong(43, speaking ? 1L : 0L);
        }

        Boolean checked = entity.getResolved();
        if (checked != null) {
            stmt.bindLong(44, checked ? 1L : 0L);
        }

        String vsourcetype = entity.getVsourceType();
        if (vsourcetype != null) {
            stmt.bindString(45, vsourcetype);
        }

        String lessoncount = entity.getLessonCount();
        if (lessoncount != null) {
            stmt.bindString(46, lessoncount);
        }

        String exerciseqaid = entity.getExcerciseQaId();
        if (exerciseqaid != null) {
            stmt.bindString(47, exerciseqaid);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(48, type);
        }

        String questionbyid = entity.getQuestionById();
        if (questionbyid != null) {
            stmt.bindString(49, questionbyid);
        }

        String questiontype = entity.getQuestionType();
        if (questiontype != null) {
            stmt.bindString(50, questiontype);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(51, answer);
        }

        String subjectid = entity.getSubjectId();
        if (subjectid != null) {
            stmt.bindString(52, subjectid);
        }

        // getHw again feeds parameter 53, HW_STATUS.
        String hwStatus = entity.getHw();
        if (hwStatus != null) {
            stmt.bindString(53, hwStatus);
        }

        String attachmentTitle = entity.getAttachmentTitle();
        if (attachmentTitle != null) {
            stmt.bindString(54, attachmentTitle);
        }

        String qfrom = entity.getQFrom();
        if (qfrom != null) {
            stmt.bindString(55, qfrom);
        }

        String sessionid = entity.getSessionId();
        if (sessionid != null) {
            stmt.bindString(56, sessionid);
        }

        String isMultiple = entity.getIsMultiple();
        if (isMultiple != null) {
            stmt.bindString(57, isMultiple);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(58, duration);
        }

        String isPriority = entity.getIsPriority();
        if (isPriority != null) {
            stmt.bindString(59, isPriority);
        }

        // getRemarks feeds parameter 60, QUIZ_PROGRESS_JSON, which is the final column.
        String quizProgressJson = entity.getRemarks();
        if (quizProgressJson != null) {
            stmt.bindString(60, quizProgressJson);
        }
    }

    /**
     * The table has no key column, so no cursor column is read and the offset is ignored.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Builds a fresh StudentQuestion from one cursor row. The values are passed to the constructor
     * in column order, so each argument must line up with its constructor parameter. The offset
     * lets the entity's columns start partway along a row. For example, with offset 0 LIKESCOUNT
     * is column 14, and with offset 5 it is column 19.
     */
    @Override
    public StudentQuestion readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so NULL becomes null rather than 0 or
        // false. SPEAKING and CHECKED are read as short and compared with 0, so a stored 1 gives
        // true and any other non-zero value also gives true. The columns at offset + 14, 15 and 20
        // use getInt without a check, which the NOT NULL schema makes possible.
        StudentQuestion entity = new StudentQuestion( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Isviewed
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // questionsofstudentsid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // messagetostudent
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // studentname
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // studentimage
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // classname
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // eclassid
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // similarity
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // comparision
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // questiontext
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // orgname
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // dataposteddatetime
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lastdate
                cursor.getInt(offset + 14), // likescount
                cursor.getInt(offset + 15), // comments
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // postliked
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mediatype
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // questionimage
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // questionvideo
                cursor.getInt(offset + 20), // views
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // status
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // postedbyuserid
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // queueno
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // hasanswer
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // timer
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // rating
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // averagerating
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // totalrating
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // hasteacheranswer
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // isnepali
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // islocked
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // liveanstime
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // answercount
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // chaptertopicid
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // subjectname
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // chaptername
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // topicname
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // chapterid
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // videocount
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // bookmarked
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // showteacher
                cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0, // speaking
                cursor.isNull(offset + 43) ? null : cursor.getShort(offset + 43) != 0, // checked
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // vsourcetype
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // lessoncount
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // exerciseqaid
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // type
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // questionbyid
                cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // questiontype
                cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // answer
                cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // subjectid
                cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // hwStatus
                cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // attachmentTitle
                cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // qfrom
                cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // sessionid
                cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // isMultiple
                cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // duration
                cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // isPriority
                cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59)  // quizProgressJson
        );
        // Returns a new object on every call. Nothing here links it to an entity that was read
        // earlier.
        return entity;
    }

    /**
     * The rowId that SQLite assigned on insert is dropped, because there is no key field for it to
     * go into.
     */
    @Override
    protected final Void updateKeyAfterInsert(StudentQuestion entity, long rowId) {
        // Returning null means greenDAO has no key to attach to the entity after the insert.
        return null;
    }

    /**
     * Always null, whatever the entity holds, so no entity can be located by a key value through
     * this DAO.
     */
    @Override
    public Void getKey(StudentQuestion entity) {
        return null;
    }

    /**
     * Always false, even for an entity that was just inserted, so greenDAO never treats an entity
     * of this DAO as having a key.
     */
    @Override
    public boolean hasKey(StudentQuestion entity) {
        return false;
    }

    /**
     * Only refresh reads into an existing entity, and refresh needs a key, which these rows lack.
     */
    @Override
    public void readEntity(Cursor cursor, StudentQuestion entity, int offset) {
        // Throws on every call, so the passed entity is never changed by this method.
        throw new DaoException("DISCUSSION_MODEL rows have no key to refresh by");
    }

    /**
     * Returns true unconditionally. The flag is read by AbstractDao, not by any code in this
     * class.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
