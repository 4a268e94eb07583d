/*
 * Builds one greenDAO session that owns a DAO for each of 32 local tables, covering subjects,
 * subscriptions, forum posts, quiz tracking, offline downloads and reward settings. The
 * constructor takes a shared map of DaoConfig objects and clones each one. It gives each clone an
 * identity scope of the requested type, builds the matching DAO from it, and registers that DAO
 * under its entity class so the base session's generic calls can find it. The getters return the
 * same DAO instances for the life of the session, and clear() empties every identity-scope cache
 * at once. Adding a table means touching every one of these steps: config field, DAO field,
 * constructor, registration, clear() and a getter.
 */
package com.soldedor.tables;

import com.soldedor.allinone.customizedlessions.models.CustomLesson;
import com.soldedor.allinone.customizedlessions.models.LessonDao;
import com.soldedor.allinone.testmain.TestAnswer;
import com.soldedor.allinone.testmain.TestResultAnswerListObjectDao;
import com.soldedor.allinone.testmain.TestResultObject;
import com.soldedor.allinone.testmain.TestResultObjectDao;
import com.soldedor.auth.classlist.ClassItem;
import com.soldedor.auth.classlist.ClassObjectDao;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.download.topic.TopicObjectDao;
import com.soldedor.download.topic.data.FlashFile;
import com.soldedor.download.topic.data.MFileDao;
import com.soldedor.eclass.quizes.QuizesObject;
import com.soldedor.eclass.quizes.QuizesObjectDao;
import com.soldedor.eclass.video.videolist.VideoItem;
import com.soldedor.eclass.video.videolist.VideoListObjectDao;
import com.soldedor.eclasslanding.search.SearchItem;
import com.soldedor.eclasslanding.search.SearchObjectDao;
import com.soldedor.forum.ForumObjectDao;
import com.soldedor.forum.ForumPost;
import com.soldedor.forum.detail.model.Answer;
import com.soldedor.forum.detail.model.ForumDetailObjectDao;
import com.soldedor.helpvideo.HelpVideoItem;
import com.soldedor.helpvideo.HelpVideoObjectDao;
import com.soldedor.learnguide.GuideProgressTrack;
import com.soldedor.learnguide.GuideProgressTrackDao;
import com.soldedor.myclass.DiscussionComment;
import com.soldedor.myclass.DiscussionCommentObjectDao;
import com.soldedor.myclass.DiscussionModelDao;
import com.soldedor.myclass.MyClassQATrackObjectDao;
import com.soldedor.myclass.MyClassQuizTableDao;
import com.soldedor.myclass.QuizAttempt;
import com.soldedor.myclass.ReplyObjectDao;
import com.soldedor.myclass.DownloadRecord;
import com.soldedor.myclass.CommentReply;
import com.soldedor.myclass.StudentQuestion;
import com.soldedor.offlinedownload.OfflineItem;
import com.soldedor.offlinedownload.OfflineQATrackObjectDao;
import com.soldedor.offlinedownload.OfflineQATrackObjectTempDao;
import com.soldedor.offlinedownload.OfflineQuizTableDao;
import com.soldedor.offlinedownload.QuizAnswer;
import com.soldedor.offlinedownload.QuizAnswerLog;
import com.soldedor.offlinedownload.bgmusic.BgMusicDao;
import com.soldedor.offlinedownload.bgmusic.BgMusicTrack;
import com.soldedor.pointnreward.CoinSetupTableDao;
import com.soldedor.pointnreward.LevelModel;
import com.soldedor.pointnreward.LevelModelDao;
import com.soldedor.pointnreward.MedalModel;
import com.soldedor.pointnreward.PointsSetupModel;
import com.soldedor.pointnreward.PointsSetupModelDao;
import com.soldedor.pointnreward.StudyActivityModel;
import com.soldedor.pointnreward.StudyActivityModelDao;
import com.soldedor.profile.FaqWebviewObj;
import com.soldedor.profile.FaqWebviewObjDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Extends AbstractDaoSession, whose DAO registry lets callers use generic entity methods on the
 * session as well as the typed DAOs returned by the getters. The class declares no fields besides
 * the configs and DAOs.
 */
public class TableDaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each table's configuration; each one holds that table's identity
     * scope, which clear() empties. They are final and set once in the constructor, in the same
     * order as the DAO fields below.
     */
    private final DaoConfig classTableConfig;
    private final DaoConfig subjectsTableConfig;
    private final DaoConfig chaptersTableConfig;
    private final DaoConfig chapterContentsConfig;
    private final DaoConfig subscriptionTableConfig;
    private final DaoConfig myClassQATrackConfig;
    private final DaoConfig discussionModelConfig;
    private final DaoConfig discussionCommentConfig;
    private final DaoConfig replyObjectConfig;
    private final DaoConfig myClassQuizTableConfig;
    private final DaoConfig helpVideoObjectConfig;
    private final DaoConfig classObjectConfig;
    private final DaoConfig searchObjectConfig;
    private final DaoConfig guideProgressTrackConfig;
    private final DaoConfig levelModelConfig;
    private final DaoConfig pointsSetupModelConfig;
    private final DaoConfig coinSetupTableConfig;
    private final DaoConfig studyActivityModelConfig;
    private final DaoConfig forumDetailObjectConfig;
    private final DaoConfig forumObjectConfig;
    private final DaoConfig testResultObjectConfig;
    private final DaoConfig testResultAnswerListObjectConfig;
    private final DaoConfig lessonConfig;
    private final DaoConfig faqWebviewObjConfig;
    private final DaoConfig topicObjectConfig;
    private final DaoConfig mFileConfig;
    private final DaoConfig offlineQuizTableConfig;
    private final DaoConfig bgMusicConfig;
    private final DaoConfig offlineQATrackObjectTempConfig;
    private final DaoConfig offlineQATrackObjectConfig;
    private final DaoConfig videoListObjectConfig;
    private final DaoConfig quizesObjectConfig;

    /**
     * One DAO per table, each built from the config of the same table above and bound to this
     * session. The getters return these instances every time, so all callers share them and their
     * caches.
     */
    private final ClassTableDao classTableDao;
    private final SubjectsTableDao subjectsTableDao;
    private final ChaptersTableDao chaptersTableDao;
    private final ChapterContentsDao chapterContentsDao;
    private final SubscriptionTableDao subscriptionTableDao;
    private final MyClassQATrackObjectDao myClassQATrackObjectDao;
    private final DiscussionModelDao discussionModelDao;
    private final DiscussionCommentObjectDao discussionCommentObjectDao;
    private final ReplyObjectDao replyObjectDao;
    private final MyClassQuizTableDao myClassQuizTableDao;
    private final HelpVideoObjectDao helpVideoObjectDao;
    private final ClassObjectDao classObjectDao;
    private final SearchObjectDao searchObjectDao;
    private final GuideProgressTrackDao guideProgressTrackDao;
    private final LevelModelDao levelModelDao;
    private final PointsSetupModelDao pointsSetupModelDao;
    private final CoinSetupTableDao coinSetupTableDao;
    private final StudyActivityModelDao studyActivityModelDao;
    private final ForumDetailObjectDao forumDetailObjectDao;
    private final ForumObjectDao forumObjectDao;
    private final TestResultObjectDao testResultObjectDao;
    private final TestResultAnswerListObjectDao testResultAnswerListObjectDao;
    private final LessonDao lessonDao;
    private final FaqWebviewObjDao faqWebviewObjDao;
    private final TopicObjectDao topicObjectDao;
    private final MFileDao mFileDao;
    private final OfflineQuizTableDao offlineQuizTableDao;
    private final BgMusicDao bgMusicDao;
    private final OfflineQATrackObjectTempDao offlineQATrackObjectTempDao;
    private final OfflineQATrackObjectDao offlineQATrackObjectDao;
    private final VideoListObjectDao videoListObjectDao;
    private final QuizesObjectDao quizesObjectDao;

    /**
     * Precondition: daoConfigMap must hold an entry for every DAO class named below, or get
     * returns null and the clone call throws NullPointerException, so no session is built. The
     * type argument decides caching: with IdentityScopeType.Session, loading the same row twice
     * through one DAO yields the same object, and with None each load builds a fresh object. The
     * map is only read here, never changed.
     */
    public TableDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base session keeps the database handle that every DAO registered below runs its
        // queries against.
        super(db);
        // The map is shared by every session made from it, so each config is cloned first.
        // Initialising the scope on the clone keeps the cache owned by this session alone, rather
        // than tied to the map's shared objects. Each pair of lines below repeats this
        // clone-then-init pattern.
        this.classTableConfig = daoConfigMap.get(ClassTableDao.class).clone();
        // initIdentityScope has to run on the clone before the DAO is built further down, because
        // each DAO takes its cache from the config it receives.
        this.classTableConfig.initIdentityScope(type);
        this.subjectsTableConfig = daoConfigMap.get(SubjectsTableDao.class).clone();
        this.subjectsTableConfig.initIdentityScope(type);
        this.chaptersTableConfig = daoConfigMap.get(ChaptersTableDao.class).clone();
        this.chaptersTableConfig.initIdentityScope(type);
        this.chapterContentsConfig = daoConfigMap.get(ChapterContentsDao.class).clone();
        this.chapterContentsConfig.initIdentityScope(type);
        this.subscriptionTableConfig = daoConfigMap.get(SubscriptionTableDao.class).clone();
        this.subscriptionTableConfig.initIdentityScope(type);
        // Config field names do not always match their DAO class, as with myClassQATrackConfig
        // here. The map key is the DAO class, so that is what must match.
        this.myClassQATrackConfig = daoConfigMap.get(MyClassQATrackObjectDao.class).clone();
        this.myClassQATrackConfig.initIdentityScope(type);
        this.discussionModelConfig = daoConfigMap.get(DiscussionModelDao.class).clone();
        this.discussionModelConfig.initIdentityScope(type);
        this.discussionCommentConfig = daoConfigMap.get(DiscussionCommentObjectDao.class).clone();
        this.discussionCommentConfig.initIdentityScope(type);
        this.replyObjectConfig = daoConfigMap.get(ReplyObjectDao.class).clone();
        this.replyObjectConfig.initIdentityScope(type);
        this.myClassQuizTableConfig = daoConfigMap.get(MyClassQuizTableDao.class).clone();
        this.myClassQuizTableConfig.initIdentityScope(type);
        this.helpVideoObjectConfig = daoConfigMap.get(HelpVideoObjectDao.class).clone();
        this.helpVideoObjectConfig.initIdentityScope(type);
        this.classObjectConfig = daoConfigMap.get(ClassObjectDao.class).clone();
        this.classObjectConfig.initIdentityScope(type);
        this.searchObjectConfig = daoConfigMap.get(SearchObjectDao.class).clone();
        this.searchObjectConfig.initIdentityScope(type);
        this.guideProgressTrackConfig = daoConfigMap.get(GuideProgressTrackDao.class).clone();
        this.guideProgressTrackConfig.initIdentityScope(type);
        this.levelModelConfig = daoConfigMap.get(LevelModelDao.class).clone();
        this.levelModelConfig.initIdentityScope(type);
        this.pointsSetupModelConfig = daoConfigMap.get(PointsSetupModelDao.class).clone();
        this.pointsSetupModelConfig.initIdentityScope(type);
        this.coinSetupTableConfig = daoConfigMap.get(CoinSetupTableDao.class).clone();
        this.coinSetupTableConfig.initIdentityScope(type);
        this.studyActivityModelConfig = daoConfigMap.get(StudyActivityModelDao.class).clone();
        this.studyActivityModelConfig.initIdentityScope(type);
        this.forumDetailObjectConfig = daoConfigMap.get(ForumDetailObjectDao.class).clone();
        this.forumDetailObjectConfig.initIdentityScope(type);
        this.forumObjectConfig = daoConfigMap.get(ForumObjectDao.class).clone();
        this.forumObjectConfig.initIdentityScope(type);
        this.testResultObjectConfig = daoConfigMap.get(TestResultObjectDao.class).clone();
        this.testResultObjectConfig.initIdentityScope(type);
        this.testResultAnswerListObjectConfig = daoConfigMap.get(TestResultAnswerListObjectDao.class).clone();
        this.testResultAnswerListObjectConfig.initIdentityScope(type);
        this.lessonConfig = daoConfigMap.get(LessonDao.class).clone();
        this.lessonConfig.initIdentityScope(type);
        this.faqWebviewObjConfig = daoConfigMap.get(FaqWebviewObjDao.class).clone();
        this.faqWebviewObjConfig.initIdentityScope(type);
        this.topicObjectConfig = daoConfigMap.get(TopicObjectDao.class).clone();
        this.topicObjectConfig.initIdentityScope(type);
        this.mFileConfig = daoConfigMap.get(MFileDao.class).clone();
        this.mFileConfig.initIdentityScope(type);
        this.offlineQuizTableConfig = daoConfigMap.get(OfflineQuizTableDao.class).clone();
        this.offlineQuizTableConfig.initIdentityScope(type);
        this.bgMusicConfig = daoConfigMap.get(BgMusicDao.class).clone();
        this.bgMusicConfig.initIdentityScope(type);
        // The temporary and the main offline QA track tables have separate configs, DAOs and
        // entity classes, so their rows and caches stay apart.
        this.offlineQATrackObjectTempConfig = daoConfigMap.get(OfflineQATrackObjectTempDao.class).clone();
        this.offlineQATrackObjectTempConfig.initIdentityScope(type);
        this.offlineQATrackObjectConfig = daoConfigMap.get(OfflineQATrackObjectDao.class).clone();
        this.offlineQATrackObjectConfig.initIdentityScope(type);
        this.videoListObjectConfig = daoConfigMap.get(VideoListObjectDao.class).clone();
        this.videoListObjectConfig.initIdentityScope(type);
        this.quizesObjectConfig = daoConfigMap.get(QuizesObjectDao.class).clone();
        this.quizesObjectConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, since each DAO reads the
        // scope from its config. Passing this binds each DAO to this session.
        this.classTableDao = new ClassTableDao(this.classTableConfig, this);
        this.subjectsTableDao = new SubjectsTableDao(this.subjectsTableConfig, this);
        this.chaptersTableDao = new ChaptersTableDao(this.chaptersTableConfig, this);
        this.chapterContentsDao = new ChapterContentsDao(this.chapterContentsConfig, this);
        this.subscriptionTableDao = new SubscriptionTableDao(this.subscriptionTableConfig, this);
        this.myClassQATrackObjectDao = new MyClassQATrackObjectDao(this.myClassQATrackConfig, this);
        this.discussionModelDao = new DiscussionModelDao(this.discussionModelConfig, this);
        this.discussionCommentObjectDao = new DiscussionCommentObjectDao(this.discussionCommentConfig, this);
        this.replyObjectDao = new ReplyObjectDao(this.replyObjectConfig, this);
        this.myClassQuizTableDao = new MyClassQuizTableDao(this.myClassQuizTableConfig, this);
        this.helpVideoObjectDao = new HelpVideoObjectDao(this.helpVideoObjectConfig, this);
        this.classObjectDao = new ClassObjectDao(this.classObjectConfig, this);
        this.searchObjectDao = new SearchObjectDao(this.searchObjectConfig, this);
        this.guideProgressTrackDao = new GuideProgressTrackDao(this.guideProgressTrackConfig, this);
        this.levelModelDao = new LevelModelDao(this.levelModelConfig, this);
        this.pointsSetupModelDao = new PointsSetupModelDao(this.pointsSetupModelConfig, this);
        this.coinSetupTableDao = new CoinSetupTableDao(this.coinSetupTableConfig, this);
        this.studyActivityModelDao = new StudyActivityModelDao(this.studyActivityModelConfig, this);
        this.forumDetailObjectDao = new ForumDetailObjectDao(this.forumDetailObjectConfig, this);
        this.forumObjectDao = new ForumObjectDao(this.forumObjectConfig, this);
        this.testResultObjectDao = new TestResultObjectDao(this.testResultObjectConfig, this);
        this.testResultAnswerListObjectDao = new TestResultAnswerListObjectDao(this.testResultAnswerListObjectConfig, this);
        this.lessonDao = new LessonDao(this.lessonConfig, this);
        this.faqWebviewObjDao = new FaqWebviewObjDao(this.faqWebviewObjConfig, this);
        this.topicObjectDao = new TopicObjectDao(this.topicObjectConfig, this);
        this.mFileDao = new MFileDao(this.mFileConfig, this);
        this.offlineQuizTableDao = new OfflineQuizTableDao(this.offlineQuizTableConfig, this);
        this.bgMusicDao = new BgMusicDao(this.bgMusicConfig, this);
        this.offlineQATrackObjectTempDao = new OfflineQATrackObjectTempDao(this.offlineQATrackObjectTempConfig, this);
        this.offlineQATrackObjectDao = new OfflineQATrackObjectDao(this.offlineQATrackObjectConfig, this);
        this.videoListObjectDao = new VideoListObjectDao(this.videoListObjectConfig, this);
        this.quizesObjectDao = new QuizesObjectDao(this.quizesObjectConfig, this);
        // registerDao maps an entity class to the DAO that stores it. The base session's generic
        // insert, update, delete and load calls look up the DAO by the entity's class, so an
        // entity type not listed here can only be stored through its typed DAO. Each entity class
        // appears once in this list.
        registerDao(ClassInfo.class, this.classTableDao);
        registerDao(SubjectItem.class, this.subjectsTableDao);
        registerDao(ChapterEntity.class, this.chaptersTableDao);
        // The pairing decides the table, not the names: ClassRecord rows go through
        // chapterContentsDao and ChapterEntity rows through chaptersTableDao. A change to either
        // entity must match the DAO it is registered with here.
        registerDao(ClassRecord.class, this.chapterContentsDao);
        registerDao(SubscriptionRecord.class, this.subscriptionTableDao);
        registerDao(QuizAttempt.class, this.myClassQATrackObjectDao);
        registerDao(StudentQuestion.class, this.discussionModelDao);
        registerDao(DiscussionComment.class, this.discussionCommentObjectDao);
        registerDao(CommentReply.class, this.replyObjectDao);
        // In the same way, DownloadRecord is stored by myClassQuizTableDao, MedalModel below by
        // coinSetupTableDao, and Answer by forumDetailObjectDao.
        registerDao(DownloadRecord.class, this.myClassQuizTableDao);
        registerDao(HelpVideoItem.class, this.helpVideoObjectDao);
        registerDao(ClassItem.class, this.classObjectDao);
        registerDao(SearchItem.class, this.searchObjectDao);
        registerDao(GuideProgressTrack.class, this.guideProgressTrackDao);
        registerDao(LevelModel.class, this.levelModelDao);
        registerDao(PointsSetupModel.class, this.pointsSetupModelDao);
        registerDao(MedalModel.class, this.coinSetupTableDao);
        registerDao(StudyActivityModel.class, this.studyActivityModelDao);
        registerDao(Answer.class, this.forumDetailObjectDao);
        registerDao(ForumPost.class, this.forumObjectDao);
        registerDao(TestResultObject.class, this.testResultObjectDao);
        registerDao(TestAnswer.class, this.testResultAnswerListObjectDao);
        // CustomLesson is registered to lessonDao, the same DAO that saveLesson writes through, so
        // generic session calls and saveLesson reach one table.
        registerDao(CustomLesson.class, this.lessonDao);
        registerDao(FaqWebviewObj.class, this.faqWebviewObjDao);
        registerDao(TopicObject.class, this.topicObjectDao);
        registerDao(FlashFile.class, this.mFileDao);
        // OfflineItem rows go through offlineQuizTableDao, and the next three offline entities
        // each have a DAO of their own.
        registerDao(OfflineItem.class, this.offlineQuizTableDao);
        registerDao(BgMusicTrack.class, this.bgMusicDao);
        registerDao(QuizAnswerLog.class, this.offlineQATrackObjectTempDao);
        registerDao(QuizAnswer.class, this.offlineQATrackObjectDao);
        registerDao(VideoItem.class, this.videoListObjectDao);
        registerDao(QuizesObject.class, this.quizesObjectDao);

    }

    /**
     * Empties the identity-scope cache of every table's config, so later loads through any DAO
     * build objects again from the database instead of returning cached ones. Database rows are
     * left untouched, and objects callers already hold are not reset. With a scope type of None
     * there is no cache, so the call changes nothing. This list must stay in step with the
     * constructor: a config added there but not here would keep its cache after clear().
     */
    public void clear() {
        // The order of clearing does not matter, since each table's scope is independent of the
        // others.
        this.classTableConfig.clearIdentityScope();
        this.subjectsTableConfig.clearIdentityScope();
        this.chaptersTableConfig.clearIdentityScope();
        this.chapterContentsConfig.clearIdentityScope();
        this.subscriptionTableConfig.clearIdentityScope();
        this.myClassQATrackConfig.clearIdentityScope();
        this.discussionModelConfig.clearIdentityScope();
        this.discussionCommentConfig.clearIdentityScope();
        this.replyObjectConfig.clearIdentityScope();
        this.myClassQuizTableConfig.clearIdentityScope();
        this.helpVideoObjectConfig.clearIdentityScope();
        this.classObjectConfig.clearIdentityScope();
        this.searchObjectConfig.clearIdentityScope();
        this.guideProgressTrackConfig.clearIdentityScope();
        this.levelModelConfig.clearIdentityScope();
        this.pointsSetupModelConfig.clearIdentityScope();
        this.coinSetupTableConfig.clearIdentityScope();
        this.studyActivityModelConfig.clearIdentityScope();
        this.forumDetailObjectConfig.clearIdentityScope();
        this.forumObjectConfig.clearIdentityScope();
        this.testResultObjectConfig.clearIdentityScope();
        this.testResultAnswerListObjectConfig.clearIdentityScope();
        this.lessonConfig.clearIdentityScope();
        this.faqWebviewObjConfig.clearIdentityScope();
        this.topicObjectConfig.clearIdentityScope();
        this.mFileConfig.clearIdentityScope();
        this.offlineQuizTableConfig.clearIdentityScope();
        this.bgMusicConfig.clearIdentityScope();
        this.offlineQATrackObjectTempConfig.clearIdentityScope();
        this.offlineQATrackObjectConfig.clearIdentityScope();
        this.videoListObjectConfig.clearIdentityScope();
        this.quizesObjectConfig.clearIdentityScope();
    }

    /**
     * The getters below only return the DAO built in the constructor and never create a new one.
     * Repeated calls therefore give the same object, which is non-null once construction has
     * finished.
     */
    public ClassTableDao getClassTableDao() {
        return this.classTableDao;
    }

    public SubjectsTableDao getSubjectsTableDao() {
        return this.subjectsTableDao;
    }

    public ChaptersTableDao getChaptersTableDao() {
        return this.chaptersTableDao;
    }

    public ChapterContentsDao getChapterContentsDao() {
        return this.chapterContentsDao;
    }

    public SubscriptionTableDao getSubscriptionTableDao() {
        return subscriptionTableDao;
    }

    public MyClassQATrackObjectDao getMyClassQATrackObjectDao() {
        return myClassQATrackObjectDao;
    }

    public DiscussionModelDao getDiscussionModelDao() {
        return discussionModelDao;
    }

    public DiscussionCommentObjectDao getDiscussionCommentObjectDao() {
        return discussionCommentObjectDao;
    }

    public ReplyObjectDao getReplyObjectDao() {
        return replyObjectDao;
    }

    public MyClassQuizTableDao getMyClassQuizTableDao() {
        return myClassQuizTableDao;
    }

    public HelpVideoObjectDao getHelpVideoObjectDao() {
        return helpVideoObjectDao;
    }

    public ClassObjectDao getClassObjectDao() {
        return classObjectDao;
    }

    public SearchObjectDao getSearchObjectDao() {
        return searchObjectDao;
    }

    public GuideProgressTrackDao getGuideProgressTrackDao() {
        return guideProgressTrackDao;
    }

    public LevelModelDao getLevelModelDao() {
        return levelModelDao;
    }

    public PointsSetupModelDao getPointsSetupModelDao() {
        return pointsSetupModelDao;
    }

    public CoinSetupTableDao getCoinSetupTableDao() {
        return coinSetupTableDao;
    }

    public StudyActivityModelDao getStudyActivityModelDao() {
        return studyActivityModelDao;
    }

    public ForumDetailObjectDao getForumDetailObjectDao() {
        return forumDetailObjectDao;
    }

    public ForumObjectDao getForumObjectDao() {
        return forumObjectDao;
    }

    public TestResultObjectDao getTestResultObjectDao() {
        return testResultObjectDao;
    }

    public TestResultAnswerListObjectDao getTestResultAnswerListObjectDao() {
        return testResultAnswerListObjectDao;
    }

    /**
     * lessonDao stores CustomLesson rows. saveLesson below is the only write helper this session
     * adds on top of the plain getters.
     */
    public LessonDao getLessonDao() {
        return lessonDao;
    }

    // one lesson, replacing the stored row with the same id
    public void saveLesson(CustomLesson lesson) {
        // Delegates straight to lessonDao. This method adds no null check or transaction of its
        // own, so any failure comes from the DAO call.
        lessonDao.insertOrReplace(lesson);
    }

    public FaqWebviewObjDao getFaqWebviewObjDao() {
        return faqWebviewObjDao;
    }

    public TopicObjectDao getTopicObjectDao() {
        return topicObjectDao;
    }

    /**
     * MFileDao handles FlashFile entities, as registered in the constructor.
     */
    public MFileDao getMFileDao() {
        return mFileDao;
    }

    public OfflineQuizTableDao getOfflineQuizTableDao() {
        return offlineQuizTableDao;
    }

    public BgMusicDao getBgMusicDao() {
        return bgMusicDao;
    }

    public OfflineQATrackObjectTempDao getOfflineQATrackObjectTempDao() {
        return offlineQATrackObjectTempDao;
    }

    public OfflineQATrackObjectDao getOfflineQATrackObjectDao() {
        return offlineQATrackObjectDao;
    }

    public VideoListObjectDao getVideoListObjectDao() {
        return videoListObjectDao;
    }

    /**
     * Last getter; its DAO was the final one built and registered, and it handles QuizesObject
     * entities.
     */
    public QuizesObjectDao getQuizesObjectDao() {
        return quizesObjectDao;
    }
}
