/*
 * Holds one stored test attempt: its id, subject and chapter ids and names, date and time strings,
 * and its answer list, with Gson annotations mapping each field to a JSON key. The answer list is
 * loaded lazily. When getAnswers finds it null, it queries the answer DAO of the session given to
 * attachDaoSession, keyed by testId. attachDaoSession must therefore be called before the first
 * getAnswers, unless setAnswers has already supplied a list.
 */
package com.soldedor.allinone.testmain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soldedor.tables.TableDaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class TestResultObject {

    @SerializedName("testid")
    @Expose
    private Long testId;

    @SerializedName("timetaken")
    @Expose
    private String timeTaken;

    @SerializedName("chapterid")
    @Expose
    private String chapterId;

    @SerializedName("subjectid")
    @Expose
    private String subjectId;

    @SerializedName("chaptername")
    @Expose
    private String chapterName;

    @SerializedName("subjectname")
    @Expose
    private String subjectName;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("time")
    @Expose
    private String time;

    /**
     * Null until setAnswers or the first getAnswers fills it; Gson reads and writes it under
     * "answerlist".
     */
    @SerializedName("answerlist")
    @Expose
    private List<TestAnswer> answers;

    /**
     * Leaves answers null, so the first getAnswers on an attached instance loads them from the
     * database.
     */
    public TestResultObject(Long testId, String timeTaken, String chapterId, String subjectId, String chapterName, String subjectName, String date, String time) {
        this.testId = testId;
        this.timeTaken = timeTaken;
        this.chapterId = chapterId;
        this.subjectId = subjectId;
        this.chapterName = chapterName;
        this.subjectName = subjectName;
        this.date = date;
        this.time = time;
    }

    public TestResultObject() {
    }


    public Long getTestId() {
        return testId;
    }

    public void setTestId(Long testId) {
        this.testId = testId;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * A non-null list set here is what getAnswers returns, and no query is run.
     */
    public void setAnswers(List<TestAnswer> answers) {
        this.answers = answers;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List<TestAnswer> getAnswers() {
        // Any non-null list, even an empty one, counts as loaded, so later calls skip the query.
        if (answers == null) {
            final TableDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TestResultAnswerListObjectDao targetDao = daoSession.getTestResultAnswerListObjectDao();
            // The query runs outside the lock; the re-check inside keeps the first list assigned
            // if two threads race, and the later result is dropped.
            List<TestAnswer> answersNew = targetDao.queryByTestId(testId);
            synchronized (this) {
                if (answers == null) {
                    answers = answersNew;
                }
            }
        }
        return answers;
    }

    /**
     * Used to resolve relations
     */
    private transient TableDaoSession daoSession;

    /**
     * Both DAO fields are transient, so Java serialization skips them and Gson skips them by
     * default.
     */
    private transient TestResultObjectDao myDao;

    /**
     * Passing null clears both the session and the entity DAO, after which an unloaded getAnswers
     * throws DaoException.
     */
    public void attachDaoSession(TableDaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTestResultObjectDao() : null;
    }

}
