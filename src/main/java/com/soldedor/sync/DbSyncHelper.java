/*
 * Keeps a local greenDAO database in step with server data and reads it back for the rest of the
 * app. Three methods fetch JSON with Retrofit, parse it with the app's Gson and write the parsed
 * lists; every other method is a thin wrapper that inserts or replaces, deletes, counts or queries
 * one table through the DAO session and query builders that AppController hands out. All methods
 * share that session, and the delete-then-clear methods drop its entity cache for every table. The
 * points methods combine stored study activities with level and setup rows. The quiz-tracking
 * methods write per-question answer rows that the counting, completed-question and pending-upload
 * queries later read back.
 */
package com.soldedor.sync;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.soldedor.allinone.customizedlessions.models.LessonDao;
import com.soldedor.base.AppController;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.download.topic.TopicObjectDao;
import com.soldedor.eclass.quizes.QuizesObjectDao;
import com.soldedor.eclass.video.videolist.VideoItem;
import com.soldedor.eclass.video.videolist.VideoListObjectDao;
import com.soldedor.eclasslanding.chaptertab.fragment.chapter.ChapterFragment;
import com.soldedor.eclasslanding.search.SearchItem;
import com.soldedor.eclasslanding.search.SearchObjectDao;
import com.soldedor.forum.ForumObjectDao;
import com.soldedor.forum.ForumPost;
import com.soldedor.forum.detail.model.Answer;
import com.soldedor.forum.detail.model.ForumDetailObjectDao;
import com.soldedor.helpvideo.HelpVideoItem;
import com.soldedor.learnguide.GuideProgressTrackDao;
import com.soldedor.myclass.CommentReply;
import com.soldedor.myclass.DiscussionComment;
import com.soldedor.myclass.DiscussionCommentObjectDao;
import com.soldedor.myclass.DiscussionModelDao;
import com.soldedor.myclass.MyClassQATrackObjectDao;
import com.soldedor.myclass.MyClassQuizTableDao;
import com.soldedor.myclass.StudentQuestion;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.OfflineItem;
import com.soldedor.offlinedownload.OfflineQATrackObjectDao;
import com.soldedor.offlinedownload.OfflineQATrackObjectTempDao;
import com.soldedor.offlinedownload.OfflineQuizTableDao;
import com.soldedor.offlinedownload.QuizAnswer;
import com.soldedor.offlinedownload.bgmusic.BgMusicDao;
import com.soldedor.offlinedownload.QuizAnswerLog;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankActivity;
import com.soldedor.offlineeclass.mcq.OfflineMCQActivity;
import com.soldedor.offlineeclass.questionanswer.OfflineQuestionAnswerActivity;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseActivity;
import com.soldedor.pointnreward.LevelModel;
import com.soldedor.pointnreward.LevelModelDao;
import com.soldedor.pointnreward.MedalModel;
import com.soldedor.pointnreward.PointsSetupModel;
import com.soldedor.pointnreward.PointsSetupModelDao;
import com.soldedor.pointnreward.StudyActivityModelDao;
import com.soldedor.profile.FaqWebviewObj;
import com.soldedor.tables.ChapterContentsDao;
import com.soldedor.tables.ChaptersTableDao;
import com.soldedor.tables.ClassRecord;
import com.soldedor.tables.ClassTableDao;
import com.soldedor.tables.SubjectsTableDao;
import com.soldedor.tables.TableNameListener;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class has no fields, so any instance behaves the same as any other; TopicSaveTask relies on
 * this by creating a fresh helper for each save.
 */
public class DbSyncHelper {


    /**
     * When the setup URL is marked as already loaded and the call is not forced, it returns at
     * once. Otherwise it requests setup data and, on success, parses and stores classes, subjects,
     * subject contents and background music off the main thread, then marks the URL loaded. Any
     * failure from the request handler goes to the listener's onTableRemoved.
     */
    public void syncSetupData(Activity activity, boolean isForced, TableNameListener tableNamesListener) {
        Call setupCall = com.soldedor.base.AppController.getPrimaryApiFrom(activity).getSetupData();
        // A forced call skips this check, so it always goes to the network even when the URL was
        // loaded before.
        if (com.soldedor.offlinedownload.OfflineLoadHelper.shouldLoadOffline(activity, setupCall.request().url().toString()) && !isForced) {
            // This short-circuit calls the listener only when one is passed.
            if (tableNamesListener != null)
                tableNamesListener.onTableAdded("");
            return;
        }
        // This is captured for the callbacks below: true for the automatic, unforced run, false
        // when the caller forced a refresh.
        boolean isInStartUp = !isForced;
        com.soldedor.util.retrofitv1.RetrofitRequestHandler requestHandler = new com.soldedor.util.retrofitv1.RetrofitRequestHandler()
                .attachActivity(activity)
                .setJsonCall(setupCall);
        // The handler passes the response body to onSuccess as a JsonObject, and passes failures
        // to onError with a message, title and code.
        requestHandler.enqueueJsonWithProgress(new com.soldedor.util.retrofitv1.ApiCallback3() {
            @Override
            public void onSuccess(JsonObject json) {

                // Without an activity nothing is parsed or stored, and the URL is not marked as
                // loaded.
                if (activity != null){
                    // Gson parsing and the four table writes run in doInBackground, off the main
                    // thread. onPostExecute then runs back on the main thread once they finish.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            // The JsonObject is turned back into a string and parsed again into
                            // ReferenceCallback through the Gson instance owned by AppController.
                            RetrofitResponseTypes.ReferenceCallback callback = com.soldedor.base.AppController.fromActivity(activity).getGson().fromJson(json.toString(), RetrofitResponseTypes.ReferenceCallback.class);

                            // The payload is read as SetupData. Any other data type
                            // throws inside the background task and nothing after it is saved.
                            saveClasses(callback.getData().getClasses());
                            // saveClasses and saveBgMusic wipe their tables before inserting.
                            // saveSubjects and saveSubjectContents only insert or replace by key,
                            // so subject rows the server no longer sends stay in the database.
                            saveSubjects(callback.getData().getSubjects());
                            saveSubjectContents(callback.getData().getSubjectContents());
                            saveBgMusic(callback.getData().getBgMusic());

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // The URL counts as loaded only once the rows are written.
                            com.soldedor.offlinedownload.OfflineLoadHelper.markUrlLoaded(activity,setupCall.request().url().toString());
                            // The listener hears of success only on a forced run. On the startup
                            // run isInStartUp is true and the listener is left alone.
                            if (tableNamesListener != null && !isInStartUp){
                                tableNamesListener.onTableAdded("No Data Available");
                            }

                        }
                    }.execute();
                }
            }

            @Override
            public void onError(String message, String title, int code) {
                // The server's message is passed through unchanged. Nothing in the local tables is
                // touched on error.
                if (tableNamesListener != null){
                    tableNamesListener.onTableRemoved(message);
                }
            }
        });
    }

    /**
     * Fetches every chapter of a class and saves them before reporting success. With no network it
     * returns null and never calls the callback. Otherwise it returns the enqueued Call, and the
     * callback gets onError with code 200, 400, 500 or -1 depending on the outcome.
     */
    public Call<JsonObject> loadAllChapters(Application application, String classId, ApiCallback3 callback) {

        if (!NetworkUtils.isNetworkAvailable(application.getApplicationContext())){
            Logger.log("DicionaryDownloadService loadDictionaryTask NO INTERNET");
            return null;
        }
        Call<JsonObject> objectCall = com.soldedor.base.AppController.setInstance(application).getPrimaryApiService1().getAllChapters(classId);

        objectCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {


                switch (response.code()) {
                    case 200:

                        JsonObject data = response.body();
                        // With a null body on a 200 response, neither onSuccess nor onError is
                        // called.
                        if (data != null){
                            // Lower-casing the type lets "SUCCESS" and "Success" match the same
                            // branch.
                            String jsonType = data.get("type").getAsString().toLowerCase();

                            if (jsonType.equals("success")) {

                                ChapterFragment.ChapterResponse chapterResponse = com.soldedor.base.AppController.setInstance(application).getGson().fromJson(data,
                                        ChapterFragment.ChapterResponse.class);

                                // The chapters are written before onSuccess, so a callback that
                                // reads chapters from the database already sees the new rows.
                                saveChapters(chapterResponse.getResponse());
                                if (callback != null){
                                    callback.onSuccess(data);
                                }
                            } else {
                                // A 200 response whose type is not success reports title "200" and
                                // code 200. syncAllTopics reports the same case with an empty
                                // title.
                                if (callback != null)
                                    callback.onError("","200",200);
                            }
                        }


                        break;

                    case 400:
                        if (callback != null)
                        callback.onError("","",400);
                        break;

                    case 500:
                        if (callback != null)
                        callback.onError("","",500);
                        break;

                    default:
                        if (callback != null)
                        callback.onError("","",-1);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (callback != null)
                callback.onError("","",-1);
            }
        });

        return objectCall;
    }

    /**
     * Downloads the topics of one subject in a class and stores them. Unlike loadAllChapters,
     * having no network is reported through onError with code -1, and nothing is returned for
     * cancelling.
     */
    public void syncAllTopics(Application application, String classId, String subjectId, ApiCallback3 callback) {

        if (!NetworkUtils.isNetworkAvailable(application)) {
            Logger.log("syncAllTopics loadTask NO INTERNET");
            if (callback != null) callback.onError("","",-1);
            return;
        }

        com.soldedor.base.AppController.setInstance(application).getPrimaryApiService1().getAllTopics(classId, subjectId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                switch (response.code()) {
                    case 200:

                        JsonObject data = response.body();
                        if (data != null) {
                            String jsonType = data.get("type").getAsString().toLowerCase();

                            if (jsonType.equals("success")) {

                                RetrofitResponseTypes.TopicDownloadCallback topics = com.soldedor.base.AppController.setInstance(application).getGson().fromJson(data, RetrofitResponseTypes.TopicDownloadCallback.class);

                                // Topic rows are written in one transaction before onSuccess
                                // fires. Their flash files are written later by TopicSaveTask, so
                                // right after the callback some videos may not be stored yet.
                                saveTopics(topics.getTopics());
                                if (callback != null)
                                    callback.onSuccess(data);

                                // the topics' videos are stored in the background
                                new TopicSaveTask().execute(topics.getTopics());

                            } else {
                                if (callback != null)
                                    callback.onError("", "", 200);
                            }
                        }
                        break;

                    case 400:
                        if (callback != null)
                            callback.onError("", "", 400);
                        break;

                    case 500:
                        if (callback != null)
                            callback.onError("", "", 500);
                        break;

                    default:
                        if (callback != null)
                            callback.onError("", "", -1);
                        break;
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (callback != null)
                    callback.onError("", "", -1);
            }
        });

    }

    /**
     * The clear and save pairs below let a caller replace a whole table. Save alone only inserts
     * or replaces by primary key, so rows missing from the new list survive unless clear runs
     * first.
     */
    public void clearPointLevels(){
        com.soldedor.base.AppController.getDaoSession().getLevelModelDao().deleteAll();
    }

    public void savePointLevels(List<LevelModel> levelModels){
        com.soldedor.base.AppController.getDaoSession().getLevelModelDao().insertOrReplaceInTx(levelModels);
    }

    public void clearPointsSetups(){
        com.soldedor.base.AppController.getDaoSession().getPointsSetupModelDao().deleteAll();
    }

    public void savePointsSetups(List<PointsSetupModel> setupModels){
        com.soldedor.base.AppController.getDaoSession().getPointsSetupModelDao().insertOrReplaceInTx(setupModels);
    }

    /**
     * Returns the first setup row whose feature name matches. With no match, get(0) throws; the
     * exception is logged and null is returned, so callers must handle null.
     */
    public PointsSetupModel getPointsSetup(String featureName){

        try {
            return com.soldedor.base.AppController.getDao(PointsSetupModel.class).where(PointsSetupModelDao.Properties.FeatureName.eq(featureName)).list().get(0);
        }catch (Exception ex){
            com.soldedor.offlinedownload.DownloadLogger.log("SyncDb getPointSetup", "ERROR NO SETUP ::" + ex.getMessage());
            return null;
        }
    }

    /**
     * Reward models are MedalModel rows kept in the table reached through getCoinSetupTableDao;
     * the save and read methods below use the same table.
     */
    public void clearRewardModels(){
        com.soldedor.base.AppController.getDaoSession().getCoinSetupTableDao().deleteAll();
    }

    public void saveRewardModels(List<MedalModel> medalModels){
        com.soldedor.base.AppController.getDaoSession().getCoinSetupTableDao().insertOrReplaceInTx(medalModels);
    }

    /**
     * Returns every stored medal model, in the query's default order.
     */
    public List<com.soldedor.pointnreward.MedalModel> getRewardModels(){
        return com.soldedor.base.AppController.getDao(com.soldedor.pointnreward.MedalModel.class).list();
    }

    /**
     * An activity whose earned points text is exactly "0" is not stored. The check compares text,
     * so a value such as "0.0" is still saved.
     */
    public void saveStudyActivity(com.soldedor.pointnreward.StudyActivityModel studyActivityModel){

        if (studyActivityModel.getEarnPoint().equalsIgnoreCase("0"))
        return;

        com.soldedor.base.AppController.getDaoSession().getStudyActivityModelDao().insertOrReplace(studyActivityModel);
    }

    /**
     * Returns every stored study activity for all users and dates.
     */
    public List<com.soldedor.pointnreward.StudyActivityModel> getStudyActivities(){
        return com.soldedor.base.AppController.getDao(com.soldedor.pointnreward.StudyActivityModel.class).list();
    }

    public void clearStudyActivities(){
        com.soldedor.base.AppController.getDaoSession().getStudyActivityModelDao().deleteAll();
    }

    /**
     * Adds up the earned points of one feature type for the current date given by PointsManager.
     * For example, rows "2" and "1.5" give 3.5, and no rows give 0. A points value that
     * Double.parseDouble cannot read throws NumberFormatException to the caller.
     */
    public double getTotalPointsByFeature(String featureType){

        List<com.soldedor.pointnreward.StudyActivityModel> earnedPonts = com.soldedor.base.AppController.getDao(com.soldedor.pointnreward.StudyActivityModel.class)
                .where(StudyActivityModelDao.Properties.FeatureType.eq(featureType))
                .where(StudyActivityModelDao.Properties.Date.eq(com.soldedor.pointnreward.PointsManager.getCurrentDate()))
                .list();

        double total = 0;
        for (com.soldedor.pointnreward.StudyActivityModel activityModel : earnedPonts){
            total = total + Double.parseDouble(activityModel.getEarnPoint());
        }

        return total;

    }

    /**
     * Picks the highest level the points reach: rows with LevelPoints at or below the total,
     * sorted by Level descending, first row taken. With levels 1 at 0, 2 at 100 and 3 at 250, a
     * total of 180 keeps levels 2 and 1 and returns level 2. If no level qualifies, the exception
     * from get(0) turns into null.
     */
    public com.soldedor.pointnreward.LevelModel getLevelOfUser(double totalPoints){

        try {
            QueryBuilder<com.soldedor.pointnreward.LevelModel> query = com.soldedor.base.AppController.getDao(com.soldedor.pointnreward.LevelModel.class)
                    .where(LevelModelDao.Properties.LevelPoints.le(totalPoints))
                    .orderDesc(LevelModelDao.Properties.Level);
            // The log text is fixed and does not report the level found.
            com.soldedor.offlinedownload.DownloadLogger.log("getLevelOfUser", " LVL ::: from list ::: 0 from list");

            return query.list().get(0);
        }catch(Exception ex){
            return null;
        }

    }

    /**
     * Sums every earned-points value stored for one user with a raw SQL query, for all dates and
     * features. It returns 0 when AppController has no DAO session yet.
     */
    public double getTotalPoints(String userId){

        if (com.soldedor.base.AppController.getDaoSession() == null)
            return 0;

        // The column names come from the DAO properties, but the table name STUDY_ACTIVITY_MODEL
        // is written out here. Renaming the entity's table means changing this string as well.
        StringBuilder countQuery = new StringBuilder("SELECT SUM(");
        countQuery.append(StudyActivityModelDao.Properties.EarnPoint.columnName)
                .append(") FROM STUDY_ACTIVITY_MODEL" + " WHERE ")
                .append(StudyActivityModelDao.Properties.UserId.columnName)
                .append("=?");

        String count = countQuery.toString();

        // The user id is bound as a query argument for the "?" placeholder rather than joined into
        // the SQL text.
        Cursor cursor = com.soldedor.base.AppController.getDaoSession().getDatabase().rawQuery(count, new String[]{String.valueOf(userId)});

        try {
            // An aggregate query without GROUP BY always yields one row, so moving to the first
            // row positions the cursor on the sum.
            cursor.moveToFirst();
            // Reading the sum with getDouble keeps any fractional part, so point totals of 2.5 and 3
            // come back as 5.5.
            return cursor.getDouble(0);
        } finally {
            // Closing in finally releases the cursor even if reading the column throws.
            cursor.close();
        }

    }


    /**
     * The whole list is written in one transaction, and topics with an existing key are
     * overwritten.
     */
    public void saveTopics(List<com.soldedor.download.topic.TopicObject> topicObjectList) {
        com.soldedor.base.AppController.getDaoSession().getTopicObjectDao().insertOrReplaceInTx(topicObjectList);
    }


    public void saveQuizzes(List<com.soldedor.eclass.quizes.QuizesObject> quizzes) {
        com.soldedor.base.AppController.getDaoSession().getQuizesObjectDao().insertOrReplaceInTx(quizzes);
    }

    /**
     * Returns quizzes matching both chapter and user. On any exception it logs and returns null,
     * not an empty list, so callers must check for null.
     */
    public List<com.soldedor.eclass.quizes.QuizesObject> getPracticeQuizzes(String chapterId, String userId ){

        try {
            return com.soldedor.base.AppController.getDao(com.soldedor.eclass.quizes.QuizesObject.class)
                    .where(QuizesObjectDao.Properties.Chapterid.eq(chapterId), QuizesObjectDao.Properties.Userid.eq(userId))
                    .build().list();
        }catch (Exception ex){
            DownloadLogger.log("SyncDb getPracticeProgress ex", ex.getMessage());
        return null;}
    }

    /**
     * Lists the distinct question ids found in the answer-log table for a subject, chapter and
     * quiz type, in first-seen order. For example, rows for q1, q2, q1 give [q1, q2]. The quiz
     * type is upper-cased before matching, and storeOfflineQATrack stores its type exactly as
     * given, so only rows saved with an upper-case type are found.
     */
    public List<String> getCompletedOfflineQuizIds(String chapterId,String subjectId,String quizType){
        List<QuizAnswerLog> quizTracks = com.soldedor.base.AppController.getDao(com.soldedor.offlinedownload.QuizAnswerLog.class)
                            .where(OfflineQATrackObjectTempDao.Properties.Subjectid.eq(subjectId)
                            ,OfflineQATrackObjectTempDao.Properties.Chapterid.eq(chapterId)
                            ,OfflineQATrackObjectTempDao.Properties.Quiztype.eq(quizType.toUpperCase()))
                            .build().list();

                                List<String> questionIds = new ArrayList<>();
        for (int x=0;x<quizTracks.size();x++){
            if (!questionIds.contains(quizTracks.get(x).getQuestionId()))
            questionIds.add(quizTracks.get(x).getQuestionId());
        }

        return questionIds;
    }

    /**
     * Deletes the answer-log rows for one subject, chapter and upper-cased quiz type in a single
     * SQL delete. The matching entities stay in the session's identity cache.
     */
    public void clearOfflineQuizTracks(String chapterId,String subjectId,String quizType){
        com.soldedor.base.AppController.getDao(com.soldedor.offlinedownload.QuizAnswerLog.class)
                .where(OfflineQATrackObjectTempDao.Properties.Subjectid.eq(subjectId)
                        ,OfflineQATrackObjectTempDao.Properties.Chapterid.eq(chapterId)
                        ,OfflineQATrackObjectTempDao.Properties.Quiztype.eq(quizType.toUpperCase()))
                .buildDelete().executeDeleteWithoutDetachingEntities();


        // Clearing the session drops those cached entities, so later loads cannot return deleted
        // rows. It also empties the cache for every other entity type.
        com.soldedor.base.AppController.getDaoSession().clear();
    }

    /**
     * Returns three counts for one subject, chapter and upper-cased quiz type: distinct questions
     * answered, questions whose first row was correct, and correct rows among later attempts.
     * "First" means first in the order the query returns, since no sort is set.
     */
    public int[] countOfflineQuizResults(String chapterId, String subjectId, String quizType) {
        int[] quizResults = new int[3];

        List<QuizAnswer> quizAnswers = com.soldedor.base.AppController.getDao(com.soldedor.offlinedownload.QuizAnswer.class)
                .where(OfflineQATrackObjectDao.Properties.Subjectid.eq(subjectId),
                        OfflineQATrackObjectDao.Properties.Chapterid.eq(chapterId),
                        OfflineQATrackObjectDao.Properties.Quiztype.eq(quizType.toUpperCase()))
                .build()
                .list();


        int firstTryCorrectAnswers = 0;
        int allCorrectAnswers = 0;

        List<String> taggedDuplicates = new ArrayList<>();

        for (int x=0;x<quizAnswers.size();x++) {

            // The first row seen for a question id goes into the first-try count; every later row
            // for that id goes into the repeat count. For example, rows q1 n, q1 y, q2 y, q2 y
            // give distinct 2, first-try 1 (from q2) and repeat 2, so the result is [2, 1, 2].
            if (!taggedDuplicates.contains(quizAnswers.get(x).getQuestionId())) {
                taggedDuplicates.add(quizAnswers.get(x).getQuestionId());

                if (quizAnswers.get(x).getIsAnswerCorrect().equalsIgnoreCase("y"))
                    firstTryCorrectAnswers ++;
            } else {

                if (quizAnswers.get(x).getIsAnswerCorrect().equalsIgnoreCase("y"))
                    allCorrectAnswers ++;

            }
        }

        quizResults[0] = taggedDuplicates.size();
        quizResults[1] = firstTryCorrectAnswers;
        quizResults[2] = allCorrectAnswers;

        return quizResults;
    }

    /**
     * Counts questions by parsing the JSON stored in the first offline item for the subject,
     * chapter and type. Each case uses the response class of the matching quiz screen. Type keys
     * are matched exactly in lower case, and any other type returns 0.
     */
    public long countOfflineQuestions(Activity activity, String chapterId, String subjectId, String quizType) {
        long count = 0;

        List<com.soldedor.offlinedownload.OfflineItem> offlineItems = getOfflineQuizzes(subjectId,
                chapterId,
                quizType);

        // If no offline item is stored, it returns 0 without touching Gson or the activity.
        if (offlineItems.size() == 0)
            return 0;


        switch (quizType){
            case "tf":
                OfflineTrueFalseActivity.TFResponse tfResponse = com.soldedor.base.AppController.fromActivity(activity).getGson()
                        .fromJson(offlineItems.get(0).getData(), OfflineTrueFalseActivity.TFResponse.class);

                count = tfResponse.getResponse().size();
                break;
            case "qa":
                OfflineQuestionAnswerActivity.QuestionAnswerResponse qaResponse = com.soldedor.base.AppController.fromActivity(activity).getGson()
                        .fromJson(offlineItems.get(0).getData(), OfflineQuestionAnswerActivity.QuestionAnswerResponse.class);

                count = qaResponse.getResponse().size();

                break;
            case "fitb":
                OfflineFillBlankActivity.QuizResponse qResponse = com.soldedor.base.AppController.fromActivity(activity).getGson()
                        .fromJson(offlineItems.get(0).getData(), OfflineFillBlankActivity.QuizResponse.class);

                count = qResponse.getResponse().size();

                break;
            case "mcq":
                OfflineMCQActivity.OfflineMCQActivityResponse response = com.soldedor.base.AppController.fromActivity(activity).getGson()
                        .fromJson(offlineItems.get(0).getData(), OfflineMCQActivity.OfflineMCQActivityResponse.class);

                count = response.getResponse().size();

            break;
                
        }
        
        return count;
    }

    /**
     * Writes a topic's flash files to the file table in one transaction, replacing rows with the
     * same key.
     */
    public void saveTopicVideos(List<com.soldedor.download.topic.data.FlashFile> flashFiles) {
        com.soldedor.base.AppController.getDaoSession().getMFileDao().insertOrReplaceInTx(flashFiles);
    }

    public void saveSearchItems(List<SearchItem> searchItems) {
        com.soldedor.base.AppController.getDaoSession().getSearchObjectDao().insertOrReplaceInTx(searchItems);
    }

    /**
     * Counts every search row, with or without a chapter.
     */
    public long getSearchItemCount() {
        return com.soldedor.base.AppController.getDao(SearchItem.class)
                .count();
    }

    /**
     * Counts by subject id as given, without trimming, and includes rows that have no chapter id.
     */
    public long getSearchItemCountBySubject(String subjectId) {
        return com.soldedor.base.AppController.getDao(SearchItem.class)
                .where(SearchObjectDao.Properties.MSubjectid.eq(subjectId))
                .count();
    }

    /**
     * Finds search rows whose word contains the trimmed phrase and that have a chapter id. A
     * subject id that is empty, or is the text "null" in any case, searches all subjects. For
     * example, "  cell " becomes the pattern "%cell%". Any % or _ typed in the phrase also act as
     * LIKE wildcards.
     */
    public List<SearchItem> searchItems(String searchPhrase, String subjectId) {
        if (TextUtils.isEmpty(subjectId) || subjectId.equalsIgnoreCase("null"))
            return com.soldedor.base.AppController.getDao(SearchItem.class)
                    .where(SearchObjectDao.Properties.MChapterid.isNotNull(),
                            SearchObjectDao.Properties.MWord.like("%" + searchPhrase.trim() + "%"))
                    .build()
                    .list();

        return com.soldedor.base.AppController.getDao(SearchItem.class)
                .where(SearchObjectDao.Properties.MChapterid.isNotNull(),
                        SearchObjectDao.Properties.MSubjectid.eq(subjectId),
                        SearchObjectDao.Properties.MWord.like("%" + searchPhrase.trim() + "%"))
                .build()
                .list();
    }

    /**
     * The chapter id is trimmed before matching, and topics come back in ascending topic-number
     * order.
     */
    public List<com.soldedor.download.topic.TopicObject> getTopicsByChapter(String chapterId) {
        DownloadLogger.log("syncDb getTopic", "CHapterID: "+chapterId);
        return com.soldedor.base.AppController.getDao(com.soldedor.download.topic.TopicObject.class)
                .where(TopicObjectDao.Properties.Chapterid.eq(chapterId.trim()))
                .orderAsc(TopicObjectDao.Properties.Topicno)
                .build()
                .list();
    }

    /**
     * Unlike getTopicsByChapter, this does not trim the id, so surrounding spaces make the match
     * fail.
     */
    public List<com.soldedor.download.topic.TopicObject> getTopicsByChapterTopic(String chapterTopicId) {
        return com.soldedor.base.AppController.getDao(com.soldedor.download.topic.TopicObject.class)
                .where(TopicObjectDao.Properties.Chaptertopicid.eq(chapterTopicId))
                .orderAsc(TopicObjectDao.Properties.Topicno)
                .build()
                .list();
    }

    /**
     * Both topic counts trim their id and run a COUNT query without loading any rows.
     */
    public long getTopicCountByClass(String classId) {
        return com.soldedor.base.AppController.getDao(com.soldedor.download.topic.TopicObject.class)
                .where(TopicObjectDao.Properties.Classid.eq(classId.trim()))
                .count();
    }

    public long getTopicCountBySubject(String subjectId) {
        return com.soldedor.base.AppController.getDao(com.soldedor.download.topic.TopicObject.class)
                .where(TopicObjectDao.Properties.Subjectid.eq(subjectId.trim()))
                .count();
    }

    /**
     * Stores the flash files of every topic in the given list off the main thread. Being a static
     * nested class, it holds no reference to the DbSyncHelper that started it. Only the first list
     * argument is read.
     */
    public static class TopicSaveTask extends AsyncTask<List<TopicObject>, String,Void>{


        @Override
        protected Void doInBackground(List<TopicObject>[] lists) {

            int topicsSize = 0;

        List<TopicObject> topicObjectList = lists[0];

            for(int x=0;x<topicObjectList.size();x++){
                    // The running total covers all flash files across topics and is used only for
                    // the log lines below.
                    topicsSize = topicsSize+topicObjectList.get(x).getFlashFiles().size();

                // Each topic's files are written in their own transaction, so an exception partway
                // through leaves earlier topics' files saved.
                new DbSyncHelper().saveTopicVideos(topicObjectList.get(x).getFlashFiles());
            }


            DownloadLogger.log("ANIMATE333 total topics to save", topicObjectList.size() +"<<<<");

            DownloadLogger.log("ANIMATE333 total Videos to save", topicsSize +"<<<<");
            return null;
        }
    }

    /**
     * For each incoming chapter whose lastUpdated is 0 or less, it copies the stored value:
     * incoming 0 with stored 42 is saved as 42. A new chapter has no stored row, so getChapter
     * returns null and the exception is swallowed for that chapter alone; it is saved with its own
     * value. All chapters are then written in one transaction.
     */
    public void saveChapters(List<com.soldedor.tables.ChapterEntity> chapters) {

        // chapters arriving without a last-user value keep the one already stored
        for (com.soldedor.tables.ChapterEntity e : chapters)
        try {
            if (e.getLastUpdated()<=0) {
                com.soldedor.tables.ChapterEntity chapter = getChapter(e.getChapterId());
                e.setLastUpdated(chapter.getLastUpdated());
            }
        }catch (Exception ex){}
        com.soldedor.base.AppController.getDaoSession().getChaptersTableDao().insertOrReplaceInTx(chapters);
    }

    /**
     * Removes the chapter row that matches both subject and chapter with a bulk delete. It then
     * clears the whole session cache so deleted entities are not served from memory.
     */
    public void deleteChapters(String subjectId, String chapterId) {
        com.soldedor.base.AppController.getDaoSession().queryBuilder(com.soldedor.tables.ChapterEntity.class)
                .where(ChaptersTableDao.Properties.Subjectid.eq(subjectId))
                .where(ChaptersTableDao.Properties.Chapterid.eq(chapterId))
                .buildDelete().executeDeleteWithoutDetachingEntities();

        com.soldedor.base.AppController.getDaoSession().clear();
    }

    /**
     * Single-chapter form of saveChapters with the same rule: a lastUpdated of 0 or less is
     * replaced by the stored value when a stored row exists.
     */
    public void saveChapter(com.soldedor.tables.ChapterEntity chapter) {

        try {
            if (chapter.getLastUpdated() <= 0) {
                com.soldedor.tables.ChapterEntity chapterEntity = getChapter( chapter.getChapterId());
                chapter.setLastUpdated(chapterEntity.getLastUpdated());
            }
        }catch(Exception ex){}
        com.soldedor.base.AppController.getDaoSession().getChaptersTableDao().insertOrReplace(chapter);
    }

    /**
     * Chapters are returned in ascending chapter-number order, and the subject id is trimmed
     * before matching.
     */
    public List<com.soldedor.tables.ChapterEntity> getChaptersBySubject(String subjectId) {
        com.soldedor.offlinedownload.DownloadLogger.log("getChapter", "SUBID:"+subjectId);
        return com.soldedor.base.AppController.getDao(com.soldedor.tables.ChapterEntity.class)
                .where(ChaptersTableDao.Properties.Subjectid.eq(subjectId.trim()))
                .orderAsc(ChaptersTableDao.Properties.Chapterno)
                .build()
                .list();
    }

    /**
     * limit(1) lets unique() return one row even if several share the chapter id. It returns null
     * when none match.
     */
    public com.soldedor.tables.ChapterEntity getChapter(String chapterId) {
        return com.soldedor.base.AppController.getDao(com.soldedor.tables.ChapterEntity.class)
                .where(ChaptersTableDao.Properties.Chapterid.eq(chapterId.trim()))
                .limit(1)
                .build()
                .unique();
    }

    /**
     * Looks up the chapter-contents row for a trimmed chapter id, returning null when there is
     * none.
     */
    public com.soldedor.tables.ClassRecord getChapterContent(String chapterId) {
        return com.soldedor.base.AppController.getDao(ClassRecord.class)
                .where(ChapterContentsDao.Properties.ChapterId.eq(chapterId.trim()))
                .limit(1)
                .build()
                .unique();
    }

    /**
     * Saving a ClassRecord with an existing key overwrites that chapter's contents row.
     */
    public void saveChapterContent(com.soldedor.tables.ClassRecord contentAttachment) {
        com.soldedor.base.AppController.getDaoSession().getChapterContentsDao().insertOrReplace(contentAttachment);
    }

    /**
     * Only chapters whose Lastuser value is not 0 are returned, sorted with the largest Lastuser
     * first.
     */
    public List<com.soldedor.tables.ChapterEntity> getChaptersByClass(String classId) {
        return com.soldedor.base.AppController.getDao(com.soldedor.tables.ChapterEntity.class)
                .where(ChaptersTableDao.Properties.Classid.eq(classId.trim())
                        , ChaptersTableDao.Properties.Lastuser.notEq(0))
                .orderDesc(ChaptersTableDao.Properties.Lastuser)
                .build()
                .list();
    }

    /**
     * Counts chapters by trimmed subject id without loading them.
     */
    public long getChapterCountBySubject(String subjectId) {
        return com.soldedor.base.AppController.getDao(com.soldedor.tables.ChapterEntity.class)
                .where(ChaptersTableDao.Properties.Subjectid.eq(subjectId.trim()))
                .count();
    }

    /**
     * Subjects are inserted or replaced by key and never deleted here.
     */
    public void saveSubjects(List<com.soldedor.tables.SubjectItem> subjectsTables) {

        com.soldedor.base.AppController.getDaoSession().getSubjectsTableDao().insertOrReplaceInTx(subjectsTables);
    }

    /**
     * Subject contents go to the subscription table and are also only inserted or replaced.
     */
    public void saveSubjectContents(List<com.soldedor.tables.SubscriptionRecord> subjectContentsTables) {

        com.soldedor.base.AppController.getDaoSession().getSubscriptionTableDao().insertOrReplaceInTx(subjectContentsTables);
    }

    /**
     * Status LIKE "y" has no wildcards, so it matches "y" or "Y", since SQLite's LIKE ignores
     * ASCII case. Rows come back in ascending priority order.
     */
    public List<com.soldedor.tables.SubjectItem> getSubjectsByClass(String classId) {
        return com.soldedor.base.AppController.getDao(com.soldedor.tables.SubjectItem.class)
                .where(SubjectsTableDao.Properties.Classid.eq(classId.trim()))
                .where(SubjectsTableDao.Properties.Status.like("y"))
                .orderAsc(SubjectsTableDao.Properties.Priority)
                .build()
                .list();
    }

    public com.soldedor.tables.SubjectItem getSubject(String subjectId) {
        return com.soldedor.base.AppController.getDao(com.soldedor.tables.SubjectItem.class)
                .where(SubjectsTableDao.Properties.Subjectid.eq(subjectId.trim()))
                .limit(1)
                .build()
                .unique();
    }

    /**
     * Uses the same class and status filters as getSubjectsByClass, so the count equals the size
     * of that list.
     */
    public long getSubjectCountByClass(String classId) {
        return com.soldedor.base.AppController.getDao(com.soldedor.tables.SubjectItem.class)
                .where(SubjectsTableDao.Properties.Classid.eq(classId.trim()))
                .where(SubjectsTableDao.Properties.Status.like("y"))
                .count();
    }


    /**
     * Replaces the whole music table: any track not in the new list is gone, and an empty list
     * leaves the table empty. The delete and the insert run as two separate operations.
     */
    public void saveBgMusic(List<com.soldedor.offlinedownload.bgmusic.BgMusicTrack> bgMusicList) {
        com.soldedor.base.AppController.getDaoSession().getBgMusicDao().deleteAll();
        com.soldedor.base.AppController.getDaoSession().getBgMusicDao().insertOrReplaceInTx(bgMusicList);
    }

    /**
     * Matches the class id exactly, without trimming.
     */
    public List<com.soldedor.offlinedownload.bgmusic.BgMusicTrack> getBgMusic(String classId) {
        return com.soldedor.base.AppController.getDao(com.soldedor.offlinedownload.bgmusic.BgMusicTrack.class)
                .where(BgMusicDao.Properties.ClassId.eq(classId))
                .list();
    }

    /**
     * Like saveBgMusic, this replaces every class with the given list.
     */
    public void saveClasses(List<com.soldedor.tables.ClassInfo> classInfos) {
        com.soldedor.base.AppController.getDaoSession().getClassTableDao().deleteAll();
        com.soldedor.base.AppController.getDaoSession().getClassTableDao().insertOrReplaceInTx(classInfos);
    }

    /**
     * The column property is spelled Stauts. Its LIKE "y" keeps classes whose status is y or Y, in
     * ascending priority order.
     */
    public List<com.soldedor.tables.ClassInfo> getClasses() {
        return com.soldedor.base.AppController.getDao(com.soldedor.tables.ClassInfo.class)
                .where(ClassTableDao.Properties.Stauts.like("y"))
                .orderAsc(ClassTableDao.Properties.Priority)
                .build()
                .list();
    }

    /**
     * Unlike most lookups here, the class id is not trimmed. limit(1) keeps unique() from failing
     * on duplicate ids.
     */
    public com.soldedor.tables.ClassInfo getClass(String classId) {
        return com.soldedor.base.AppController.getDao(com.soldedor.tables.ClassInfo.class)
                .where(ClassTableDao.Properties.Classid.eq(classId))
                .limit(1)
                .build()
                .unique();
    }


    /**
     * Offline quizzes and My Class quizzes are kept in two separate tables, each written by key.
     */
    public void saveOfflineQuiz(com.soldedor.offlinedownload.OfflineItem offlineItem) {
        com.soldedor.base.AppController.getDaoSession().getOfflineQuizTableDao().insertOrReplace(offlineItem);
    }

    public void saveMyClassQuiz(com.soldedor.myclass.DownloadRecord offlineItem) {
        com.soldedor.base.AppController.getDaoSession().getMyClassQuizTableDao().insertOrReplace(offlineItem);
    }


    /**
     * Subject, type and chapter must all match exactly; the ids are not trimmed and the type is
     * not case-folded.
     */
    public List<com.soldedor.offlinedownload.OfflineItem> getOfflineQuizzes(String subjectId, String chapterId, String quizType) {
        return com.soldedor.base.AppController.getDao(com.soldedor.offlinedownload.OfflineItem.class)
                .where(OfflineQuizTableDao.Properties.SubjectId.eq(subjectId),
                        OfflineQuizTableDao.Properties.QuizType.eq(quizType),
                        OfflineQuizTableDao.Properties.ChapterId.eq(chapterId))
                .build()
                .list();
    }

    /**
     * Same three-way exact match as getOfflineQuizzes, run against the My Class quiz table.
     */
    public List<com.soldedor.myclass.DownloadRecord> getMyClassQuizzes(String subjectId, String chapterId, String quizType) {
        return com.soldedor.base.AppController.getDao(com.soldedor.myclass.DownloadRecord.class)
                .where(MyClassQuizTableDao.Properties.SubjectId.eq(subjectId),
                        MyClassQuizTableDao.Properties.QuizType.eq(quizType),
                        MyClassQuizTableDao.Properties.ChapterId.eq(chapterId))
                .build()
                .list();
    }

    /**
     * The three offline-quiz counts trim their ids and narrow from class to subject to chapter.
     */
    public long countOfflineQuizzesByClass(String classId) {
        return com.soldedor.base.AppController.getDao(com.soldedor.offlinedownload.OfflineItem.class)
                .where(OfflineQuizTableDao.Properties.ClassId.eq(classId.trim()))
                .count();
    }

    public long countOfflineQuizzesBySubject(String classId, String subjectId) {
        return com.soldedor.base.AppController.getDao(com.soldedor.offlinedownload.OfflineItem.class)
                .where(OfflineQuizTableDao.Properties.ClassId.eq(classId.trim()))
                .where(OfflineQuizTableDao.Properties.SubjectId.eq(subjectId.trim()))
                .count();
    }

    public long countOfflineQuizzesByChapter(String subjectId, String chapterId) {
        return com.soldedor.base.AppController.getDao(com.soldedor.offlinedownload.OfflineItem.class)
                .where(OfflineQuizTableDao.Properties.ChapterId.eq(chapterId.trim()))
                .where(OfflineQuizTableDao.Properties.SubjectId.eq(subjectId.trim()))
                .count();
    }

    /**
     * Returns the newest LastUpdateDate among a class's offline quizzes, narrowed to one quiz type
     * when quizType is not empty. Items dated 100 and 250 give 250. With no items it returns 0.
     */
    public long getLastOfflineQuizUpdate(String quizType, String classId) {
        QueryBuilder<OfflineItem> queryBuilder = com.soldedor.base.AppController.getDao(com.soldedor.offlinedownload.OfflineItem.class)
                .where(OfflineQuizTableDao.Properties.ClassId.eq(classId.trim()))
                .orderDesc(OfflineQuizTableDao.Properties.LastUpdateDate);

        // Adding a condition after orderDesc still narrows the query, because the builder combines
        // all conditions when list() runs.
        if (!TextUtils.isEmpty(quizType))
            queryBuilder.where(OfflineQuizTableDao.Properties.QuizType.eq(quizType));

        List<com.soldedor.offlinedownload.OfflineItem> temp = queryBuilder.list();
        long lastUpdate = 0;

        if (temp.size() > 0)
            lastUpdate = temp.get(0).getLastUpdateDate();

        return lastUpdate;
    }

    /**
     * Records one answer row in the offline answer table. The skippedQuestion argument is stored
     * as the uploaded flag, so passing true keeps the row out of getPendingOfflineQATracks.
     */
    public void storeOfflineQuizTrack(String responseTimeInSeconds,
                                      long timeTakenInSeconds,
                                      String questionId,
                                      String isAnswerCorrect,
                                      boolean skippedQuestion,
                                      String chapterId,
                                      String subjectId,
                                      String quizSessionType) {

        com.soldedor.offlinedownload.QuizAnswer quizAnswer = new com.soldedor.offlinedownload.QuizAnswer();
        quizAnswer.setResponseTime(responseTimeInSeconds);
        quizAnswer.setTimeTaken(timeTakenInSeconds);
        quizAnswer.setQuestionId(questionId);
        quizAnswer.setIsAnswerCorrect(isAnswerCorrect);
        quizAnswer.setUploaded(skippedQuestion);
        quizAnswer.setChapterId(chapterId);
        quizAnswer.setSubjectId(subjectId);
        quizAnswer.setQuizType(quizSessionType);

        com.soldedor.base.AppController.getDaoSession().getOfflineQATrackObjectDao().insertOrReplace(quizAnswer);

        com.soldedor.offlinedownload.DownloadLogger.log("storeOfflineQuizTrack", " QID: "+questionId);


    }


    /**
     * Builds the My Class attempt row from the same arguments. The response time goes to time, the
     * time taken to duration, and skippedQuestion to the completed flag.
     */
    public void storeMyClassQuizTrack(String responseTimeInSeconds,
                                      long timeTakenInSeconds,
                                      String questionId,
                                      String isAnswerCorrect,
                                      boolean skippedQuestion,
                                      String chapterId,
                                      String subjectId,
                                      String quizSessionType) {

        com.soldedor.myclass.QuizAttempt quizAnswer = new com.soldedor.myclass.QuizAttempt();
        quizAnswer.setTime(responseTimeInSeconds);
        quizAnswer.setDuration(timeTakenInSeconds);
        quizAnswer.setQuestionId(questionId);
        quizAnswer.setIsCorrect(isAnswerCorrect);
        quizAnswer.setCompleted(skippedQuestion);
        quizAnswer.setChapterId(chapterId);
        quizAnswer.setSubjectId(subjectId);
        quizAnswer.setQuizType(quizSessionType);


        com.soldedor.base.AppController.getDaoSession().getMyClassQATrackObjectDao().insertOrReplace(quizAnswer);

    }


    /**
     * Stores one guide-progress row for a child with subject, chapter, content type, last study
     * group and video count.
     */
    public void storeGuideProgressTrack(String childId,
                                      String subjectId,
                                      String chapterId,
                                      String contentType,
                                      String lastStudyGroup,
                                      int videoCount) {

        com.soldedor.learnguide.GuideProgressTrack quizAnswer = new com.soldedor.learnguide.GuideProgressTrack();
        quizAnswer.setChapterId(chapterId);
        quizAnswer.setSubjectId(subjectId);
        quizAnswer.setContentType(contentType);
        quizAnswer.setVideoCount(videoCount);
        quizAnswer.setLastStudyGroup(lastStudyGroup);
        quizAnswer.setChildId(childId);


        com.soldedor.base.AppController.getDaoSession().getGuideProgressTrackDao().insertOrReplace(quizAnswer);

        com.soldedor.offlinedownload.DownloadLogger.log("storeGuideProgressTrack", " SubId: "+subjectId+" ChapId: "+chapterId);

    }

    /**
     * Returns the last row in the query's default order for the child, or null when the child has
     * none.
     */
    public com.soldedor.learnguide.GuideProgressTrack getGuideProgressTrack(String childId){

        List<com.soldedor.learnguide.GuideProgressTrack> guideProgressTrackList = com.soldedor.base.AppController.getDao(com.soldedor.learnguide.GuideProgressTrack.class)
                .where(GuideProgressTrackDao.Properties.ChildId.eq(childId)).list();

        if (guideProgressTrackList.size()>0){
            return guideProgressTrackList.get(guideProgressTrackList.size() - 1);
        }

        return null;
    }


    /**
     * Writes to the answer-log table, which getCompletedOfflineQuizIds reads and
     * clearOfflineQuizTracks empties. It is separate from the table storeOfflineQuizTrack writes.
     */
    public void storeOfflineQATrack(String responseTimeInSeconds,
                                    long timeTakenInSeconds,
                                    String questionId,
                                    String isAnswerCorrect,
                                    boolean skippedQuestion,
                                    String chapterId,
                                    String subjectId,
                                    String quizSessionType) {

        QuizAnswerLog quizAnswer = new QuizAnswerLog();
        quizAnswer.setResponseTime(responseTimeInSeconds);
        quizAnswer.setTimeTaken(timeTakenInSeconds);
        quizAnswer.setQuestionId(questionId);
        quizAnswer.setIsAnswerCorrect(isAnswerCorrect);
        quizAnswer.setUploaded(skippedQuestion);
        quizAnswer.setChapterId(chapterId);
        quizAnswer.setSubjectId(subjectId);
        quizAnswer.setQuizType(quizSessionType);

        com.soldedor.base.AppController.getDaoSession().getOfflineQATrackObjectTempDao().insertOrReplace(quizAnswer);

    }

    /**
     * The logged SQL text is only a message; the real change is the DAO update below. Only the
     * first row for the question id is flagged, so other rows with the same id stay pending. An id
     * with no rows changes nothing.
     */
    public void markOfflineQuizUploaded(String questionId) {
        com.soldedor.offlinedownload.DownloadLogger.log("updateOfflineQuizTrackUpdated  QUERY::", "UPDATE OFFLINE_QATRACK_OBJECT SET IS_UPLOADED='1' WHERE QUESTIONID=" + questionId);

        List<com.soldedor.offlinedownload.QuizAnswer> offlineQATrackObjects = com.soldedor.base.AppController.getDaoSession().getOfflineQATrackObjectDao()
                .queryBuilder()
                .where(OfflineQATrackObjectDao.Properties.Questionid.eq(questionId)).list();

        if (offlineQATrackObjects.size() < 1)
            return;

        com.soldedor.offlinedownload.QuizAnswer quizAnswer = offlineQATrackObjects.get(0);
        quizAnswer.setUploaded(true);
        com.soldedor.base.AppController.getDaoSession().getOfflineQATrackObjectDao().update(quizAnswer);

    }

    /**
     * Returns answer rows whose uploaded flag is false. Any query error gives an empty list, not
     * null.
     */
    public List<com.soldedor.offlinedownload.QuizAnswer> getPendingOfflineQATracks() {
        try {
            List<com.soldedor.offlinedownload.QuizAnswer> results = com.soldedor.base.AppController.getDao(com.soldedor.offlinedownload.QuizAnswer.class)
                    .where(OfflineQATrackObjectDao.Properties.IsUploaded.eq(false))
                    .list();
            return results;
        }catch(Exception ex){
            return new ArrayList<>();
        }
    }

    /**
     * Same pending-upload query for My Class attempts, also returning an empty list on error.
     */
    public List<com.soldedor.myclass.QuizAttempt> getPendingMyClassQATracks() {
        try {
            List<com.soldedor.myclass.QuizAttempt> quizAttemps = AppController.getDao(com.soldedor.myclass.QuizAttempt.class)
                    .where(MyClassQATrackObjectDao.Properties.IsUploaded.eq(false))
                    .list();
            return quizAttemps;
        } catch(Exception ex){
            return new ArrayList<>();
        }
    }


    /**
     * Saves video items in one transaction, overwriting rows with the same key.
     */
    public void saveVideos(List<VideoItem> videoItemList){
        com.soldedor.base.AppController.getDaoSession().getVideoListObjectDao().insertOrReplaceInTx(videoItemList);
    }

    /**
     * Each non-empty id adds one equality filter. With all three empty, every stored video is
     * returned.
     */
    public List<VideoItem> getVideos(String classId, String subjectId, String chapterId){
        QueryBuilder<VideoItem> builder = com.soldedor.base.AppController.getDao(com.soldedor.eclass.video.videolist.VideoItem.class);

        if (!TextUtils.isEmpty(classId))
            builder.where(VideoListObjectDao.Properties.Classid.eq(classId));

        if (!TextUtils.isEmpty(subjectId))
            builder.where(VideoListObjectDao.Properties.Subjectid.eq(subjectId));

        if (!TextUtils.isEmpty(chapterId))
            builder.where(VideoListObjectDao.Properties.Chapterid.eq(chapterId));

        return builder.list();
    }

    /**
     * Forum posts are inserted or replaced by key and never deleted here.
     */
    public void saveForumQuestions(List<ForumPost> forumPosts) {
        com.soldedor.base.AppController.getDaoSession().getForumObjectDao().insertOrReplaceInTx(forumPosts);
    }

    /**
     * Logs the question id and bookmark flag before writing the post.
     */
    public void saveForumQuestion(ForumPost forumPost) {
        com.soldedor.offlinedownload.DownloadLogger.log("storeForumQuestion", "QID:"+forumPost.getQuestionId() + " BOOKMARKED::"+forumPost.getBookmarked());
        com.soldedor.base.AppController.getDaoSession().getForumObjectDao().insertOrReplace(forumPost);
    }

    /**
     * An empty topic id returns an empty list without querying. Posts come newest first by posted
     * date.
     */
    public List<ForumPost> getForumQuestionsByChapterTopic(String chapterTopicId) {
        if (TextUtils.isEmpty(chapterTopicId))
            return new ArrayList<>();

        try {
            return com.soldedor.base.AppController.getDao(ForumPost.class).where(ForumObjectDao.Properties.Chaptertopicid.eq(chapterTopicId))
                    .orderDesc(ForumObjectDao.Properties.Dataposteddatetime).list();
        }catch (IllegalArgumentException ex) {
            return new ArrayList<>();
        }
    }

    /**
     * Returns one page of up to 50 of a chapter's posts, newest first. offsetId is a row offset,
     * so pages start at 0, 50, 100. The two static flags switch on SQL and value logging for every
     * greenDAO query made after this call.
     */
    public List<ForumPost> getForumQuestions(String chapterId, int offsetId) {

        try {
            QueryBuilder.LOG_SQL = true;
            QueryBuilder.LOG_VALUES = true;
            return com.soldedor.base.AppController.getDao(ForumPost.class).where(ForumObjectDao.Properties.Chapterid.eq(chapterId))
                    .orderDesc(ForumObjectDao.Properties.Dataposteddatetime).limit(50).offset(offsetId).list();
        }catch (IllegalArgumentException ex) {
            return new ArrayList<>();
        }
    }

    /**
     * unique() returns null with no match. If more than one row matches it throws, and the
     * descending order does not change that.
     */
    public ForumPost getForumQuestion(String questionId) {
        com.soldedor.offlinedownload.DownloadLogger.log("getForumQuestion", "QID::"+questionId);
        return com.soldedor.base.AppController.getDao(ForumPost.class).where(ForumObjectDao.Properties.Questionsofstudentsid.eq(questionId)).orderDesc(ForumObjectDao.Properties.Dataposteddatetime).unique();

    }

    /**
     * Bookmarked must equal "Y" exactly, since eq is case-sensitive.
     */
    public List<ForumPost> getBookmarkedForumQuestionsByClass(String classId) {
        return com.soldedor.base.AppController.getDao(ForumPost.class).where(ForumObjectDao.Properties.Eclassid.eq(classId))
                .where(ForumObjectDao.Properties.Bookmarked.eq("Y"))
                .orderDesc(ForumObjectDao.Properties.Dataposteddatetime).list();
    }

    /**
     * Counts a question's answers; any exception returns 0.
     */
    public long countForumAnswers(String questionId) {
        try {
            return com.soldedor.base.AppController.getDao(Answer.class).where(ForumDetailObjectDao.Properties.Questionsofstudentsid.eq(questionId)).count();
        } catch (Exception ex){
            return 0;
        }
    }

    /**
     * Returns a question's answers with no error handling and no sort.
     */
    public List<Answer> getForumAnswers(String questionId) {
        return com.soldedor.base.AppController.getDao(Answer.class).where(ForumDetailObjectDao.Properties.Questionsofstudentsid.eq(questionId)).list();
    }

    /**
     * Counts only answers with a video link. Empty and literal "null" links are excluded, and SQL
     * NULL links fail the not-equal test as well, so they are not counted either.
     */
    public long countVideoAnswers(String questionId) {
        return com.soldedor.base.AppController.getDao(Answer.class).where(ForumDetailObjectDao.Properties.Questionsofstudentsid.eq(questionId))
                .where(ForumDetailObjectDao.Properties.Answervideolink.notEq(""))
                .where(ForumDetailObjectDao.Properties.Answervideolink.notEq("null"))
                .count();
    }

    public void saveForumAnswers(List<Answer> answers) {
        com.soldedor.base.AppController.getDaoSession().getForumDetailObjectDao().insertOrReplaceInTx(answers);
    }

    /**
     * Replaces all help videos with the given list.
     */
    public void saveHelpVideos(List<HelpVideoItem> helpVideoItems) {
        com.soldedor.base.AppController.getDaoSession().getHelpVideoObjectDao().deleteAll();
        com.soldedor.base.AppController.getDaoSession().getHelpVideoObjectDao().insertOrReplaceInTx(helpVideoItems);
    }

    /**
     * Returns every stored help video in the query's default order.
     */
    public List<HelpVideoItem> getHelpVideos() {
        return com.soldedor.base.AppController.getDao(HelpVideoItem.class)
                .list();
    }

    /**
     * Deleting first means only the FAQ passed in remains stored.
     */
    public void saveFaq(FaqWebviewObj faq) {
        com.soldedor.base.AppController.getDaoSession().getFaqWebviewObjDao().deleteAll();
        com.soldedor.base.AppController.getDaoSession().getFaqWebviewObjDao().insertOrReplace(faq);
    }

    /**
     * Returns every stored FAQ row; after saveFaq that is the single row it wrote.
     */
    public List<FaqWebviewObj> getFaqs() {
        return com.soldedor.base.AppController.getDao(FaqWebviewObj.class)
                .list();
    }

    /**
     * Matches subject and chapter exactly, over lessons of every type.
     */
    public List<com.soldedor.allinone.customizedlessions.models.CustomLesson> getLessons(String subjectId, String chapterId) {
        return com.soldedor.base.AppController.getDao(com.soldedor.allinone.customizedlessions.models.CustomLesson.class)
                .where(LessonDao.Properties.SubjectId.eq(subjectId))
                .where(LessonDao.Properties.ChapterId.eq(chapterId))
                .list();
    }

    /**
     * Deletes lessons of every subject and chapter before inserting, so only the given list
     * remains.
     */
    public void saveLessons(List<com.soldedor.allinone.customizedlessions.models.CustomLesson> lessons) {
        com.soldedor.base.AppController.getDaoSession().getLessonDao().deleteAll();
        com.soldedor.base.AppController.getDaoSession().getLessonDao().insertOrReplaceInTx(lessons);
    }

    public void saveLesson(com.soldedor.allinone.customizedlessions.models.CustomLesson lesson) {
        // Saving one lesson is delegated to the DAO session's own saveLesson.
        com.soldedor.base.AppController.getDaoSession().saveLesson(lesson);
    }

    /**
     * Adds an exact type match to the subject and chapter filters of getLessons.
     */
    public List<com.soldedor.allinone.customizedlessions.models.CustomLesson> getLessonsByType(String subjectId, String chapterId, String type) {
        return com.soldedor.base.AppController.getDao(com.soldedor.allinone.customizedlessions.models.CustomLesson.class)
                .where(LessonDao.Properties.SubjectId.eq(subjectId))
                .where(LessonDao.Properties.ChapterId.eq(chapterId))
                .where(LessonDao.Properties.Type.eq(type))
                .list();
    }

    /**
     * Student questions are inserted or replaced by key into the discussion table.
     */
    public void saveDiscussions(List<StudentQuestion> studentQuestions) {
        com.soldedor.base.AppController.getDaoSession().getDiscussionModelDao().insertOrReplaceInTx(studentQuestions);
    }
    /**
     * isHelpFul true selects type "H" and false selects "HH", newest first. An empty chapter id or
     * an IllegalArgumentException gives an empty list.
     */
    public List<StudentQuestion> getDiscussions(String chapterId, boolean isHelpFul) {
        if (TextUtils.isEmpty(chapterId))
            return new ArrayList<>();



        try {

            return com.soldedor.base.AppController.getDao(StudentQuestion.class).where(DiscussionModelDao.Properties.Chapterid.eq(chapterId))
                    .where(DiscussionModelDao.Properties.Type.eq((isHelpFul? "H" : "HH")))
                    .orderDesc(DiscussionModelDao.Properties.Dataposteddatetime).list();
        }catch (IllegalArgumentException ex) {
            return new ArrayList<>();
        }
    }

    /**
     * Discussion comments are written by key, as a list in one transaction or one at a time.
     */
    public void saveDiscussionComments(List<DiscussionComment> discussionComments) {
        com.soldedor.base.AppController.getDaoSession().getDiscussionCommentObjectDao().insertOrReplaceInTx(discussionComments);
    }

    public void saveDiscussionComment(DiscussionComment discussionComment) {
        com.soldedor.base.AppController.getDaoSession().getDiscussionCommentObjectDao().insertOrReplace(discussionComment);
    }

    /**
     * Both methods write CommentReply rows into the reply table, which countMyClassQATracks
     * counts.
     */
    public void saveMyClassQATracks(List<CommentReply> commentReplies) {
        com.soldedor.base.AppController.getDaoSession().getReplyObjectDao().insertOrReplaceInTx(commentReplies);
    }

    public void saveMyClassQATrack(CommentReply commentReply) {
        com.soldedor.base.AppController.getDaoSession().getReplyObjectDao().insertOrReplace(commentReply);
    }

    /**
     * Counts every row of the reply table, with no filter.
     */
    public long countMyClassQATracks() {
        return com.soldedor.base.AppController.getDaoSession().getReplyObjectDao().count();
    }

    /**
     * Returns every comment stored for one discussion id, with no sort.
     */
    public List<DiscussionComment> getDiscussionComments(String discussionId) {
        return com.soldedor.base.AppController.getDao(DiscussionComment.class).where(DiscussionCommentObjectDao.Properties.Questionsofstudentsid.eq(discussionId)).list();
    }
}
