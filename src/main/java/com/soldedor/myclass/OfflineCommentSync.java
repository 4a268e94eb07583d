/*
 * Queues discussion comments and replies in the local database while offline and later uploads
 * them in one request. Saved comments get status "offline_comment" and a "-N" answer id, and saved
 * replies are flagged offline with a "-N" reply id. syncOfflineComments collects both kinds,
 * groups the replies by comment id, serializes everything to JSON and attaches any local files as
 * multipart parts. On a successful upload it deletes exactly what it sent. Separately, a JSON
 * object kept in preferences maps org ids to string values.
 */
package com.soldedor.myclass;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldedor.base.AppController;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineCommentSync {

    /**
     * questionText must be non-null. fileType is stored as both thumbnail and answer image, and
     * syncOfflineComments later opens thumbUrl as a file path to upload.
     */
    public static void saveOfflineComment(Activity activity, String subjectId, String chapterId,
                                          String questionId, String answerText, String mediaType,
                                          String answerById, String fileType, String questionText) {
        DiscussionComment comment = new DiscussionComment();

        comment.setQuestionId(questionId);
        comment.setUserImage(PrefsHelper.getString(activity, "childimage", ""));
        comment.setUserName(PrefsHelper.getString(activity, "childname", ""));
        // An empty answerById falls back to the stored child id.
        if (TextUtils.isEmpty(answerById)) {
            comment.setAnswerById(PrefsHelper.getString(activity, "tempchildid", ""));
        } else {
            comment.setAnswerById(answerById);
        }
        // The author type is "teacher" only when the stored teacherAsStuId value equals "Y",
        // ignoring case.
        if (PrefsHelper.getString(activity, "teacherAsStuId", "").equalsIgnoreCase("Y")) {
            comment.setAnswerByType("teacher");
        } else {
            comment.setAnswerByType("student");
        }
        comment.setPostedDateTime(currentDateTime());
        comment.setAnswerText(answerText);
        comment.setMediaType(mediaType);
        comment.setThumbUrl(fileType);
        comment.setAnswerImage(fileType);
        try {
            // Keeps the text before the first '.', so "Ohm law.pdf" becomes "Ohm+law". With no
            // '.', indexOf gives -1, substring throws, and the whole text is encoded instead.
            comment.setQuestionText(URLEncoder.encode(questionText.substring(0, questionText.indexOf("."))));
        } catch (Exception e) {
            comment.setQuestionText(URLEncoder.encode(questionText));
        }

        comment.setStatus("offline_comment");

        // Local ids are negative-looking strings: with 4 rows already in the table the new id is
        // "-5".
        comment.setAnswerId("-" + (nextOfflineId() + 1));
        comment.setClassId(PrefsHelper.getString(activity, "tempclassId", ""));
        comment.setSubjectId(subjectId);
        comment.setChapterId(chapterId);

        new DbSyncHelper().saveDiscussionComment(comment);
    }

    /**
     * Returns the row count of the discussion comment table, or 0 when the query throws.
     */
    public static long nextOfflineId() {
        try {
            return AppController.getDaoSession().getDiscussionCommentObjectDao().queryBuilder().count();
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Returns every row whose status is offline_comment; syncOfflineComments passes null for both
     * arguments.
     */
    public static List<DiscussionComment> getOfflineComments(Activity activity, String childId) {
        List<DiscussionComment> beans = AppController.getDao(DiscussionComment.class)
                .where(DiscussionCommentObjectDao.Properties.Status.eq("offline_comment"))
                .list();

        return beans;
    }

    public static List<CommentReply> getOfflineReplies() {
        List<CommentReply> replies = new ArrayList<>();
        // Selects replies flagged offline whose comment id does not start with "-". This excludes
        // replies to comments that are themselves still queued under local ids.
        String query = "SELECT * from REPLY_OBJECT where " + ReplyObjectDao.Properties.IsOffline.columnName +
                " = 1 and " + ReplyObjectDao.Properties.Commentid.columnName + " NOT LIKE '-%'";

        Cursor c = AppController.getDaoSession().getDatabase().rawQuery(query, null);
        // With no rows moveToFirst is false, so an empty list is returned.
        if (c.moveToFirst()) {
            do {
                CommentReply reply = new CommentReply();
                reply.setAttachmentTitle(c.getString(c.getColumnIndex(ReplyObjectDao.Properties.AttachmentTitle.columnName)));
                reply.setCommentBy(c.getString(c.getColumnIndex(ReplyObjectDao.Properties.Commentby.columnName)));
                // setId fills commentId, and answersToQuestionsId below comes from the ReplyId
                // column, which is the key deleteReply matches on.
                reply.setId(c.getString(c.getColumnIndex(ReplyObjectDao.Properties.Commentid.columnName)));
                reply.setPostedDateTime(c.getString(c.getColumnIndex(ReplyObjectDao.Properties.DataPostedDateTime.columnName)));
                reply.setOffline(c.getString(c.getColumnIndex(ReplyObjectDao.Properties.IsOffline.columnName)).equalsIgnoreCase("1"));
                reply.setMediaType(c.getString(c.getColumnIndex(ReplyObjectDao.Properties.MediaType.columnName)));
                reply.setCommentBy(c.getString(c.getColumnIndex(ReplyObjectDao.Properties.Commentby.columnName)));
                reply.setAnswersToQuestionsId(c.getString(c.getColumnIndex(ReplyObjectDao.Properties.ReplyId.columnName)));
                reply.setCommentImage(c.getString(c.getColumnIndex(ReplyObjectDao.Properties.ReplyImage.columnName)));
                reply.setCommentText(c.getString(c.getColumnIndex(ReplyObjectDao.Properties.ReplyText.columnName)));
                reply.setUserName(c.getString(c.getColumnIndex(ReplyObjectDao.Properties.UserName.columnName)));
                reply.setCommentById(c.getString(c.getColumnIndex(ReplyObjectDao.Properties.ReplyById.columnName)));
                // Overrides the value parsed from the column above.
                reply.setOffline(true);
                replies.add(reply);
            } while (c.moveToNext());
        }
        c.close();
        return replies;
    }

    public static void deleteCommentsForQuestion(String answerId, String questionId) {
        AppController.getDao(DiscussionComment.class)
                .where(DiscussionCommentObjectDao.Properties.Answerstoquestionsid.eq(answerId))
                .where(DiscussionCommentObjectDao.Properties.Questionsofstudentsid.eq(questionId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The delete bypasses the session's entity cache, so clear drops cached objects that could
        // otherwise still be returned for the deleted rows.
        AppController.getDaoSession().clear();
    }

    /**
     * Removes every offline comment and every reply flagged offline. syncOfflineComments removes
     * only the items it sent, after the server accepts the upload, so queued data survives a failed attempt.
     */
    public static void clearOfflineData() {
        AppController.getDao(DiscussionComment.class)
                .where(DiscussionCommentObjectDao.Properties.Status.eq("offline_comment"))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        AppController.getDao(CommentReply.class)
                .where(ReplyObjectDao.Properties.IsOffline.eq(true))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        AppController.getDaoSession().clear();
    }

    /**
     * Deletes rows whose ReplyId column equals replyId; syncOfflineComments passes each sent
     * reply's answersToQuestionsId.
     */
    public static void deleteReply(String replyId) {
        DownloadLogger.log("deleteReply >>", replyId + " >>> ");
        AppController.getDao(CommentReply.class)
                .where(ReplyObjectDao.Properties.ReplyId.eq(replyId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        AppController.getDaoSession().clear();
    }

    public static CommentReply createOfflineReply(Activity activity, boolean isOffline,
                                                  String replyId, String commentId, int isTeacher,
                                                  String questionId, String replyById, String replyText,
                                                  String fileType, String filePath, String questionText) {
        CommentReply reply = new CommentReply();
        reply.setCommentId(commentId);
        // commentBy is "T" when the stored teacherAsStuId value equals "Y", otherwise "S".
        if (PrefsHelper.getString(activity, "teacherAsStuId", "").equalsIgnoreCase("Y")) {
            reply.setCommentBy("T");
        } else {
            reply.setCommentBy("S");
        }
        reply.setPostedDateTime(currentDateTime());
        reply.setOffline(true);
        reply.setMediaType(fileType);
        reply.setCommentById(replyById);
        reply.setCommentImage(filePath);
        // Same first-'.' rule as the question text in saveOfflineComment; questionText must be
        // non-null.
        try {
            reply.setAttachmentTitle(URLEncoder.encode(questionText.substring(0, questionText.indexOf("."))));
        } catch (Exception e) {
            reply.setAttachmentTitle(URLEncoder.encode(questionText));
        }
        // Local reply id is one past the stored track count; with 7 tracks it becomes "-8".
        long offId = new DbSyncHelper().countMyClassQATracks() + 1;
        reply.setAnswersToQuestionsId("-" + offId);
        // Replaces the replyById set above: the child id unless isTasS is "Y", in which case the
        // teacherAsStuId value.
        if (!PrefsHelper.getString(activity, "isTasS", "").equalsIgnoreCase("Y")) {
            reply.setCommentById(PrefsHelper.getString(activity, "tempchildid", ""));
        } else {
            reply.setCommentById(PrefsHelper.getString(activity, "teacherAsStuId", ""));
        }
        reply.setCommentText(replyText);
        reply.setUserName(PrefsHelper.getString(activity, "childname", ""));
        new DbSyncHelper().saveMyClassQATrack(reply);
        return reply;
    }

    public interface SyncListener {
        void onSyncComplete(boolean isSuccess);
    }

    /**
     * Runs syncOfflineComments at once (the connectivity broadcast is sticky) and again at each
     * connectivity change while the activity lives; the listener hears each outcome.
     */
    public static void setConnectivityListener(final Activity activity, final SyncListener listener) {
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregisters on the first broadcast that arrives after the activity has started
                // finishing.
                if (activity.isFinishing()) {
                    activity.unregisterReceiver(this);
                } else {
                    syncOfflineComments(activity, listener);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void syncOfflineComments(Activity activity, SyncListener listener) {
        // Each queued comment's getComments must be non-null, because the logging loop reads its
        // size.
        List<DiscussionComment> commentOnly = getOfflineComments(null, null);
        for (int i = 0; i < commentOnly.size(); i++) {
            DownloadLogger.log("syncOfflineCommentReply reply size",
                    commentOnly.get(i).getComments().size() + ",<<<<<<<<");
        }
        List<CommentReply> replies = getOfflineReplies();
        // Sorting by comment id puts replies to the same comment next to each other. Ids compare
        // as strings, so "12" sorts before "9". Ids must be non-null.
        Collections.sort(replies, new Comparator<CommentReply>() {
            @Override
            public int compare(CommentReply o1, CommentReply o2) {
                return o1.getId().compareTo(o2.getId());
            }
        });
        String willInsertIntoId = "";
        DiscussionComment offlineReply = new DiscussionComment();
        offlineReply.setComments(new ArrayList<CommentReply>());
        // Groups adjacent replies into comment-less DiscussionComment wrappers. For ids 10, 10,
        // 12, the first two join one group; seeing 12 appends that group and starts a new one,
        // which is appended because it is the last element. An empty reply list produces no
        // groups.
        for (CommentReply repply : replies) {
            if (TextUtils.isEmpty(willInsertIntoId))
                willInsertIntoId = repply.getCommentId();
            if (repply.getId().equalsIgnoreCase(willInsertIntoId)) {
                offlineReply.getComments().add(repply);
                if (replies.indexOf(repply) == replies.size() - 1) {
                    commentOnly.add(offlineReply);
                }
            } else {
                commentOnly.add(offlineReply);
                offlineReply = new DiscussionComment();
                offlineReply.setComments(new ArrayList<CommentReply>());
                willInsertIntoId = repply.getId();
                offlineReply.getComments().add(repply);
                if (replies.indexOf(repply) == replies.size() - 1) {
                    commentOnly.add(offlineReply);
                }
            }
        }

        Type type = new TypeToken<List<DiscussionComment>>() {
        }.getType();
        // Serializes queued comments and reply groups together; "[]" means nothing is queued.
        String dataToSync = AppController.getInstance().getGson().toJson(commentOnly, type);
        DownloadLogger.log("syncOfflineCommentReply toJSON", dataToSync);
        if (!TextUtils.isEmpty(dataToSync) && !dataToSync.equalsIgnoreCase("[]")) {
            // Without a network the listener still hears true, and the queue stays for the next
            // connectivity change.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                RequestBody add_comments = RequestBody.create(MediaType.parse("text/plain"), dataToSync);
                List<MultipartBody.Part> myClassSaveOfflineCommentReply = new ArrayList<>();
                for (DiscussionComment offlineComment : commentOnly) {
                    // A comment's file is attached only when thumbUrl names an existing file; the
                    // form-field name is the encoded question text and the part keeps the file's
                    // own name.
                    if (!TextUtils.isEmpty(offlineComment.getThumbUrl())) {
                        // create RequestBody instance from file
                        File file = new File(offlineComment.getThumbUrl());
                        if (file.exists()) {
                            RequestBody requestFile =
                                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            // MultipartBody.Part is used to send also the actual file name
                            String fileName = offlineComment.getQuestionText();
                            DownloadLogger.log("fileName without ext..", fileName);
                            MultipartBody.Part multipartBody =
                                    MultipartBody.Part.createFormData(fileName, file.getName(), requestFile);
                            myClassSaveOfflineCommentReply.add(multipartBody);
                        }
                    }
                    for (CommentReply reply : offlineComment.getComments()) {
                        // getMediaType must be non-null. Only doc, image and audio replies with a
                        // title and an existing file add a part; others travel in the JSON alone.
                        if (reply.getMediaType().equalsIgnoreCase("doc") || reply.getMediaType().equalsIgnoreCase("image") ||
                                reply.getMediaType().equalsIgnoreCase("audio")) {
                            if (!TextUtils.isEmpty(reply.getAttachmentTitle())) {
                                File file = new File(reply.getCommentImage());
                                if (file.exists()) {
                                    RequestBody requestFile =
                                            RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                    // MultipartBody.Part is used to send also the actual file name
                                    String fileName = reply.getAttachmentTitle();
                                    DownloadLogger.log("reply fileName without ext..", fileName);
                                    MultipartBody.Part multipartBody =
                                            MultipartBody.Part.createFormData(fileName, file.getName(), requestFile);
                                    myClassSaveOfflineCommentReply.add(multipartBody);
                                }
                            }
                        }
                    }
                }
                new RetrofitRequestHandler()
                        .attachActivity(activity)
                        .setJsonCall(
                                AppController.fromActivity(activity).getPrimaryApiService1()
                                        .syncOfflineDiscussionReply(add_comments, myClassSaveOfflineCommentReply)
                        )
                        .enqueueJsonWithProgress(new ApiCallback3() {
                            @Override
                            public void onSuccess(JsonObject response) {
                                // Deletes only what was sent. Reply group wrappers have no status
                                // and are skipped here, and their replies are removed by the loop
                                // below.
                                for (DiscussionComment sent : commentOnly) {
                                    if ("offline_comment".equals(sent.getStatus())) {
                                        deleteCommentsForQuestion(sent.getAnswerId(), sent.getQuestionId());
                                    }
                                }
                                for (CommentReply sent : replies) {
                                    deleteReply(sent.getAnswersToQuestionsId());
                                }
                                if (listener != null) {
                                    listener.onSyncComplete(true);
                                }
                            }

                            @Override
                            public void onError(String title, String message, int code) {
                                if (listener != null) {
                                    listener.onSyncComplete(false);
                                    Toast.makeText(activity, title, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            } else {
                if (listener != null) {
                    listener.onSyncComplete(true);
                }
            }
        } else {
            if (listener != null) {
                listener.onSyncComplete(true);
            }
        }
    }

    /**
     * Minute precision in the device's default time zone and locale.
     */
    private static String currentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /**
     * The preference holds a JSON object keyed by org id. If the stored string is not valid JSON,
     * a fresh object is used, so a remove leaves "{}" and a put keeps only the new pair.
     */
    public static void updateMyClassOrg(Context ctx, String orgId, String value, boolean isRemove) {
        String jsonStr = PrefsHelper.getString(ctx, "my_class_org_wise", "{}");
        JSONObject json;
        try {
            json = new JSONObject(jsonStr);
            if (isRemove) {
                json.remove(orgId);
            } else {
                json.put(orgId, value);
            }
        } catch (JSONException e) {
            json = new JSONObject();
            if (!isRemove) {
                try {
                    json.put(orgId, value);
                } catch (JSONException e1) {
                }
            }
        }
        PrefsHelper.putString(ctx, "my_class_org_wise", json.toString());
    }

    /**
     * optString returns an empty string when the key is absent or the stored JSON cannot be
     * parsed.
     */
    public static String getMyClassOrg(Context context, String orgId) {
        String jsonStr = PrefsHelper.getString(context, "my_class_org_wise", "{}");
        JSONObject json;
        try {
            json = new JSONObject(jsonStr);
        } catch (JSONException e) {
            json = new JSONObject();
        }

        return json.optString(orgId);
    }
}
