/*
 * Ties every table DAO of the local greenDAO database together under one schema version.
 * createAllTables and dropAllTables run each DAO's static create or drop statement. The open
 * helpers call them when Android creates or upgrades the database file. The constructor registers
 * each DAO class so that sessions can build the DAOs. The expected order is to open a Database
 * through a helper, wrap it in a DaoMaster, and then call newSession to get a TableDaoSession that
 * shares the master's database and DAO configurations.
 */
package com.soldedor.tables;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.soldedor.allinone.customizedlessions.models.LessonDao;
import com.soldedor.allinone.testmain.TestResultAnswerListObjectDao;
import com.soldedor.allinone.testmain.TestResultObjectDao;
import com.soldedor.auth.classlist.ClassObjectDao;
import com.soldedor.download.topic.TopicObjectDao;
import com.soldedor.download.topic.data.MFileDao;
import com.soldedor.eclass.quizes.QuizesObjectDao;
import com.soldedor.eclass.video.videolist.VideoListObjectDao;
import com.soldedor.eclasslanding.search.SearchObjectDao;
import com.soldedor.forum.ForumObjectDao;
import com.soldedor.forum.detail.model.ForumDetailObjectDao;
import com.soldedor.helpvideo.HelpVideoObjectDao;
import com.soldedor.learnguide.GuideProgressTrackDao;
import com.soldedor.myclass.DiscussionCommentObjectDao;
import com.soldedor.myclass.DiscussionModelDao;
import com.soldedor.myclass.MyClassQATrackObjectDao;
import com.soldedor.myclass.MyClassQuizTableDao;
import com.soldedor.myclass.ReplyObjectDao;
import com.soldedor.offlinedownload.OfflineQATrackObjectDao;
import com.soldedor.offlinedownload.OfflineQATrackObjectTempDao;
import com.soldedor.offlinedownload.OfflineQuizTableDao;
import com.soldedor.offlinedownload.bgmusic.BgMusicDao;
import com.soldedor.pointnreward.CoinSetupTableDao;
import com.soldedor.pointnreward.LevelModelDao;
import com.soldedor.pointnreward.PointsSetupModelDao;
import com.soldedor.pointnreward.StudyActivityModelDao;
import com.soldedor.profile.FaqWebviewObjDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1044): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version. Android compares it with the version
     * stored in the file and calls onUpgrade when the stored one is lower, so it must be raised
     * whenever a table definition changes, or existing installs keep their old columns.
     */
    public static final int SCHEMA_VERSION = 1044;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ClassTableDao.createTable(db, ifNotExists);
        SubjectsTableDao.createTable(db, ifNotExists);
        ChaptersTableDao.createTable(db, ifNotExists);
        ChapterContentsDao.createTable(db, ifNotExists);
        SubscriptionTableDao.createTable(db, ifNotExists);
        MyClassQATrackObjectDao.createTable(db, ifNotExists);
        DiscussionModelDao.createTable(db, ifNotExists);
        DiscussionCommentObjectDao.createTable(db, ifNotExists);
        ReplyObjectDao.createTable(db, ifNotExists);
        MyClassQuizTableDao.createTable(db, ifNotExists);
        HelpVideoObjectDao.createTable(db, ifNotExists);
        ClassObjectDao.createTable(db, ifNotExists);
        SearchObjectDao.createTable(db, ifNotExists);
        GuideProgressTrackDao.createTable(db, ifNotExists);
        LevelModelDao.createTable(db, ifNotExists);
        PointsSetupModelDao.createTable(db, ifNotExists);
        CoinSetupTableDao.createTable(db, ifNotExists);
        StudyActivityModelDao.createTable(db, ifNotExists);
        ForumDetailObjectDao.createTable(db, ifNotExists);
        ForumObjectDao.createTable(db, ifNotExists);
        TestResultObjectDao.createTable(db, ifNotExists);
        TestResultAnswerListObjectDao.createTable(db, ifNotExists);
        LessonDao.createTable(db, ifNotExists);
        FaqWebviewObjDao.createTable(db, ifNotExists);
        TopicObjectDao.createTable(db, ifNotExists);
        MFileDao.createTable(db, ifNotExists);
        OfflineQuizTableDao.createTable(db, ifNotExists);
        BgMusicDao.createTable(db, ifNotExists);
        OfflineQATrackObjectTempDao.createTable(db, ifNotExists);
        OfflineQATrackObjectDao.createTable(db, ifNotExists);
        VideoListObjectDao.createTable(db, ifNotExists);
        QuizesObjectDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ClassTableDao.dropTable(db, ifExists);
        SubjectsTableDao.dropTable(db, ifExists);
        ChaptersTableDao.dropTable(db, ifExists);
        ChapterContentsDao.dropTable(db, ifExists);
        SubscriptionTableDao.dropTable(db, ifExists);
        MyClassQATrackObjectDao.dropTable(db, ifExists);
        DiscussionModelDao.dropTable(db, ifExists);
        DiscussionCommentObjectDao.dropTable(db, ifExists);
        ReplyObjectDao.dropTable(db, ifExists);
        MyClassQuizTableDao.dropTable(db, ifExists);
        HelpVideoObjectDao.dropTable(db, ifExists);
        ClassObjectDao.dropTable(db, ifExists);
        SearchObjectDao.dropTable(db, ifExists);
        GuideProgressTrackDao.dropTable(db, ifExists);
        LevelModelDao.dropTable(db, ifExists);
        PointsSetupModelDao.dropTable(db, ifExists);
        CoinSetupTableDao.dropTable(db, ifExists);
        StudyActivityModelDao.dropTable(db, ifExists);
        ForumDetailObjectDao.dropTable(db, ifExists);
        ForumObjectDao.dropTable(db, ifExists);
        TestResultObjectDao.dropTable(db, ifExists);
        TestResultAnswerListObjectDao.dropTable(db, ifExists);
        LessonDao.dropTable(db, ifExists);
        FaqWebviewObjDao.dropTable(db, ifExists);
        TopicObjectDao.dropTable(db, ifExists);
        MFileDao.dropTable(db, ifExists);
        OfflineQuizTableDao.dropTable(db, ifExists);
        BgMusicDao.dropTable(db, ifExists);
        OfflineQATrackObjectTempDao.dropTable(db, ifExists);
        OfflineQATrackObjectDao.dropTable(db, ifExists);
        VideoListObjectDao.dropTable(db, ifExists);
        QuizesObjectDao.dropTable(db, ifExists);
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends BaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Reached when the stored version is below SCHEMA_VERSION. For example, a file at 1043
         * opened by this code arrives with oldVersion 1043 and newVersion 1044 and leaves with
         * every table recreated empty, so no row written before the upgrade survives.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables must be gone before the next call. onCreate(db) runs createAllTables with
            // ifNotExists false, which would fail on any table that survived.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Supplies onCreate and fixes the version at SCHEMA_VERSION, leaving onUpgrade to subclasses
     * such as DevOpenHelper.
     */
    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {
        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Android calls this once for a new database file, where no table exists yet;
         * DevOpenHelper also reuses it as the rebuild step after dropping.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * Each registerDaoClass call builds a DAO configuration from the class and stores it in
     * daoConfigMap. That map is handed to each TableDaoSession created below, so registration must
     * cover every DAO a session should offer.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ClassTableDao.class);
        registerDaoClass(SubjectsTableDao.class);
        registerDaoClass(ChaptersTableDao.class);
        registerDaoClass(ChapterContentsDao.class);
        registerDaoClass(SubscriptionTableDao.class);
        registerDaoClass(MyClassQATrackObjectDao.class);
        registerDaoClass(DiscussionModelDao.class);
        registerDaoClass(DiscussionCommentObjectDao.class);
        registerDaoClass(ReplyObjectDao.class);
        registerDaoClass(MyClassQuizTableDao.class);
        registerDaoClass(HelpVideoObjectDao.class);
        registerDaoClass(ClassObjectDao.class);
        registerDaoClass(SearchObjectDao.class);
        registerDaoClass(GuideProgressTrackDao.class);
        registerDaoClass(LevelModelDao.class);
        registerDaoClass(PointsSetupModelDao.class);
        registerDaoClass(CoinSetupTableDao.class);
        registerDaoClass(StudyActivityModelDao.class);
        registerDaoClass(ForumDetailObjectDao.class);
        registerDaoClass(ForumObjectDao.class);
        registerDaoClass(TestResultObjectDao.class);
        registerDaoClass(TestResultAnswerListObjectDao.class);
        registerDaoClass(LessonDao.class);
        registerDaoClass(FaqWebviewObjDao.class);
        registerDaoClass(TopicObjectDao.class);
        registerDaoClass(MFileDao.class);
        registerDaoClass(OfflineQuizTableDao.class);
        registerDaoClass(BgMusicDao.class);
        registerDaoClass(OfflineQATrackObjectTempDao.class);
        registerDaoClass(OfflineQATrackObjectDao.class);
        registerDaoClass(VideoListObjectDao.class);
        registerDaoClass(QuizesObjectDao.class);
    }

    /**
     * The identity scope type decides whether the session caches the entities it loads; callers
     * choose it here.
     */
    @Override
    public TableDaoSession newSession(IdentityScopeType type) {
        return new TableDaoSession(db, type, daoConfigMap);
    }

    /**
     * Uses IdentityScopeType.Session, the usual greenDAO default. Each call builds a new session
     * sharing this master's db and configuration map.
     */
    public TableDaoSession newSession() {
        return new TableDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

}
